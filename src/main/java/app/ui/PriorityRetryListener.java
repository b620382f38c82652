package app.ui;

import android.view.View;

import com.dalnera.direct.fragment.visual.DirectVisualMessageActionLogPriorityFragment;

// A tap on the failed spinner of the action log by priority loads it again.
public final class PriorityRetryListener implements View.OnClickListener {
    public final DirectVisualMessageActionLogPriorityFragment fragment;

    public PriorityRetryListener(DirectVisualMessageActionLogPriorityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.schedule(this.fragment.actionLogLoader.load());
    }
}
