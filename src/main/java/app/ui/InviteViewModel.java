package app.ui;

import android.view.View;
import android.widget.ListView;

import com.dalnera.model.fbfriend.FbFriend;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

// A screen that lists people to invite: what it shows, what it excludes and whether it is loading.
public abstract class InviteViewModel extends BaseFragment {
    public InviteLogger eventContext;
    public final AtomicBoolean friendListViewed = new AtomicBoolean(false);
    public final Set<String> excludedIds = new HashSet<>();
    public final TagResultsModel resultsModel = new TagResultsModel();
    public ListView listView;
    public View loadingContainer;
    public boolean isLoading;
    public boolean hasLoaded;
    // Whether the list's first section shows whole ("see less") or folded ("see all").
    public boolean sectionExpanded;

    public void setSectionExpanded(boolean expanded) {
        this.sectionExpanded = expanded;
        this.resultsModel.refresh();
    }

    // A friend's row was tapped, or their picture.
    public abstract void onFriendClicked(FbFriend friend, int position);

    public abstract void onFriendAvatarClicked(FbFriend friend, int position);
}
