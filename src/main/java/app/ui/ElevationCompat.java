package app.ui;

import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

public class ElevationCompat {

    public static Object IMPL;
    public static Object impl;

    public static boolean isLaidOut(ListView p0) {
        return false;
    }

    public static boolean isLaidOut(EditText p0) {
        return false;
    }

    public static boolean isAttachedToWindow(RecyclerView p0) {
        return false;
    }

    public static boolean isLaidOut(ViewGroup p0) {
        return false;
    }

    public static void setElevation(View p0, Float p1) {
    }

    public static void setElevation(View p0, float p1) {
    }

    public static boolean isLaidOut(AbsListView p0) {
        return false;
    }

    public static boolean isLaidOut(ImageView p0) {
        return false;
    }

    public static Object getPaddingStart(TextView p0) {
        return null;
    }

    public static Object getPaddingEnd(TextView p0) {
        return null;
    }

    public static Object setPaddingRelative(TextView p0, Object p1, int p2, Object p3, int p4) {
        return null;
    }
}
