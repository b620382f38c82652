package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

// Gives a hashtag carousel row inflated ahead of time its holder, then hands it to the pool's listener.
public final class ViewPoolLoadCallback implements AsyncRowInflater.Callback {
    public final Context context;
    public final ViewInflateListener listener;

    public ViewPoolLoadCallback(Context context, ViewInflateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onInflated(View view, int layoutId, ViewGroup parent) {
        view.setTag(HashtagHolderFactory.create(this.context, view));
        this.listener.onViewCreated(view, layoutId, parent);
    }
}
