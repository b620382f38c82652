/*
 * Builds and binds megaphone cards from a MegaphoneModel carried in a FeedItem payload.
 * inflateMegaphone inflates a layout and stores a MegaphoneViewHolder as the view's tag.
 * bindMegaphone reads that tag and fills the frame color, icon, title, message and dismiss button,
 * so it must only receive views made by inflateMegaphone. The model's version then picks one of
 * three button paths: "v3" places fixed button slots through ButtonLayoutHelper and adds a bottom
 * context line, "v2" generates a row or column of buttons cached in the holder, and any other
 * value uses the two fixed text buttons styled by bindTextButton.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.text.TitleTextView;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.ui.widget.textview.ImageWithTitleTextView;

import info.greensoft.igplus.R;

import java.util.List;

public final class MegaphoneHelper {
    /**
     * Sets the label and a click listener that reports this button together with its feed item.
     */
    public static void bindButton(TextView textView, MegaphoneButton button, FeedItem feedSnapshot, MegaphoneListener megaphoneListener) {
        textView.setText(button.text);
        textView.setOnClickListener(new MegaphoneButtonListener(megaphoneListener, feedSnapshot, button));
    }

    public static void bindMegaphone(Context context, FeedItem feedSnapshot, View view, MegaphoneListener megaphoneListener) {
        int color;
        TextView buttonView;
        // The payload must be a MegaphoneModel and the view's tag a MegaphoneViewHolder, or these
        // casts throw.
        MegaphoneModel megaphoneModel = (MegaphoneModel) feedSnapshot.payload;
        MegaphoneViewHolder megaphoneViewHolder = (MegaphoneViewHolder) view.getTag();
        // Model colors are hex digits without a leading '#', which is prepended before parsing;
        // "FF0000" becomes "#FF0000".
        String str = megaphoneModel.backgroundColor;
        if (str != null) {
            try {
                // Color.parseColor throws IllegalArgumentException on a malformed string; it is
                // caught and the frame keeps the background it already had.
                megaphoneViewHolder.frame.setBackground(new ColorDrawable(Color.parseColor("#" + str)));
            } catch (RuntimeException unused) {
            }
        }
        str = megaphoneModel.iconUrl;
        if (str != null) {
            megaphoneViewHolder.icon.setVisibility(View.VISIBLE);
            megaphoneViewHolder.icon.setUrl(str);
        } else {
            // The icon is set visible again above when a later model has one.
            megaphoneViewHolder.icon.setVisibility(View.GONE);
        }
        Integer iconWidth = megaphoneModel.iconWidth;
        Integer iconHeight = megaphoneModel.iconHeight;
        // For v3 the icon size is set explicitly: the model's width and height when both are
        // present, otherwise the v3_icon_size dimension for both sides.
        if ("v3".equalsIgnoreCase(megaphoneModel.version)) {
            int pixels;
            ViewGroup.LayoutParams layoutParams = megaphoneViewHolder.icon.getLayoutParams();
            if (!(iconWidth == null || iconHeight == null)) {
                double pixels2 = (double) ViewUtils.toPixels(context, iconWidth);
                Double.isNaN(pixels2);
                // Adding 0.5 before truncating rounds a positive pixel value to the nearest whole
                // number; 47.6 gives 48, 47.4 gives 47.
                layoutParams.width = (int) (pixels2 + 0.5d);
                pixels2 = (double) ViewUtils.toPixels(context, iconHeight);
                Double.isNaN(pixels2);
                layoutParams.height = (int) (pixels2 + 0.5d);
            } else {
                pixels = context.getResources().getDimensionPixelSize(R.dimen.v3_icon_size);
                layoutParams.width = pixels;
                layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.v3_icon_size);
            }
            // The params object is changed in place and assigned back so the view lays out again
            // with the new size.
            megaphoneViewHolder.icon.setLayoutParams(layoutParams);
        }
        megaphoneViewHolder.title.setText(megaphoneModel.title);
        String str3 = megaphoneModel.titleColor;
        if (str3 != null) {
            try {
                // Same parse-and-ignore rule as the background: a color that fails to parse leaves
                // the title's current text color.
                megaphoneViewHolder.title.setTextColor(Color.parseColor("#" + str3));
            } catch (RuntimeException unused2) {
            }
        }
        megaphoneViewHolder.message.setText(megaphoneModel.message);
        str3 = megaphoneModel.messageColor;
        if (str3 != null) {
            try {
                megaphoneViewHolder.message.setTextColor(Color.parseColor("#" + str3));
            } catch (RuntimeException unused3) {
            }
        }
        // A dismissible card gets a listener for this item and, when dismissColor parses, a tint
        // on the dismiss icon.
        if (megaphoneModel.dismissible) {
            megaphoneViewHolder.dismissButton.setVisibility(View.VISIBLE);
            megaphoneViewHolder.dismissButton.setOnClickListener(new MegaphoneDismissListener(megaphoneListener, feedSnapshot));
            str = megaphoneModel.dismissColor;
            if (str != null) {
                try {
                    megaphoneViewHolder.dismissButton.setNormalColorFilter(Color.parseColor("#" + str));
                } catch (RuntimeException unused4) {
                }
            }
        } else {
            // INVISIBLE, so the button keeps its space in the layout.
            megaphoneViewHolder.dismissButton.setVisibility(View.INVISIBLE);
        }
        // This list is used only by the last branch; the v3 and v2 branches read the buttons from
        // the payload again.
        List buttons = megaphoneModel.buttons;
        if ("v3".equalsIgnoreCase(megaphoneModel.version)) {
            MegaphoneModel megaphoneModel2 = (MegaphoneModel) feedSnapshot.payload;
            // The holder's current container and layout go in, and the returned container and the
            // model's layout are stored back, so the next bind of this recycled view passes the
            // current ones.
            megaphoneViewHolder.buttonContainer = ButtonLayoutHelper.layoutButtons(megaphoneViewHolder.content, megaphoneViewHolder.buttonPlaceholder, megaphoneViewHolder.buttonContainer, megaphoneViewHolder.buttonLayout, megaphoneModel2.buttonLayout);
            megaphoneViewHolder.buttonLayout = megaphoneModel2.buttonLayout;
            // The message's bottom margin depends on whether buttons follow it: the vertical
            // margin with NO_BUTTON, the button top margin otherwise.
            int margin = megaphoneViewHolder.buttonLayout == ButtonLayout.NO_BUTTON ? context.getResources().getDimensionPixelSize(R.dimen.v3_vertical_margin) : context.getResources().getDimensionPixelSize(R.dimen.v3_button_top_margin);
            android.view.ViewGroup.MarginLayoutParams marginLayoutParams = (android.view.ViewGroup.MarginLayoutParams) megaphoneViewHolder.message.getLayoutParams();
            marginLayoutParams.bottomMargin = margin;
            megaphoneViewHolder.message.setLayoutParams(marginLayoutParams);
            // The slots are looked up by id under content after the layout step; each case below
            // binds only the slots its layout uses.
            TitleTextView secondaryButton = (TitleTextView) megaphoneViewHolder.content.findViewById(R.id.secondary_button);
            TitleTextView primaryButton = (TitleTextView) megaphoneViewHolder.content.findViewById(R.id.primary_button);
            TitleTextView inversePrimaryButton = (TitleTextView) megaphoneViewHolder.content.findViewById(R.id.inverse_primary_button);
            List list = megaphoneModel2.buttons;
            // Each layout needs the list to hold at least as many buttons as it binds;
            // THREE_BUTTON reads indexes 0 to 2, so a shorter list throws
            // IndexOutOfBoundsException.
            switch (megaphoneViewHolder.buttonLayout) {
                case NO_BUTTON:
                    break;
                // The condensed and regular one-button layouts share one binding.
                case ONE_BUTTON_PRIMARY_CONDENSED:
                case ONE_BUTTON_PRIMARY:
                    bindButton(primaryButton, (MegaphoneButton) list.get(0), feedSnapshot, megaphoneListener);
                    break;
                case TWO_BUTTON_VERTICAL_WITH_SECONDARY:
                case TWO_BUTTON_HORIZONTAL:
                    bindButton(primaryButton, (MegaphoneButton) list.get(0), feedSnapshot, megaphoneListener);
                    bindButton(secondaryButton, (MegaphoneButton) list.get(1), feedSnapshot, megaphoneListener);
                    break;
                case TWO_BUTTON_VERTICAL_WITH_PRIMARY_INVERSE:
                    bindButton(primaryButton, (MegaphoneButton) list.get(0), feedSnapshot, megaphoneListener);
                    bindButton(inversePrimaryButton, (MegaphoneButton) list.get(1), feedSnapshot, megaphoneListener);
                    break;
                case TWO_BUTTON_VERTICAL_SECONDARY_WITH_PRIMARY_INVERSE:
                    bindButton(secondaryButton, (MegaphoneButton) list.get(0), feedSnapshot, megaphoneListener);
                    bindButton(inversePrimaryButton, (MegaphoneButton) list.get(1), feedSnapshot, megaphoneListener);
                    break;
                case THREE_BUTTON:
                    bindButton(primaryButton, (MegaphoneButton) list.get(0), feedSnapshot, megaphoneListener);
                    bindButton(secondaryButton, (MegaphoneButton) list.get(1), feedSnapshot, megaphoneListener);
                    bindButton(inversePrimaryButton, (MegaphoneButton) list.get(2), feedSnapshot, megaphoneListener);
                    break;
                case ONE_BUTTON_PRIMARY_INVERSE:
                    bindButton(inversePrimaryButton, (MegaphoneButton) list.get(0), feedSnapshot, megaphoneListener);
                    break;
                default:
                    // A layout value with no case here ends binding with an exception.
                    throw new IllegalStateException("Unsupported button layout");
            }
            // Hidden first, then shown again below only if there is an icon URL or a message.
            megaphoneViewHolder.bottomContext.setVisibility(View.GONE);
            str3 = ((MegaphoneModel) feedSnapshot.payload).bottomIconUrl;
            String bottomMessage = ((MegaphoneModel) feedSnapshot.payload).bottomMessage;
            if (str3 != null) {
                megaphoneViewHolder.bottomIcon.setVisibility(View.VISIBLE);
                megaphoneViewHolder.bottomIcon.setUrl(str3);
            } else {
                megaphoneViewHolder.bottomIcon.setVisibility(View.GONE);
            }
            if (bottomMessage != null) {
                megaphoneViewHolder.bottomMessage.setText(bottomMessage);
            } else {
                // Cleared explicitly so a recycled view does not keep the previous item's text.
                megaphoneViewHolder.bottomMessage.setText(null);
            }
            if (str3 != null || bottomMessage != null) {
                megaphoneViewHolder.bottomContext.setVisibility(View.VISIBLE);
                // Tighten the space under the primary button when a bottom context is shown
                if (!(megaphoneViewHolder.buttonContainer == null || megaphoneViewHolder.buttonContainer.findViewById(R.id.primary_button) == null)) {
                    LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) megaphoneViewHolder.buttonContainer.getLayoutParams();
                    // Only the bottom margin changes; left, top and right are carried over from
                    // the current params.
                    containerParams.setMargins(containerParams.leftMargin, containerParams.topMargin, containerParams.rightMargin, context.getResources().getDimensionPixelOffset(R.dimen.v3_vertical_margin_small));
                    megaphoneViewHolder.buttonContainer.setLayoutParams(containerParams);
                }
            }
        } else if ("v2".equalsIgnoreCase(megaphoneModel.version)) {
            MegaphoneModel megaphoneModel3 = (MegaphoneModel) feedSnapshot.payload;
            // Rebuild the button views only when the button count or orientation changed
            if (megaphoneViewHolder.v2Buttons.size() != megaphoneModel3.buttons.size() || (!megaphoneViewHolder.v2Buttons.isEmpty() && ((LinearLayout) megaphoneViewHolder.buttonGroup).getOrientation() != (megaphoneModel3.getOrientation() == 1 ? 1 : 0))) {
                megaphoneViewHolder.v2Buttons.clear();
                megaphoneViewHolder.buttonGroup.removeAllViews();
            }
            // Runs on the first bind and after a reset above, creating one ImageWithTitleTextView
            // per model button.
            if (megaphoneViewHolder.v2Buttons.isEmpty()) {
                for (int i = 0; i < megaphoneModel3.buttons.size(); i++) {
                    buttonView = new ImageWithTitleTextView(context);
                    int orientation = megaphoneModel3.getOrientation();
                    // hasNext is false only for the last button, which therefore gets no trailing
                    // gap.
                    boolean hasNext = i < megaphoneModel3.buttons.size() - 1;
                    // Weight 1 shares the space equally among buttons.
                    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                    buttonView.setGravity(Gravity.CENTER);
                    // 5 dp turned into pixels by display density; at density 3.0 this is 15 px,
                    // used both as padding and as the gap between buttons.
                    int padding = (int) (context.getResources().getDisplayMetrics().density * 5.0f);
                    buttonView.setPadding(padding, padding, padding, padding);
                    ((LinearLayout) megaphoneViewHolder.buttonGroup).setOrientation(orientation == 1 ? 1 : 0);
                    if (hasNext) {
                        if (orientation == 1) {
                            // A vertical stack puts the gap below each button, a horizontal row
                            // puts it to the right.
                            buttonParams.setMargins(0, 0, 0, padding);
                        } else {
                            buttonParams.setMargins(0, 0, padding, 0);
                        }
                    }
                    buttonView.setLayoutParams(buttonParams);
                    megaphoneViewHolder.buttonGroup.addView(buttonView, buttonParams);
                    // Views are kept in v2Buttons in model order, so index i in the loop below
                    // pairs each view with its button.
                    megaphoneViewHolder.v2Buttons.add(buttonView);
                }
            }
            // Relies on v2Buttons holding at least as many views as the model has buttons, which
            // the reset and rebuild above ensure.
            for (int i = 0; i < megaphoneModel3.buttons.size(); i++) {
                buttonView = (TextView) megaphoneViewHolder.v2Buttons.get(i);
                MegaphoneButton megaphoneButton = (MegaphoneButton) megaphoneModel3.buttons.get(i);
                // As above, a color that does not parse is skipped and the button keeps the one it has.
                try {
                    color = Color.parseColor("#" + megaphoneButton.backgroundColor);
                    // When the button's background and secondary colors both equal the card
                    // background, the button gets a flat fill; any other button gets a rounded
                    // drawable.
                    boolean matchesBackground = ((MegaphoneModel) feedSnapshot.payload).backgroundColor != null && ((MegaphoneModel) feedSnapshot.payload).backgroundColor.equalsIgnoreCase(megaphoneButton.backgroundColor) && ((MegaphoneModel) feedSnapshot.payload).backgroundColor.equalsIgnoreCase(megaphoneButton.secondaryColor);
                    if (matchesBackground) {
                        buttonView.setBackgroundColor(color);
                    } else {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        // Corners are rounded by the button_corner_radius dimension.
                        gradientDrawable.setCornerRadius(context.getResources().getDimension(R.dimen.button_corner_radius));
                        // GradientDrawable accepts a ColorStateList from API 21, so older versions
                        // get one flat color with no pressed or focused state.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            int pressedColor = ColorResources.getColor(context, R.color.grey_2);
                            // Pressed and focused states use grey, the default state the button color
                            gradientDrawable.setColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_focused}, new int[0]}, new int[]{pressedColor, pressedColor, color}));
                        } else {
                            gradientDrawable.setColor(color);
                        }
                        gradientDrawable.mutate();
                        buttonView.setBackground(gradientDrawable);
                    }
                } catch (RuntimeException unused5) {
                }
                try {
                    // The text color is parsed the same way; a failure leaves the current text
                    // color.
                    buttonView.setTextColor(Color.parseColor("#" + megaphoneButton.textColor));
                } catch (RuntimeException unused6) {
                }
                buttonView.setText(megaphoneButton.text);
                // The listener is replaced on each bind so a click reports the current item and
                // button.
                buttonView.setOnClickListener(new MegaphoneV2ButtonListener(megaphoneListener, feedSnapshot, megaphoneButton));
            }
        } else {
            // These checks are independent; views hidden for fewer buttons are shown again when
            // the model has buttons for them.
            if (buttons.size() == 0) {
                megaphoneViewHolder.buttonGroup.setVisibility(View.GONE);
            } else {
                megaphoneViewHolder.buttonGroup.setVisibility(View.VISIBLE);
            }
            if (buttons.size() == 1) {
                // With one button, button1 is bound from it and button2 is hidden.
                bindTextButton(context, feedSnapshot, (MegaphoneButton) buttons.get(0), megaphoneViewHolder.button1, megaphoneListener);
                megaphoneViewHolder.button2.setVisibility(View.GONE);
            }
            if (buttons.size() >= 2) {
                megaphoneViewHolder.button2.setVisibility(View.VISIBLE);
                // Both slots are bound from the first two entries; entries past the second are not
                // shown.
                bindTextButton(context, feedSnapshot, (MegaphoneButton) buttons.get(0), megaphoneViewHolder.button1, megaphoneListener);
                bindTextButton(context, feedSnapshot, (MegaphoneButton) buttons.get(1), megaphoneViewHolder.button2, megaphoneListener);
            }
        }
    }

    public static View inflateMegaphone(Context context, int i) {
        // Inflated with a null parent, so the root gets no layout params from a parent here.
        View inflate = LayoutInflater.from(context).inflate(i, null);
        MegaphoneViewHolder megaphoneViewHolder = new MegaphoneViewHolder();
        megaphoneViewHolder.frame = inflate.findViewById(R.id.megaphone_frame);
        megaphoneViewHolder.content = (LinearLayout) inflate.findViewById(R.id.megaphone_content);
        megaphoneViewHolder.icon = (IgImageView) inflate.findViewById(R.id.megaphone_icon);
        megaphoneViewHolder.title = (TextView) inflate.findViewById(R.id.title);
        megaphoneViewHolder.message = (TextView) inflate.findViewById(R.id.message);
        megaphoneViewHolder.dismissButton = (ColorFilterAlphaImageView) inflate.findViewById(R.id.dismiss_button);
        megaphoneViewHolder.buttonGroup = (ViewGroup) inflate.findViewById(R.id.button_group);
        megaphoneViewHolder.button1 = (TextView) inflate.findViewById(R.id.button1);
        megaphoneViewHolder.button2 = (TextView) inflate.findViewById(R.id.button2);
        megaphoneViewHolder.buttonPlaceholder = inflate.findViewById(R.id.button_placeholder);
        megaphoneViewHolder.bottomContext = (ViewGroup) inflate.findViewById(R.id.bottom_context);
        megaphoneViewHolder.bottomIcon = (IgImageView) inflate.findViewById(R.id.bottom_icon);
        megaphoneViewHolder.bottomMessage = (TextView) inflate.findViewById(R.id.bottom_message);
        // bindMegaphone reads every one of these fields back through this tag.
        inflate.setTag(megaphoneViewHolder);
        return inflate;
    }

    private static void bindTextButton(Context context, FeedItem feedSnapshot, MegaphoneButton megaphoneButton, TextView textView, MegaphoneListener megaphoneListener) {
        // Only CANCEL and CONFIRM are styled; a button with any other action leaves the view's
        // text, colors and listener as they were.
        if (megaphoneButton.action == ButtonAction.CANCEL) {
            int color = ColorResources.getColor(context, R.color.grey_1);
            int color2 = ColorResources.getColor(context, R.color.grey_5);
            ColorFilter create = ColorFilterFactory.create(color);
            // mutate() keeps this tint from reaching other views whose backgrounds share the same
            // drawable state.
            textView.getBackground().mutate().setColorFilter(create);
            textView.setTextColor(color2);
            textView.setText(megaphoneButton.text);
            textView.setOnClickListener(new MegaphoneCancelListener(megaphoneListener, feedSnapshot, megaphoneButton));
        }
        if (megaphoneButton.action == ButtonAction.CONFIRM) {
            // CONFIRM uses a green_5 background tint, white text and a confirm listener; CANCEL
            // above uses a grey_1 tint and grey_5 text.
            int color = ColorResources.getColor(context, R.color.green_5);
            int color3 = ColorResources.getColor(context, R.color.white);
            ColorFilter create2 = ColorFilterFactory.create(color);
            textView.getBackground().mutate().setColorFilter(create2);
            textView.setTextColor(color3);
            textView.setText(megaphoneButton.text);
            textView.setOnClickListener(new MegaphoneConfirmListener(megaphoneListener, feedSnapshot, megaphoneButton));
        }
    }
}
