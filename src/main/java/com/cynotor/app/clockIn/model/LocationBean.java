/*
 * One place with coordinates, title and address; isCheck starts false and drives the tick in
 * PoiSearchAdapter.
 */
package com.cynotor.app.clockIn.model;

public class LocationBean {

    public double longitude;
    public double latitude;
    public String title;
    public String address;
    public boolean isCheck;

    public LocationBean(double longitude, double latitude, String title, String address) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.title = title;
        this.address = address;
    }
}
