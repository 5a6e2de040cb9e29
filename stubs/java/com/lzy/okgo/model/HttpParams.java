// Stand-in for OkGo 3.x HttpParams: ordered form fields; putting a key again replaces its value, null values are skipped.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    private final Map<String, String> values = new LinkedHashMap<>();

    public synchronized void put(String key, String value) {
        if (key != null && value != null) values.put(key, value);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public synchronized void putAll(HttpParams other) {
        if (other != null && other != this) values.putAll(other.asMap());
    }

    /** A copy of the fields, in the order they were first put. */
    public synchronized Map<String, String> asMap() {
        return new LinkedHashMap<>(values);
    }
}
