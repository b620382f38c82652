/*
 * Builds the row for an empty, error or loading state from an EmptyStateConfig. Each getView call
 * makes a new vertical LinearLayout and ignores the view passed in. GONE gives a hidden row;
 * LOADING, or config.isLoading, gives a spinner only. Otherwise the row gets an icon, title,
 * subtitle and button, each one only when its settings are present. There is one view type, so
 * bindItem and getViewTypeCount agree.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import info.greensoft.igplus.R;

// A list's empty, error or loading row, drawn from an EmptyStateConfig: icon, title, subtitle or a spinner.
public final class EmptyStateRow extends BaseRowAdapter<EmptyStateConfig, EmptyStateType> {
    private final Context context;

    public EmptyStateRow(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int type, View view, ViewGroup parent, EmptyStateConfig config, EmptyStateType state) {
        LinearLayout root = new LinearLayout(this.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // The padding is 32dp in pixels; at density 2.0, that is 64px on each side.
        int padding = (int) (32 * this.context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        // Returns before any config field is read, so GONE works even when the other settings are
        // unset.
        if (state == EmptyStateType.GONE) {
            root.setVisibility(View.GONE);
            return root;
        }
        // A colour of 0 means "not set", so the layout keeps its default background.
        if (config.backgroundColor != 0) {
            root.setBackgroundColor(config.backgroundColor);
        }
        if (state == EmptyStateType.ERROR && config.retryAction != null) {
            root.setOnClickListener(config.retryAction);
        }
        // A spinner replaces all other content, even in the EMPTY state when config.isLoading is
        // true.
        if (state == EmptyStateType.LOADING || config.isLoading) {
            root.addView(new ProgressBar(this.context));
            return root;
        }
        // Picks the first non-zero of iconResId, iconRes and imageRes. If all three are 0, no
        // image is added.
        int icon = config.iconResId != 0 ? config.iconResId : config.iconRes != 0 ? config.iconRes : config.imageRes;
        if (icon != 0) {
            ImageView image = new ImageView(this.context);
            image.setImageResource(icon);
            root.addView(image);
        }
        // Title and subtitle share this colour: textColor, then color, then grey_9.
        int textColor = config.textColor != 0 ? config.textColor : config.color != 0 ? config.color : ColorResources.getColor(this.context, R.color.grey_9);
        // title is used before titleText. hideTitle hides either one.
        String title = config.title != null ? config.title : config.titleText;
        if (!config.hideTitle && title != null) {
            TextView titleView = new TextView(this.context);
            titleView.setText(title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(textColor);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);
        }
        String subtitle = config.subtitle != null ? config.subtitle : config.subtitleText;
        if (!config.hideSubtitle && subtitle != null) {
            TextView subtitleView = new TextView(this.context);
            subtitleView.setText(subtitle);
            subtitleView.setTextColor(textColor);
            subtitleView.setGravity(Gravity.CENTER);
            root.addView(subtitleView);
        }
        // The call to action, such as sharing a first post.
        if (!config.hideAction && config.buttonText != null && config.buttonClick instanceof View.OnClickListener) {
            // Only this view gets the primary-button id, and only when hideAction is false,
            // buttonText is set and buttonClick is a click listener.
            TextView buttonView = new TextView(this.context);
            buttonView.setId(R.id.empty_state_view_primary_button);
            buttonView.setText(config.buttonText);
            buttonView.setTextColor(ColorResources.getColor(this.context, R.color.blue_5));
            buttonView.setGravity(Gravity.CENTER);
            buttonView.setOnClickListener((View.OnClickListener) config.buttonClick);
            root.addView(buttonView);
        }
        return root;
    }

    @Override
    public void bindItem(ItemBinder binder, EmptyStateConfig config, EmptyStateType state) {
        // Every item uses view type 0, which matches the count of 1 below.
        binder.addViewType(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
