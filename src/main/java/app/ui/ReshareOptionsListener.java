/*
 * Handles a tap in the story item's options menu. It rebuilds the option list with
 * ReelOptionsDialog.buildStoryOptions, finds the tapped label, and compares it with string
 * resources to choose a branch. Each branch goes to a ReelOptionsDialog static helper, the
 * ReshareTarget, the branded-content picker, a modal screen or a nested settings menu. The dismiss
 * listener is passed to each follow-up dialog so that the caller hears when that dialog closes.
 * Because options are matched by label, the branches work whatever options the list holds, as long
 * as the rebuilt list matches the one shown.
 */
package app.ui;

import android.content.DialogInterface;

import com.dalnera.pendingmedia.model.BrandedContentTag;

// The choices of the menu on the viewer's own story item, told apart by their labels: delete asks first, save saves, share as post saves for the post flow, removing, editing or tagging the partner edits the item, settings opens the story's save settings; send to Direct goes to the target.
public final class ReshareOptionsListener implements DialogInterface.OnClickListener {
    public final ReelOptionsDialog optionsDialog;
    public final FeedSettings feedSettings;
    public final ReshareTarget reshareTarget;
    public final HighlightTarget highlightTarget;
    public final DialogInterface.OnDismissListener dismissListener;

    public ReshareOptionsListener(ReelOptionsDialog optionsDialog, FeedSettings feedSettings, ReshareTarget reshareTarget, HighlightTarget highlightTarget, DialogInterface.OnDismissListener dismissListener) {
        this.optionsDialog = optionsDialog;
        this.feedSettings = feedSettings;
        this.reshareTarget = reshareTarget;
        this.highlightTarget = highlightTarget;
        this.dismissListener = dismissListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ReelOptionsDialog options = this.optionsDialog;
        // The list is rebuilt on every tap, and it must equal the list the menu was shown with, or
        // which would point at a different label.
        CharSequence[] items = ReelOptionsDialog.buildStoryOptions(options, this.feedSettings);
        // An index outside the rebuilt list, such as a negative which from a dialog button, does
        // nothing.
        if (which < 0 || which >= items.length) {
            return;
        }
        // Labels are compared with resources read at tap time, and the first matching branch wins;
        // a label that matches none does nothing.
        String label = items[which].toString();
        ReelItem item = options.reelItem;
        if (label.equals(options.resources.getString(info.greensoft.igplus.R.string.delete))) {
            // sessionStore may be null, in which case the ring state passed is null.
            ReelOptionsDialog.showDeleteConfirm(options.sessionStore != null ? options.sessionStore.ringState : null, item, options.activity,
                options.fragmentManager, options.loaderManager, options.module, this.dismissListener, options.userSession, this.reshareTarget);
        } else if (label.equals(options.resources.getString(info.greensoft.igplus.R.string.save_video))
                || label.equals(options.resources.getString(info.greensoft.igplus.R.string.save_photo))) {
            ReelOptionsDialog.saveStory(item, options.activity, options.fragmentManager, options.loaderManager, this.dismissListener);
        } else if (label.equals(options.resources.getString(info.greensoft.igplus.R.string.send_to_direct))) {
            this.reshareTarget.onSendToDirect(item);
        } else if (label.equals(options.resources.getString(info.greensoft.igplus.R.string.igtv_link_video))) {
            // The IGTV link option opens the more-options fragment in a modal with empty
            // arguments, and it reads userSession.userId, so the session must be set.
            new ModalLauncher(com.dalnera.modal.ModalActivity.class, com.dalnera.reels.fragment.ReelMoreOptionsFragment.class.getName(), new android.os.Bundle(), options.activity, options.userSession.userId).launch();
        } else if (label.equals(options.resources.getString(info.greensoft.igplus.R.string.share_as_post))) {
            ReelOptionsDialog.showSaveDialog(item, options.activity, options.fragmentManager, options.loaderManager, this.dismissListener, options.optionsCallbacks);
        } else if (label.equals(options.resources.getString(info.greensoft.igplus.R.string.remove_business_partner))) {
            // A null tag removes the partner through the same edit path used for a newly picked
            // tag.
            ReelOptionsDialog.editBrandedContentTag(options, this.dismissListener, null);
        } else if (label.equals(options.resources.getString(info.greensoft.igplus.R.string.edit_partner))
                || label.equals(options.resources.getString(info.greensoft.igplus.R.string.tag_business_partner))) {
            // These are copied into final locals so the anonymous picker callback can still reach
            // them after onClick returns.
            final ReelOptionsDialog dialogOptions = options;
            final DialogInterface.OnDismissListener dismissListener = this.dismissListener;
            // The last argument is the current sponsor's username when the item's media has
            // branding, otherwise null.
            BrandedContentPicker.show(options.activity, options.userSession.userId, new BrandedTag() {
                @Override
                public void onBrandedContentTagPicked(BrandedContentTag tag) {
                    ReelOptionsDialog.editBrandedContentTag(dialogOptions, dismissListener, tag);
                }
            }, false, item.media != null && item.media.branding != null ? item.media.branding.sponsorUsername : null);
        } else if (label.equals(options.resources.getString(info.greensoft.igplus.R.string.reel_settings_title))) {
            ReelSettingsMenu menu = new ReelSettingsMenu(options.activity, options.resources, options.fragmentManager, options.loaderManager, item, options.userSession);
            // The nested settings menu gets the same dismiss listener, and it can be closed with
            // back or with a touch outside it.
            new DialogBuilder(options.activity).setItems(ReelSettingsMenu.buildSaveOptions(menu), new ReelSettingsClickListener(menu))
                .setCancelable(true).setCanceledOnTouchOutside(true).setOnDismissListener(this.dismissListener).create().show();
        }
    }
}
