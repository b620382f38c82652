package app.ui;

public class EmptyStateConfig {

    public int iconResId;
    public boolean hideTitle;
    public boolean hideSubtitle;
    public boolean hideAction;
    public int backgroundColor;
    public int textColor;
    public int iconRes;
    public String titleText;
    public String subtitleText;
    public Object buttonText;
    public boolean showButton;
    public Object buttonListener;
    public Object color;
    public int imageRes;
    public Object title;
    public Object subtitle;
    public Object buttonClick;
    public boolean adjustPadding;
    public Object clickListener;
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
    public Object actionLabel;
    public RetryListener retryAction;
}
