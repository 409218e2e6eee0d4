// Stand-in for the vendor library com.xiaoyi.intentsdklibrary (not served by any registry):
// Utils.ArrayGson, reads a JSON array into a typed list with Gson.
package com.xiaoyi.intentsdklibrary.Utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ArrayGson {
    private Gson mGson = new Gson();

    /**
     * @return the list, or null when the text is empty or not a JSON array of that type
     */
    public <T> ArrayList<T> fromJsonList(String json, Class<T> cls) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return mGson.fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
        } catch (JsonParseException | IllegalStateException | ClassCastException e) {
            return null;
        }
    }
}
