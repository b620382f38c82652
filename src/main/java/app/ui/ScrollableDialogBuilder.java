/*
 * Wraps a Dialog inflated from the scrollable layout with up to two linear buttons, and keeps
 * handles to its spacers, title and image stubs, body and buttons. Callers set the image, button
 * orientation, title and button text and listeners through the fluent methods and public fields;
 * the static helpers then bind buttons, inflate the title and show spacers. titleStyle ties the
 * image to the title: after a circular image is set, the title uses the promotional layout with a
 * light typeface, and the header spacer stays hidden.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.dalnera.common.ui.text.TitleTextView;
import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

/**
 * Fluent dialog pieces built on the scrollable dialog layout with linear
 * buttons: button layout, an optional circular image, the title and the
 * top/bottom spacer rules.
 */
public final class ScrollableDialogBuilder {
    public final Dialog dialog;
    public final Context context;
    private final View contentView;
    public final Space titleHeaderSpace;
    public final Space titleBottomSpace;
    private final ViewStub titleStub;
    public final TextView bodyView;
    public final ViewStub imageStub;

    public final View firstButtonContainer;
    public final View secondButtonContainer;
    public final TextView firstButton;
    public final TextView secondButton;
    public final View buttonDivider;
    private final LinearLayout buttonLayout;
    public String primaryText;
    public String secondaryText;
    public DialogInterface.OnClickListener primaryListener;
    public DialogInterface.OnClickListener secondaryListener;
    public String title;
    /**
     * Starts as NONE until setCircularImage switches it to CIRCULAR. updateSpacers and applyTitle
     * read it.
     */
    private DialogImageType titleStyle;
    public boolean buttonsVertical = false;

    public ScrollableDialogBuilder(Context context) {
        this.dialog = new Dialog(context, R.style.IigDialog);
        this.context = context;
        // Inflated with a null root, so the layout params declared on the XML root are not applied
        // by this inflate call.
        this.contentView =
                LayoutInflater.from(context)
                        .inflate(R.layout.scrollable_dialog_with_linear_buttons, null, false);
        this.dialog.setContentView(this.contentView);

        // These lookups go through the dialog, which works only because the content view was set
        // just above.
        this.titleHeaderSpace = (Space) this.dialog.findViewById(R.id.title_header_empty_space);
        this.titleBottomSpace =
                (Space) this.dialog.findViewById(R.id.title_bottom_empty_space);
        this.titleStub = (ViewStub) this.dialog.findViewById(R.id.dialog_title);
        this.bodyView = (TextView) this.dialog.findViewById(R.id.dialog_body);
        this.imageStub = (ViewStub) this.dialog.findViewById(R.id.dialog_image_holder);
        this.firstButtonContainer = this.dialog.findViewById(R.id.first_button_container);
        this.secondButtonContainer = this.dialog.findViewById(R.id.second_button_container);
        this.firstButton = (TextView) this.dialog.findViewById(R.id.first_button);
        this.secondButton = (TextView) this.dialog.findViewById(R.id.second_button);
        this.buttonDivider = this.dialog.findViewById(R.id.button_divider);
        this.buttonLayout = (LinearLayout) this.dialog.findViewById(R.id.button_layout);
        this.titleStyle = DialogImageType.NONE;
        this.dialog.setOnShowListener(new DialogShowListener(this));
    }

    /** Inflates a circular image from the given drawable above the title. */
    public final ScrollableDialogBuilder setCircularImage(int drawableRes) {
        // The stub's layout and size must be set before inflate. A ViewStub can be inflated only
        // once, so this method can be called only once per builder.
        this.imageStub.setLayoutResource(R.layout.dialog_circular_image);
        ViewGroup.LayoutParams layoutParams = this.imageStub.getLayoutParams();
        layoutParams.width =
                this.context.getResources().getDimensionPixelSize(R.dimen.dialog_circular_image_size);
        // The height copies the width, which gives the circular image a square box.
        layoutParams.height = layoutParams.width;
        this.imageStub.setLayoutParams(layoutParams);
        CircularImageView imageView = (CircularImageView) this.imageStub.inflate();
        imageView.setImageDrawable(
                ColorResolver.getDrawable(this.context, drawableRes));
        imageView.setVisibility(View.VISIBLE);
        this.titleStyle = DialogImageType.CIRCULAR;
        return this;
    }

    /** Stacks the buttons vertically. */
    public final ScrollableDialogBuilder setVerticalButtons() {
        // Each button cell gets full width, a fixed height and zero weight, so stacked cells do
        // not share space by weight.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        this.context.getResources().getDimensionPixelSize(R.dimen.dialog_button_cell_height),
                        0.0f);
        this.firstButtonContainer.setLayoutParams(params);
        this.secondButtonContainer.setLayoutParams(params);
        this.buttonLayout.setOrientation(LinearLayout.VERTICAL);
        this.buttonsVertical = true;
        return this;
    }

    public static void bindButton(ScrollableDialogBuilder builder,
                                  View buttonContainer,
                                  TextView buttonLabel,
                                  String text,
                                  DialogInterface.OnClickListener listener,
                                  int ordinal) {
        // The ordinal is handed to the click listener together with the builder and the caller's
        // listener.
        buttonContainer.setVisibility(View.VISIBLE);
        buttonLabel.setText(text);
        buttonContainer.setOnClickListener(
                new DialogButtonClickListener(builder, listener, ordinal));
    }

    /** Shows the header and bottom spacers when the title, image and body leave room for them. */
    public static void updateSpacers(ScrollableDialogBuilder builder) {
        // An inflated ViewStub removes itself from its parent, so a null parent means the title
        // was inflated. Example: once the title is inflated with no image and an empty body, both
        // spacers become visible.
        if (builder.titleStub.getParent() == null || builder.bodyView.getText() != null) {
            if (builder.titleStyle == DialogImageType.NONE) {
                builder.titleHeaderSpace.setVisibility(View.VISIBLE);
            }
            // The bottom spacer takes the place of an empty body.
            if (TextUtils.isEmpty(builder.bodyView.getText())) {
                builder.titleBottomSpace.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void applyTitle(ScrollableDialogBuilder builder) {
        // A null or empty title leaves the stub uninflated, which updateSpacers reads as no title.
        if (!TextUtils.isEmpty(builder.title)) {
            if (builder.titleStyle == DialogImageType.NONE) {
                inflateTitle(builder, builder.title, false);
            } else {
                inflateTitle(builder, builder.title, true);
            }
        }
    }

    private static ScrollableDialogBuilder inflateTitle(ScrollableDialogBuilder builder,
                                                        String titleText,
                                                        boolean useLightTypeface) {
        TitleTextView titleTextView;
        // The light variant uses the promotional title layout and forces sans-serif-light. The
        // default layout keeps its own typeface.
        if (useLightTypeface) {
            builder.titleStub.setLayoutResource(R.layout.promotional_dialog_title);
            titleTextView = (TitleTextView) builder.titleStub.inflate();
            titleTextView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        } else {
            builder.titleStub.setLayoutResource(R.layout.default_dialog_title);
            titleTextView = (TitleTextView) builder.titleStub.inflate();
        }

        titleTextView.setText(titleText);
        titleTextView.setVisibility(View.VISIBLE);
        return builder;
    }
}
