/*
 * Turns AutoBean's action list into one text value and back, using a single Gson instance and a
 * fixed list type so that both directions agree.
 */
package com.drarovia.slsmartshake.Bean.SQL;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Stores AutoBean's action list as Gson JSON text (a JSON array) in the ACTION_LIST column.
 */
public class ActionBeanList_Converter implements PropertyConverter<List<ActionBean>, String> {

    /**
     * The anonymous TypeToken subclass keeps the element type, which erasure would otherwise lose,
     * so Gson builds ActionBean objects instead of generic maps.
     */
    private static final Type LIST_TYPE = new TypeToken<List<ActionBean>>() {
    }.getType();

    private final Gson mGson = new Gson();

    @Override
    public List<ActionBean> convertToEntityProperty(String databaseValue) {
        return mGson.fromJson(databaseValue, LIST_TYPE);
    }

    @Override
    public String convertToDatabaseValue(List<ActionBean> entityProperty) {
        return mGson.toJson(entityProperty, LIST_TYPE);
    }
}
