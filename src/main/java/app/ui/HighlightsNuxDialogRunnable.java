/*
 * When run, decides whether to show the story highlights intro dialog in the reel viewer. If the
 * user has not created a highlight from an active story, or has already seen the dialog, playback
 * resumes instead. Otherwise the fragment is marked as showing a dialog. A dialog is then built
 * through HighlightsNuxOwner with the reel's avatar as its header, a title, a message, a
 * view-profile button and a done button, and the seen flag is saved.
 */
package app.ui;

import android.view.LayoutInflater;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;
import com.dalnera.reels.fragment.ReelViewerFragment;

import info.greensoft.igplus.R;

public final class HighlightsNuxDialogRunnable extends DeferredTask {
    public final ReelViewerFragment fragment;
    public final ReelItem reel;

    public HighlightsNuxDialogRunnable(ReelViewerFragment reelViewerFragment, ReelItem sponsoredItem) {
        this.fragment = reelViewerFragment;
        this.reel = sponsoredItem;
    }

    @Override
    public final void execute() {
        this.fragment.highlightCoordinator.register(this.fragment);
        // Both flags are read from the per-user preferences of the fragment's session, and the
        // dialog goes ahead only when the first is true and the second is false.
        if (!UserPrefs.forUser(this.fragment.userSession).prefs.getBoolean("has_created_highlight_from_active_story", false) || UserPrefs.forUser(this.fragment.userSession).prefs.getBoolean("has_seen_highlights_nux_dialog", false)) {
            ReelViewerFragment.resumePlaybackIfVisible(this.fragment);
            return;
        }
        this.fragment.isDialogShowing = true;
        HighlightsNuxOwner nuxOwner = new HighlightsNuxOwner(this.fragment.getActivity(), this.fragment.userSession, this.fragment);
        TouchInterceptorFrameLayout touchInterceptorFrameLayout = this.fragment.mViewRoot;
        String avatarUrl = this.reel.getProfilePicUrl();
        VerticalDialogBuilder dialogBuilder = new VerticalDialogBuilder(nuxOwner.context);
        IgImageView avatarView = (CircularImageView) LayoutInflater.from(nuxOwner.context).inflate(R.layout.story_highlights_dialog_avatar_header, touchInterceptorFrameLayout, false);
        avatarView.setUrl(avatarUrl);
        VerticalDialogBuilder addButton = dialogBuilder.setCustomHeader(avatarView).setTitleResId(R.string.highlights_dialog_title).setMessageResId(R.string.highlights_dialog_message).setPrimaryButton(R.string.highlights_dialog_view_profile_option, new HighlightsNuxClickListener(nuxOwner)).setNegativeButton(R.string.done, new HighlightsNuxDoneClickListener(nuxOwner));
        addButton.dialog.setOnDismissListener(new HighlightsNuxDismissListener(nuxOwner));
        addButton.dialog.show();
        // Saving the seen flag right after show() makes the check above return early on later runs
        // for this user, so the dialog is not shown again.
        UserPrefs.forUser(nuxOwner.session).prefs.edit().putBoolean("has_seen_highlights_nux_dialog", true).apply();
    }
}
