package com.cynotor.app.utils;

public class AMapUtils {

    /**
     * 计算地球上任意两点(经纬度)距离
     * 返回两点之间距离（单位：米）
     */
    public static double calculateLineDistance(LngLat startPoint, LngLat endPoint) {

        if (startPoint == null || endPoint == null) {

            throw new IllegalArgumentException("非法坐标值，不能为null");
        }

        // Degrees to radians, π/180.
        double d1 = 0.01745329251994329D;

        double d2 = startPoint.longitude;

        double d3 = startPoint.latitude;

        double d4 = endPoint.longitude;

        double d5 = endPoint.latitude;

        d2 *= d1;

        d3 *= d1;

        d4 *= d1;

        d5 *= d1;

        double d6 = Math.sin(d2);

        double d7 = Math.sin(d3);

        double d8 = Math.cos(d2);

        double d9 = Math.cos(d3);

        double d10 = Math.sin(d4);

        double d11 = Math.sin(d5);

        double d12 = Math.cos(d4);

        double d13 = Math.cos(d5);

        double[] arrayOfDouble1 = new double[3];

        double[] arrayOfDouble2 = new double[3];

        // Each point becomes a unit vector (cos lat·cos lng, cos lat·sin lng, sin lat). d14 is the
        // straight chord between the two vectors.
        arrayOfDouble1[0] = (d8 * d9);

        arrayOfDouble1[1] = (d9 * d6);

        arrayOfDouble1[2] = d7;

        arrayOfDouble2[0] = (d13 * d12);

        arrayOfDouble2[1] = (d13 * d10);

        arrayOfDouble2[2] = d11;

        double d14 = Math.sqrt((arrayOfDouble1[0] - arrayOfDouble2[0]) * (arrayOfDouble1[0] - arrayOfDouble2[0]) + (arrayOfDouble1[1] - arrayOfDouble2[1]) * (arrayOfDouble1[1] - arrayOfDouble2[1]) + (arrayOfDouble1[2] - arrayOfDouble2[2]) * (arrayOfDouble1[2] - arrayOfDouble2[2]));

        // Arc length is 2R·asin(chord/2), with this factor as 2R in metres. The same point twice
        // gives 0. Antipodes give a chord of 2 and about 20,015 km.
        return Math.asin(d14 / 2.0D) * 12742001.579854401D;
    }
}
