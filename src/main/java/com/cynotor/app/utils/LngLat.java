/*
 * Holds one point as an immutable longitude and latitude pair; the constructor takes longitude
 * first.
 */
package com.cynotor.app.utils;

/**
 * A point in degrees.
 */
public class LngLat {
    public final double longitude;
    public final double latitude;

    public LngLat(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
