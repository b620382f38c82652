/*
 * Holds the inline composer button views of a feed row and makes show and alpha changes depend on
 * the bound CarouselState's flagged value. state and item are public and set by callers; while
 * state is null or not flagged, show and setButtonAlpha do nothing, and reset does nothing in any
 * case.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

public final class ComposerButtonHolder implements ComposerButtonView {
    public final View container;
    public final CircularImageView avatar;
    public final TextView textView;
    public CarouselState state;
    public FeedItem item;

    public ComposerButtonHolder(final View view) {
        this.container = view.findViewById(R.id.feed_inline_composer_button_container);
        this.avatar = (CircularImageView) view.findViewById(R.id.feed_inline_composer_button_avatar);
        this.textView = (TextView) view.findViewById(R.id.feed_inline_composer_button_textview);
    }

    @Override
    public final void show() {
        // Only ever makes the container visible; nothing in this class hides it again.
        if (this.state != null && this.state.flagged) {
            this.container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void setButtonAlpha(final float alpha) {
        if (this.state != null && this.state.flagged) {
            this.container.setAlpha(alpha);
        }
    }

    @Override
    public final void reset() {
    }
}
