/*
 * Drives a screen's top action bar: it finds the bar's views inside a given container, and each
 * screen binds to it and rebuilds its own buttons, title and colours on a bar that has first been
 * reset to theme defaults. Binding a non-null configurator finishes any pending transition, then
 * calls resetToDefault. That method restores every default, removes the views earlier screens
 * added, and only then lets the configurator call back in to set up the bar. Extra buttons go into
 * one of two slots: just after the back button, or just after the custom-title container. A style
 * set through applyStyle is kept in buttonStyle and applied again after each insertion, so new
 * buttons match it until the next reset. Status-bar colour and icon changes cast the bar's context
 * to an Activity, so the bar must be inflated with an Activity context.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.actionbar.ActionButton;
import com.dalnera.igtv.feed.IGTVFeedController;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

import info.greensoft.igplus.R;

import java.lang.ref.WeakReference;

public final class ActionBarHelper {
    public final ViewGroup container;
    private final View shadowView;
    public final ViewGroup actionBar;
    public final FrameLayout actionBarWrapper;
    public final ImageView backButton;
    public final ActionButton primaryButton;
    public final ViewGroup titleContainer;
    private final ViewGroup customTitleContainer;
    private final TextView titleView;
    private final View.OnClickListener backClickListener;
    private final int defaultBackIcon;

    public boolean visible;
    private ActionBarConfigurator configurator;
    private PendingTransition pendingTransition;
    private boolean suppressShow;
    public View customView;
    private ActionBarIconFactory buttonStyle;
    public IgtvFeedHelper feedHelper;

    private final TypedValue typedValue;

    /**
     * Every view is looked up once here, so the container's layout must hold all the listed ids.
     * The action button, back button and both title views are searched inside actionBar, not the
     * outer container.
     */
    public ActionBarHelper(ViewGroup container, View.OnClickListener backClickListener) {
        this.typedValue = new TypedValue();
        this.container = container;
        this.actionBar = container.findViewById(R.id.action_bar);
        this.actionBarWrapper = container.findViewById(R.id.action_bar_wrapper);
        this.primaryButton = actionBar.findViewById(R.id.action_bar_button_action);
        this.shadowView = container.findViewById(R.id.action_bar_shadow);
        this.backButton = actionBar.findViewById(R.id.action_bar_button_back);
        this.backClickListener = backClickListener;
        // Takes the back icon from the theme's defaultActionBarBackIcon attribute and falls back
        // to the arrow drawable when the theme does not set it. resetToDefault, applyStyle and
        // setupNextButton reuse this value.
        this.defaultBackIcon = ThemeUtil.resolveResourceId(actionBar.getContext(), R.attr.defaultActionBarBackIcon, R.drawable.instagram_arrow_back_24);
        this.titleContainer = actionBar.findViewById(R.id.action_bar_textview_title_container);
        this.titleView = actionBar.findViewById(R.id.action_bar_textview_title);
        this.customTitleContainer = actionBar.findViewById(R.id.action_bar_textview_custom_title_container);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Asks the font for lining numerals so digits in the title line up. The call only
            // exists from Lollipop on, hence the version check.
            titleView.setFontFeatureSettings("lnum 1");
        }
        visible = true;
    }

    /** This bar shows the given screen's buttons and title. */
    public final ActionBarHelper bindTo(ActionBarConfigurator screen) {
        setConfigurator(screen);
        return this;
    }

    /** The screen that sets up this bar. */
    public final ActionBarConfigurator getConfigurator() {
        return configurator;
    }

    public final void setConfigurator(ActionBarConfigurator newConfigurator) {
        // The bar's click listener belongs to the old screen, so it is dropped only on a real
        // change. Binding the same configurator again keeps it, at least until the reset below
        // clears it anyway.
        boolean changing = configurator != newConfigurator;
        if (changing) {
            actionBar.setOnClickListener(null);
        }
        configurator = newConfigurator;
        // Passing null hides the bar and makes setVisible turn the status bar black with
        // dark-background icons.
        setVisible(newConfigurator != null);
        if (configurator != null) {
            container.setVisibility(View.VISIBLE);
            if (!suppressShow) {
                // A transition still running from the previous screen is jumped to its end value,
                // settled, and stripped of listeners. This keeps it from animating or calling back
                // on a bar that is about to be rebuilt.
                if (pendingTransition != null) {
                    pendingTransition.animator.snapTo(pendingTransition.animator.target);
                    pendingTransition.animator.settle();
                    pendingTransition.animator.clearListeners();
                    pendingTransition = null;
                }
                // Resets the bar and then calls configureActionBar on the new configurator, so the
                // screen's setup always starts from defaults.
                resetToDefault(this);
            } else {
                // The flag skips exactly one reset and then clears itself, so the next binding
                // resets normally.
                suppressShow = false;
            }
        }
    }

    public final ActionBarScrollListener createScrollListener() {
        return new ActionBarScrollListener(container);
    }

    public final View addInflatedView(int layoutResId) {
        // Inflating with the container as parent but not attaching gives the view layout params
        // from the container. addCustomView needs those params, because it casts them to
        // MarginLayoutParams.
        View inflated = LayoutInflater.from(container.getContext()).inflate(layoutResId, container, false);
        return addCustomView(inflated);
    }

    public final View addCustomView(View view) {
        customView = view;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The top margin equals the themed button size, which is also the default bar height, so
        // the custom view starts just below a default-height bar.
        params.setMargins(0, getButtonWidth(actionBar.getContext()), 0, 0);
        customView.setLayoutParams(params);
        // Index 0 places the view first among the container's children, behind the bar.
        // resetToDefault removes it again through the customView field.
        container.addView(customView, 0);
        return customView;
    }

    /**
     * The themed button width doubles as the bar's height and as each added button's height, so
     * buttons come out square unless they wrap their content.
     */
    private static int getButtonWidth(Context context) {
        return ThemeUtil.resolveDimensionPixelSize(context, R.attr.actionBarButtonWidth);
    }

    public static ActionBarHelper from(Activity activity) {
        // The activity must implement ActionBarHost; any other activity fails here with a
        // ClassCastException.
        return ((ActionBarHost) activity).getActionBarHelper();
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Hiding the bar also gives up its status-bar colouring: black, with the light-status-bar
        // flag turned off.
        if (!visible) {
            setStatusBarColor(Color.BLACK);
            WindowStatusBarHelper.setLightStatusBar((Activity) actionBar.getContext(), false);
        }
    }

    // While the screen loads, its primary button shows its spinner.
    public final void setIsLoading(boolean loading) {
        // Child 0 is the button's normal face and child 1 is shown while loading.
        this.primaryButton.setDisplayedChild(loading ? 1 : 0);
    }

    public final void setShadowVisible(boolean visible) {
        shadowView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setPrimaryButtonVisible(boolean visible, View.OnClickListener listener) {
        primaryButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        primaryButton.setOnClickListener(listener);
    }

    public final void setBackButtonVisible(boolean visible) {
        backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setMinimumBarHeight(int minHeight) {
        // The bar is never shorter than the themed button size. For example, with a 48 px button
        // width, a request of 40 gives 48 and a request of 60 gives 60.
        setBarHeight(Math.max(getButtonWidth(actionBar.getContext()), minHeight));
    }

    public final View inflateCustomTitle(int layoutResId, int leftPadding, int rightPadding) {
        // The custom-title container is passed as parent only for layout params; addCustomTitle
        // attaches the view itself.
        return addCustomTitle(LayoutInflater.from(actionBar.getContext()).inflate(layoutResId, customTitleContainer, false), leftPadding, rightPadding);
    }

    // Puts a title view of the screen's own in place of the text title.
    public final View addCustomTitle(View titleView, int leftPadding, int rightPadding) {
        // Views pile up in the container until resetToDefault calls removeAllViews.
        // getTitleContainer returns this container for as long as it stays visible.
        customTitleContainer.addView(titleView);
        customTitleContainer.setVisibility(View.VISIBLE);
        ViewUtils.setStartPadding(customTitleContainer, leftPadding);
        ViewUtils.setEndPadding(customTitleContainer, rightPadding);
        titleContainer.setVisibility(View.GONE);
        return titleView;
    }

    public final void setButtonChild(boolean showSecond) {
        // Guards against the action-button id being missing from the bar layout.
        if (primaryButton != null) {
            primaryButton.setDisplayedChild(showSecond ? 1 : 0);
        }
    }

    public final void setTitleRes(int titleRes) {
        setTitle(actionBar.getContext().getString(titleRes));
    }

    public final void setTitle(String titleText) {
        titleView.setText(titleText);
    }

    /**
     * Same as setTitleRes; the name is overloaded for resource ids.
     */
    public final void setTitle(int titleRes) {
        setTitleRes(titleRes);
    }

    public final void setEnabled(boolean enabled) {
        actionBar.setEnabled(enabled);
    }

    // A tap on the bar scrolls the screen's list back to the top.
    public final void setListener(final BackPressListener listener) {
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.scrollToTop();
            }
        });
    }

    /**
     * Uses the single built-in action button rather than adding a view. setButtonChild(false)
     * makes sure a loading spinner left from an earlier setIsLoading is not shown.
     */
    public final ActionButton addButton(ActionBarButtonType type, View.OnClickListener listener) {
        primaryButton.setVisibility(View.VISIBLE);
        primaryButton.setButtonResource(type.iconRes);
        primaryButton.setContentDescription(actionBar.getContext().getString(type.labelRes));
        primaryButton.setOnClickListener(listener);
        setButtonChild(false);
        return primaryButton;
    }

    private void setBarBackground(Drawable background) {
        actionBar.setBackground(background);
    }

    private void setStatusBarColor(int color) {
        WindowStatusBarHelper.setStatusBarColor((Activity) actionBar.getContext(), color);
    }

    /**
     * foregroundAttr is a theme attribute, resolved here to a colour that tints the icon. The
     * background comes from the modal primary-button attribute.
     */
    public final ActionButton setPrimaryButtonWithColor(int resId, View.OnClickListener listener, int foregroundAttr) {
        primaryButton.setVisibility(View.VISIBLE);
        primaryButton.setButtonResource(resId);
        primaryButton.setOnClickListener(listener);
        // getThemeColor returns a resource id, not a colour, which is why it can be passed to
        // setBackgroundResource.
        primaryButton.setBackgroundResource(getThemeColor(this, R.attr.modalActionBarPrimaryButtonBackground));
        primaryButton.setColorFilter(ColorFilters.forColor(ThemeUtil.resolveColor(primaryButton.getContext(), foregroundAttr)));
        setButtonChild(false);
        return primaryButton;
    }

    public final void setBackButton(int resId, View.OnClickListener listener) {
        setBackIcon(this, resId);
        backButton.setOnClickListener(listener);
    }

    public final void setPrimaryEnabled(boolean enabled) {
        primaryButton.setEnabled(enabled);
    }

    public final void applyStyle(ActionBarIconFactory style) {
        // The style is kept so addButtonView and addTrailingButton can apply it again to buttons
        // added later. resetToDefault sets it back to null.
        buttonStyle = style;
        // Without a listener in the style, the back button goes back to the listener given to the
        // constructor.
        if (style.backClickListener != null) {
            backButton.setOnClickListener(style.backClickListener);
        } else {
            backButton.setOnClickListener(backClickListener);
        }
        // In every field of the style, -2 means "not set". Unset fields mostly leave the current
        // look alone, but the back icon falls back to the themed default and the action button's
        // content description is cleared.
        if (style.backIconRes != -2) {
            backButton.setImageResource(style.backIconRes);
        } else {
            backButton.setImageResource(defaultBackIcon);
        }
        if (style.backContentDescriptionRes != -2) {
            backButton.setContentDescription(actionBar.getResources().getString(style.backContentDescriptionRes));
        }
        if (style.actionButtonRes != -2) {
            primaryButton.setButtonResource(style.actionButtonRes);
        }
        if (style.actionButtonBackgroundRes != -2) {
            primaryButton.setBackgroundResource(style.actionButtonBackgroundRes);
        }
        if (style.actionButtonContentDescriptionRes != -2) {
            primaryButton.setContentDescription(actionBar.getResources().getString(style.actionButtonContentDescriptionRes));
        } else {
            primaryButton.setContentDescription(null);
        }
        if (style.tintColor != -2) {
            titleView.setTextColor(style.tintColor);
        }
        // Only direct children of the bar are visited, so views nested inside an inflated button
        // keep their own colours.
        for (int i = 0; i < actionBar.getChildCount(); i++) {
            View child = actionBar.getChildAt(i);
            if (style.tintColor != -2) {
                // The type checks run in this order, and a child receives at most one tint.
                if (child instanceof ImageView) {
                    ((ImageView) child).setColorFilter(ColorFilters.forColor(style.tintColor));
                } else if (child instanceof ActionButton) {
                    ((ActionButton) child).setColorFilter(ColorFilters.forColor(style.tintColor));
                } else if (child instanceof TextView) {
                    ((TextView) child).setTextColor(style.tintColor);
                }
            }
            // Children that already use the bar's own background get a fresh one built for the
            // style's background style. Other clickable children get a background that only draws
            // the pressed colour; outside the pressed state the list has no matching item and
            // draws nothing.
            if (child.getBackground() instanceof ActionBarBackground) {
                if (style.backgroundStyle != null) {
                    child.setBackground(new ActionBarBackground(actionBar.getContext().getTheme(), style.backgroundStyle));
                }
            } else if (child.isClickable() && style.pressedColor != -2) {
                int pressedColor = style.pressedColor;
                StateListDrawable stateList = new StateListDrawable();
                stateList.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
                child.setBackgroundDrawable(stateList);
            }
        }
        if (style.actionButtonColorFilter != null) {
            primaryButton.setColorFilter(style.actionButtonColorFilter);
        }
        if (style.backButtonColorFilter != null) {
            // mutate() gives the back icon its own drawable state, so the filter does not spread
            // to other users of the same icon resource.
            backButton.getDrawable().mutate().setColorFilter(style.backButtonColorFilter);
        }
        if (style.background != null) {
            setBarBackground(style.background);
        }
        // The light-status-bar flag is applied only together with a status-bar colour; a style
        // with no colour leaves both unchanged.
        if (style.statusBarColor != -2) {
            setStatusBarColor(style.statusBarColor);
            WindowStatusBarHelper.setLightStatusBar((Activity) actionBar.getContext(), style.lightStatusBar);
        }
    }

    public static void setModalBackground(ActionBarHelper helper) {
        // The theme attribute resolves to a resource id, and ColorResolver turns that id into the
        // drawable.
        helper.setBarBackground(ColorResolver.getDrawable(helper.actionBar.getContext(), getThemeColor(helper, R.attr.modalActionBarBackground)));
    }

    public static void setBackIcon(ActionBarHelper helper, int resId) {
        helper.backButton.setVisibility(View.VISIBLE);
        helper.backButton.setImageResource(resId);
        // Showing a custom back icon also switches the button to the modal background style.
        helper.backButton.setBackground(new ActionBarBackground(helper.actionBar.getContext().getTheme(), ActionBarStyle.MODAL));
    }

    public static ActionButton setPrimaryButton(ActionBarHelper helper, View.OnClickListener listener, int labelRes) {
        // Uses the check icon with the modal foreground colour. A labelRes of 0 keeps whatever
        // content description the button already had.
        helper.setPrimaryButtonWithColor(R.drawable.check, listener, R.attr.modalActionBarPrimaryButtonForeground);
        if (labelRes != 0) {
            helper.primaryButton.setContentDescription(helper.actionBar.getResources().getString(labelRes));
        }
        return helper.primaryButton;
    }

    public final ActionButton setupNextButton(int titleRes, View.OnClickListener listener) {
        // Does inline the same steps as setModalBackground and setBackIcon, but keeps the themed
        // default back icon and shows the next-arrow action button.
        setBarBackground(ColorResolver.getDrawable(actionBar.getContext(), getThemeColor(this, R.attr.modalActionBarBackground)));
        setTitle(actionBar.getResources().getString(titleRes));
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(defaultBackIcon);
        backButton.setBackground(new ActionBarBackground(actionBar.getContext().getTheme(), ActionBarStyle.MODAL));
        primaryButton.setVisibility(View.VISIBLE);
        primaryButton.setButtonResource(R.drawable.nav_arrow_next);
        primaryButton.setOnClickListener(listener);
        primaryButton.setBackgroundResource(getThemeColor(this, R.attr.modalActionBarPrimaryButtonBackground));
        primaryButton.setColorFilter(ColorFilters.forColor(ThemeUtil.resolveColor(primaryButton.getContext(), R.attr.modalActionBarPrimaryButtonForeground)));
        setButtonChild(false);
        return primaryButton;
    }

    /**
     * Builds a modal bar: modal background, the given title, the given back icon, and a check
     * button labelled with the done string.
     */
    public final ActionButton setupDoneButton(int titleRes, int backIconRes, View.OnClickListener listener) {
        String titleText = actionBar.getResources().getString(titleRes);
        setModalBackground(this);
        setTitle(titleText);
        setBackIcon(this, backIconRes);
        return setPrimaryButton(this, listener, R.string.done);
    }

    /**
     * Same as setupDoneButton, with the outlined X as the back icon.
     */
    public final ActionButton setupCloseButton(int titleRes, View.OnClickListener listener) {
        String titleText = actionBar.getResources().getString(titleRes);
        setModalBackground(this);
        setTitle(titleText);
        setBackIcon(this, R.drawable.instagram_x_outline_24);
        return setPrimaryButton(this, listener, R.string.done);
    }

    /**
     * Same modal title and X back icon, but the action button is left untouched.
     */
    public final void setupCloseTitle(int titleRes) {
        String titleText = actionBar.getResources().getString(titleRes);
        setModalBackground(this);
        setTitle(titleText);
        setBackIcon(this, R.drawable.instagram_x_outline_24);
    }

    private void setBarHeight(int height) {
        // The bar's params object is changed in place; the shadow's params are set back
        // afterwards.
        actionBar.getLayoutParams().height = height;
        ViewGroup.MarginLayoutParams shadowParams = (ViewGroup.MarginLayoutParams) shadowView.getLayoutParams();
        // The shadow's top margin follows the bar height, so the shadow stays right under the bar
        // when its height changes.
        shadowParams.topMargin = height;
        shadowView.setLayoutParams(shadowParams);
    }

    public static void resetToDefault(ActionBarHelper helper) {
        helper.setBarBackground(ColorResolver.getDrawable(helper.actionBar.getContext(), getThemeColor(helper, R.attr.defaultActionBarBackground)));
        // Reads the raw attribute value without resolving references into the shared TypedValue. A
        // data value of 0 shows the shadow and any other value hides it.
        helper.actionBar.getContext().getTheme().resolveAttribute(R.attr.actionBarShadowVisibility, helper.typedValue, false);
        helper.shadowView.setVisibility(helper.typedValue.data == 0 ? View.VISIBLE : View.GONE);
        helper.setStatusBarColor(ColorResolver.getColor(helper.actionBar.getContext(), getThemeColor(helper, R.attr.backgroundColorPrimaryDark)));
        helper.actionBar.setOnClickListener(null);
        helper.backButton.setBackground(new ActionBarBackground(helper.actionBar.getContext().getTheme(), ActionBarStyle.DEFAULT));
        helper.backButton.setVisibility(View.GONE);
        helper.backButton.setImageResource(helper.defaultBackIcon);
        helper.backButton.setOnClickListener(helper.backClickListener);
        GlyphTinter.tint(helper.backButton.getContext().getTheme(), helper.backButton, R.attr.actionBarGlyphColor);
        MarginUtil.setStartMargin((ViewGroup.MarginLayoutParams) helper.backButton.getLayoutParams(), 0);
        // Restores full opacity, 255 out of 255, in case a screen faded the shared back icon.
        helper.backButton.getDrawable().mutate().setAlpha(255);
        helper.primaryButton.setVisibility(View.GONE);
        helper.primaryButton.setEnabled(true);
        helper.primaryButton.setButtonResource(R.drawable.nav_refresh);
        helper.primaryButton.setColorFilter(null);
        helper.primaryButton.setBackgroundDrawable(new ActionBarBackground(helper.actionBar.getContext().getTheme(), ActionBarStyle.DEFAULT));
        helper.primaryButton.setOnClickListener(null);
        MarginUtil.setEndMargin((ViewGroup.MarginLayoutParams) helper.primaryButton.getLayoutParams(), 0);
        helper.titleView.setTextColor(ColorResolver.getColor(helper.titleView.getContext(), getThemeColor(helper, R.attr.actionBarTitleTextColor)));
        helper.titleView.setText("");
        helper.titleContainer.setVisibility(View.VISIBLE);
        helper.customTitleContainer.removeAllViews();
        helper.customTitleContainer.setVisibility(View.GONE);
        // Clearing the stored style stops later button insertions from applying the previous
        // screen's style.
        helper.buttonStyle = null;
        helper.setBarHeight(getButtonWidth(helper.titleContainer.getContext()));
        // Drop the buttons added between the back button and the title, then those after the custom title
        int buttonStart = helper.actionBar.indexOfChild(helper.backButton) + 1;
        // Recomputed after the back button's index, because views removed at buttonStart shift the
        // title container's index down.
        int titleIndex = helper.actionBar.indexOfChild(helper.titleContainer);
        // The loop always removes at the same index because each removal shifts the next view into
        // it. For example, back button at 0 and title container at 3 gives buttonStart 1 and two
        // removals, of the views at 1 and 2.
        for (int i = buttonStart; i < titleIndex; i++) {
            helper.actionBar.removeViewAt(buttonStart);
        }
        int trailStart = getTrailingIndex(helper);
        int childCount = helper.actionBar.getChildCount();
        // Removes from just after the custom-title container up to, but not including, the final
        // child, which stays in place. For example, custom title at 4 with 8 children gives
        // trailStart 5 and two removals; the old last child then sits at index 5.
        for (int i = trailStart; i < childCount - 1; i++) {
            helper.actionBar.removeViewAt(trailStart);
        }
        View customView = helper.customView;
        if (customView != null) {
            helper.container.removeView(customView);
            helper.customView = null;
        }
        helper.actionBarWrapper.setForeground(null);
        helper.actionBarWrapper.setWillNotDraw(false);
        // The feed helper belongs to the previous screen. Its state is handed back to the
        // controller, and it is then switched off and released; getFeedHelper builds a new one on
        // demand.
        IgtvFeedHelper feedHelper = helper.feedHelper;
        if (feedHelper != null) {
            WeakReference reference = feedHelper.controllerReference;
            // The controller is held weakly, so it may already be gone, and then nothing is copied
            // back.
            if (reference != null) {
                IGTVFeedController controller = (IGTVFeedController) reference.get();
                if (controller != null) {
                    controller.savedState = feedHelper.savedState;
                    // Reads isEnabled() before setEnabled(false) below; in the other order the
                    // entry point would always end up hidden.
                    controller.entryPointVisible = controller.entryPointEnabled && feedHelper.isEnabled();
                }
            }
            feedHelper.setEnabled(false);
            FeedHelperListener listener = feedHelper.listener;
            if (listener != null) {
                // Listeners hear the state after the helper has been disabled.
                listener.onStateChanged(feedHelper.getState());
            }
            helper.feedHelper = null;
        }
        if (helper.configurator != null) {
            // The screen rebuilds the bar as the last step, on top of all the defaults restored
            // above.
            helper.configurator.configureActionBar(helper);
        }
    }

    public static void addButtonView(ActionBarHelper helper, View view, boolean wrapContent, boolean useBackground) {
        if (useBackground) {
            view.setBackgroundDrawable(new ActionBarBackground(helper.actionBar.getContext().getTheme(), ActionBarStyle.DEFAULT));
        }
        // Each new view goes straight after the back button, which pushes earlier additions to the
        // right. Two calls adding A and then B give back, B, A, title.
        int insertIndex = helper.actionBar.indexOfChild(helper.backButton) + 1;
        // Fixed width uses the themed button width, or the view wraps its content; the height is
        // always the themed button size.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                wrapContent ? LinearLayout.LayoutParams.WRAP_CONTENT
                        : ThemeUtil.resolveDimensionPixelSize(helper.actionBar.getContext(), R.attr.actionBarButtonWidth),
                getButtonWidth(helper.actionBar.getContext()));
        helper.actionBar.addView(view, insertIndex, params);
        // The stored style is applied again over the whole bar, so the new view gets the same tint
        // and pressed background as the rest.
        if (helper.buttonStyle != null) {
            helper.applyStyle(helper.buttonStyle);
        }
    }

    public final View createFromSpec(ActionBarButtonType spec, View.OnClickListener listener) {
        // Ends up in the trailing slot after the custom title, tinted with the bar's glyph colour.
        return createIconButton(spec.iconRes, spec.labelRes, listener);
    }

    public final View createImageButton(int imageRes, int labelRes, View.OnClickListener listener) {
        ImageView imageButton = new ImageView(actionBar.getContext());
        // On the platform, setting a click listener also makes a view clickable. Skipping the call
        // for null keeps the view non-clickable, and applyStyle checks that before giving it a
        // pressed background.
        if (listener != null) {
            imageButton.setOnClickListener(listener);
        }
        imageButton.setScaleType(ImageView.ScaleType.CENTER);
        imageButton.setImageResource(imageRes);
        imageButton.setContentDescription(actionBar.getResources().getString(labelRes));
        GlyphTinter.tint(imageButton.getContext().getTheme(), imageButton, R.attr.actionBarGlyphColor);
        // This is the only creator shown here that uses the leading slot next to the back button;
        // the other image creators use the trailing slot.
        addButtonView(this, imageButton, false, true);
        return imageButton;
    }

    public final ImageView createIconButton(int iconRes, int labelRes, View.OnClickListener listener) {
        return createIconButtonWithLongClick(iconRes, labelRes, listener, null);
    }

    public final ImageView createIconButtonWithLongClick(int iconRes, int labelRes, View.OnClickListener listener, View.OnLongClickListener longClickListener) {
        // ColorResolver turns the resource id into a drawable; tinting is on for this path.
        return addIconButton(ColorResolver.getDrawable(actionBar.getContext(), iconRes), labelRes, true, listener, longClickListener);
    }

    /**
     * useBackground false leaves the view without the bar's background, so applyStyle's pressed
     * colour may apply to it instead.
     */
    public final View createDrawableButton(Drawable drawable, int labelRes, View.OnClickListener listener, View.OnLongClickListener longClickListener, boolean useBackground) {
        ImageView imageButton = new ImageView(actionBar.getContext());
        if (listener != null) {
            imageButton.setOnClickListener(listener);
        }
        if (longClickListener != null) {
            imageButton.setOnLongClickListener(longClickListener);
        }
        imageButton.setScaleType(ImageView.ScaleType.CENTER);
        imageButton.setImageDrawable(drawable);
        imageButton.setContentDescription(actionBar.getResources().getString(labelRes));
        addButtonView(this, imageButton, false, useBackground);
        return imageButton;
    }

    public final ImageView createDrawableIconButton(Drawable drawable, int labelRes, View.OnClickListener listener) {
        // Passes tint false, so the drawable keeps its own colours.
        return addIconButton(drawable, labelRes, false, listener, null);
    }

    public final ImageView addIconButton(Drawable drawable, int labelRes, boolean tint, View.OnClickListener listener, View.OnLongClickListener longClickListener) {
        ImageView imageButton = new ImageView(actionBar.getContext());
        // Unlike createDrawableButton, both listeners are set without a null check.
        imageButton.setOnClickListener(listener);
        imageButton.setOnLongClickListener(longClickListener);
        imageButton.setScaleType(ImageView.ScaleType.CENTER);
        imageButton.setImageDrawable(drawable);
        imageButton.setContentDescription(actionBar.getResources().getString(labelRes));
        if (tint) {
            GlyphTinter.tint(imageButton.getContext().getTheme(), imageButton, R.attr.actionBarGlyphColor);
        }
        // Fixed width, bar background, trailing slot after the custom title.
        addTrailingButton(this, imageButton, false, true);
        return imageButton;
    }

    public final View createTextAction(String text, View.OnClickListener listener) {
        return inflateTextButton(text, listener);
    }

    public final View createTextButton(String text, View.OnClickListener listener) {
        TextView textView = (TextView) inflateTextButton(text, listener);
        // The text colour is set after insertion, so it overrides any tint that a stored style
        // gave the label during addTrailingButton.
        textView.setTextColor(ThemeUtil.resolveColor(textView.getContext(), R.attr.actionBarTitleActionableTextColor));
        return textView;
    }

    public final View createTextLabel(String text) {
        TextView textView = (TextView) inflateTextButton(text, null);
        // Uses a fixed grey colour resource instead of a theme attribute, so the label does not
        // follow the theme's actionable-text colour.
        textView.setTextColor(ColorResolver.getColor(textView.getContext(), R.color.grey_4));
        return textView;
    }

    private View inflateTextButton(String text, View.OnClickListener listener) {
        // Inflated with the bar as parent only for layout params; addTrailingButton attaches it
        // with its own params.
        View root = LayoutInflater.from(actionBar.getContext()).inflate(R.layout.action_bar_button_text, actionBar, false);
        TextView textView = root.findViewById(R.id.action_bar_button_text);
        textView.setText(text);
        root.setOnClickListener(listener);
        // The visible text is also read out as the button's description.
        root.setContentDescription(text);
        // Text buttons wrap their content, since labels vary in width.
        addTrailingButton(this, root, true, true);
        return root;
    }

    public final View inflateButton(int layoutRes, int labelRes, View.OnClickListener listener, View.OnLongClickListener longClickListener, boolean wrapContent, boolean useBackground) {
        View root = LayoutInflater.from(actionBar.getContext()).inflate(layoutRes, actionBar, false);
        root.setOnClickListener(listener);
        root.setOnLongClickListener(longClickListener);
        // labelRes must be a valid string id; getString throws for an unknown resource.
        root.setContentDescription(actionBar.getResources().getString(labelRes));
        addTrailingButton(this, root, wrapContent, useBackground);
        return root;
    }

    public final View inflateButtonWithDesc(int layoutRes, int labelRes, View.OnClickListener listener, boolean wrapContent, boolean useBackground) {
        View root = LayoutInflater.from(actionBar.getContext()).inflate(layoutRes, actionBar, false);
        root.setOnClickListener(listener);
        root.setContentDescription(actionBar.getResources().getString(labelRes));
        addTrailingButton(this, root, wrapContent, useBackground);
        return root;
    }

    public final View inflateButtonView(int layoutRes, int labelRes, View.OnClickListener listener, boolean wrapContent) {
        View root = LayoutInflater.from(actionBar.getContext()).inflate(layoutRes, actionBar, false);
        // Goes through addViewButton, so the bar background is always used and no long-click
        // listener is set.
        return addViewButton(root, labelRes, listener, null, wrapContent);
    }

    public final View addViewButton(View view, int labelRes, View.OnClickListener listener, View.OnLongClickListener longClickListener, boolean wrapContent) {
        view.setOnClickListener(listener);
        view.setOnLongClickListener(longClickListener);
        view.setContentDescription(actionBar.getResources().getString(labelRes));
        addTrailingButton(this, view, wrapContent, true);
        return view;
    }

    public final View addViewButtonNoLong(View view, int labelRes, View.OnClickListener listener, boolean wrapContent) {
        return addViewButton(view, labelRes, listener, null, wrapContent);
    }

    public static void addTrailingButton(ActionBarHelper helper, View view, boolean wrapContent, boolean useBackground) {
        if (useBackground) {
            view.setBackgroundDrawable(new ActionBarBackground(helper.actionBar.getContext().getTheme(), ActionBarStyle.DEFAULT));
        }
        // Each new view is inserted right after the custom-title container, pushing earlier
        // trailing views right. Adding X and then Y gives title, Y, X.
        int insertIndex = getTrailingIndex(helper);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                wrapContent ? LinearLayout.LayoutParams.WRAP_CONTENT
                        : ThemeUtil.resolveDimensionPixelSize(helper.actionBar.getContext(), R.attr.actionBarButtonWidth),
                getButtonWidth(helper.actionBar.getContext()));
        helper.actionBar.addView(view, insertIndex, params);
        if (helper.buttonStyle != null) {
            helper.applyStyle(helper.buttonStyle);
        }
    }

    public static int getTrailingIndex(ActionBarHelper helper) {
        // The trailing slot starts right after the custom-title container, whether that container
        // is shown or hidden.
        return helper.actionBar.indexOfChild(helper.customTitleContainer) + 1;
    }

    public final void setTitleClickListener(BackPressListener listener) {
        // ActionBarTitleClickListener gets both this helper and the listener, and replaces any
        // listener set by setListener.
        actionBar.setOnClickListener(new ActionBarTitleClickListener(this, listener));
    }

    public final int measureHeight() {
        // The container is measured outside a layout pass, and its measured height is read right
        // away.
        container.measure(-2, -2);
        return container.getMeasuredHeight();
    }

    public static int getThemeColor(ActionBarHelper helper, int attr) {
        // Resolves the attribute to the resource id it refers to, not to a colour or dimension
        // value.
        return ThemeUtil.resolveAttributeResourceId(helper.actionBar.getContext(), attr);
    }

    public final IgtvFeedHelper getFeedHelper() {
        // Created lazily and kept until resetToDefault releases it at the next screen binding.
        if (feedHelper == null) {
            feedHelper = new IgtvFeedHelper(container);
        }
        return feedHelper;
    }

    public final ViewGroup getTitleContainer() {
        // Whichever title container is showing: the custom one after addCustomTitle, the text one
        // otherwise.
        return customTitleContainer.getVisibility() == View.GONE ? titleContainer : customTitleContainer;
    }

    public final SearchEditText addSearchField() {
        int padding = actionBar.getResources().getDimensionPixelSize(R.dimen.action_bar_item_padding);
        int trailingIndex = getTrailingIndex(this);
        // End padding is added only when nothing visible follows the title slot, so the field does
        // not run into the bar's edge. When a trailing button is showing, it provides the gap.
        int rightPadding = (actionBar.getChildAt(trailingIndex) == null
                || actionBar.getChildAt(trailingIndex).getVisibility() != View.VISIBLE)
                ? padding : 0;
        ViewGroup titleLayout = (ViewGroup) inflateCustomTitle(R.layout.action_bar_title_search, padding, rightPadding);
        final SearchEditText searchEditText = (SearchEditText) titleLayout.findViewById(R.id.action_bar_search_edit_text);
        final ImageButton clearButton = (ImageButton) titleLayout.findViewById(R.id.action_bar_search_clear);

        ColorFilter colorFilter = ColorFilters.forColor(ColorResolver.getColor(actionBar.getContext(), getThemeColor(this, R.attr.actionBarGlyphColor)));
        // Both drawables are mutated before their alpha and filter change, so shared copies of the
        // same icons elsewhere stay untouched. 128 out of 255 is about half opacity.
        Drawable clearDrawable = clearButton.getDrawable().mutate();
        clearDrawable.setAlpha(128);
        clearDrawable.setColorFilter(colorFilter);
        clearButton.setOnClickListener(new SearchClearListener(this, searchEditText));
        searchEditText.getViewTreeObserver().addOnPreDrawListener(new SearchPreDrawListener(this, searchEditText, clearButton));
        ViewUtils.setLeftPadding(searchEditText, 0);

        ColorFilter searchColorFilter = ColorFilters.forColor(ColorResolver.getColor(actionBar.getContext(), getThemeColor(this, R.attr.actionBarGlyphColor)));
        // Index 0 is the start compound drawable, so the search layout must set one. With none,
        // mutate() is called on null and throws.
        Drawable searchDrawable = searchEditText.getCompoundDrawablesRelative()[0].mutate();
        // The search icon is drawn at 51 of 255, about 20% opacity.
        searchDrawable.setAlpha(51);
        searchDrawable.setColorFilter(searchColorFilter);
        if (searchEditText.getBackground() != null) {
            Drawable background = searchEditText.getBackground().mutate();
            // The field's background is drawn at 77 of 255 when focused and 51 otherwise. The
            // focus listener is installed only when a background exists.
            background.setAlpha(searchEditText.isFocused() ? 77 : 51);
            background.setColorFilter(searchColorFilter);
            searchEditText.setOnFocusChangeListener(new SearchFocusListener(this));
            ActionBarBackground actionBarBackground = new ActionBarBackground(actionBar.getContext().getTheme(), ActionBarStyle.DEFAULT);
            // When a field background exists, the back button also goes back to the default bar
            // background style.
            backButton.setBackgroundDrawable(actionBarBackground);
        }
        return searchEditText;
    }
}
