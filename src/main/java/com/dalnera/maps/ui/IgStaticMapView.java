package com.dalnera.maps.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.android.maps.StaticMapView;

// The app's static map view, as layouts name it.
public class IgStaticMapView extends StaticMapView {
    public IgStaticMapView(Context context) {
        super(context);
    }

    public IgStaticMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
