/*
 * Fills an empty-state view made by inflateEmptyState from an EmptyStateConfig and the current
 * EmptyStateType. inflateEmptyState inflates the layout and stores an EmptyStateHolder in the
 * root's tag. bindEmptyState reads that holder back, sets padding, text, buttons and the image or
 * spinner, and may register a PaddingPreDrawListener that adds vertical padding on the next
 * pre-draw. Views can be bound again, and several properties are written only when the config sets
 * them, so values from an earlier bind can remain.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.ui.widget.spinner.SpinnerImageView;

import info.greensoft.igplus.R;

/*
 * Binds an EmptyStateConfig onto the layout_listview_empty_state view:
 * image, loading spinner, title/subtitle, primary (positive) & inverse buttons,
 * plus spacing/padding adjustments and the background colour.
 */
public final class EmptyStateBinder {

    /**
     * Binds the config onto a view created by inflateEmptyState for the given state.
     */
    public static void bindEmptyState(View containerView, EmptyStateConfig config, EmptyStateType emptyStateType) {
        // The view must come from inflateEmptyState, because the holder is read back from its tag
        // and cast with no check.
        EmptyStateHolder holder = (EmptyStateHolder) containerView.getTag();

        // Center the view vertically in its parent on the first pre-draw,
        // unless the config has adjustPadding set.
        boolean postDrawNeeded = !config.adjustPadding;
        // The listener is only registered below. On its first pre-draw it removes itself and adds
        // half of the free space under the view in its parent to the top and bottom padding, with
        // empty_state_padding as the minimum.
        PaddingPreDrawListener preDrawListener = new PaddingPreDrawListener(containerView);

        if (postDrawNeeded) {
            // The listener runs after layout, so it starts from the padding that is set further
            // down in this method.
            containerView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }

        containerView.setOnClickListener(config.clickListener);

        if (config.imageRes != 0) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(config.imageRes);
            // An imageTint of -1 becomes colour 0. The normal and active filters get the same
            // colour, so pressing the image does not change its tint.
            int accentColor = config.imageTint != -1 ? config.imageTint : 0;
            holder.imageView.setNormalColorFilter(accentColor);
            holder.imageView.setActiveColorFilter(accentColor);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        // "Smaller padding" (reduces vertical whitespace) only applies to EMPTY when the config asks for it.
        boolean useSmallPadding = emptyStateType == EmptyStateType.EMPTY && config.smallPadding;

        Resources resources = containerView.getResources();
        int horizontalPadding = resources.getDimensionPixelSize(R.dimen.empty_state_padding);
        // Small padding only reduces the top and bottom padding. The sides always use
        // empty_state_padding.
        int verticalPadding = useSmallPadding
                ? resources.getDimensionPixelSize(R.dimen.empty_state_smaller_padding)
                : resources.getDimensionPixelSize(R.dimen.empty_state_padding);
        holder.root.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        holder.titleView.setText(config.title);
        holder.titleView.setVisibility(config.title == null ? View.GONE : View.VISIBLE);

        ViewGroup.MarginLayoutParams imageParams =
                (ViewGroup.MarginLayoutParams) holder.imageView.getLayoutParams();
        // With no title nothing sits below the image, so its bottom margin is cleared. Otherwise
        // the margin follows the same small or normal choice as the padding.
        if (config.title == null) {
            imageParams.bottomMargin = 0;
        } else {
            imageParams.bottomMargin = useSmallPadding
                    ? resources.getDimensionPixelOffset(R.dimen.empty_state_smaller_spacing)
                    : resources.getDimensionPixelOffset(R.dimen.empty_state_spacing);
        }

        // Subtitle requires title
        ArgumentChecks.checkArgument(config.subtitle == null || config.title != null);
        holder.subtitleView.setText(config.subtitle);
        holder.subtitleView.setVisibility(config.subtitle == null ? View.GONE : View.VISIBLE);
        // A subtitleColor of 0 leaves the current text colour unchanged, including a colour set by
        // an earlier bind.
        if (config.subtitleColor != 0) {
            holder.subtitleView.setTextColor(config.subtitleColor);
        }

        // Button text requires title
        ArgumentChecks.checkArgument(config.buttonText == null || config.title != null);
        ClickAction buttonAction = config.buttonAction;

        // Only one of the two buttons is shown, and the other is hidden at the end of each branch.
        // Both branches use the same text, colour, typeface and listener rules.
        if (config.usePrimaryButton) {
            if (buttonAction == null) {
                // The listener is cleared when there is no action, so a reused view does not keep
                // the action from an earlier bind.
                holder.primaryButton.setOnClickListener(null);
            } else {
                holder.primaryButton.setOnClickListener(new PrimaryClickListener(buttonAction));
            }
            holder.primaryButton.setText(config.buttonText);
            // The negative text colour and the medium typeface are only applied, never reset. A
            // view that is bound again keeps them even if the new config turns them off.
            if (config.negativeButtonColor) {
                holder.primaryButton.setTextColor(ColorResources.getColorStateList(
                        containerView.getContext(), R.drawable.negative_button_textcolor_selector));
            }
            // A button with no text is hidden even when an action is set.
            holder.primaryButton.setVisibility(config.buttonText == null ? View.GONE : View.VISIBLE);
            if (config.boldButton) {
                holder.primaryButton.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            }
            holder.inverseButton.setVisibility(View.GONE);
        } else {
            if (buttonAction == null) {
                holder.inverseButton.setOnClickListener(null);
            } else {
                holder.inverseButton.setOnClickListener(new InverseClickListener(buttonAction));
            }
            holder.inverseButton.setText(config.buttonText);
            if (config.negativeButtonColor) {
                holder.inverseButton.setTextColor(ColorResources.getColorStateList(
                        containerView.getContext(), R.drawable.negative_button_textcolor_selector));
            }
            holder.inverseButton.setVisibility(config.buttonText == null ? View.GONE : View.VISIBLE);
            if (config.boldButton) {
                holder.inverseButton.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            }
            holder.primaryButton.setVisibility(View.GONE);
        }

        // Both buttons get the same top margin because only one of them is ever visible.
        int buttonMarginTop = useSmallPadding
                ? resources.getDimensionPixelSize(R.dimen.empty_state_smaller_spacing)
                : resources.getDimensionPixelSize(R.dimen.empty_state_spacing);
        ((ViewGroup.MarginLayoutParams) holder.primaryButton.getLayoutParams()).topMargin = buttonMarginTop;
        ((ViewGroup.MarginLayoutParams) holder.inverseButton.getLayoutParams()).topMargin = buttonMarginTop;

        // The state type overrides the image visibility set above. For example, LOADING with an
        // imageRes shows the spinner and hides the image. GONE hides both.
        if (emptyStateType == EmptyStateType.LOADING) {
            holder.imageView.setVisibility(View.GONE);
            holder.loadingSpinner.setVisibility(View.VISIBLE);
        } else if (emptyStateType == EmptyStateType.GONE) {
            holder.imageView.setVisibility(View.GONE);
            holder.loadingSpinner.setVisibility(View.GONE);
        } else {
            if (config.imageRes != 0) {
                holder.imageView.setVisibility(View.VISIBLE);
            }
            holder.loadingSpinner.setVisibility(View.GONE);
        }

        // A background colour of 0 leaves the existing background unchanged.
        if (config.backgroundColor != 0) {
            holder.root.setBackgroundColor(config.backgroundColor);
        }
    }

    /**
     * Static helper that inflates layout_listview_empty_state and caches
     * all sub-views into a new EmptyStateHolder attached via setTag().
     */
    public static View inflateEmptyState(Context context, ViewGroup parent) {
        // attachToRoot is false, so the caller must add the returned view to a parent. The parent
        // is only used to build the layout params.
        View root = LayoutInflater.from(context)
                .inflate(R.layout.layout_listview_empty_state, parent, false);
        EmptyStateHolder holder = new EmptyStateHolder();
        holder.root = root;
        holder.imageView = (ColorFilterAlphaImageView) root.findViewById(R.id.empty_state_view_image);
        holder.loadingSpinner = (SpinnerImageView) root.findViewById(R.id.empty_state_view_loading_spinner);
        holder.titleView = (TextView) root.findViewById(R.id.empty_state_view_title);
        holder.subtitleView = (TextView) root.findViewById(R.id.empty_state_view_subtitle);
        holder.inverseButton = (TextView) root.findViewById(R.id.empty_state_view_primary_inverse_button);
        holder.primaryButton = (TextView) root.findViewById(R.id.empty_state_view_primary_button);
        // bindEmptyState depends on this tag, so the holder must be set before the view is
        // returned.
        root.setTag(holder);
        return root;
    }
}
