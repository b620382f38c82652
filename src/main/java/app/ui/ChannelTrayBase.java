package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.ui.widget.refresh.RefreshableListView;

/** A tray an options row expands into: it makes its view, loads when shown, refreshes when pulled and can be detached. */
public abstract class ChannelTrayBase implements RefreshableListView.OnRefreshListener {
    public abstract View createView(Context context, ViewGroup parent);

    public abstract void onLoadResult(View view, Object obj);

    public abstract Object getExtraData();

    public void onDetach() {
    }

    @Override
    public void onRefresh() {
    }
}
