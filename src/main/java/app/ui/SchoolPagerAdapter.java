/*
 * Makes one member list fragment for each tab name. The current session's user id and the tab go
 * into the fragment's arguments.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalnera.school.fragment.SchoolDirectoryController;

import java.util.List;

// The school directory's pages: one list of members a tab.
public final class SchoolPagerAdapter extends FragmentStatePagerAdapter {
    private final SchoolDirectoryController.SessionUser sessionProvider;
    /**
     * Raw list of tab names, cast to String when read.
     */
    private final List tabs;

    public SchoolPagerAdapter(FragmentManager fragmentManager, SchoolDirectoryController.SessionUser sessionProvider, List tabs) {
        super(fragmentManager);
        this.sessionProvider = sessionProvider;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment with arguments is built each time, so a page the state adapter
        // recreates gets the same data.
        Bundle args = new Bundle();
        // The session is read anew for each page.
        args.putString("IgSessionManager.USER_ID", this.sessionProvider.getSession().getId());
        args.putString(SchoolDirectoryUserFragment.ARGUMENT_TAB, (String) this.tabs.get(position));
        SchoolDirectoryUserFragment fragment = new SchoolDirectoryUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // A position beyond this size would throw from tabs.get.
        return this.tabs.size();
    }
}
