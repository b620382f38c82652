package app.ui;

import android.os.Bundle;
import android.view.View;

public class FeedDelegate {

    public Object listener;
    public Object scrollListener;

    public void onVisible() {
    }

    public void onInvisible() {
    }

    public Object onCreate() {
        return null;
    }

    public void onCreateView(View p0) {
    }

    public void onDestroy() {
    }

    public void onDestroyView() {
    }

    public void onViewCreated(View p0, Bundle p1) {
    }

    public void reset() {
    }

    public void setFilter(Object p0) {
    }

    public void setActionHandler(Object p0) {
    }
}
