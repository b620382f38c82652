/*
 * Lays out and fills the header label of the edit-media-info screen just before its first draw,
 * when the neighbouring views have measured sizes. It then unregisters itself, so it runs once. In
 * right-to-left layouts it pads the label's start and sets margins from the timestamp width and
 * the text container's right edge. In left-to-right layouts the margins come from the user image
 * and the timestamp. The label then gets its built text and link handling.
 */
package app.ui;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.dalnera.creation.fragment.EditMediaInfoFragment;

import info.greensoft.igplus.R;

public final class MediaInfoPreDrawListener
        implements ViewTreeObserver.OnPreDrawListener {
    public final EditMediaInfoFragment fragment;
    public MediaInfoPreDrawListener(EditMediaInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreDraw() {
        // Removing the listener first makes this a one-shot layout pass.
        this.fragment.mBelowUsernameLabel.getViewTreeObserver().removeOnPreDrawListener(this);
        // The cast assumes the header label sits in a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.fragment.getHeaderLabel().getLayoutParams();

        if (LayoutDirectionUtils.isRtl(this.fragment.getContext())) {
            this.fragment.
                    getHeaderLabel().
                    setPaddingRelative(
                            this.fragment.getResources().getDimensionPixelSize(R.dimen.media_header_location_padding),
                            this.fragment.getHeaderLabel().getPaddingTop(),
                            this.fragment.getHeaderLabel().getPaddingEnd(),
                            this.fragment.getHeaderLabel().getPaddingBottom());
            // The right margin is the space to the right of the text container plus header
            // padding; for example, a screen 1080 wide, a container right edge at 1000 and padding
            // of 16 give 80 + 16 = 96.
            params.setMargins(
                    this.fragment.mTimestamp.getWidth(),
                    this.fragment.mBelowUsernameLabel.getBottom(),
                    ViewUtils.getScreenWidth(this.fragment.getContext()) - this.fragment.mTextContainer.getRight() + this.fragment.getResources().getDimensionPixelSize(R.dimen.feed_header_padding),
                    0);
        } else {
            // The label starts after the user image, sits below the below-username label, and
            // leaves room on the right for the timestamp.
            params.setMargins(
                    this.fragment.mUserImageView.getRight(),
                    this.fragment.mBelowUsernameLabel.getBottom(),
                    this.fragment.mTimestamp.getWidth(),
                    0);
        }

        // A transparent highlight stops tapped link text from flashing a background colour.
        this.fragment.getHeaderLabel().setHighlightColor(Color.TRANSPARENT);
        this.fragment.getHeaderLabel().setLayoutParams(params);
        this.fragment.getHeaderLabel().setVisibility(View.VISIBLE);
        this.fragment.getHeaderLabel().setText(EditMediaInfoFragment.buildHeaderText(this.fragment));
        // LinkMovementMethod makes clickable spans in the header text respond to taps.
        this.fragment.getHeaderLabel().setMovementMethod(LinkMovementMethod.getInstance());
        // Returning false cancels the current draw pass, so the next frame draws with the new
        // margins and text.
        return false;
    }
}
