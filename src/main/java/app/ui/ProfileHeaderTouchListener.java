/*
 * On a touch down with profile data loaded, logs the tap with the follower and following counts,
 * publishes header events and updates the switcher spinner's header. It then dismisses the
 * secondary popup and logs spinner experiment exposure when one-tap login is enabled. It always
 * returns false.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import info.greensoft.igplus.R;

import java.util.ArrayList;

public final class ProfileHeaderTouchListener implements android.view.View.OnTouchListener
{
    public final ProfileHeaderOwner owner;

    public ProfileHeaderTouchListener(ProfileHeaderOwner owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        int action = motionEvent.getAction();
        // Only ACTION_DOWN is handled, and nothing happens while profileData is null;
        // returning false lets the view go on handling the touch.
        if (action != MotionEvent.ACTION_DOWN || owner.profileData == null)
        {
            return false;
        }
        int followers = owner.profileData.followers.size();
        int following = owner.profileData.following.size();
        ProfileLogger.logTap(ProfileLogger.TAP_EVENT, followers, following);
        ProfileHeaderController controller = owner.controller;
        ProfileHeaderModel headerModel = ProfileHeaderController.currentHeader(controller);
        if (headerModel != null)
        {
            int size = headerModel.getCount();
            // Sized for the header's CLICKED event plus one SEEN event per item.
            ArrayList events = new ArrayList(size + 1);
            events.add(new ProfileEvent("Profile_header", ProfileEventType.CLICKED, headerModel.needsRefresh, ConnectionState.NONE));
            // Items are visited from last to first, so SEEN events are added in reverse item
            // order; null items and items that yield no event are skipped.
            for (int i = size - 1; i >= 0;)
            {
                ProfileItem profileItem = headerModel.getItem(i);
                if (profileItem != null)
                {
                    ProfileEvent event = ProfileEvent.fromItem(profileItem, ProfileEventType.SEEN);
                    if (event != null)
                    {
                        events.add(event);
                    }
                }
                i--;
            }

            ProfileHeaderController.publishEvents(controller, events);
            // Cleared after publishing, so the CLICKED event carries the value from before this
            // tap.
            headerModel.needsRefresh = false;
            ShareSpinnerAdapter spinnerAdapter = controller.host.spinnerAdapter;
            if (spinnerAdapter != null && (headerModel != null || spinnerAdapter.headerItem != null))
            {
                int count;
                if (headerModel != null)
                {
                    count = headerModel.getCount();
                } else
                {
                    count = 0;
                }
                // True only when there is at least one item and every item is non-null with status
                // CONNECTED. For example, two connected items give apps_header and one connected
                // item gives app_header; any other status, or no items, gives unconnected_header.
                boolean allConnected = count > 0;
                if (allConnected)
                {
                    for (int i = 0; i < count && allConnected; i++)
                    {
                        ProfileItem item = headerModel.getItem(i);
                        if (allConnected && item != null && ConnectionState.CONNECTED.equals(item.status))
                        {
                            allConnected = true;
                        } else
                        {
                            allConnected = false;
                        }
                    }
                }
                int headerRes;
                if (!allConnected) {
                    headerRes = R.string.unconnected_header;
                } else if (count > 1) {
                    headerRes = R.string.apps_header;
                } else {
                    headerRes = R.string.app_header;
                }

                spinnerAdapter.headerTitleRes = headerRes;
                // The adapter stores the model together with its title and is then refreshed to
                // show them.
                spinnerAdapter.headerItem = headerModel;
                AdapterRefresher.refresh(spinnerAdapter, -1595052384);
            }
        }
        // These last steps run whenever profileData is present, even when there is no header
        // model.
        SecondaryAccountController.dismissPopup(owner.secondary);
        if (OneTapLoginStore.getInstance().isEnabled())
        {
            ExperimentFlags.spinnerExperiment.logExposure();
        }
        return false;
    }
}
