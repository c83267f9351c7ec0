package com.alraro.qhr.core.util;

import java.util.HashMap;
import java.util.Map;

/** The app config the server sent at start, kept for later screens. */
public class ConfigUtils {
    private static final Map<String, Object> config = new HashMap<>();

    public static Object get(String key) {
        return config.get(key);
    }

    public static void putAll(Map<String, Object> values) {
        config.putAll(values);
    }
}
