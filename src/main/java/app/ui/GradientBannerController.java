/*
 * Shows a rotating one-line banner of feed items inside a host view group. setItems stores each
 * model's item and hint in parallel lists and resets the index. attachTo inflates the TextView.
 * refresh either fades existing text out, leaving the swap to a fade-out listener, or writes the
 * current item's text and posts rotateTask five seconds later. The visible flag and bannerView
 * together gate this work, and detachFrom ends the animation, cancels rotation and drops the view.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GradientBannerController
        implements GradientBannerHost {
    public TextView bannerView;
    /**
     * Kept index-aligned with items; both lists are cleared and refilled together in setItems.
     */
    public final List hints;
    private final int bannerHeight;
    private final Context context;
    public BannerListener listener;
    public boolean visible;
    /**
     * Not bounded by the list size; currentItem reduces it modulo the item count, so with 3 items
     * an index of 7 shows item 1.
     */
    public int currentIndex;
    private final List items;
    /**
     * Set true by detachFrom and not cleared anywhere in this class.
     */
    public boolean detached;
    public final Runnable rotateTask = new RotateTask(this);

    @Override
    public final FeedItem currentItem() {
        if (!this.items.isEmpty()) return (FeedItem)this.items.get(this.currentIndex % this.items.size());
        return null;
    }

    @Override
    public final void setItems(List list) {
        this.items.clear();
        this.hints.clear();
        Iterator iterator = list.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                // The index restarts at zero only after both lists are refilled, then refresh
                // redraws or fades the banner.
                this.currentIndex = 0;
                GradientBannerController.refresh(this);
                return;
            }
            MenuItemModel model = (MenuItemModel)iterator.next();
            this.hints.add(model.hint);
            this.items.add(model.item);
        }
    }

    @Override
    public final void setVisible(boolean visible) {
        // A repeated call with the same value returns early, so refresh and callback removal are
        // not re-run.
        if (this.visible == visible) return;
        this.visible = visible;
        if (this.bannerView != null) this.bannerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            GradientBannerController.refresh(this);
            return;
        }
        if (this.bannerView == null) return;
        // With the text cleared, the next refresh sets new text directly instead of fading the old
        // text out first.
        this.bannerView.setText(null);
        this.bannerView.removeCallbacks(this.rotateTask);
    }

    @Override
    public final boolean shouldAnimate() {
        return true;
    }

    @Override
    public final void detachFrom(ViewGroup viewGroup) {
        if (this.bannerView != null) {
            ViewAnimator viewAnimator = ViewAnimator.of(this.bannerView);
            viewAnimator.endListener = null;
            viewAnimator.reset();
            this.bannerView.removeCallbacks(this.rotateTask);
            viewGroup.removeView(this.bannerView);
            this.bannerView = null;
        }
        this.detached = true;
    }

    @Override
    public final int bannerHeight() {
        return this.bannerHeight;
    }

    public GradientBannerController(Context context) {
        this.context = context;
        // 36 dp is converted to pixels and rounded once; the same value sizes the inflated view
        // and is returned by bannerHeight.
        this.bannerHeight = Math.round(ViewUtils.dpToPx(context, 36));
        this.items = new ArrayList();
        this.hints = new ArrayList();
    }

    @Override
    public final void attachTo(ViewGroup viewGroup) {
        // Inflating with a null parent drops any root layout params, so explicit MATCH_PARENT by
        // bannerHeight params are set next.
        this.bannerView = (TextView) LayoutInflater.from(this.context).inflate(R.layout.gradient_banner_layout, null);
        this.bannerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.bannerHeight));
        this.bannerView.setOnClickListener(new BannerTapListener(this));
        viewGroup.addView(this.bannerView);
        this.bannerView.setVisibility(this.visible ? View.VISIBLE : View.GONE);
        if (!this.visible) return;
        GradientBannerController.refresh(this);
    }

    @Override
    public final int[] gradientColors() {
        return new int[]{R.color.igtv_banner_gradient_1, R.color.igtv_banner_gradient_2, R.color.igtv_banner_gradient_3,
                R.color.igtv_banner_gradient_4, R.color.igtv_banner_gradient_5};
    }

    public static void scheduleRotation(GradientBannerController gradientBannerController) {
        // Fewer than two items leaves nothing to rotate to, so nothing is posted; when it does
        // post, any pending task is removed first so only one rotation is queued.
        if (gradientBannerController.items.size() < 2) return;
        if (gradientBannerController.bannerView == null) return;
        gradientBannerController.bannerView.removeCallbacks(gradientBannerController.rotateTask);
        gradientBannerController.bannerView.postDelayed(gradientBannerController.rotateTask, 5000L);
    }

    public final float availableTextWidth() {
        float f = this.context.getResources().getDimensionPixelSize(R.dimen.action_bar_banner_text_horizontal_padding);
        // Before layout the width is 0, so the screen width is used instead; padding is taken off
        // both sides, e.g. 1080 px with 32 px padding gives 1016 px.
        if (this.bannerView.getWidth() > 0) {
            return (float)this.bannerView.getWidth() - f * 2.0f;
        }
        return (float)ViewUtils.screenWidth(this.context) - f * 2.0f;
    }

    public static CharSequence buildBannerText(GradientBannerController gradientBannerController, FeedItem feedItem) {
        String title = feedItem.title;
        String username = feedItem.getUser().getUsername();
        TextPaint textPaint = gradientBannerController.bannerView.getPaint();
        float f = gradientBannerController.availableTextWidth();
        Resources resources = gradientBannerController.context.getResources();
        Typeface typeface = textPaint.getTypeface();
        // The username label is measured in bold, then the original typeface is restored.
        textPaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
        String label = resources.getString(R.string.igtv_feed_banner_text_username, username);
        float labelWidth = textPaint.measureText(label);
        textPaint.setTypeface(typeface);
        // The title gets the width left after the bold label and two spaces; with 1016 px
        // available, a 200 px label and 10 px spaces, it is ellipsized to 796 px.
        CharSequence ellipsized = TextUtils.ellipsize(title, textPaint, f - labelWidth - textPaint.measureText(" ") * 2.0f, TextUtils.TruncateAt.END);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(label);
        // Text appended after the label is not bolded.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(' ');
        builder.append(ellipsized);
        builder.append(' ');
        return builder;
    }

    public static void refresh(GradientBannerController gradientBannerController) {
        if (gradientBannerController.bannerView == null) {
            return;
        }
        if (!gradientBannerController.visible || gradientBannerController.items.isEmpty()) {
            gradientBannerController.bannerView.removeCallbacks(gradientBannerController.rotateTask);
            return;
        }
        // When text is already shown, it fades to zero alpha and returns here; the fade-out
        // listener takes over from the end of the fade.
        if (gradientBannerController.visible && gradientBannerController.bannerView.getText().length() != 0) {
            ViewAnimator viewAnimator = ViewAnimator.of(gradientBannerController.bannerView).reset().alphaTo(0.0f);
            viewAnimator.endListener = new BannerFadeOutListener(gradientBannerController);
            viewAnimator.start();
            return;
        }
        // Reached only when the view has no text: the current item's text is set at full alpha and
        // the next rotation is scheduled.
        gradientBannerController.bannerView.setText(GradientBannerController.buildBannerText(gradientBannerController, gradientBannerController.currentItem()));
        gradientBannerController.bannerView.setAlpha(1.0f);
        GradientBannerController.scheduleRotation(gradientBannerController);
    }
}
