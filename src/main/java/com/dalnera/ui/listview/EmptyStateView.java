/*
 * Keeps a current state and one StateConfig per EmptyStateType, each created on first use by the
 * chained setters. refresh turns the current state's config into the visibility, text and
 * listeners of a spinner, icon, title, message and button, stacked in a centred vertical column.
 * The setters only record values, so they take effect on the next refresh, show or setState call.
 * LOADING shows the spinner alone, GONE hides the whole view, and a state with no config shows an
 * empty column.
 */
package com.dalnera.ui.listview;

import app.ui.ClickAction;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.EnumMap;
import java.util.Map;

import app.ui.EmptyStateType;

/** A list's empty view: an icon, title and message for its empty and error states, a spinner while loading. */
public class EmptyStateView extends LinearLayout {

    /**
     * Holds everything one state shows. An iconRes of zero means no icon, and null texts hide
     * their views. tinted records whether iconColor applies, since any int, zero included, is a
     * colour.
     */
    private static final class StateConfig {
        int iconRes;
        int iconColor;
        boolean tinted;
        CharSequence title;
        CharSequence message;
        View.OnClickListener listener;
        CharSequence buttonText;
        View.OnClickListener buttonListener;
    }

    /**
     * EnumMap keyed by state; an entry appears only once a setter touches that state.
     */
    private final Map<EmptyStateType, StateConfig> configs = new EnumMap<>(EmptyStateType.class);
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView messageView;
    private final ProgressBar spinner;
    private final TextView buttonView;
    /**
     * Starts at EMPTY, so a new view shows the EMPTY config on its first refresh.
     */
    private EmptyStateType state = EmptyStateType.EMPTY;

    public EmptyStateView(Context context) {
        this(context, null);
    }

    public EmptyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        this.spinner = new ProgressBar(context);
        addView(this.spinner, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.iconView = new ImageView(context);
        addView(this.iconView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.titleView = new TextView(context);
        this.titleView.setTextSize(22);
        this.titleView.setTextColor(0xFF262626);
        this.titleView.setGravity(Gravity.CENTER);
        addView(this.titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.messageView = new TextView(context);
        this.messageView.setTextColor(0xFF8E8E8E);
        this.messageView.setGravity(Gravity.CENTER);
        addView(this.messageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.buttonView = new TextView(context);
        this.buttonView.setTextColor(0xFF3897F0);
        this.buttonView.setGravity(Gravity.CENTER);
        // The top padding of 24 is in raw pixels, so the gap above the button varies with screen
        // density.
        this.buttonView.setPadding(0, 24, 0, 0);
        addView(this.buttonView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Gets or creates the config, so that setters for different fields of one state all write to
     * the same object.
     */
    private StateConfig config(EmptyStateType type) {
        StateConfig config = this.configs.get(type);
        if (config == null) {
            config = new StateConfig();
            this.configs.put(type, config);
        }
        return config;
    }

    public EmptyStateView setIcon(int iconRes, EmptyStateType type) {
        config(type).iconRes = iconRes;
        return this;
    }

    public EmptyStateView setTint(int color, EmptyStateType type) {
        StateConfig config = config(type);
        config.iconColor = color;
        config.tinted = true;
        return this;
    }

    public EmptyStateView setTitle(int titleRes, EmptyStateType type) {
        // The text is resolved from the resource when it is set, not at refresh.
        config(type).title = getContext().getString(titleRes);
        return this;
    }

    public EmptyStateView setMessage(int messageRes, EmptyStateType type) {
        config(type).message = getContext().getString(messageRes);
        return this;
    }

    /**
     * setSubtitle is an alias, as are setActionListener and setRetryListener below. Each writes
     * the same field as the method it calls, so for one state the last call wins.
     */
    public EmptyStateView setSubtitle(int messageRes, EmptyStateType type) {
        return setMessage(messageRes, type);
    }

    public EmptyStateView setClickListener(View.OnClickListener listener, EmptyStateType type) {
        config(type).listener = listener;
        return this;
    }

    public EmptyStateView setActionListener(View.OnClickListener listener, EmptyStateType type) {
        return setClickListener(listener, type);
    }

    public EmptyStateView setRetryListener(View.OnClickListener listener, EmptyStateType type) {
        return setClickListener(listener, type);
    }

    public EmptyStateView setButton(int textRes, EmptyStateType type) {
        config(type).buttonText = getContext().getString(textRes);
        return this;
    }

    /**
     * Each call wraps the ClickAction in a new listener, replacing any earlier button listener for
     * that state.
     */
    public EmptyStateView setButtonListener(final ClickAction action, EmptyStateType type) {
        config(type).buttonListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                action.onEmptyStateAction();
            }
        };
        return this;
    }

    public EmptyStateView show() {
        refresh();
        return this;
    }

    public void refresh() {
        // The spinner is updated before the GONE check, so it is hidden in the GONE state as well.
        this.spinner.setVisibility(this.state == EmptyStateType.LOADING ? VISIBLE : GONE);
        if (this.state == EmptyStateType.GONE) {
            setVisibility(GONE);
            return;
        }
        // A config stored for LOADING is never shown; it is read as absent, just like a state that
        // was never configured.
        StateConfig config = this.state == EmptyStateType.LOADING ? null : this.configs.get(this.state);
        boolean shown = config != null;
        this.iconView.setVisibility(shown && config.iconRes != 0 ? VISIBLE : GONE);
        if (shown && config.iconRes != 0) {
            this.iconView.setImageResource(config.iconRes);
            if (config.tinted) {
                this.iconView.setColorFilter(config.iconColor);
            } else {
                this.iconView.clearColorFilter();
            }
        }
        this.titleView.setVisibility(shown && config.title != null ? VISIBLE : GONE);
        // Texts and listeners are reset to null when nothing is shown, so no text or click from
        // the previous state lingers.
        this.titleView.setText(shown ? config.title : null);
        this.messageView.setVisibility(shown && config.message != null ? VISIBLE : GONE);
        this.messageView.setText(shown ? config.message : null);
        this.buttonView.setVisibility(shown && config.buttonText != null ? VISIBLE : GONE);
        this.buttonView.setText(shown ? config.buttonText : null);
        this.buttonView.setOnClickListener(shown ? config.buttonListener : null);
        setOnClickListener(shown ? config.listener : null);
        // The whole view takes clicks only when the state has a listener. For example, an ERROR
        // config with a retry listener makes the full area tappable.
        setClickable(shown && config.listener != null);
    }

    public EmptyStateView setState(EmptyStateType type) {
        // A list shows or hides its empty view; this view shows itself again only on leaving GONE.
        if (this.state == EmptyStateType.GONE) {
            setVisibility(VISIBLE);
        }
        this.state = type;
        refresh();
        return this;
    }

    public void showLoading() {
        setState(EmptyStateType.LOADING);
    }

    public void showError() {
        setState(EmptyStateType.ERROR);
    }

    public EmptyStateView showEmpty() {
        return setState(EmptyStateType.EMPTY);
    }

    public void showEmptyState() {
        showEmpty();
    }

    /**
     * Unlike setState, reset does not call refresh. It makes the view visible again after GONE and
     * sets the state to EMPTY, but the old state's content stays on screen until the next refresh
     * or show.
     */
    public EmptyStateView reset() {
        if (this.state == EmptyStateType.GONE) {
            setVisibility(VISIBLE);
        }
        this.state = EmptyStateType.EMPTY;
        return this;
    }
}
