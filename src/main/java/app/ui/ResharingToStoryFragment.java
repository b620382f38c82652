/*
 * Settings screen with one switch for allowing reshares to stories, followed by an explanation
 * text row. onCreate reads the session from the arguments, and onResume rebuilds the rows from
 * that session's user, so onCreate must run first.
 */
package app.ui;

import android.os.Bundle;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class ResharingToStoryFragment extends SettingsListFragment implements ActionBarConfigurator {
    public UserSession userSession;

    /**
     * The switch starts on when the session's user is not private. Example: isPrivate true gives
     * an off switch. The toggle listener receives this fragment.
     */
    public static List buildItems(ResharingToStoryFragment resharingToStoryFragment) {
        List arrayList = new ArrayList<>();
        arrayList.add(new SettingsRowModel(R.string.allow_reshare, !resharingToStoryFragment.userSession.getUser().isPrivate, new AllowReshareToggleListener(resharingToStoryFragment)));
        arrayList.add(new TextRow(resharingToStoryFragment.getString(R.string.allow_reshare_explanation)));
        return arrayList;
    }

    @Override
    public final void configureActionBar(ActionBarHelper actionBarHelper) {
        actionBarHelper.setTitleRes(R.string.gdpr_resharing_to_stories);
        actionBarHelper.setBackButtonVisible(true);
    }

    @Override
    public final String getModuleName() {
        return "resharing_to_story_option";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int parseTag = PerfTracer.start(this, -1957074593);
        super.onCreate(bundle);
        this.userSession = SessionFactory.parse(this.mArguments);
        PerfTracer.end(this, 483969043, parseTag);
    }

    @Override
    public final void onResume() {
        int parseTag = PerfTracer.start(this, 1526095940);
        super.onResume();
        // Rebuilt on each resume, so the switch shows the user's current isPrivate value.
        setItems(buildItems(this));
        PerfTracer.end(this, 1805976073, parseTag);
    }
}
