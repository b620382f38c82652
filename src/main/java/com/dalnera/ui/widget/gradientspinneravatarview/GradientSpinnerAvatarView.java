/*
 * Stacks four children in one frame, from back to front. First comes the story ring filling the
 * view, then a second avatar that stays hidden until two pictures are set. Above it sits the main
 * avatar, and last a corner badge hidden until it has a drawable. onMeasure sizes and places both
 * avatars according to the second one's visibility. setAvatarUrl and setDoubleAvatarUrls switch
 * that visibility and then request a layout. The ring's state is set through the GradientSpinner's
 * mark methods.
 */
package com.dalnera.ui.widget.gradientspinneravatarview;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

// A round avatar, or two overlapping ones, inside a story ring, with an optional badge in the corner.
public class GradientSpinnerAvatarView extends FrameLayout {
    private final GradientSpinner spinner;
    private final IgImageView avatar;
    private final IgImageView secondAvatar;
    private final ImageView badge;
    private String source;

    public GradientSpinnerAvatarView(Context context) {
        this(context, null);
    }

    public GradientSpinnerAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.spinner = new GradientSpinner(context);
        // Added first, so the ring is drawn underneath both pictures.
        addView(this.spinner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.secondAvatar = roundImage(context);
        this.secondAvatar.setVisibility(View.GONE);
        addView(this.secondAvatar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.avatar = roundImage(context);
        addView(this.avatar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.badge = new ImageView(context);
        this.badge.setVisibility(View.GONE);
        addView(this.badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    private static IgImageView roundImage(Context context) {
        IgImageView image = new IgImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The oval outline follows the view's size each time it is requested, and clipping to it
        // makes the picture round.
        image.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        image.setClipToOutline(true);
        return image;
    }

    // Sized and placed as each measure begins, so the one-picture or two-picture layout that the last set call asked for
    // takes effect in that pass, whether or not the view's own size changes.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Leaves a 4dp band of ring on each side. At 100px and density 2 the band is 8px, so a
        // single picture is 84px. Two pictures are round(84 * 0.7) = 59px each.
        int ring = Math.round(4 * getResources().getDisplayMetrics().density);
        boolean doubled = this.secondAvatar.getVisibility() == View.VISIBLE;
        int size = doubled ? Math.round((Math.min(width, height) - 2 * ring) * 0.7f) : Math.min(width, height) - 2 * ring;
        LayoutParams first = (LayoutParams) this.avatar.getLayoutParams();
        first.width = size;
        first.height = size;
        // Two pictures overlap diagonally: the front one sits at bottom-end and the back one at
        // top-start.
        first.gravity = doubled ? Gravity.BOTTOM | Gravity.END : Gravity.CENTER;
        LayoutParams second = (LayoutParams) this.secondAvatar.getLayoutParams();
        second.width = size;
        second.height = size;
        second.gravity = Gravity.TOP | Gravity.START;
        // Runs after the params change, so the children are measured at their new size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // The screen its picture is shown on, for the image load's analytics.
    public void setSource(String source) {
        this.source = source;
    }

    public void setAvatarUrl(String url, Object analyticsModule) {
        // The back picture is emptied as well as hidden when returning to a single picture.
        this.secondAvatar.setVisibility(View.GONE);
        this.secondAvatar.clearImage();
        this.avatar.setUrl(url);
        // Visibility alone would not resize the front picture; the new layout pass reruns
        // onMeasure.
        requestLayout();
    }

    public void setUrl(String url, Object analyticsModule) {
        setAvatarUrl(url, analyticsModule);
    }

    public void setDoubleAvatarUrls(String frontUrl, String backUrl, Object analyticsModule) {
        this.avatar.setUrl(frontUrl);
        this.secondAvatar.setVisibility(View.VISIBLE);
        this.secondAvatar.setUrl(backUrl);
        requestLayout();
    }

    public void setGradientSpinnerVisible(boolean visible) {
        // INVISIBLE hides the ring but keeps its place in the layout.
        this.spinner.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setGradientSpinnerActivated(boolean activated) {
        // Activated means unseen, which draws the gradient ring; otherwise the seen ring is drawn.
        // Either branch stops spinning and clears a failed state.
        if (activated) {
            this.spinner.markUnseen();
        } else {
            this.spinner.markSeen();
        }
    }

    public void setBadgeDrawable(Drawable drawable) {
        this.badge.setImageDrawable(drawable);
        // A null drawable hides the badge.
        this.badge.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }
}
