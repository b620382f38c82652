package app.ui;

import android.app.Activity;
import android.view.View;

// Shows the profile's one-time tooltips over a view, one at a time, and tells a callback when one is shown or tapped.
public final class PopupDisplayer {
    public final Activity activity;
    public Tooltip current;

    // Told when a tooltip is shown and when it is tapped.
    public interface Callback {
        default void onShown() {
        }

        default void onClicked() {
        }
    }

    public PopupDisplayer(Activity activity) {
        this.activity = activity;
    }

    public final void show(View anchor, String text, int offsetX, final Callback callback, TooltipStyle style, TooltipPosition position, boolean dismissOnTouchOutside) {
        if (this.activity == null || anchor == null || (this.current != null && this.current.isShowing())) {
            return;
        }
        TooltipBuilder builder = new TooltipBuilder(this.activity, new TooltipText(text));
        builder.setAnchor(offsetX, 0, true, anchor);
        builder.style = style;
        builder.position = position;
        builder.closeOnTouchOutside = dismissOnTouchOutside;
        this.current = builder.build();
        this.current.show();
        if (callback != null) {
            callback.onShown();
            anchor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onClicked();
                    dismiss();
                }
            });
        }
    }

    public final void dismiss() {
        if (this.current != null) {
            this.current.dismiss();
            this.current = null;
        }
    }
}
