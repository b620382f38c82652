package app.ui;

import android.widget.BaseAdapter;

// Redraws a list once its in-flight request row has to go.
public final class RequestInFlightAdapter {
    private RequestInFlightAdapter() {
    }

    public static void notifyChanged(BaseAdapter adapter, int traceId) {
        adapter.notifyDataSetChanged();
    }
}
