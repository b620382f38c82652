package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.model.direct.DirectVisualMessageReplyViewModel;

import info.greensoft.igplus.R;

/**
 * The camera an inbox thread's camera button opens ("direct_quick_reply_camera_fragment"): a capture opens in the
 * editor in reply mode, under the thread's header, with its recipient's avatar and view mode picker. The story
 * viewer's reply camera ("direct_visual_reply_fragment") is the same camera with the replied-to story as a thumbnail.
 */
public final class DirectQuickReplyCameraFragment extends ListViewFragment implements BackPressHandler {
    public CameraController cameraController;
    private UserSession session;
    private DirectVisualMessageReplyViewModel replyTarget;
    private Media replyMedia;
    private CameraLifecycleListener lifecycleListener;

    @Override
    public final String getModuleName() {
        return "direct_quick_reply_camera_fragment";
    }

    @Override
    public final boolean onBackPressed() {
        return this.cameraController != null && this.cameraController.handleBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.session = ArgumentsParser.getUserSession(this.mArguments);
        this.replyTarget = (DirectVisualMessageReplyViewModel) this.mArguments.getParcelable("DirectReplyCameraFragments.ARG_REPLY_VIEW_MODEL");
        // A reply to a story ("direct_visual_reply_fragment" from the story viewer) names the reel and the item showing.
        String reelId = this.mArguments.getString("DirectVisualReplyFragment.ARG_REPLY_REEL_ID");
        ReelModel reel = reelId == null ? null : BroadcastCache.getInstance(this.session).getReel(reelId);
        int index = this.mArguments.getInt("DirectVisualReplyFragment.ARG_REPLY_REEL_CURRENT_ITEM_INDEX");
        if (reel != null && index < reel.getReelItems().size()) {
            this.replyMedia = reel.getReelItems().get(index).media;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.direct_quick_camera_fragment_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.lifecycleListener = new CameraLifecycleListener();
        registerLifecycleListener(this.lifecycleListener);
        ViewGroup container = (ViewGroup) view.findViewById(R.id.direct_quick_camera_container);
        this.cameraController = new CameraController(CameraBuilder.newBuilder().setUserSession(this.session).setActivity(getActivity())
                .setFragment(this).setLifecycleListener(this.lifecycleListener).setContainerView(container)
                .setEntryPoint(getModuleName()).setGalleryEnabled(false).enableTopBar().setReplyTarget(this.replyTarget).setReplyMedia(this.replyMedia).enableNormalCapture().enableTextMode().build());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.cameraController = null;
        unregisterLifecycleListener(this.lifecycleListener);
        this.lifecycleListener.destroy();
        this.lifecycleListener = null;
    }
}
