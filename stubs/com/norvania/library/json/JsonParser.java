// Stand-in for the maker's JSON library: parses JSON into objects, lists and nested lists with
// Gson, reading each field's key from its @JsonKey (the field name where it has none).
package com.norvania.library.json;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norvania.library.annotation.JsonKey;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

public class JsonParser {

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(new FieldNamingStrategy() {
                @Override
                public String translateName(Field field) {
                    JsonKey key = field.getAnnotation(JsonKey.class);
                    return key != null ? key.value() : field.getName();
                }
            })
            .create();

    private JsonParser() {
    }

    public static <T> T parse(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
