package app.ui;

import android.view.View;
import android.widget.ListView;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

// A screen that lists people to invite: what it shows, what it excludes and whether it is loading.
public abstract class InviteViewModel extends BaseFragment {
    public Object eventContext;
    public final AtomicBoolean friendListViewed = new AtomicBoolean(false);
    public final Set<String> excludedIds = new HashSet<>();
    public final TagResultsModel resultsModel = new TagResultsModel();
    public ListView listView;
    public View loadingContainer;
    public boolean isLoading;
    public boolean hasLoaded;
}
