/*
 * Static checks shared across the app: a 500 ms click throttle, regex tests for phone numbers,
 * email addresses and hex colours, emptiness tests overloaded by argument type, a reflective
 * all-fields-null test, and Android keyboard and camera helpers. The click timestamp is the only
 * shared state, and the class lock guards it.
 */
package com.cynotor.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 用来检查禁止空和禁止重复点击
 */
public class CheckUtils {

    /**
     * 记录连续点击的时间点
     */
    private static long lastClickTime;

    /**
     * 判断是否连续点击（500毫秒内）
     */
    public synchronized static boolean isFastClick() {
        // lastClickTime starts at 0, so the first call returns false. It moves only on an accepted
        // click, so the window counts from that click: accepted at 1000, a call at 1300 gives
        // true, one at 1600 gives false. Because it is static, it throttles every caller together.
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;
        if (elapsedTime < 500L) {
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }

    /**
     * 验证手机号格式
     */
    public static boolean isMobile(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            // The whole string must be 11 digits, a 1 followed by 3, 5, 7 or 8: "13812345678"
            // passes, "14812345678" fails.
            return mobile.matches("[1][3578]\\d{9}");
        }
        return false;
    }

    /**
     * 验证邮箱格式
     */
    public static boolean isEmailAddress(String mail) {
        if (!TextUtils.isEmpty(mail)) {
            return mail.matches("[a-zA-Z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-zA-Z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]*[a-zA-Z0-9])?\\.)+[a-zA-Z0-9](?:[a-zA-Z0-9-]*[a-zA-Z0-9])?");
        }
        return false;
    }

    /**
     * 判断字符串是否为空
     *
     * @return 为null或空串时返回true，否则返回false
     */
    public static boolean isNull(String string) {
        // Only null and "" count; a blank string such as " " is not null here.
        return !(string != null && !string.isEmpty() && !"".equals(string));
    }

    public static boolean isNotNull(String string) {
        return !isNull(string);
    }

    /**
     * Arguments typed as String, Integer or List bind to the narrower overloads below. Non-null
     * types outside the four checked kinds are never empty, and any exception thrown by the checks
     * is swallowed as not empty.
     */
    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        try {
            if (o instanceof CharSequence) {
                return ((CharSequence) o).length() == 0;
            } else if (o instanceof Collection) {
                return ((Collection) o).isEmpty();
            } else if (o instanceof Map) {
                return ((Map) o).isEmpty();
            } else if (o.getClass().isArray()) {
                return Array.getLength(o) == 0;
            }
        } catch (Exception e) {
        }
        return false;
    }


    public static boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }


    public static boolean isEmpty(String o) {
        return o != null ? o.isEmpty() : true;
    }

    public static boolean isNotEmpty(String o) {
        return !isEmpty(o);
    }


    public static boolean isEmpty(Integer o) {
        return o == null;
    }


    /**
     * Null or empty input gives null, not an empty list. A longer list gives subList, a view
     * backed by the caller's list; a list of two items or fewer is returned as the same object.
     */
    public static <T> List<T> getListTheFormerTwoData(List<T> list) {
        if (isEmpty(list)) {
            return null;
        }
        return list.size() > 2 ? list.subList(0, 2) : list;
    }

    public static <T> List<T> getListTheFormerThreeData(List<T> list) {
        if (isEmpty(list)) {
            return null;
        }
        return list.size() > 3 ? list.subList(0, 3) : list;
    }

    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }


    public static boolean modelIsNotEmpty(Object model) {
        return !modelIsEmpty(model);
    }

    /**
     * A null model throws NullPointerException at getClass. Static fields are declared fields too
     * and are read from the class, so a non-null static field makes the result false. Example: two
     * String fields, both null, give count 2 equal to len 2, so true.
     */
    public static boolean modelIsEmpty(Object model) {

        // Only fields declared on the model's own class are counted; inherited ones are not.
        // Primitive fields come back boxed from field.get, so they never count as null. A class
        // with no declared fields gives false.
        int len = model.getClass().getDeclaredFields().length;
        int count = 0;
        Field[] fields = model.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            Object obj;
            try {
                obj = field.get(model);
            } catch (IllegalAccessException e) {
                return false;
            }
            if (obj == null) {
                count++;
            }
        }
        return len > 0 && count == len;
    }

    public static void showKeybord(EditText mEdit, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEdit, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public static void hideKeybord(EditText mEdit, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
        }
    }

    public static boolean checkCameraHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public static boolean colorIsValid(String color) {
        return !colorIsNotValid(color);
    }

    private static boolean colorIsNotValid(String color) {
        boolean flag = false;
        if (!TextUtils.isEmpty(color)) {
            // The anchored pattern takes # plus exactly 3, 4, 6 or 8 hex digits: "#fff" passes,
            // "#12345" fails. Null or empty input leaves flag false, so colorIsValid reports it
            // invalid.
            flag = color.matches("^#([0-9a-fA-F]{8}|[0-9a-fA-F]{6}|[0-9a-fA-F]{4}|[0-9a-fA-F]{3})$");
        }
        return !flag;
    }
}
