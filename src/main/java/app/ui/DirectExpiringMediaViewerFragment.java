/*
 * The thread comes from the THREAD_KEY argument and the session's thread store. onCreateView picks
 * the thread's unseen visual message, or else its latest one, and then either shows an error text
 * or hands both to show, which fills the viewer and marks the message seen. onCreate must run
 * first, because it sets the session used for that lookup.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.model.direct.DirectThreadKey;

import info.greensoft.igplus.R;

// The direct inbox's disappearing-media viewer (ModalActivity name "direct_expiring_media_viewer"): the thread's visual
// message in ExpiringMediaViewer's layout, its sender and age over it; once shown it is seen, and a tap closes the viewer.
public class DirectExpiringMediaViewerFragment extends BaseFragment {
    public UserSession session;
    public ExpiringMediaViewer viewer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.session = SessionFactory.fromArguments(this.mArguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.direct_expiring_media_viewer, container, false);
        this.viewer = new ExpiringMediaViewer(getContext(), view, this.session);
        DirectThreadKey key = this.mArguments.getParcelable("DirectThreadFragment.THREAD_KEY");
        // A missing key or an unknown thread leaves thread null, and the code falls through to the
        // error text.
        DirectItem thread = key == null ? null : ThreadStore.getInstance(this.session).getThread(key.threadId);
        DirectMessage message = thread == null ? null
                : thread.getLatestUnseenVisualMessage() != null ? thread.getLatestUnseenVisualMessage() : thread.getLatestVisualMessage();
        // The visual media must be a Media to give an image URL; anything else gets the same error
        // as a missing message. When message is null, the first test ends the check, so thread is
        // never read while it is null.
        if (message == null || !(thread.getVisualMedia() instanceof Media)) {
            this.viewer.errorMessage.setText(R.string.unclickable_error_message);
            this.viewer.errorMessage.setVisibility(View.VISIBLE);
        } else {
            show(thread, message, (Media) thread.getVisualMedia());
        }
        view.setOnClickListener(v -> getActivity().finish());
        return view;
    }

    private void show(DirectItem thread, DirectMessage message, Media media) {
        this.viewer.progressBar.setSegments(1);
        this.viewer.setImageVisible(true);
        this.viewer.getImageView().setUrl(media.getImageUrl());
        for (Object user : thread.users) {
            // Each member whose id matches the message's userId sets the name and picture; with no
            // match, show leaves those fields unset.
            if (((User) user).getId().equals(message.userId)) {
                this.viewer.mainText.setText(((User) user).getUsername());
                this.viewer.profilePicture.setUrl(((User) user).getProfilePicUrl());
            }
        }
        // Timestamps are in microseconds, so dividing by 1,000,000 gives whole seconds:
        // 1,700,000,000,000,000 becomes 1,700,000,000.
        this.viewer.timePassed.setText(DurationFormatter.formatTimeAgo(getContext(), message.timestampMicros / 1000000L));
        // Disappearing media is seen once: the inbox row opens the conversation from now on.
        message.seen = true;
        thread.latestUnseenVisualMessage = null;
    }

    @Override
    public String getModuleName() {
        return "direct_expiring_media_viewer";
    }
}
