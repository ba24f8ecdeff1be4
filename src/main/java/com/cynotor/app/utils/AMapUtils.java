/*
 * Computes the great-circle distance in metres between two LngLat points. It turns each point into
 * a unit vector on a sphere, measures the straight chord between the two vectors, and converts
 * that chord into an arc length.
 */
package com.cynotor.app.utils;

public class AMapUtils {

    /**
     * 计算地球上任意两点(经纬度)距离
     * 返回两点之间距离（单位：米）
     */
    public static double calculateLineDistance(LngLat startPoint, LngLat endPoint) {

        // A null point throws IllegalArgumentException rather than returning a distance.
        if (startPoint == null || endPoint == null) {

            throw new IllegalArgumentException("非法坐标值，不能为null");
        }

        // This is π/180, the factor that turns degrees into radians for Math.sin and Math.cos.
        double degToRad = 0.01745329251994329D;

        double startLng = startPoint.longitude;

        double startLat = startPoint.latitude;

        double endLng = endPoint.longitude;

        double endLat = endPoint.latitude;

        startLng *= degToRad;

        startLat *= degToRad;

        endLng *= degToRad;

        endLat *= degToRad;

        double sinStartLng = Math.sin(startLng);

        double sinStartLat = Math.sin(startLat);

        double cosStartLng = Math.cos(startLng);

        double cosStartLat = Math.cos(startLat);

        double sinEndLng = Math.sin(endLng);

        double sinEndLat = Math.sin(endLat);

        double cosEndLng = Math.cos(endLng);

        double cosEndLat = Math.cos(endLat);

        double[] startVector = new double[3];

        double[] endVector = new double[3];

        // Each point becomes a unit vector (cos lat·cos lng, cos lat·sin lng, sin lat). chord is the
        // straight line between the two vectors.
        startVector[0] = (cosStartLng * cosStartLat);

        startVector[1] = (cosStartLat * sinStartLng);

        startVector[2] = sinStartLat;

        endVector[0] = (cosEndLat * cosEndLng);

        endVector[1] = (cosEndLat * sinEndLng);

        endVector[2] = sinEndLat;

        // On a unit sphere this chord ranges from 0 for the same point to 2 for opposite points.
        double chord = Math.sqrt((startVector[0] - endVector[0]) * (startVector[0] - endVector[0]) + (startVector[1] - endVector[1]) * (startVector[1] - endVector[1]) + (startVector[2] - endVector[2]) * (startVector[2] - endVector[2]));

        // The arc is 2·R·asin(chord/2), so the constant is twice the sphere radius in metres. For
        // example, the same point gives 0, and opposite points give asin(1)·12742001.58 ≈
        // 20,015,000 m.
        return Math.asin(chord / 2.0D) * 12742001.579854401D;
    }
}
