/*
 * Static helpers: JSON serialization through one shared Gson instance, and joining a string array
 * with a separator.
 */
package com.seldetia.app.data.utils;

import com.google.gson.Gson;

public class Util {

    private static Gson gson = new Gson();

    public static String toJson(Object obj) {
        if (gson == null) {
            gson = new Gson();
        }
        if (null == obj) {
            return null;
        }
        return gson.toJson(obj);
    }

    /**
     * 进行连接string
     */
    public static String toString(String[] stringArray, String separator) {
        if (stringArray == null || stringArray.length == 0 || separator == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String string : stringArray) {
            // The separator goes in only once the builder holds text, so ["a","b"] with "," gives
            // "a,b", but ["","b"] gives "b".
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(string);
        }
        return sb.toString();
    }
}
