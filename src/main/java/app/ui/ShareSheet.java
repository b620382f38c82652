package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.dalnera.pendingmedia.model.BrandedContentTag;

// The sharing bar under the story editor: its buttons, the branded content tag and the more options button.
public final class ShareSheet {
    public final CameraStateProvider cameraStateProvider;
    public final ShareRegistry shareRegistry;
    public final View containerView;
    public final BaseFragment fragment;
    public final DrawingEditorController controller;
    public final UserSession userSession;
    public ImageView moreOptionsButton;
    public ShareSheetTapListener tapListener;
    public ShareSheetDismissListener dismissListener;
    public BrandedContentTag brandedTag;
    public Media media;
    public ReelModel reel;
    public boolean hasSharing;
    private boolean shown = true;

    public ShareSheet(CameraStateProvider cameraStateProvider, ShareRegistry shareRegistry, View containerView, BaseFragment fragment,
                      DrawingEditorController controller, UserSession userSession) {
        this.cameraStateProvider = cameraStateProvider;
        this.shareRegistry = shareRegistry;
        this.containerView = containerView;
        this.fragment = fragment;
        this.controller = controller;
        this.userSession = userSession;
    }

    // Shows the sheet's own button, where sharing is allowed, or hides it: its container is the editor's whole screen, which
    // stays while a tool is open.
    public void setVisible(boolean visible) {
        this.shown = visible;
        if (this.moreOptionsButton != null) {
            this.moreOptionsButton.setVisibility(visible && this.hasSharing ? View.VISIBLE : View.GONE);
        }
    }

    public void refreshButtons() {
        if (this.moreOptionsButton != null) {
            this.moreOptionsButton.setVisibility(this.shown && this.hasSharing ? View.VISIBLE : View.GONE);
        }
    }

    public void update(BrandedContentTag brandedTag, Media media, ReelModel reel) {
        this.brandedTag = brandedTag;
        this.media = media;
        this.reel = reel;
        refreshButtons();
    }
}
