package app.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import info.greensoft.igplus.R;

/** Once per process, shrinks the big "new" badge of each visible suggested-user card and grows the small dot in its place. */
public final class NewBadgeRunnable implements Runnable {

    public final BaseFragment fragment;
    public final NetegoCarouselHolder holder;

    public NewBadgeRunnable(BaseFragment fragment, NetegoCarouselHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // If the fragment isn't resumed, nothing animates and the shown flag stays false, so a
        // later run can try again.
        if (!fragment.isResumed()) {
            Logger.warn("AYSF_H_SCROLL_UNIT",
                    "Fragment is not resumed in maybeAnimateNewBadge(...) method.");
            return;
        }

        boolean didAnimateBadge = false;

        NetegoCarouselHolder badgeHolder = holder;

        final CarouselLayoutManager layoutManager = (CarouselLayoutManager) badgeHolder.recyclerView.getLayoutManager();
        // The positions come from the layout manager and are converted to child indexes by
        // subtracting the first visible position. Children that come back null are skipped.
        final int firstVisiblePosition = layoutManager.getFirstVisiblePosition();
        for (int i = firstVisiblePosition; i <= layoutManager.getLastVisiblePosition(); ++i) {
            final View view = badgeHolder.recyclerView.getChildAt(i - firstVisiblePosition);
            if (view == null) {
                continue;
            }

            final View newBadge = view.findViewById(R.id.suggested_user_card_new_badge);
            final View other = view.findViewById(R.id.suggested_user_card_small_circle_new_badge);

            // Shrink the large badge away, then grow the small circle badge in its place.
            if (newBadge != null
                    && newBadge.getVisibility() != View.GONE
                    && other != null
                    && other.getVisibility() != View.VISIBLE
                    && !NewBadgeState.shown) {
                final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(newBadge,
                        PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f),
                        PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f));

                animator.setDuration(175L);
                animator.addListener(new HideBadgeListener(newBadge));

                final ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(other,
                        PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f),
                        PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f));

                animator2.setDuration(175L);
                animator2.addListener(new ShowBadgeListener(other));

                final AnimatorSet set = new AnimatorSet();
                // The two 175 ms animations run back to back, about 350 ms in total.
                set.playSequentially(animator, animator2);
                set.start();
                didAnimateBadge = true;
            }
        }

        // The flag is set once, after the loop, so every visible card in this pass animates, but
        // later runs do nothing.
        if (!NewBadgeState.shown && didAnimateBadge) {
            NewBadgeState.shown = true;
        }
    }
}
