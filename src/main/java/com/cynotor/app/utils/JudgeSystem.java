package com.cynotor.app.utils;

import java.lang.reflect.Method;

public class JudgeSystem {

    /**
     * "sys_miui" on Xiaomi's MIUI, "sys_emui" on Huawei's EMUI, "sys_other" elsewhere; read from
     * the system properties each ROM sets.
     */
    public static String getSystem() {
        if (!getProperty("ro.miui.ui.version.name").isEmpty()) return "sys_miui";
        if (!getProperty("ro.build.version.emui").isEmpty()) return "sys_emui";
        return "sys_other";
    }

    private static String getProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}
