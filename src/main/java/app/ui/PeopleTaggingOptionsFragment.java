/*
 * Builds the option rows for tagging in photos of the user and sets up the action bar for this
 * settings screen. The rows are a toggle for adding tags automatically, a description with a
 * linked "learn more" phrase, and a hide option. The hasVideos flag is read from an experiment for
 * the session and switches the title and the text between photo-only and photo-and-video wording.
 * onCreate must set mUserSession and hasVideos before buildItems runs, because buildItems reads
 * both of them.
 */
package app.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class PeopleTaggingOptionsFragment extends SettingsListFragment implements ActionBarConfigurator {
    public boolean hasVideos;
    public boolean loaded;
    public UserSession mUserSession;

    /**
     * Returns three rows in a fixed order: the toggle, the description text, then the hide item.
     * The fragment's mUserSession must already be set.
     */
    public static List buildItems(PeopleTaggingOptionsFragment peopleTaggingOptionsFragment) {
        SpannableStringBuilder description;
        List arrayList = new ArrayList();
        // The toggle is the inverse of manual approval, so when manualTagApproval is true the row
        // starts switched off.
        boolean z = !peopleTaggingOptionsFragment.mUserSession.getCurrentUser().manualTagApproval;
        AddAutomaticallyListener addAutomaticallyListener = new AddAutomaticallyListener(peopleTaggingOptionsFragment);
        arrayList.add(new SettingsRowModel(R.string.people_tagging_add_automatically, z, addAutomaticallyListener));
        // The help link is localized for the current activity before it is parsed into a Uri.
        Uri parse = Uri.parse(UrlHelper.localize("http://help.dalnera.com/433611883398929", peopleTaggingOptionsFragment.getActivity()));
        String string = peopleTaggingOptionsFragment.getString(R.string.learn_more);
        if (peopleTaggingOptionsFragment.hasVideos) {
            // The same "learn more" string is both the format argument and the text to link, so
            // the link falls on that phrase inside the description.
            description = LinkifyHelper.linkify(string, peopleTaggingOptionsFragment.getString(R.string.people_tagging_with_videos_learn_more_with_description, string), parse);
        } else {
            description = LinkifyHelper.linkify(string, peopleTaggingOptionsFragment.getString(R.string.people_tagging_learn_more_with_description, string), parse);
        }
        arrayList.add(new TextRow(description));
        arrayList.add(new SettingsItem(peopleTaggingOptionsFragment.hasVideos ? R.string.photos_and_videos_of_you_hide_option : R.string.photos_of_you_hide_option, new HideOptionListener(peopleTaggingOptionsFragment)));
        return arrayList;
    }

    @Override
    public final void configureActionBar(ActionBarHelper actionBarHelper) {
        actionBarHelper.setTitleRes(this.hasVideos ? R.string.photos_and_videos_of_you : R.string.photos_of_you);
        actionBarHelper.setBackButtonVisible(true);
    }

    @Override
    public final String getModuleName() {
        return "photos_of_you_options";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The token from begin is handed to end so that the two trace calls pair up.
        int token = PerfTracer.begin(this, 1749517525);
        super.onCreate(bundle);
        // The session is read first, because both the experiment lookup and buildItems depend on
        // it.
        this.mUserSession = ArgumentsParser.getSession(this.mArguments);
        this.hasVideos = ComposerExperiments.videoTagging.get(this.mUserSession).booleanValue();
        registerLifecycleListener(new ActivityAwareListener(getActivity()));
        // Items are built only after hasVideos is known, since it picks the strings used for the
        // rows.
        setItems(buildItems(this));
        PerfTracer.end(this, 939259840, token);
    }
}
