/*
 * Builds a themed dialog from one inflated layout, with an optional title, image, body text and up
 * to three button rows. The constructor inflates the layout and looks up every slot. The setters
 * fill their slots right away, except the title, which is only stored. create() comes last: it
 * inflates the title, picking the promotional layout when an image was set, then adjusts the
 * spacers around it and returns the dialog. Each setter returns the builder, so calls can be
 * chained.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Space;
import android.widget.TextView;

import com.dalnera.common.ui.text.TitleTextView;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

public final class DialogBuilder3
{
    /**
     * Held until create(), because the choice of title layout depends on imageType, and an image
     * setter may run after setTitle.
     */
    public String title;
    public DialogCallback callback;
    /**
     * NONE until one of the image setters runs; addTitle and updateSpacing read it.
     */
    public DialogImageType imageType;
    public final Context context;
    public final Handler handler;
    public final Dialog dialog;
    private final View rootView;
    private final View auxiliaryButtonRow;
    private final View primaryButtonRow;
    private final View negativeButtonRow;
    private final TextView negativeButton;
    private final TextView auxiliaryButton;
    private final TextView primaryButton;
    private final Space titleHeaderSpace;
    private final Space titleBottomSpace;
    private final TextView bodyText;
    private final ViewStub titleStub;
    public final ViewStub imageStub;
    
    /**
     * Uses the default dialog theme.
     */
    public DialogBuilder3(final Context context) {
        this(context, R.style.IigDialog);
    }
    
    public DialogBuilder3(final Context context, final int theme) {
        final Dialog dialog = new Dialog(context, theme);
        this.dialog = dialog;
        this.context = context;
        final View inflate = LayoutInflater.from(context).inflate(R.layout.iig_dialog, null, false);
        this.rootView = inflate;
        // The content view must be set before the lookups below, because Dialog.findViewById
        // searches the dialog's content view.
        dialog.setContentView(inflate);
        this.titleHeaderSpace = (Space)this.dialog.findViewById(R.id.title_header_empty_space);
        this.titleBottomSpace = (Space)this.dialog.findViewById(R.id.title_bottom_empty_space);
        this.titleStub = (ViewStub)this.dialog.findViewById(R.id.dialog_title);
        this.bodyText = (TextView)this.dialog.findViewById(R.id.dialog_body);
        this.imageStub = (ViewStub)this.dialog.findViewById(R.id.dialog_image_holder);
        this.primaryButtonRow = this.dialog.findViewById(R.id.primary_button_row);
        this.auxiliaryButtonRow = this.dialog.findViewById(R.id.auxiliary_button_row);
        this.negativeButtonRow = this.dialog.findViewById(R.id.negative_button_row);
        this.primaryButton = (TextView)this.dialog.findViewById(R.id.primary_button);
        this.auxiliaryButton = (TextView)this.dialog.findViewById(R.id.auxiliary_button);
        this.negativeButton = (TextView)this.dialog.findViewById(R.id.negative_button);
        this.imageType = DialogImageType.NONE;
        // new Handler() binds to the looper of the thread that constructs the builder, so the
        // builder must be created on a thread with a looper, normally the main thread.
        this.handler = new Handler();
        this.dialog.setOnShowListener(new DialogShowListener(this));
    }
    
    /**
     * Does nothing for a null or empty title, which leaves the title stub uninflated. When any
     * image is set, the promotional title layout is used.
     */
    private void addTitle() {
        if (!TextUtils.isEmpty((CharSequence)this.title)) {
            if (this.imageType == DialogImageType.NONE) {
                inflateTitle(this, this.title, false);
            }
            else {
                inflateTitle(this, this.title, true);
            }
        }
    }
    
    // Shows the spacers around the title when there is no image or no body text.
    private void updateSpacing() {
        // An inflated ViewStub has no parent, so the first test is true once a title was added.
        // Example: a title with body text and no image shows only the header spacer; a title with
        // no body and no image shows both spacers.
        if (this.titleStub.getParent() == null || this.bodyText.getText() != null) {
            if (this.imageType == DialogImageType.NONE) {
                this.setHeaderSpaceVisible(true);
            }
            if (TextUtils.isEmpty(this.bodyText.getText())) {
                this.setBottomSpaceVisible(true);
            }
        }
    }
    
    /**
     * Sets the stub's layout before inflating it. A ViewStub can be inflated only once, so this
     * runs at most once per builder.
     */
    private static DialogBuilder3 inflateTitle(final DialogBuilder3 dialogBuilder3, final String text, final boolean promotional) {
        final TitleTextView titleTextView;
        if (promotional) {
            dialogBuilder3.titleStub.setLayoutResource(R.layout.promotional_dialog_title);
            titleTextView = (TitleTextView)dialogBuilder3.titleStub.inflate();
        }
        else {
            dialogBuilder3.titleStub.setLayoutResource(R.layout.default_dialog_title);
            titleTextView = (TitleTextView)dialogBuilder3.titleStub.inflate();
        }
        titleTextView.setText(text);
        titleTextView.setVisibility(View.VISIBLE);
        return dialogBuilder3;
    }
    
    /**
     * Order matters: addTitle must inflate the title before updateSpacing checks whether the title
     * stub still has a parent. Because the title stub is inflated here, calling create() a second
     * time with a title set would inflate it again, and ViewStub then throws.
     */
    public final Dialog create() {
        this.addTitle();
        this.updateSpacing();
        return this.dialog;
    }
    
    /**
     * Switches the image stub to the circular layout and makes its layout params a square of the
     * circular image size. The inflated view takes over the stub's layout params, so the size
     * carries over to it.
     */
    private void prepareCircularImage() {
        this.imageStub.setLayoutResource(R.layout.dialog_circular_image);
        final ViewGroup.LayoutParams layoutParams = this.imageStub.getLayoutParams();
        layoutParams.width = this.context.getResources().getDimensionPixelSize(R.dimen.dialog_circular_image_size);
        layoutParams.height = layoutParams.width;
        this.imageStub.setLayoutParams(layoutParams);
    }
    
    public final DialogBuilder3 setBottomSpaceVisible(final boolean visible) {
        // GONE removes the spacer from layout instead of
        // only hiding it.
        int visibility = 0;
        final Space space = this.titleBottomSpace;
        if (!visible) {
            visibility = 8;
        }
        space.setVisibility(visibility);
        return this;
    }
    
    public final DialogBuilder3 setHeaderSpaceVisible(final boolean visible) {
        // Same mapping as the bottom spacer: 0 is View.VISIBLE and 8 is View.GONE.
        int visibility = 0;
        final Space space = this.titleHeaderSpace;
        if (!visible) {
            visibility = 8;
        }
        space.setVisibility(visibility);
        return this;
    }
    
    /**
     * Alias of setTitle(int). The string is resolved now, but it is shown only after create().
     */
    public final DialogBuilder3 setTitleResource(final int titleRes) {
        return setTitle(titleRes);
    }

    /**
     * Both setBodyText forms are aliases of setMessage, which shows the body without clickable
     * links.
     */
    public final DialogBuilder3 setBodyText(final int messageRes) {
        return setMessage(messageRes);
    }

    public final DialogBuilder3 setBodyText(final CharSequence message) {
        return setMessage(message);
    }

    public final DialogBuilder3 setTitle(final int titleRes) {
        this.title = this.context.getString(titleRes);
        return this;
    }
    
    /**
     * Every image setter inflates the one shared image stub, so only one of them may be called per
     * builder; a second inflate throws. Sets imageType to CIRCULAR, which later selects the
     * promotional title.
     */
    public final DialogBuilder3 setCircularImage(final int drawableRes) {
        this.prepareCircularImage();
        final CircularImageView circularImageView = (CircularImageView)this.imageStub.inflate();
        circularImageView.setImageDrawable(ColorResolver.getDrawable(this.context, drawableRes));
        circularImageView.setVisibility(View.VISIBLE);
        this.imageType = DialogImageType.CIRCULAR;
        return this;
    }
    
    /**
     * Same as setCircularImage, except that the image is loaded from a URL through
     * CircularImageView.setUrl.
     */
    public final DialogBuilder3 setCircularImageUrl(final String url) {
        this.prepareCircularImage();
        final CircularImageView circularImageView = (CircularImageView)this.imageStub.inflate();
        circularImageView.setUrl(url);
        circularImageView.setVisibility(View.VISIBLE);
        this.imageType = DialogImageType.CIRCULAR;
        return this;
    }
    
    public final DialogBuilder3 setImage(final Drawable drawable) {
        return this.setImage(drawable, null);
    }
    
    /**
     * A null tintColorRes leaves the drawable untinted; otherwise the colour resource is resolved
     * and applied as a colour filter. Uses the plain image layout and sets imageType to CUSTOM.
     */
    public final DialogBuilder3 setImage(final Drawable drawable, final Integer tintColorRes) {
        this.imageStub.setLayoutResource(R.layout.dialog_image);
        final IgImageView igImageView = (IgImageView)this.imageStub.inflate();
        igImageView.setImageDrawable(drawable);
        if (tintColorRes != null) {
            igImageView.setColorFilter(ColorResolver.getColor(this.context, tintColorRes.intValue()));
        }
        igImageView.setVisibility(View.VISIBLE);
        this.imageType = DialogImageType.CUSTOM;
        return this;
    }
    
    public final DialogBuilder3 setMessage(final int messageRes) {
        return this.setMessage(this.context.getString(messageRes));
    }
    
    public final DialogBuilder3 setMessage(final CharSequence message) {
        this.setMessage(message, false);
        return this;
    }
    
    /**
     * With clickableLinks, LinkMovementMethod makes clickable spans in the message respond to
     * taps; otherwise the movement method is left as it was. The body is made visible for any
     * message, even an empty one.
     */
    public final DialogBuilder3 setMessage(final CharSequence message, final boolean clickableLinks) {
        this.bodyText.setText(message);
        if (clickableLinks) {
            this.bodyText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        this.bodyText.setVisibility(View.VISIBLE);
        return this;
    }
    
    /**
     * Shared by the three button setters. DEFAULT keeps the layout's colours. BLUE_BOLD turns the
     * text blue and bold, since typeface style 1 is Typeface.BOLD, and RED only changes the
     * colour. The click listener goes on the whole row rather than the text, so a tap anywhere on
     * the row counts; it carries the which code and dismissOnClick.
     */
    private void setupButton(final View row, final TextView button, final String text, final DialogInterface.OnClickListener listener, final int which, final boolean dismissOnClick, final ButtonStyle style) {
        row.setVisibility(View.VISIBLE);
        button.setText((CharSequence)text);
        if (style == ButtonStyle.BLUE_BOLD) {
            button.setTextColor(ColorResolver.getColor(this.context, R.color.blue_5));
            button.setTypeface(button.getTypeface(), 1);
        }
        else if (style == ButtonStyle.RED) {
            button.setTextColor(ColorResolver.getColor(this.context, R.color.red_5));
        }
        row.setOnClickListener(new DialogButtonClickListener(this, listener, which, dismissOnClick));
    }
    
    public final DialogBuilder3 setAuxiliaryButton(final int textRes, final DialogInterface.OnClickListener listener) {
        return this.setAuxiliaryButton(this.context.getString(textRes), listener);
    }
    
    /**
     * The short forms of each button setter dismiss on click and use the DEFAULT style.
     */
    public final DialogBuilder3 setAuxiliaryButton(final String text, final DialogInterface.OnClickListener listener) {
        return this.setAuxiliaryButton(text, listener, true, ButtonStyle.DEFAULT);
    }
    
    public final DialogBuilder3 setAuxiliaryButton(final String text, final DialogInterface.OnClickListener listener, final boolean dismissOnClick, final ButtonStyle style) {
        // Reports -3, DialogInterface.BUTTON_NEUTRAL, so a shared listener can tell it apart from
        // the primary button.
        this.setupButton(this.auxiliaryButtonRow, this.auxiliaryButton, text, listener, DialogInterface.BUTTON_NEUTRAL, dismissOnClick, style);
        return this;
    }
    
    public final DialogBuilder3 setCancelable(final boolean cancelable) {
        this.dialog.setCancelable(cancelable);
        return this;
    }
    
    public final DialogBuilder3 setCanceledOnTouchOutside(final boolean cancel) {
        this.dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }
    
    public final DialogBuilder3 setNegativeButton(final int textRes, final DialogInterface.OnClickListener listener) {
        return this.setNegativeButton(this.context.getString(textRes), listener);
    }
    
    public final DialogBuilder3 setNegativeButton(final String text, final DialogInterface.OnClickListener listener) {
        return this.setNegativeButton(text, listener, true, ButtonStyle.DEFAULT);
    }
    
    public final DialogBuilder3 setNegativeButton(final String text, final DialogInterface.OnClickListener listener, final boolean dismissOnClick, final ButtonStyle style) {
        // -2 is DialogInterface.BUTTON_NEGATIVE.
        this.setupButton(this.negativeButtonRow, this.negativeButton, text, listener, -2, dismissOnClick, style);
        return this;
    }
    
    public final DialogBuilder3 setOnCancelListener(final DialogInterface.OnCancelListener listener) {
        this.dialog.setOnCancelListener(listener);
        return this;
    }
    
    public final DialogBuilder3 setOnDismissListener(final DialogInterface.OnDismissListener listener) {
        this.dialog.setOnDismissListener(listener);
        return this;
    }
    
    public final DialogBuilder3 setPrimaryButton(final int textRes, final DialogInterface.OnClickListener listener) {
        return this.setPrimaryButton(this.context.getString(textRes), listener);
    }
    
    public final DialogBuilder3 setPrimaryButton(final String text, final DialogInterface.OnClickListener listener) {
        return this.setPrimaryButton(text, listener, true, ButtonStyle.DEFAULT);
    }
    
    public final DialogBuilder3 setPrimaryButton(final String text, final DialogInterface.OnClickListener listener, final boolean dismissOnClick, final ButtonStyle style) {
        // -1 is DialogInterface.BUTTON_POSITIVE.
        this.setupButton(this.primaryButtonRow, this.primaryButton, text, listener, -1, dismissOnClick, style);
        return this;
    }
}
