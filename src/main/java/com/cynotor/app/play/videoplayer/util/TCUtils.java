/*
 * Turns time counts into clock-style text: duration takes milliseconds and leaves out the hour
 * part under one hour, while formattedTime takes seconds and always prints hours.
 */
package com.cynotor.app.play.videoplayer.util;

public class TCUtils {
    private static String asTwoDigit(long x) {
        return (x < 10 ? "0" : "") + String.valueOf(x);
    }

    public static String duration(long duration) {
        // Integer division drops the milliseconds: 3,725,400 ms gives 3725 s, h=1, m=2, s=5, so
        // "01:02:05", while 65,000 ms gives "01:05".
        duration /= 1000;
        long h = duration / (60 * 60);
        long m = (duration - h * 60 * 60) / 60;
        long s = duration - ((h * 60 * 60) + (m * 60));

        if (h == 0) {
            return asTwoDigit(m) + ":" + asTwoDigit(s);
        } else {
            return asTwoDigit(h) + ":" + asTwoDigit(m) + ":" + asTwoDigit(s);
        }
    }

    public static String formattedTime(long second) {
        String formattedTime = "";
        // Hours are not capped at 24 and print with more digits from 100 upward; 59 seconds gives
        // "00:00:59".
        long hour = second / 3600;
        long minute = second % 3600 / 60;
        second = second % 3600 % 60;

        String hourStr = "";
        if (hour < 10) {
            hourStr = "0" + hour;
        } else {
            hourStr = "" + hour;
        }

        String minuteStr = "";
        if (minute < 10) {
            minuteStr = "0" + minute;
        } else {
            minuteStr = "" + minute;
        }

        String secondStr = "";
        if (second < 10) {
            secondStr = "0" + second;
        } else {
            secondStr = "" + second;
        }

        formattedTime = hourStr + ":" + minuteStr + ":" + secondStr;

        return formattedTime;
    }
}
