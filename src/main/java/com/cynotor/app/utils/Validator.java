package com.cynotor.app.utils;

import java.util.regex.Pattern;

public class Validator {

    /**
     * A mainland mobile number: 11 digits, 1 then 3-9, e.g. 13812345678 or 19912345678.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * True for null, empty or anything that is not a mobile number.
     */
    public static boolean isNotMobile(String mobile) {
        return mobile == null || !MOBILE.matcher(mobile).matches();
    }

    /**
     * True for null, empty or anything that is not an e-mail address.
     */
    public static boolean isNotEmail(String email) {
        return email == null || !EMAIL.matcher(email).matches();
    }
}
