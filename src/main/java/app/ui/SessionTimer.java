package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

// Counts the milliseconds since a feed session began, updated every second; shows the end-of-feed demarcator row, whose check pops in once seen.
public final class SessionTimer extends BaseRowAdapter<EndOfFeedItem, DemarcatorState> {
    private static final long TICK_MS = 1000L;
    private final long startTime = SystemClock.elapsedRealtime();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    public long elapsedTime;

    public SessionTimer(Context context) {
        this.context = context;
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SessionTimer.this.elapsedTime = SystemClock.elapsedRealtime() - SessionTimer.this.startTime;
                SessionTimer.this.handler.postDelayed(this, TICK_MS);
            }
        }, TICK_MS);
    }

    @Override
    public View getView(int viewType, View view, ViewGroup parent, EndOfFeedItem item, final DemarcatorState state) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.feed_end_demarcator, parent, false);
        }
        View check = view.findViewById(R.id.feed_end_demarcator_check);
        TextView title = (TextView) view.findViewById(R.id.feed_end_demarcator_title);
        TextView subtitle = (TextView) view.findViewById(R.id.feed_end_demarcator_subtitle);
        title.setText(item.title != null ? item.title : this.context.getString(R.string.feed_end_demarcator_title));
        subtitle.setText(item.subtitle);
        subtitle.setVisibility(item.subtitle != null ? View.VISIBLE : View.GONE);
        boolean done = state.transition == TransitionState.POST_TRANSITION;
        check.setScaleX(done ? 1f : 0f);
        check.setScaleY(done ? 1f : 0f);
        if (!done) {
            AnimatorSet pop = new AnimatorSet();
            pop.playTogether(ObjectAnimator.ofFloat(check, View.SCALE_X, 0f, 1f), ObjectAnimator.ofFloat(check, View.SCALE_Y, 0f, 1f));
            pop.setDuration(300L);
            pop.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    state.transition = TransitionState.IN_TRANSITION;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    state.transition = TransitionState.POST_TRANSITION;
                }
            });
            state.animator = pop;
        }
        return view;
    }

    @Override
    public void bindItem(ItemBinder binder, EndOfFeedItem item, DemarcatorState state) {
        binder.addViewType(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
