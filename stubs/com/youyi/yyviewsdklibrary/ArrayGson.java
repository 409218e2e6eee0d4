// Stand-in for the vendor library com.youyi.yyviewsdklibrary (not served by any registry):
// ArrayGson, a thin Gson wrapper.
package com.youyi.yyviewsdklibrary;

import com.google.gson.Gson;

public class ArrayGson {
    private final Gson mGson = new Gson();

    public <T> T fromJson(String json, Class<T> cls) {
        return mGson.fromJson(json, cls);
    }
}
