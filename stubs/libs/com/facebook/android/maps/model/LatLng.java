package com.facebook.android.maps.model;

// Stand-in for the maps library's point: a latitude (B) and a longitude (C).
public final class LatLng {
    public final double B;
    public final double C;

    public LatLng(double latitude, double longitude) {
        this.B = latitude;
        this.C = longitude;
    }
}
