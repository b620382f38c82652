package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

// A helper that follows a feed fragment's lifecycle and its list's scroll; each subclass overrides what it needs.
public abstract class ScrollDelegate implements AbsListView.OnScrollListener, LifecycleListener {
    public void onViewCreated(View view) {
    }

    public void onViewStateRestored(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void release() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
