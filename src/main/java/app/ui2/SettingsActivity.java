/*
 * Shows one ListView whose rows are SettingItem objects held in a single list that the adapter
 * shares. rebuildItems clears and refills that list in a fixed order: the account header, then
 * trial rows only for users with no access token, then the support link, then the ghost, feature
 * and security sections. It then tells the adapter to redraw. Each switch takes its starting state
 * from an AppSettings getter and carries a string tag for its setting. Returning from any activity
 * started for a result rebuilds the list, so the trial rows disappear once an access token exists.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

/** The add-on's settings: the trial countdown, the upgrade link and a stored switch for each feature. */
public class SettingsActivity extends Activity {
    /**
     * Handed to the adapter by reference, so rebuildItems changes what the adapter shows without
     * making a new adapter.
     */
    private final List<SettingItem> items = new ArrayList<>();
    private SettingsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new SettingsAdapter(this, items);
        // The adapter must exist before rebuildItems runs, because that method ends with
        // adapter.notifyDataSetChanged.
        rebuildItems();
        listView.setAdapter(adapter);
        setContentView(listView);
    }

    public void rebuildItems() {
        items.clear();
        // One listener is shared by the countdown row and the upgrade row; opening the screen for
        // a result triggers a rebuild when it returns.
        View.OnClickListener upgrade = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(SettingsActivity.this, UpgradeToPremiumActivity.class),
                        UpgradeToPremiumActivity.PREMIUM_REQUEST_CODE);
            }
        };
        items.add(new SettingItem.Header(getString(R.string.ir_setting_account_header)));
        // The countdown text is read once per rebuild; nothing here refreshes it while the screen
        // stays open.
        if (!TrialManager.hasAccessToken()) {
            items.add(new SettingItem.TrialTimerText(TrialManager.getRemainingTimeText(), upgrade, null));
            items.add(new SettingItem.Text(ResourceHelper.getString("ir_upgrade_to_premium"), upgrade, null));
        }
        items.add(new SettingItem.Text(ResourceHelper.getString("ir_contact_support"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.getSupportUrl())));
            }
        }, null));
        items.add(new SettingItem.Divider());
        items.add(new SettingItem.Header(getString(R.string.ir_setting_ghost_header)));
        addSwitch(R.string.ir_setting_ghost_mode, AppSettings.isGhostModeEnabled(), "ghost_mode");
        // The story row reads isStoreSeenReportEnabled and the direct row reads
        // isDirectSeenReportEnabled; the tags give each row its name.
        addSwitch(R.string.ir_setting_story_ghost_mode, AppSettings.isStoreSeenReportEnabled(), "story_ghost_mode");
        addSwitch(R.string.ir_setting_direct_ghost_mode, AppSettings.isDirectSeenReportEnabled(), "direct_ghost_mode");
        addSwitch(R.string.ir_setting_activity_ghost_mode, AppSettings.isActivityGhostModeEnabled(), "activity_ghost_mode");
        items.add(new SettingItem.Divider());
        items.add(new SettingItem.Header(getString(R.string.ir_setting_features_header)));
        addSwitch(R.string.ir_setting_copy_comment, AppSettings.isCopyCommentEnabled(), "copy_comment");
        addSwitch(R.string.ir_setting_copy_post_content, AppSettings.isCopyPostContentEnabled(), "copy_post_content");
        addSwitch(R.string.ir_setting_repost, AppSettings.isRepostEnabled(), "repost");
        addSwitch(R.string.ir_setting_download_story, AppSettings.isDownloadStoryEnabled(), "download_story");
        addSwitch(R.string.ir_setting_download_feed_media, AppSettings.isDownloadFeedMediaEnabled(), "download_feed_media");
        addSwitch(R.string.ir_setting_view_profile_image, AppSettings.isViewProfileImageEnabled(), "view_profile_image");
        addSwitch(R.string.ir_setting_download_saved_live, AppSettings.isDownloadSavedLiveEnabled(), "download_saved_live");
        addSwitch(R.string.ir_setting_double_tap_to_like, AppSettings.isDoubleTapToLikeEnabled(), "double_tap_to_like");
        addSwitch(R.string.ir_setting_followback, AppSettings.isFollowbackStatusEnabled(), "followback");
        addSwitch(R.string.ir_setting_feed_autoplay, AppSettings.isFeedAutoPlayEnabled(), "feed_autoplay");
        addSwitch(R.string.ir_setting_story_autoplay, AppSettings.isStoryAutoPlayEnabled(), "story_autoplay");
        items.add(new SettingItem.Divider());
        items.add(new SettingItem.Header(getString(R.string.ir_setting_security_header)));
        addSwitch(R.string.ir_setting_pass_code, AppSettings.isPassCodeEnabled(), "pass_code");
        // Without this call the ListView would keep showing the rows from before the clear.
        adapter.notifyDataSetChanged();
    }

    private void addSwitch(int title, boolean checked, String tag) {
        // Every switch gets true as its third argument and null as its fourth; apart from its
        // title and state, the tag is the only value that sets one row apart from another.
        items.add(new SettingItem.SwitchButton(getString(title), checked, true, null, tag));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are ignored; any returning activity causes a full rebuild,
        // which reads every AppSettings value and the token state again.
        rebuildItems();
    }
}
