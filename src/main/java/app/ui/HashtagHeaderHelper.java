/*
 * Holds per-screen header settings and static helpers for a hashtag feed header. The settings are
 * a context, an action bar height controller, a padding size read once and a layout flag. The
 * helpers fill the media count, measure the header height and add a follow button. The helpers are
 * static and take the helper instance as an argument, so the caller supplies the context and
 * padding each time.
 */
package app.ui;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.hashtag.ui.HashtagFollowButton;
import com.dalnera.model.hashtag.Hashtag;

import info.greensoft.igplus.R;

public final class HashtagHeaderHelper {
    private final int actionBarPadding;
    public final Context context;
    public final ActionBarHeightController hashtagFeedListener;
    public boolean isCompact;
    public final SparseArray<Parcelable> relatedItemsState = new SparseArray<>();

    public HashtagHeaderHelper(Context context2, ActionBarHeightController actionBarHeightController) {
        this.context = context2;
        this.hashtagFeedListener = actionBarHeightController;
        // Read once here; measureHeaderHeight adds it to the title container's measured height.
        this.actionBarPadding = context2.getResources().getDimensionPixelSize(R.dimen.hashtag_feed_actionbar_padding_top_bottom);
        // Sampled once at construction, so later changes to the experiment config do not reach
        // this instance unless the public field is reassigned.
        this.isCompact = ExperimentConfig.isCompactLayout();
    }

    public static void bindMediaCount(HashtagHeaderHelper hashtagHeaderHelper, View view, int i) {
        TextView textView = (TextView) view.findViewById(R.id.hashtag_media_count);
        // VISIBLE, so the count is shown even if the layout hid it.
        textView.setVisibility(View.VISIBLE);
        textView.setText(HashtagCountFormatter.format(hashtagHeaderHelper.context.getResources(), i));
    }

    public static int measureHeaderHeight(HashtagHeaderHelper hashtagHeaderHelper, ActionBarHelper actionBarBuilder) {
        ViewGroup titleContainer = actionBarBuilder.getTitleContainer();
        // The container is measured first, because getMeasuredHeight only reflects the last
        // measure pass.
        titleContainer.measure(-2, -2);
        // Example: a measured title height of 48px with a padding of 8px gives 56px.
        return titleContainer.getMeasuredHeight() + hashtagHeaderHelper.actionBarPadding;
    }

    public static void bindFollowButton(View view, Hashtag hashtag, HashtagFollowListener hashtagFollowListener) {
        // Call at most once per header view: ViewStub.inflate replaces the stub in the hierarchy,
        // so a second lookup of follow_button_stub finds nothing.
        if (hashtag.showFollowButton) {
            ((HashtagFollowButton) ((ViewStub) view.findViewById(R.id.follow_button_stub)).inflate()).bind(hashtag, hashtagFollowListener);
        }
    }
}
