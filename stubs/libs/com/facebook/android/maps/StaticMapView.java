package com.facebook.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

// Stand-in for the maps library's static map: no map is fetched; it draws a plain field with the place's center (or its marker's point) written on it.
public class StaticMapView extends View {
    public StaticMapOptions options;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StaticMapView(Context context) {
        this(context, null);
    }

    public StaticMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xDD, 0xE8, 0xD0));
        this.textPaint.setColor(Color.rgb(0x26, 0x26, 0x26));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    public void setMapOptions(StaticMapOptions options) {
        this.options = options;
        setContentDescription(options == null ? null : options.center);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.options != null && this.options.center != null) {
            canvas.drawText(this.options.center, getWidth() / 2f, getHeight() / 2f, this.textPaint);
        }
    }

    // What a static map shows: its center as "lat,lng", a path and a zoom level.
    public static final class StaticMapOptions {
        public final String name;
        public String center;
        public String path;
        public String zoom;
        public String markers;

        public StaticMapOptions(String name) {
            this.name = name;
        }

        public StaticMapOptions copy() {
            StaticMapOptions copy = new StaticMapOptions(this.name);
            copy.center = this.center;
            copy.path = this.path;
            copy.zoom = this.zoom;
            copy.markers = this.markers;
            return copy;
        }

        public StaticMapOptions setMarker(Double latitude, Double longitude, String color) {
            this.markers = "color:" + color + "|" + latitude + "," + longitude;
            if (this.center == null) {
                this.center = latitude + "," + longitude;
            }
            return this;
        }
    }
}
