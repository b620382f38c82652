/*
 * Drives a single button that adds a user to, or removes a user from, the current user's close
 * friends. The constructor registers the toggle as the button's click listener, and user and state
 * are set on it from outside afterwards. In the ADDED state, a click shows a removal dialog with
 * the user's avatar and bold username. In the REMOVED state, a click adds the user directly, or
 * first shows a confirmation when the session requires one. updateButtonState turns the four
 * states into the button's text, enabled flag and active flag.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.user.follow.UpdatableButton;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Collections;

/** This class represents a toggle to add/remove a user to the current user's list of close friends. */
public final class CloseFriendsToggle implements View.OnClickListener {
    public final Activity activity;
    public final UserSession source;
    public final AnalyticsModule session;
    public final ActionScheduler scheduler;
    public final UpdatableButton button;
    public User user;
    public CloseFriendsState state;

    public CloseFriendsToggle(Activity activity, AnalyticsModule session, ActionScheduler scheduler, UserSession source,
            UpdatableButton button) {
        this.activity = activity;
        this.session = session;
        this.scheduler = scheduler;
        this.source = source;
        this.button = button;
        this.button.setOnClickListener(this);
    }

    /**
     * The add request carries a single-element list with the user's id and an empty second list.
     * Its callback receives both the toggle and the user, so it can update this toggle when the
     * request finishes.
     */
    public static void requestAdd(CloseFriendsToggle toggle) {
        final User user = Preconditions.checkNotNull(toggle.user);
        ActionScheduler scheduler = toggle.scheduler;
        ApiRequest request = ApiRequestFactory.createRequest(toggle.source, toggle.session, UnitType.NETEGO_UNIT,
                Collections.singletonList(user.getId()), new ArrayList<String>());

        request.callback = new CloseFriendsAddCallback(toggle, user);
        scheduler.schedule(request);

        // The state changes only after the request is scheduled. The refresh that follows disables
        // the button until the callback changes the state again.
        toggle.state = CloseFriendsState.ADD_REQUESTED;
        updateButtonState(toggle);
    }

    public static void updateButtonState(CloseFriendsToggle toggle) {
        // When the state is null, the button is left exactly as it is.
        if (toggle.state != null)
        switch (toggle.state) {
            case ADDED:
                // active is false in the added states and true in the removed states.
                toggle.button.active = false;
                toggle.button.setEnabled(true);
                toggle.button.setText(R.string.close_friends_button_added);
                break;
            case REMOVED:
                toggle.button.active = true;
                toggle.button.setEnabled(true);
                toggle.button.setText(R.string.close_friends_button_add_to_list);
                break;
            // While a request is pending, the button already shows the target text but stays
            // disabled, so it cannot start a second request.
            case ADD_REQUESTED:
                toggle.button.active = false;
                toggle.button.setEnabled(false);
                toggle.button.setText(R.string.close_friends_button_added);
                break;
            case REMOVE_REQUESTED:
                toggle.button.active = true;
                toggle.button.setEnabled(false);
                toggle.button.setText(R.string.close_friends_button_add_to_list);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        // The trace wraps the whole click. Clicks in the two requested states or with a null state
        // do nothing between start and end.
        final int perfTraceSession = PerfTracer.startTrace(this, 44176275);
        if (state == CloseFriendsState.ADDED) {
            User u = Preconditions.checkNotNull(user);
            Context context = button.getContext();
            Resources resources = button.getResources();
            // The dialog header is a circular avatar sized square to this dimension.
            int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.avatar_size_ridiculously_large);
            CircularImageView profilePicView = new CircularImageView(context);
            profilePicView.setLayoutParams(new ViewGroup.MarginLayoutParams(dimensionPixelSize, dimensionPixelSize));
            profilePicView.setUrl(u.getProfilePicUrl());
            String string = u.getUsername();
            String format = resources.getString(R.string.close_friends_confirm_remove, string);
            Spannable spanModel = new SpannableStringBuilder(format);
            // The bold span covers the first match of the username in the formatted text.
            // If the username is missing from the string, indexOf
            // returns -1 and the span range is invalid.
            spanModel.setSpan(new StyleSpan(Typeface.BOLD), format.indexOf(string), format.indexOf(string) + string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            new DialogBuilder(context)
                    .setHeaderView(profilePicView)
                    .setMessage(spanModel)
                    .setPositiveButton(R.string.remove, new RemoveClickListener(this))
                    .setNegativeButton(R.string.cancel, null)
                    .create().show();
        } else if (state == CloseFriendsState.REMOVED) {
            // The user must already be set before an add can start from the REMOVED state.
            Preconditions.checkNotNull(user);
            // The confirmation path passes a callback holding this toggle. The direct path
            // schedules the add request immediately.
            if (CloseFriendsContext.needsConfirmation(source)) {
                CloseFriendsContext.showConfirmation(activity, source, new ConfirmCallback(this));
            } else {
                requestAdd(this);
            }
        }
        PerfTracer.endTrace(this, -609182515, perfTraceSession);
    }
}
