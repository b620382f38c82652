/*
 * Holds the settings read by EmptyStateRow, where an int of 0 and a null reference mean "not set".
 * Several settings come as a pair or a triple, and the row picks one of them by a fixed order.
 */
package app.ui;

import android.view.View;

/** What an empty, error or loading state shows: icon, texts, colors and its button. */
public class EmptyStateConfig {

    /**
     * The first icon source. When it is 0, the row tries iconRes, then imageRes.
     */
    public int iconResId;
    public boolean hideTitle;
    public boolean hideSubtitle;
    public boolean hideAction;
    public int backgroundColor;
    /**
     * This colour is used before color. If both are 0, the row falls back to grey_9.
     */
    public int textColor;
    public int iconRes;
    /**
     * The row uses this only when title is null. subtitleText works the same way against subtitle.
     */
    public String titleText;
    public String subtitleText;
    public String buttonText;
    public boolean showButton;
    public Object buttonListener;
    public int color;
    public int imageRes;
    public String title;
    public String subtitle;
    /**
     * The row shows its button only when this is a View.OnClickListener and buttonText is
     * non-null.
     */
    public Object buttonClick;
    public boolean adjustPadding;
    public View.OnClickListener clickListener;
    public int imageTint;
    public boolean smallPadding;
    public int subtitleColor;
    public ClickAction buttonAction;
    public boolean usePrimaryButton;
    public boolean negativeButtonColor;
    public boolean boldButton;
    public boolean isLoading;
    public int iconColor;
    public Object action;
    public Object listener;
    public String actionLabel;
    /**
     * This is only hooked up in the ERROR state, where a tap anywhere on the row calls it.
     */
    public RetryListener retryAction;
}
