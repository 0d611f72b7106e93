package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Part of the Firebase database replacement: a node's value as read from the JSON tree (null when absent). */
public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject node = (JSONObject) value;
            for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
                children.add(new DataSnapshot(node.opt(keys.next())));
            }
        }
        return children;
    }

    /** Maps the node's keys onto the public fields of the same names. */
    public <T> T getValue(Class<T> type) {
        if (value == null) {
            return null;
        }
        try {
            JSONObject node = (JSONObject) value;
            T object = type.getDeclaredConstructor().newInstance();
            // Only public fields are filled; Firebase also uses setters and throws
            // DatabaseException.
            for (Field field : type.getFields()) {
                String key = field.getName();
                if (node.has(key)) {
                    field.set(object, field.getType() == int.class ? node.getInt(key) : field.getType() == String.class ? node.getString(key) : node.get(key));
                }
            }
            return object;
        } catch (Exception e) {
            throw new RuntimeException("Can't convert " + value + " to " + type.getName(), e);
        }
    }
}
