/*
 * Applies registration-screen layout and styling choices that are driven by experiment flags. A
 * boolean flag is read either straight from the flag or through ConfigHelper, depending on another
 * flag. String-valued flags pick the variant for text size and weight, span tinting and progress
 * button drawables. Each string switch applies its known test variants as style changes, treats
 * control as a no-op, and sends any other value to ErrorReporter without changing the views.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.ui.widget.progressbutton.ProgressButton;

import info.greensoft.igplus.R;

/**
 * Small, stateless utilities for the registration screens, grouped by the
 * experiment flags they read.
 */
public final class RegUiHelper {

    /**
     * Reads a boolean flag directly when {@link ExperimentFlags#DIRECT_FLAG_READ} is on,
     * otherwise through {@link ConfigHelper}.
     */
    public static boolean resolveFlag(final ExperimentValue flag) {
        // DIRECT_FLAG_READ itself is always read through ConfigHelper, whichever reading mode it
        // selects for the other flags.
        if ((Boolean) ConfigHelper.getValue(ExperimentFlags.DIRECT_FLAG_READ)) {
            return (Boolean) flag.get();
        }
        return (Boolean) ConfigHelper.getValue(flag);
    }

    // ------------------------------------------------------------------
    // Container layouts
    // ------------------------------------------------------------------

    /** Inflates the outer container that holds every registration screen. */
    public static View inflateRegContainer(final LayoutInflater inflater,
                                           final ViewGroup parent) {
        // The older container is the default. The new one replaces it only when NEW_REG_CONTAINER
        // resolves to true.
        int layout = R.layout.reg_container;
        if (isNewRegLayout()) {
            layout = R.layout.new_reg_container;
        }
        return inflater.inflate(layout, parent, false);
    }

    public static boolean isNewRegLayout() {
        return resolveFlag(ExperimentFlags.NEW_REG_CONTAINER);
    }

    // ------------------------------------------------------------------
    // ExperimentFlags.REG_TEXT_STYLE
    // ------------------------------------------------------------------

    /** Restyles the tertiary "continue without CI" link when that variant is active. */
    public static void styleTertiaryText(final TextView tertiaryText,
                                         final View.OnClickListener boldClickListener) {
        // Only the test_with_tertiary_ci_opt_out variant restyles the link. Every other value
        // returns here with the view unchanged and no error report.
        if (!ExperimentFlags.REG_TEXT_STYLE.get().equals("test_with_tertiary_ci_opt_out")) {
            return;
        }

        final Resources resources = tertiaryText.getResources();
        tertiaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.font_small));
        tertiaryText.setTextColor(ColorResolver.getColor(tertiaryText.getContext(), R.color.grey_5));
        tertiaryText.setTypeface(null, Typeface.NORMAL);

        // The multiplier is stored as a dimension resource but read as a raw float through
        // TypedValue. resolveRefs is true, so resource references are followed.
        final TypedValue lineSpacingMultiplier = new TypedValue();
        resources.getValue(R.dimen.reg_tertiary_text_link_line_spacing_multiplier, lineSpacingMultiplier, true);
        tertiaryText.setLineSpacing(0.0f, lineSpacingMultiplier.getFloat());
        // The listener on the whole view is cleared, and boldClickListener is handed to the span
        // instead, so only the tappable part reacts to taps.
        tertiaryText.setOnClickListener(null);

        // The tappable part is passed twice: once as the format argument that builds the full
        // sentence, and once on its own, together with a grey_9 span that carries the click
        // listener.
        final String tappablePart = resources.getString(R.string.continue_without_ci_tertiary_tappable_part);
        LinkifyHelper.setTappableText(tertiaryText,
                tappablePart,
                resources.getString(R.string.continue_without_ci_tertiary, tappablePart),
                new TertiaryLinkSpan(ColorResolver.getColor(tertiaryText.getContext(), R.color.grey_9), boldClickListener));
    }

    /**
     * Sets each given view to font_medium and bold, keeping its current typeface family, in either
     * test variant.
     */
    public static void applyMediumBold(final TextView... views) {
        final String value = ExperimentFlags.REG_TEXT_STYLE.get();
        switch (value) {
            case "test":
            case "test_with_tertiary_ci_opt_out":
                // After styling, the test cases fall through into the control case's return, so
                // they never reach the error report.
                for (final TextView textView : views) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimensionPixelSize(R.dimen.font_medium));
                    textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                }
            case "control":
                return;
            default:
                ErrorReporter.report("RegUiCleanupHelper", "Invalid variant: " + value);
        }
    }

    // ------------------------------------------------------------------
    // ExperimentFlags.REG_SPAN_TINT
    // ------------------------------------------------------------------

    /** Recolors the styled and link spans of the given text views to grey_9 in the test variants. */
    public static void tintTextViewsGrey(final TextView... textViews) {
        final String value = ExperimentFlags.REG_SPAN_TINT.get();
        switch (value) {
            case "test":
            case "test_excluding_username_screen":
            case "test_excluding_tos":
                // For each text view, every StyleSpan and LinkSpan range gets a grey_9 foreground
                // span. Like applyMediumBold, the test cases then fall through to return.
                for (final TextView textView : textViews) {
                    ColorFilterHelper.tintSpans(textView, R.color.grey_9);
                }
            case "control":
                return;
            default:
                ErrorReporter.report("RegUiCleanupHelper", "Invalid variant: " + value);
        }
    }

    // ------------------------------------------------------------------
    // ExperimentFlags.REG_BUTTON_STYLE
    // ------------------------------------------------------------------

    /** Styles the progress buttons and text on the registration screens. */
    public static void styleProgressButton(final ProgressButton progressButton,
                                           final TextView... textViews) {
        final String value = ExperimentFlags.REG_BUTTON_STYLE.get();
        switch (value) {
            // Besides restyling a non-null button, this variant also tints the text views' spans.
            // It is the only variant that touches the text views.
            case "filled_grey_when_disabled":
                if (progressButton != null) {
                    progressButton.setBackgroundResource(R.drawable.reg_blue_button_background__filled_grey_disabled);
                    progressButton.setTextColor(Color.WHITE);
                    progressButton.setProgressBarColor(Color.WHITE);
                    progressButton.setProgressBackgroundResource(R.drawable.reg_blue_button_background__filled_blue_disabled_progress);
                }
                for (final TextView textView : textViews) {
                    ColorFilterHelper.tintSpans(textView, R.color.grey_9);
                }
                break;
            case "filled_blue_when_disabled":
                if (progressButton != null) {
                    progressButton.setBackgroundResource(R.drawable.reg_blue_button_background__filled_blue_disabled);
                    progressButton.setTextColor(Color.WHITE);
                    progressButton.setProgressBarColor(Color.WHITE);
                    progressButton.setProgressBackgroundResource(R.drawable.reg_blue_button_background__filled_blue_disabled_progress);
                }
                break;
            // Only the spinner color and progress background change here, and then the case falls
            // through to control's return.
            case "fixed_spinner_for_control":
                if (progressButton != null) {
                    progressButton.setProgressBarColor(Color.WHITE);
                    progressButton.setProgressBackgroundResource(R.drawable.reg_blue_button_background__filled_blue_disabled_progress);
                }
            case "control":
                return;
            default:
                ErrorReporter.report("RegUiCleanupHelper", "Invalid variant: " + value);
        }
    }

    /** Applies the button-style variant to text views only. */
    public static void tintViewsGrey(final TextView... views) {
        // With a null button, every variant skips the button calls. Only filled_grey_when_disabled
        // changes anything, by tinting the spans grey_9. Unknown values are still reported.
        styleProgressButton(null, views);
    }
}
