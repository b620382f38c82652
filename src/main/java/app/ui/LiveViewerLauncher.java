/*
 * Packs the reel ids, the start index and optional extras into a Bundle. It then opens the reel
 * viewer fragment, named by its class string, inside a modal activity.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;

import com.dalnera.modal.ModalActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Opens the story viewer on a live broadcast's reel, with the reels to page through after it. */
public final class LiveViewerLauncher {
    private static final String VIEWER = "com.dalnera.reels.fragment.ReelViewerFragment";

    private LiveViewerLauncher() {
    }

    public static void launch(Activity activity, ReelModel reel, List<?> reels, Object source, Object owner,
            int startIndex, Map<?, ?> extras) {
        ArrayList<String> reelIds = new ArrayList<>();
        // Only ReelModel items add ids: a list of two reels and one other object gives two ids.
        for (Object item : reels) {
            if (item instanceof ReelModel) {
                reelIds.add(((ReelModel) item).getId());
            }
        }
        ArrayList<String> selected = new ArrayList<>();
        selected.add(reel.getId());
        // The owner does double duty: a UserSession supplies the user id, a String is passed as
        // the thread id, and anything else adds neither.
        String userId = owner instanceof UserSession ? ((UserSession) owner).userId : null;
        Bundle arguments = new Bundle();
        arguments.putStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SELECTED_REEL_IDS", selected);
        arguments.putStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SOURCE_REEL_IDS", reelIds);
        arguments.putInt("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_START_INDEX", startIndex);
        if (source instanceof Serializable) {
            arguments.putSerializable("reel_viewer_source", (Serializable) source);
        }
        if (owner instanceof String) {
            arguments.putString("thread_id", (String) owner);
        }
        if (userId != null) {
            arguments.putString("IgSessionManager.USER_ID", userId);
        }
        if (extras != null) {
            // The extras are copied into a HashMap so they can go into the Bundle as one
            // Serializable value.
            arguments.putSerializable("live_viewer_extras", new HashMap<>(extras));
        }
        new ModalLauncher(ModalActivity.class, VIEWER, arguments, activity, userId).launch(activity);
    }
}
