/*
 * Caches the views and values of the user's own reel entry. The "your story" text and two colors
 * are resolved once in the constructor so binding does not read resources again. It also finds the
 * username, subtitle and plus-one text views and wraps the notification stub lazily.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import info.greensoft.igplus.R;

/**
 * View holder for the user's own reel entry.
 */
public final class SelfReelViewHolder extends BaseViewHolder {
    public final String yourStoryText;
    public final int subtitleColor;
    public final int blackColor;
    public final TextView usernameView;
    public final TextView subtitleView;
    public final TextView plusOneView;
    public final LazyViewStub notificationStub;

    public SelfReelViewHolder(View view) {
        super(view);
        yourStoryText = view.getResources().getString(R.string.my_reel_your_story);
        // Holds resolved color ints, not resource ids, so they can be passed directly to setters
        // such as setTextColor.
        subtitleColor = ColorResolver.getColor(view.getContext(), R.color.grey_5);
        blackColor = ColorResolver.getColor(view.getContext(), R.color.black);
        usernameView = (TextView) view.findViewById(R.id.username);
        subtitleView = (TextView) view.findViewById(R.id.subtitle);
        plusOneView = (TextView) view.findViewById(R.id.plus_one);
        notificationStub = new LazyViewStub((ViewStub) view.findViewById(R.id.notification));
    }
}
