package com.drarovia.slsmartshake.Bean.SQL;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores BindBean's single ActionBean as Gson JSON text in the ACTION_BEAN column.
 */
public class ActionBeanOne_Converter implements PropertyConverter<ActionBean, String> {

    private final Gson mGson = new Gson();

    @Override
    public ActionBean convertToEntityProperty(String databaseValue) {
        return mGson.fromJson(databaseValue, ActionBean.class);
    }

    @Override
    public String convertToDatabaseValue(ActionBean entityProperty) {
        return mGson.toJson(entityProperty);
    }
}
