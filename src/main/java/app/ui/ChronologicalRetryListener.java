package app.ui;

import android.view.View;

import com.dalnera.direct.fragment.visual.DirectVisualMessageActionLogChronologicalFragment;

// A tap on the failed spinner of the chronological action log loads it again.
public final class ChronologicalRetryListener implements View.OnClickListener {
    public final DirectVisualMessageActionLogChronologicalFragment fragment;

    public ChronologicalRetryListener(DirectVisualMessageActionLogChronologicalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.schedule(this.fragment.actionLogLoader.load());
    }
}
