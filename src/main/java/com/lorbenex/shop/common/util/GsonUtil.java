package com.lorbenex.shop.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * Text that is not JSON of that shape gives null; callers test for null.
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        try {
            return gson.fromJson(gsonString, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * A JSON object of strings, e.g. a detail row {"房源描述":"..."}; anything else gives null.
     */
    public static Map<String, String> GsonToMaps(String gsonString) {
        try {
            return gson.fromJson(gsonString, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
