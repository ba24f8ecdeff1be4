package com.cynotor.app.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class JsonUtils {

    /**
     * Null input gives null.
     */
    public static <T> T stringToObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    /**
     * Parses a JSON array; null input gives null.
     */
    public static <T> List<T> stringToList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public static String objectToString(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * Parses json into a new instance of bean's class. A reply that is not valid JSON for that
     * class gives null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T jsonToObject(String json, T bean) {
        try {
            return (T) JSON.parseObject(json, bean.getClass());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
