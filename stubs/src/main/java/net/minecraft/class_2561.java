// Stand-in for Minecraft's Text (class_2561): literal, translatable and empty texts. A translatable
// text resolves through the lang files the stand-in loader read, with its arguments as strings.
package net.minecraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String literal;
    private final String key;
    private final Object[] args;

    private class_2561(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, null);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(null, key);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(null, key, args);
    }

    public static class_2561 method_43473() {
        return method_43470("");
    }

    /** The text as a string. */
    public String method_10851() {
        if (key == null) {
            return literal;
        }
        Object[] strings = Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.method_10851() : String.valueOf(arg)).toArray();
        return String.format(LANGUAGE.getOrDefault(key, key), strings);
    }
}
