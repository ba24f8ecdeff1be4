/*
 * Groups permission name strings as compile-time constants in a nested class, so callers reference
 * them as Manifest.permission fields rather than repeating the literals.
 */
package com.cynotor.app;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.qychq.cynotor.app.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.qychq.cynotor.app.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.cynotor.app.permission.MIPUSH_RECEIVE";
        public static final String app = "getui.permission.GetuiService.com.qychq.cynotor.app";
    }
}
