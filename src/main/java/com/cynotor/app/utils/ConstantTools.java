/*
 * Thin wrappers over ACache for key-based storage of strings, ints, booleans and objects kept as
 * JSON strings, each call fetching the cache through ACache.get(context). Readers turn a missing
 * entry into null, a caller-given default or a fixed fallback.
 */
package com.cynotor.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cynotor.app.cache.ACache;

public class ConstantTools {

    public static String TOKEN = "token";
    public static String ROOMID = "roomid";



    public static String USER_SIG="usersig";

    /**
     * bean is used only for its runtime class, so it must be non-null; a stored empty string gives
     * null.
     */
    public static <T> T getAcaChe(T bean, Context context, String key) {
        String type = ACache.get(context).getAsString(key);
        if (type != null && !"".equals(type)) {
            return (T) JsonUtils.stringToObject(type, bean.getClass());
        }
        return null;
    }

    public static String getAcaChe(Context context, String key) {
        String type = ACache.get(context).getAsString(key);
        if (type != null && !"".equals(type)) {
            return type;
        }
        return null;
    }

    public static void putAcaCheConfigInt(Context context, String key, int value) {
        ACache.get(context).put(key, value);
    }

    /**
     * The stored object must be an Integer; anything else makes the cast throw ClassCastException.
     */
    public static int getAcaCheConfigInt(Context context, String key, int defaultValue) {
        ACache cache = ACache.get(context);
        if (cache.getAsObject(key) == null) {
            return defaultValue;
        } else {
            return (Integer) cache.getAsObject(key);
        }
    }

    public static void putAcaCheConfigString(Context context, String key, String value) {
        ACache.get(context).put(key, value);
    }

    public static String getAcaCheConfigString(Context context, String key, String defaultValue) {
        String type = ACache.get(context).getAsString(key);
        // A stored empty string also falls back to the default.
        if (TextUtils.isEmpty(type)) {
            return defaultValue;
        } else {
            return type;
        }
    }

    public static void putAcaCheConfig(Context context, String key, boolean value) {
        ACache.get(context).put(key, value);
    }

    /**
     * A missing key reads as true; a stored non-Boolean value throws at the cast.
     */
    public static boolean getAcaCheConfig(Context context, String key) {
        Object is = ACache.get(context).getAsObject(key);
        if (is == null) {
            return true;
        } else {
            return (boolean) ACache.get(context).getAsObject(key);
        }
    }

    /**
     * A null value writes nothing and leaves any old entry in place; a failure while serialising
     * or storing is swallowed, so no write happens and the caller gets no signal.
     */
    public static <T> void putAcaChe(T value, Context context, String key) {
        if (value == null) {
            return;
        }
        try {
            ACache.get(context).put(key, JsonUtils.objectToString(value));
        }catch (Exception e){

        }

    }

    public static <T> void putAcaChe(Context context,String value, String key) {

        ACache.get(context).put(key, value);
    }

    public static void clearAcaChe(Context context, String key) {
        ACache.get(context).remove(key);
    }

    public static boolean getAcaCheConfig(Context context, String key, boolean defaultValue) {
        Object is = ACache.get(context).getAsObject(key);
        if (is == null) {
            return defaultValue;
        } else {
            return (boolean) ACache.get(context).getAsObject(key);
        }
    }


    /**
     * A missing id gives "" rather than null.
     */
    public static String getAcacheRegId(Context context) {
        String regId = ACache.get(context).getAsString("regId");
        if (regId == null) {
            return "";
        } else {
            return regId;
        }
    }

}
