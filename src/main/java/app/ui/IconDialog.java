/*
 * Builds a dialog's views in code: a vertical white panel holding an icon, a title and a message,
 * all hidden at first, plus a row of two text buttons with a divider. Callers fill the public text
 * and listener fields, then call bindTitle, bindMessage and bindButton to push them into the
 * views. applyRedesignStyle rebuilds the button row stacked. Any part left unbound stays hidden.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A dialog with an optional icon over its title and message, and two buttons side by side (or stacked). */
public final class IconDialog {
    public final Context context;
    public final Dialog dialog;
    public final TextView messageView;
    /**
     * The button views are the text views themselves, so each View field and its TextView field
     * refer to the same object.
     */
    public final View firstButton;
    public final TextView firstButtonText;
    public final View secondButton;
    public final TextView secondButtonText;
    public final View buttonDivider;
    /**
     * Read only by bindTitle; setting this field alone changes nothing on screen.
     */
    public String title;
    public String positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public String negativeText;
    public DialogInterface.OnClickListener negativeListener;
    /**
     * Sets the button row's orientation in layOutButtons. A change takes effect only when
     * layOutButtons runs again, as applyRedesignStyle does.
     */
    public boolean verticalButtons;

    private final ImageView imageView;
    private final TextView titleView;
    private final LinearLayout buttons;

    public IconDialog(Activity activity) {
        this.context = activity;
        this.dialog = new Dialog(activity);
        // Requested before setContentView, since Android requires window features to be requested
        // before content is set.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16 dp to pixels. For example, a density of 2.0 gives 32 px of padding and a
        // density of 1.5 gives 24 px.
        int pad = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        this.imageView = new ImageView(activity);
        this.imageView.setVisibility(View.GONE);
        content.addView(this.imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.titleView = text(activity, 18, pad);
        this.titleView.setTypeface(null, Typeface.BOLD);
        this.titleView.setVisibility(View.GONE);
        content.addView(this.titleView);
        this.messageView = text(activity, 14, pad);
        this.messageView.setVisibility(View.GONE);
        content.addView(this.messageView);
        this.buttons = new LinearLayout(activity);
        content.addView(this.buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.firstButtonText = text(activity, 16, pad);
        this.firstButton = this.firstButtonText;
        this.buttonDivider = new View(activity);
        this.buttonDivider.setBackgroundColor(Color.LTGRAY);
        this.buttonDivider.setVisibility(View.GONE);
        this.secondButtonText = text(activity, 16, pad);
        this.secondButton = this.secondButtonText;
        // Puts the buttons into the row; they stay hidden until bindButton shows them.
        layOutButtons();
        this.dialog.setContentView(content);
    }

    private static TextView text(Context context, int sizeSp, int pad) {
        TextView view = new TextView(context);
        view.setTextSize(sizeSp);
        view.setTextColor(0xFF262626);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private void layOutButtons() {
        // Removes the old children first. A view can have only one parent, so adding the same
        // buttons again without this would throw.
        this.buttons.removeAllViews();
        this.buttons.setOrientation(this.verticalButtons ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // Every relayout hides both buttons again. A button already shown by bindButton must
        // therefore be bound again after applyRedesignStyle.
        this.firstButton.setVisibility(View.GONE);
        this.secondButton.setVisibility(View.GONE);
        // In a horizontal row, width 0 with weight 1 splits the space evenly between the two
        // buttons; in a vertical stack, each button spans the full width.
        this.buttons.addView(this.firstButton, this.verticalButtons ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        this.buttons.addView(this.buttonDivider, this.verticalButtons ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0) : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        this.buttons.addView(this.secondButton, this.verticalButtons ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Returns this so calls can be chained.
     */
    public IconDialog setImage(int drawableRes) {
        this.imageView.setImageResource(drawableRes);
        this.imageView.setVisibility(View.VISIBLE);
        return this;
    }

    /** The redesigned look: the buttons stack, the first (positive) one on top. */
    public void applyRedesignStyle() {
        // The flag must be set before layOutButtons runs, because that method reads it to pick the
        // orientation.
        this.verticalButtons = true;
        layOutButtons();
    }

    public static void bindTitle(IconDialog dialog) {
        dialog.titleView.setText(dialog.title);
        // A null title hides the view; an empty string still shows it.
        dialog.titleView.setVisibility(dialog.title == null ? View.GONE : View.VISIBLE);
    }

    public static void bindMessage(IconDialog dialog) {
        // No field is read here. The message shows only if text was already put into messageView,
        // so callers set that text before calling this.
        if (dialog.messageView.getText().length() == 0) {
            dialog.messageView.setVisibility(View.GONE);
        } else {
            dialog.messageView.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the button with its text; a tap hands `which` to the listener and closes the dialog. */
    public static void bindButton(final IconDialog dialog, View button, TextView buttonText, String text, final DialogInterface.OnClickListener listener, final int which) {
        // A null text leaves the button hidden and without a click listener.
        if (text == null) {
            return;
        }
        buttonText.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The listener receives the underlying Dialog and the which value fixed at
                    // bind time, for example DialogInterface.BUTTON_POSITIVE if the caller passed
                    // that.
                    listener.onClick(dialog.dialog, which);
                }
                // The dialog closes on every tap, after the listener has run and even when there
                // is no listener.
                dialog.dialog.dismiss();
            }
        });
    }
}
