package app.ui;

import android.widget.AbsListView;

// A school's list of people, which SchoolMemberLoadCallback fills: only that callback names it, and nothing
// opens it. Its session, data store and user section are what the callback reads.
public abstract class SchoolListFragment extends BaseFragment implements AbsListView.OnScrollListener {
    public UserSession session;
    public SchoolDataStore dataStore;
    public SchoolUserSection userSection;
}
