// Stand-in for the Payhub pay framework's ABSIO: fills a schema object's public fields from the JSON keys of the same names.
package com.fentenix.alpha.interfaces.network.framwork;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class ABSIO {
    private ABSIO() {
    }

    public static Object decodeSchema(Class<?> schema, JSONObject json) {
        try {
            Object result = schema.newInstance();
            for (Field field : schema.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !json.has(field.getName())) {
                    continue;
                }
                String name = field.getName();
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(result, json.optString(name));
                } else if (type == int.class || type == Integer.class) {
                    field.set(result, json.optInt(name));
                } else if (type == long.class || type == Long.class) {
                    field.set(result, json.optLong(name));
                } else if (type == double.class || type == Double.class) {
                    field.set(result, json.optDouble(name));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(result, json.optBoolean(name));
                }
            }
            return result;
        } catch (InstantiationException e) {
            throw new IllegalArgumentException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
