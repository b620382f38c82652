/*
 * Shows a dialog that turns Facebook sharing of stories on or off, either for every story or for
 * this one only. The constructor resolves all title, message and option strings once. show picks
 * the message from the current share state and takes its options from buildOptions.
 * onOptionSelected rebuilds that list to map the tapped index back to its string, then writes the
 * choice into StoryConfig2. onDismissed notifies the editor's share sheet. Both the impression and
 * each choice are logged through ModuleLogger.
 */
package app.ui;

import android.app.Activity;
import android.content.res.Resources;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class FacebookShareDialog {
    private final Activity activity;
    public final AnalyticsModule analyticsModule;
    public final ShareCallback callback;
    public final String autoShareOffMessage;
    public final String autoShareOffOnceMessage;
    public final String autoShareOnMessage;
    public final String singleShareOffMessage;
    public final String singleShareOnMessage;
    public final String singleShareFromOffMessage;
    private final UserSession session;
    private final StoryConfig2 storyConfig;
    private final String shareOnMessage;
    private final String shareOffMessage;
    private final String titleText;

    public FacebookShareDialog(Activity activity, UserSession session,
                               StoryConfig2 storyConfig,
                               AnalyticsModule moduleProvider, ShareCallback callback) {

        this.activity = activity;
        this.session = session;
        this.storyConfig = storyConfig;
        this.analyticsModule = moduleProvider;

        // The strings are resolved here rather than at show time because onOptionSelected
        // identifies the chosen option by comparing its text with these fields.
        Resources resources = this.activity.getResources();
        this.titleText = resources.getString(R.string.facebook_sharing_dialog_title);
        this.shareOnMessage = resources.getString(R.string.facebook_sharing_dialog_message_share_on);
        this.shareOffMessage = resources.getString(R.string.facebook_sharing_dialog_message_share_off);
        this.autoShareOnMessage = resources.getString(R.string.facebook_sharing_dialog_message_turn_on_auto_share);
        this.singleShareOnMessage = resources.getString(R.string.facebook_sharing_dialog_message_turn_on_single_share);
        this.singleShareFromOffMessage = resources.getString(R.string.facebook_sharing_dialog_message_turn_on_single_share_from_single_share_off);
        this.autoShareOffMessage = resources.getString(R.string.facebook_sharing_dialog_message_turn_off_auto_share);
        this.autoShareOffOnceMessage = resources.getString(R.string.facebook_sharing_dialog_message_turn_off_auto_share_once);
        this.singleShareOffMessage = resources.getString(R.string.facebook_sharing_dialog_message_turn_off_single_share);
        this.callback = callback;
    }

    public final void show() {
        // The message reflects the share state at the moment of showing. The items are the same
        // array that buildOptions gives onOptionSelected.
        new DialogBuilder(this.activity)
                .setTitle(this.titleText)
                .setMessage(this.storyConfig.isShareEnabled() ? this.shareOnMessage : this.shareOffMessage)
                .setStyle(3)
                .setItems(buildOptions(this), new FacebookShareOptionListener(this))
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnDismissListener(new FacebookShareDismissListener(this))
                .create()
                .show();

        // The impression is logged with false in the argument that onOptionSelected fills with
        // whether the choice applies to every story.
        ModuleLogger.create(this.analyticsModule, false).putBoolean("dialog_impression", true).log();
    }

    // The chosen option turns sharing on or off for every story (auto sharing) or for this one only.
    public final void onOptionSelected(int which) {
        // Rebuilding yields the list the dialog showed as long as the share state and account type
        // have not changed, so which maps back to the shown string.
        CharSequence option = buildOptions(this)[which];
        // always is true only for the two auto-share strings, and enabled only for the three
        // turn-on strings. For example, on a business account with sharing on, index 1 is
        // autoShareOffOnceMessage, which gives always false and enabled false: sharing is turned
        // off for this story only.
        boolean always = option.equals(this.autoShareOnMessage) || option.equals(this.autoShareOffMessage);
        boolean enabled = option.equals(this.autoShareOnMessage) || option.equals(this.singleShareOnMessage)
                || option.equals(this.singleShareFromOffMessage);
        this.storyConfig.setShareEnabled(enabled, always);
        ModuleLogger.create(this.analyticsModule, always).putBoolean("share_enabled", enabled).log();
        // Only a DrawingEditorController gets its bottom bar refreshed.
        if (this.storyConfig.controller instanceof DrawingEditorController) {
            DrawingEditorController.refreshBottomBar((DrawingEditorController) this.storyConfig.controller);
        }
    }

    // The editor's more options button, dimmed while the dialog showed, shows fully again.
    public final void onDismissed() {
        if (this.storyConfig.controller instanceof DrawingEditorController) {
            ShareSheet shareSheet = ((DrawingEditorController) this.storyConfig.controller).shareSheet;
            if (shareSheet.dismissListener != null) {
                shareSheet.dismissListener.onDismiss();
            }
        }
    }

    /**
     * Returns one or two options. With sharing on, a business account gets auto-share off and
     * auto-share off once, and any other account gets single-share off. With sharing off, both
     * account types get auto-share on; a business account also gets single share from off, and any
     * other account gets single share on.
     */
    public static CharSequence[] buildOptions(FacebookShareDialog dialog) {
        List<CharSequence> options = new ArrayList<>();
        if (dialog.storyConfig.isShareEnabled()) {
            if (BusinessContext.isBusiness(dialog.session)) {
                options.add(dialog.autoShareOffMessage);
                options.add(dialog.autoShareOffOnceMessage);
            } else {
                options.add(dialog.singleShareOffMessage);
            }
        } else {
            if (BusinessContext.isBusiness(dialog.session)) {
                options.add(dialog.autoShareOnMessage);
                options.add(dialog.singleShareFromOffMessage);
            } else {
                options.add(dialog.autoShareOnMessage);
                options.add(dialog.singleShareOnMessage);
            }
        }
        return options.toArray(new CharSequence[options.size()]);
    }
}
