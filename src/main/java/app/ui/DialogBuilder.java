/*
 * Builds a dialog in code as one vertical column whose order is fixed in the constructor: top
 * spacer, header view, image, title, message, custom view, item list, check box row and a stack of
 * buttons. Each part starts hidden or empty, and a setter reveals it, so only what the caller sets
 * takes up space. Setters change the live views at once and return the builder for chaining, and
 * create() hands out the one Dialog made in the constructor. When a layout resource is passed,
 * that layout becomes the dialog's content and the built column is never attached.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/** Builds the app's dialogs: header, title, message, items, custom view, check box and up to four buttons. */
public final class DialogBuilder {
    /**
     * Opaque ARGB colours. BLUE is the default for buttons, RED is for the RED style, TEXT is for
     * the title, the negative button and the outline style, and GREY is for the message and the
     * light-style negative button.
     */
    private static final int BLUE = 0xFF3897F0;
    private static final int RED = 0xFFED4956;
    private static final int TEXT = 0xFF262626;
    private static final int GREY = 0xFF8E8E8E;

    public final Context context;
    public final Dialog dialog;
    /**
     * Public so that click listeners can read whether the box is ticked when a button is tapped.
     */
    public final CheckBox checkBox;
    public final LinearLayout checkBoxContainer;
    public final TextView messageView;
    /**
     * A string copy of the last title set, or null after setTitle(null).
     */
    public String title;

    /**
     * Non-null only when a layout resource was inflated. In that case it, not content, is what the
     * dialog shows.
     */
    private final View customLayout;
    private final LinearLayout content;
    private final FrameLayout headerContainer;
    private final ImageView imageView;
    private final TextView titleView;
    private final FrameLayout customContainer;
    private final ListView listView;
    private final LinearLayout buttonContainer;
    private final View headerSpace;
    private final TextView positiveButton;
    private final TextView negativeButton;
    private final TextView primaryButton;
    private final TextView auxiliaryButton;
    /**
     * Read only when setNegativeButton runs, so useLightStyle() must be called first for the grey
     * colour to apply.
     */
    private boolean lightStyle;

    public DialogBuilder(Context context) {
        this(context, 0, 0);
    }

    public DialogBuilder(Context context, int layoutRes) {
        this(context, layoutRes, 0);
    }

    public DialogBuilder(Context context, int layoutRes, int themeRes) {
        this.context = context;
        // A themeRes of 0 means the context's default dialog theme.
        this.dialog = themeRes == 0 ? new Dialog(context) : new Dialog(context, themeRes);
        // This must come before setContentView, because the window does not accept feature
        // requests once content has been added.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // For example, at a density of 2.0 the 16dp padding is 32 px.
        int pad = dp(16);
        this.content = new LinearLayout(context);
        this.content.setOrientation(LinearLayout.VERTICAL);
        this.content.setBackgroundColor(Color.WHITE);
        this.headerSpace = new View(context);
        this.headerSpace.setVisibility(View.GONE);
        // A fixed 24dp gap that stays hidden until setHeaderSpaceVisible(true).
        this.content.addView(this.headerSpace, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(24)));
        this.headerContainer = new FrameLayout(context);
        this.headerContainer.setVisibility(View.GONE);
        this.content.addView(this.headerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.imageView = new ImageView(context);
        this.imageView.setVisibility(View.GONE);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.gravity = Gravity.CENTER_HORIZONTAL;
        imageParams.topMargin = pad;
        this.content.addView(this.imageView, imageParams);
        this.titleView = textView(18, TEXT, true);
        this.titleView.setPadding(pad, pad, pad, 0);
        this.content.addView(this.titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.messageView = textView(14, GREY, false);
        // The top padding is half the usual, so the message sits close to the title: 8dp under
        // 16dp sides.
        this.messageView.setPadding(pad, pad / 2, pad, pad);
        this.content.addView(this.messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Always visible, but with no child it wraps to zero height.
        this.customContainer = new FrameLayout(context);
        this.content.addView(this.customContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.listView = new ListView(context);
        this.listView.setVisibility(View.GONE);
        this.content.addView(this.listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.checkBoxContainer = new LinearLayout(context);
        this.checkBoxContainer.setPadding(pad, 0, pad, pad / 2);
        this.checkBoxContainer.setVisibility(View.GONE);
        this.checkBox = new CheckBox(context);
        this.checkBoxContainer.addView(this.checkBox);
        this.content.addView(this.checkBoxContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.buttonContainer = new LinearLayout(context);
        this.buttonContainer.setOrientation(LinearLayout.VERTICAL);
        this.content.addView(this.buttonContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The buttons stack in creation order (primary, auxiliary, positive, negative), whatever
        // order they are set in.
        this.primaryButton = button();
        this.auxiliaryButton = button();
        this.positiveButton = button();
        this.negativeButton = button();
        if (layoutRes != 0) {
            this.customLayout = LayoutInflater.from(context).inflate(layoutRes, null);
            this.dialog.setContentView(this.customLayout);
        } else {
            this.customLayout = null;
            this.dialog.setContentView(this.content);
        }
        // The title and message are hidden here, after both were added. Only setTitle or
        // setMessage with non-null text makes them show.
        this.titleView.setVisibility(View.GONE);
        this.messageView.setVisibility(View.GONE);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 14dp at a density of 1.5 gives 21 px.
        return Math.round(value * this.context.getResources().getDisplayMetrics().density);
    }

    /**
     * setTextSize(float) takes scaled pixels, so the sizes follow the user's font scale.
     */
    private TextView textView(int sizeSp, int color, boolean bold) {
        TextView view = new TextView(this.context);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return view;
    }

    private TextView button() {
        // Starts as 16sp blue text and stays hidden until bindButton gives it text.
        TextView button = textView(16, BLUE, false);
        button.setPadding(0, dp(14), 0, dp(14));
        button.setVisibility(View.GONE);
        this.buttonContainer.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }

    /**
     * Calling this again on the same button replaces its text and click handler. The listener runs
     * before the dismiss, so it can still use the open dialog. With a null listener, a tap only
     * dismisses, unless keepOpen is set.
     */
    private DialogBuilder bindButton(final TextView button, CharSequence text, final DialogInterface.OnClickListener listener, final int which, final boolean keepOpen) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(DialogBuilder.this.dialog, which);
                }
                if (!keepOpen) {
                    DialogBuilder.this.dialog.dismiss();
                }
            }
        });
        return this;
    }

    /**
     * Styles only add: DEFAULT changes nothing. A button that is styled RED and later given
     * DEFAULT stays red, and BLUE_BOLD's bold typeface is never removed.
     */
    private static void applyStyle(TextView button, ButtonStyle style) {
        if (style == ButtonStyle.RED) {
            button.setTextColor(RED);
        } else if (style == ButtonStyle.BLUE_BOLD) {
            button.setTextColor(BLUE);
            button.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (style == ButtonStyle.BUTTON_OUTLINE) {
            button.setTextColor(TEXT);
        }
    }

    public DialogBuilder setTitle(int titleRes) {
        return setTitle(this.context.getString(titleRes));
    }

    public DialogBuilder setTitle(CharSequence text) {
        this.title = text == null ? null : text.toString();
        this.titleView.setText(text);
        // Only null hides the title; an empty string keeps an empty but visible, padded row.
        this.titleView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public DialogBuilder setTitleResource(int titleRes) {
        return setTitle(titleRes);
    }

    public DialogBuilder setTitleText(CharSequence text) {
        return setTitle(text);
    }

    public DialogBuilder setTitleStyle(int styleRes) {
        this.titleView.setTextAppearance(styleRes);
        return this;
    }

    public DialogBuilder setMessage(int messageRes) {
        return setMessage(this.context.getString(messageRes));
    }

    public DialogBuilder setMessage(CharSequence text) {
        this.messageView.setText(text);
        this.messageView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public DialogBuilder setMessageResource(int messageRes) {
        return setMessage(messageRes);
    }

    public DialogBuilder setBodyText(int messageRes) {
        return setMessage(messageRes);
    }

    public DialogBuilder setBodyText(CharSequence text) {
        return setMessage(text);
    }

    public DialogBuilder setMessageTextStyle(int styleRes) {
        this.messageView.setTextAppearance(styleRes);
        return this;
    }

    public DialogBuilder setStyle(int style) {
        // Only Gravity.START left-aligns the message; any other value, such as Gravity.END,
        // centres it.
        this.messageView.setGravity(style == Gravity.START ? Gravity.START : Gravity.CENTER_HORIZONTAL);
        return this;
    }

    public DialogBuilder setHeaderView(View view) {
        // Replaces any earlier header. The view passed in must not already have a parent, or
        // addView throws.
        this.headerContainer.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        params.topMargin = dp(16);
        this.headerContainer.addView(view, params);
        this.headerContainer.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogBuilder setHeader(View view) {
        return setHeaderView(view);
    }

    public DialogBuilder setAvatar(View view) {
        return setHeaderView(view);
    }

    public DialogBuilder setHeaderImage(Drawable drawable) {
        // Despite its name, this fills the image row under the header, not headerContainer.
        return setIcon(drawable);
    }

    public DialogBuilder setHeaderSpaceVisible(boolean visible) {
        this.headerSpace.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public DialogBuilder setImage(int drawableRes) {
        this.imageView.setImageResource(drawableRes);
        this.imageView.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogBuilder setIcon(Drawable drawable) {
        this.imageView.setImageDrawable(drawable);
        // Unlike setImage, a null drawable hides the row again.
        this.imageView.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public DialogBuilder hideIcon() {
        this.imageView.setVisibility(View.GONE);
        return this;
    }

    public DialogBuilder setView(View view) {
        // Clears the old view first, so a null argument removes the custom view.
        this.customContainer.removeAllViews();
        if (view != null) {
            this.customContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    public DialogBuilder setCustomView(View view) {
        return setView(view);
    }

    public DialogBuilder setItems(CharSequence[] items, final DialogInterface.OnClickListener listener) {
        this.listView.setAdapter(new ArrayAdapter<CharSequence>(this.context, android.R.layout.simple_list_item_1, items));
        this.listView.setVisibility(View.VISIBLE);
        // A tap reports the item's position as which, for example 2 for the third item, and then
        // always dismisses. Items have no keep-open choice.
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onClick(DialogBuilder.this.dialog, position);
                }
                DialogBuilder.this.dialog.dismiss();
            }
        });
        return this;
    }

    public DialogBuilder items(CharSequence[] items, DialogInterface.OnClickListener listener) {
        return setItems(items, listener);
    }

    public DialogBuilder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
        return setPositiveButton(this.context.getString(textRes), listener);
    }

    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        // Reports BUTTON_POSITIVE and always closes the dialog afterwards.
        return bindButton(this.positiveButton, text, listener, DialogInterface.BUTTON_POSITIVE, false);
    }

    public DialogBuilder setPositiveButtonText(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public DialogBuilder setPositiveButtonTextColor(int colorRes) {
        // The colour resource is resolved against the context's theme, so themed colour lists pick
        // the current theme's value.
        this.positiveButton.setTextColor(this.context.getResources().getColor(colorRes, this.context.getTheme()));
        return this;
    }

    public DialogBuilder setButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public DialogBuilder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        return setNegativeButton(this.context.getString(textRes), listener);
    }

    public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        // The colour is reset on every call: GREY if useLightStyle() ran earlier, otherwise TEXT.
        this.negativeButton.setTextColor(this.lightStyle ? GREY : TEXT);
        return bindButton(this.negativeButton, text, listener, DialogInterface.BUTTON_NEGATIVE, false);
    }

    public DialogBuilder setPrimaryButton(int textRes, DialogInterface.OnClickListener listener) {
        // The resource form always closes the dialog and keeps the default style.
        return setPrimaryButton(this.context.getString(textRes), listener, false, ButtonStyle.DEFAULT);
    }

    public DialogBuilder setPrimaryButton(CharSequence text, DialogInterface.OnClickListener listener, boolean keepOpen, ButtonStyle style) {
        applyStyle(this.primaryButton, style);
        // This also reports BUTTON_POSITIVE, so a listener shared with the positive button cannot
        // tell the two apart by which.
        return bindButton(this.primaryButton, text, listener, DialogInterface.BUTTON_POSITIVE, keepOpen);
    }

    public DialogBuilder setAuxiliaryButton(CharSequence text, DialogInterface.OnClickListener listener, boolean keepOpen, ButtonStyle style) {
        applyStyle(this.auxiliaryButton, style);
        // Reports BUTTON_NEUTRAL, so it can be told apart from the primary and positive buttons.
        return bindButton(this.auxiliaryButton, text, listener, DialogInterface.BUTTON_NEUTRAL, keepOpen);
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.dialog.setCancelable(cancelable);
        return this;
    }

    public DialogBuilder cancelable(boolean cancelable) {
        return setCancelable(cancelable);
    }

    // The dialog's default look: a new builder's dialog already has it.
    public DialogBuilder applyDefaults() {
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        this.dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public DialogBuilder canceledOnTouchOutside(boolean cancel) {
        return setCanceledOnTouchOutside(cancel);
    }

    public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.dialog.setOnCancelListener(listener);
        return this;
    }

    public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dialog.setOnDismissListener(listener);
        return this;
    }

    public DialogBuilder setOnShowListener(DialogInterface.OnShowListener listener) {
        this.dialog.setOnShowListener(listener);
        return this;
    }

    public DialogBuilder useLightStyle() {
        this.lightStyle = true;
        // Only the title's typeface is changed here; the negative button's grey comes later, from
        // setNegativeButton.
        this.titleView.setTypeface(Typeface.DEFAULT);
        return this;
    }

    public DialogBuilder useFacebookStyle() {
        // Only recolours the positive button. bindButton never sets a colour, so this holds
        // whether it is called before or after setPositiveButton.
        this.positiveButton.setTextColor(0xFF4267B2);
        return this;
    }

    public DialogBuilder build() {
        return this;
    }

    public Dialog create() {
        // Returns the same Dialog on every call, with whatever the setters have changed up to
        // then.
        return this.dialog;
    }

    public void show() {
        this.dialog.show();
    }
}
