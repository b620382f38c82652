package app.ui;

import android.os.Bundle;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The viewer's story controls: who may reply to their stories by message, whether others may share them, and the
 * places whose people may see them. Each change shows at once and is saved to the backend.
 */
public final class SettingsFragment extends SettingsListFragment implements AnalyticsModule {
    public UserSession userSession;

    @Override
    public final void configureActionBar(ActionBarHelper actionBarBuilder) {
        actionBarBuilder.setTitleRes(R.string.gdpr_reel_controls_title);
        actionBarBuilder.setBackButtonVisible(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = ArgumentsParser.parse(mArguments);
    }

    @Override
    public final void onResume() {
        super.onResume();
        refresh(this);
    }

    @Override
    public final String getModuleName() {
        return "reel_settings";
    }

    public static ReplySetting getReplySetting(UserPrefs prefs) {
        String stored = prefs.prefs.getString("message_replies_setting", ReplySetting.ANYONE.toString());
        try {
            return ReplySetting.valueOf(stored);
        } catch (IllegalArgumentException e) {
            return ReplySetting.ANYONE;
        }
    }

    // The rows again, as the stored settings now stand.
    public static void refresh(SettingsFragment fragment) {
        UserPrefs prefs = UserPrefs.forSession(fragment.userSession);
        ReplySetting replies = getReplySetting(prefs);
        List items = new ArrayList();
        items.add(new SectionHeaderItem(R.string.story_message_replies_title));
        for (ReplySetting setting : ReplySetting.values()) {
            SettingsItem item = new SettingsItem(setting.labelRes, new SettingsOwner(fragment, setting));
            item.checkboxVisible = true;
            item.checked = setting == replies;
            items.add(item);
        }
        items.add(new SectionHeaderItem(R.string.story_sharing_title));
        items.add(new SwitchItem(R.string.story_allow_sharing, prefs.prefs.getBoolean("sharing_enabled", true), new SharingOwner(fragment)));
        items.add(new SettingsItem(R.string.settings_viewers_choose_locations_title, new GeoGatingSettingsClickListener(fragment, new Bundle())));
        fragment.setItems(items);
    }

    // One story setting to the backend; the callback undoes the shown change if it fails.
    public static void save(SettingsFragment fragment, String name, String value, RequestCallback callback) {
        ApiRequestBuilder builder = new ApiRequestBuilder(fragment.userSession);
        builder.method = HttpMethod.POST;
        ApiRequest request = builder.setPath("users/set_reel_settings/").addParam(name, value).parseWith(MediaOptionsResponse.class).build();
        request.listener = callback;
        request.execute();
    }
}
