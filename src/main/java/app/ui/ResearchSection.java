/*
 * Adds the research row and the employee row to a settings list. Both rows use a click listener
 * built by openInternal, which launches the internal-only settings fragment in a modal activity.
 * The research row passes no session, so its launch carries a null user id, while the employee row
 * carries the session's user id.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import info.greensoft.igplus.R;

import java.util.List;

// The research and employee rows of the settings list: each opens the internal settings screen.
public final class ResearchSection {
    public final FragmentActivity activity;
    public final Context context;
    public final FragmentManager fragmentManager;

    public ResearchSection(FragmentActivity activity, Context context, FragmentManager fragmentManager) {
        this.activity = activity;
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public void addResearchItems(List items, int sourceRes) {
        items.add(new SettingsItem(R.string.test_settings, openInternal(null)));
    }

    public void addEmployeeItems(List items, int sourceRes, UserSession session) {
        items.add(new SettingsItem(R.string.internal_only, openInternal(session)));
    }

    /**
     * The session is captured by the anonymous listener and read on each click, and a null session
     * gives the launcher a null user id.
     */
    private View.OnClickListener openInternal(final UserSession session) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click passes a new empty Bundle, so the fragment starts with no arguments.
                new ModalLauncher(com.dalnera.modal.ModalActivity.class, "app.ui.InternalOnlySettingsFragment", new android.os.Bundle(), ResearchSection.this.activity, session != null ? session.userId : null).launch();
            }
        };
    }
}
