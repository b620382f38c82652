/*
 * Builds a dialog from the vertical_dialog layout and fills it through chained setters that each
 * return the builder. The constructor creates the dialog, looks up all its parts and sets the
 * default typeface. Content setters show their view together with the button divider. Button
 * setters go through bindButton, which shows the row and wires a click listener tagged with a
 * dialog button constant. Nothing here shows the dialog; callers use the public dialog field.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

public final class VerticalDialogBuilder
{
    /**
     * The auxiliary and negative rows and buttons and the dialog are public so callers can reach
     * them directly; the primary row and button stay private.
     */
    public final View auxiliaryButtonRow;
    public final TextView auxiliaryButton;
    public final View negativeButtonRow;
    public final TextView negativeButton;
    /**
     * Created in the constructor; callers show and dismiss it themselves.
     */
    public final Dialog dialog;

    private final Context context;
    private final ViewGroup customHeader;
    private final View primaryButtonRow;
    private final IgImageView image;
    private final TextView primaryButton;
    private final Space titleSpace;
    private final View buttonDivider;
    private final TextView text;
    private final TextView title;

    public VerticalDialogBuilder(Activity activity)
    {
        this.context = activity;
        // Starts cancelable, including on outside touch. setCanceledOnTouchOutside below can
        // change the latter.
        DialogBuilder dialogBuilder = new DialogBuilder(activity, R.layout.vertical_dialog).setCancelable(true).setCanceledOnTouchOutside(true);

        if (ExperimentFlags.lightDialogStyle.get().booleanValue())
            dialogBuilder.useLightStyle();

        // Views are looked up only after create. Every id must exist in the layout, or later
        // setters fail on a null view.
        this.dialog = dialogBuilder.create();

        this.titleSpace = (Space) this.dialog.findViewById(R.id.title_header_empty_space);
        this.title = (TextView) this.dialog.findViewById(R.id.title);
        this.text = (TextView) this.dialog.findViewById(R.id.text);
        this.customHeader = (ViewGroup) this.dialog.findViewById(R.id.dialog_custom_header);
        this.image = ((IgImageView) this.dialog.findViewById(R.id.dialog_image));
        this.primaryButtonRow = this.dialog.findViewById(R.id.primary_button_row);
        this.auxiliaryButtonRow = this.dialog.findViewById(R.id.auxiliary_button_row);
        this.negativeButtonRow = this.dialog.findViewById(R.id.negative_button_row);
        this.primaryButton = ((TextView) this.dialog.findViewById(R.id.primary_button));
        this.auxiliaryButton = ((TextView) this.dialog.findViewById(R.id.auxiliary_button));
        this.negativeButton = ((TextView) this.dialog.findViewById(R.id.negative_button));
        this.buttonDivider = this.dialog.findViewById(R.id.button_divider);

        // The title and all three buttons get the default typeface, while the message text keeps
        // the layout's.
        Typeface typeface = FontProvider.getDefault();

        this.title.setTypeface(typeface);
        this.primaryButton.setTypeface(typeface);
        this.auxiliaryButton.setTypeface(typeface);
        this.negativeButton.setTypeface(typeface);
    }

    /**
     * The auxiliary button reports BUTTON_NEUTRAL, so a listener can tell it apart from the primary
     * button, which reports the deprecated BUTTON1 constant (BUTTON_POSITIVE's value).
     */
    public final VerticalDialogBuilder setAuxiliaryButton(int buttonText, DialogInterface.OnClickListener listener)
    {
        String text = this.context.getString(buttonText);
        bindButton(this, this.auxiliaryButtonRow, this.auxiliaryButton, text, listener, DialogInterface.BUTTON_NEUTRAL);
        return this;
    }

    public final VerticalDialogBuilder setCanceledOnTouchOutside(boolean cancel)
    {
        this.dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public static void bindButton(VerticalDialogBuilder builder, View buttonRow, TextView buttonTextView, String buttonText, DialogInterface.OnClickListener listener, int buttonId)
    {
        // Rows are only ever made visible here. Calling a setter again just replaces the text and
        // the click listener.
        buttonRow.setVisibility(View.VISIBLE);
        buttonTextView.setText(buttonText);
        buttonTextView.setOnClickListener(new DialogButtonListener(builder, listener, buttonId));
    }

    public final VerticalDialogBuilder setCustomHeader(View headerView)
    {
        // Each content setter also shows buttonDivider; button setters and setTitleSpaceVisible
        // leave it untouched.
        this.buttonDivider.setVisibility(View.VISIBLE);
        this.customHeader.setVisibility(View.VISIBLE);
        // addView appends, so repeated calls stack headers. A headerView that already has a parent
        // makes addView throw.
        this.customHeader.addView(headerView);
        return this;
    }

    public final VerticalDialogBuilder setImage(Drawable drawable)
    {
        this.buttonDivider.setVisibility(View.VISIBLE);
        this.image.setVisibility(View.VISIBLE);
        this.image.setImageDrawable(drawable);
        return this;
    }

    public final VerticalDialogBuilder setMessageResId(int message)
    {
        this.buttonDivider.setVisibility(View.VISIBLE);
        this.text.setVisibility(View.VISIBLE);
        // setText with an int treats message as a string resource id.
        this.text.setText(message);
        return this;
    }

    public final VerticalDialogBuilder setMessage(String message)
    {
        this.buttonDivider.setVisibility(View.VISIBLE);
        this.text.setVisibility(View.VISIBLE);
        this.text.setText(message);
        return this;
    }

    public final VerticalDialogBuilder setNegativeButton(int buttonText, DialogInterface.OnClickListener listener)
    {
        String text = this.context.getString(buttonText);
        // BUTTON2 is the deprecated constant that has BUTTON_NEGATIVE's value.
        bindButton(this, this.negativeButtonRow, this.negativeButton, text, listener, DialogInterface.BUTTON2);
        return this;
    }

    public final VerticalDialogBuilder setPrimaryButton(int buttonText, DialogInterface.OnClickListener listener)
    {
        String text = this.context.getString(buttonText);
        bindButton(this, this.primaryButtonRow, this.primaryButton, text, listener, DialogInterface.BUTTON1);
        return this;
    }

    public final VerticalDialogBuilder setPrimaryButtonText(String buttonText, DialogInterface.OnClickListener listener)
    {
        // Works like setPrimaryButton but takes ready text instead of a resource id.
        bindButton(this, this.primaryButtonRow, this.primaryButton, buttonText, listener, DialogInterface.BUTTON1);
        return this;
    }

    public final VerticalDialogBuilder setTitleResId(int title)
    {
        this.buttonDivider.setVisibility(View.VISIBLE);
        this.title.setVisibility(View.VISIBLE);
        // As in setMessageResId, the int is a string resource id; setTitle takes the text itself.
        this.title.setText(title);
        return this;
    }

    public final VerticalDialogBuilder setTitle(String title)
    {
        this.buttonDivider.setVisibility(View.VISIBLE);
        this.title.setVisibility(View.VISIBLE);
        this.title.setText(title);
        return this;
    }

    public final VerticalDialogBuilder setTitleSpaceVisible(boolean visible)
    {
        // GONE removes the space from the layout, whereas INVISIBLE would keep its room.
        this.titleSpace.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
