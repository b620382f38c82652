/*
 * A clickable text span that passes taps to the listener together with its media. It draws its
 * text without an underline, in a blue color resolved from the view's context on each draw.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class ProfileClickableSpan extends ClickableSpan {
    public final ProfileClickListener listener;
    public final Media media;
    public final TextView view;

    public ProfileClickableSpan(TextView view, ProfileClickListener listener, Media media) {
        this.view = view;
        this.listener = listener;
        this.media = media;
    }

    @Override
    public final void onClick(View widget) {
        this.listener.onProfileClick(this.media);
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        // ClickableSpan's default styling underlines the text and uses the link color; this method
        // turns both off.
        paint.setUnderlineText(false);
        paint.setColor(ColorResolver.resolve(this.view.getContext(), R.color.blue_5));
    }
}
