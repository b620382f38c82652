/*
 * A tooltip driven by a TooltipBuilder, whose fields it reads at each show. Each show makes a new
 * PopupWindow holding the builder's custom view or a padded TextView on a rounded background,
 * centred horizontally on the anchor and placed above, below or level with it. An optional
 * main-thread timer dismisses it after the builder's duration, and dismissing clears that timer.
 * The popup's dismiss callback forwards to every stored listener that is a
 * PopupWindow.OnDismissListener. A text resource set through setText overrides the builder's text
 * and switches show(Feature, …) to this class's own placement.
 */
package app.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

// A small text bubble shown in a popup next to its anchor view.
public final class Tooltip implements TooltipController, TooltipHandle, PopupWindow.OnDismissListener {
    private final TooltipBuilder builder;
    /**
     * This handler is bound to the main looper, so the dismiss timer runs on the UI thread.
     * dismiss clears it with removeCallbacksAndMessages(null).
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PopupWindow popup;
    private View anchor;
    /**
     * These extra offsets come from show(View, boolean, int, int) and are added on top of the
     * builder's offsets in every later show.
     */
    private int extraX;
    private int extraY;
    public Object dismissListener;
    private int textRes;

    Tooltip(TooltipBuilder builder) {
        this.builder = builder;
        this.anchor = builder.anchorView;
    }

    private PopupWindow createPopup() {
        TextView textView = new TextView(this.builder.context);
        // A text resource of 0 means none is set, so the builder's TooltipText is used.
        textView.setText(this.textRes != 0 ? this.builder.context.getText(this.textRes) : this.builder.text.text);
        TooltipStyle style = this.builder.style != null ? this.builder.style : TooltipStyle.DEFAULT_STYLE;
        textView.setTextColor(this.builder.context.getColor(style.textColorRes));
        int padding = ViewUtils.dpToPx(this.builder.context, 12);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        // The builder's background colour resource wins when it is non-zero, otherwise the style's
        // is used. The text colour always comes from the style.
        background.setColor(this.builder.context.getColor(this.builder.backgroundColorRes != 0 ? this.builder.backgroundColorRes : style.backgroundColorRes));
        background.setCornerRadius(ViewUtils.dpToPx(this.builder.context, 6));
        // A custom view, when given, replaces the text view and takes the rounded background
        // itself.
        View content = this.builder.customView != null ? this.builder.customView : textView;
        content.setBackground(background);
        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(this.builder.closeOnTouchOutside || this.builder.cancelable);
        window.setOnDismissListener(this);
        // Tap-to-dismiss needs all three flags, which the builder sets true by default.
        if (this.builder.dismissOnClick && this.builder.closeOnClick && this.builder.dismissable) {
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        return window;
    }

    /**
     * The anchor and extra offsets stay stored, so later show and refresh calls reuse them.
     */
    public void show(View anchor, boolean fromAnchor, int x, int y) {
        this.anchor = anchor;
        this.extraX = x;
        this.extraY = y;
        show();
    }

    @Override
    public void setText(int textRes) {
        this.textRes = textRes;
    }

    @Override
    public void show(Feature feature, View root, View anchor, boolean showAbove, View fallbackAnchor) {
        // With no text resource set, the interface's default show handles the request instead.
        if (this.textRes == 0) {
            TooltipController.super.show(feature, root, anchor, showAbove, fallbackAnchor);
            return;
        }
        // The anchor is used only while it is visible; otherwise the fallback is used, and with
        // neither nothing shows.
        View target = anchor != null && anchor.getVisibility() == View.VISIBLE ? anchor : fallbackAnchor;
        if (target == null) {
            return;
        }
        this.anchor = target;
        // This writes the position into the shared builder, so it also holds for later shows.
        this.builder.position = showAbove ? TooltipPosition.ABOVE_ANCHOR : TooltipPosition.BELOW_ANCHOR;
        show();
    }

    @Override
    public void show() {
        View target = this.anchor != null ? this.anchor : this.builder.parentView;
        // There is no anchor and no parent, or the view has no window token because it is not
        // attached, or a popup is already up. In each case this returns, so a second show neither
        // moves nor replaces a visible tooltip.
        if (target == null || target.getWindowToken() == null || isShowing()) {
            return;
        }
        this.popup = createPopup();
        View content = this.popup.getContentView();
        // The content is measured at its natural size so its width and height can place it before
        // it is shown.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        target.getLocationInWindow(location);
        // This centres the content on the anchor. An anchor at x 100 and 200 wide with content 120
        // wide and zero offsets gives 100 + (200 − 120) / 2 = 140. Content wider than the anchor
        // makes the half negative and shifts it left.
        int x = location[0] + this.builder.offsetX + this.extraX + (target.getWidth() - content.getMeasuredWidth()) / 2;
        int y = location[1] + this.builder.offsetY + this.extraY;
        // ABOVE subtracts the content height so its bottom meets the anchor's top, and BELOW adds
        // the anchor height. Any other position centres it vertically: a 60 px anchor with 40 px
        // content adds 10.
        if (this.builder.position == TooltipPosition.ABOVE_ANCHOR) {
            y -= content.getMeasuredHeight();
        } else if (this.builder.position == TooltipPosition.BELOW_ANCHOR) {
            y += target.getHeight();
        } else {
            y += (target.getHeight() - content.getMeasuredHeight()) / 2;
        }
        this.popup.showAtLocation(target, Gravity.NO_GRAVITY, x, y);
        // The timer is set only with autoDismiss and a positive duration. The builder's duration
        // is 0 unless set, so by default the tooltip stays until dismissed.
        if (this.builder.autoDismiss && this.builder.duration > 0) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, this.builder.duration);
        }
    }

    @Override
    public boolean isShowing() {
        return this.popup != null && this.popup.isShowing();
    }

    public void dismiss(boolean animate) {
        // Any pending auto-dismiss is cleared even when nothing is showing.
        this.handler.removeCallbacksAndMessages(null);
        if (isShowing()) {
            this.popup.dismiss();
        }
    }

    @Override
    public void dismiss() {
        dismiss(true);
    }

    @Override
    public void hide() {
        dismiss(false);
    }

    @Override
    public void refresh() {
        // Only a visible tooltip is rebuilt. A new popup recomputes the text, style and placement
        // from the current fields.
        if (isShowing()) {
            dismiss(false);
            show();
        }
    }

    @Override
    public void onDismiss() {
        // This runs for any dismissal of the popup, including outside touches. Nulls and objects
        // of other types fail the instanceof check and are skipped.
        Object[] listeners = {this.builder.listener, this.builder.tooltipListener, this.builder.dismissListener, this.dismissListener};
        for (Object listener : listeners) {
            if (listener instanceof PopupWindow.OnDismissListener) {
                ((PopupWindow.OnDismissListener) listener).onDismiss();
            }
        }
    }
}
