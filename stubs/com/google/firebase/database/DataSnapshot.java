// Stand-in for a Firebase Realtime Database snapshot: one child of the JSON tree.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        // A snapshot without a value fails here, where Firebase's getValue returns null.
        JSONObject child = (JSONObject) value;
        try {
            T instance = valueType.getDeclaredConstructor().newInstance();
            for (Field field : valueType.getDeclaredFields()) {
                field.setAccessible(true);
                field.set(instance, child.opt(field.getName()));
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
