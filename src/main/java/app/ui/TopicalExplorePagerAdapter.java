/*
 * Supplies one ExploreTopicalFeedFragment per cluster from clusterSource, in the source's order,
 * and passes the user id, session id and cluster as arguments. It keeps weak references to the
 * pages the pager holds, by position. When a new page becomes primary and has a list, the shared
 * scroll listener is added to it and the header controller's list helper attaches to that list
 * with the current left padding.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dalnera.explore.model.ExploreTopicCluster;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

// The pages of the topical explore pager: one cluster feed per topic cluster, in header order.
public final class TopicalExplorePagerAdapter extends FragmentStatePagerAdapter {
    public final AbsListView.OnScrollListener scrollListener;
    public final TopicClusterHeaderController headerController;
    public final ClusterSource clusterSource;
    public final UserSession userSession;
    public final String sessionId;
    /**
     * Entries are put in instantiateItem and removed in destroyItem, and weak references keep this
     * map from holding pages in memory.
     */
    public final Map<Integer, WeakReference> fragmentRefs = new HashMap<>();
    public TopicListFragment currentFragment;

    public TopicalExplorePagerAdapter(AbsListView.OnScrollListener scrollListener, TopicClusterHeaderController headerController, ClusterSource clusterSource, FragmentManager fragmentManager, UserSession userSession, String sessionId) {
        super(fragmentManager);
        this.scrollListener = scrollListener;
        this.headerController = headerController;
        this.clusterSource = clusterSource;
        this.userSession = userSession;
        this.sessionId = sessionId;
    }

    @Override
    public int getCount() {
        return this.clusterSource.getCount();
    }

    @Override
    public Fragment getItem(int position) {
        ExploreTopicCluster cluster = this.clusterSource.getCluster(position);
        Bundle arguments = new Bundle();
        arguments.putString(SessionFactory.USER_ID_KEY, this.userSession.userId);
        arguments.putString("ExploreTopicalFeedFragment.ARGUMENT_SESSION_ID", this.sessionId);
        // The page reads its user, session and cluster from these arguments, which the fragment
        // keeps when it is recreated.
        arguments.putParcelable("ExploreTopicalFeedFragment.ARGUMENT_TOPIC_CLUSTER", cluster);
        ExploreTopicalFeedFragment fragment = new ExploreTopicalFeedFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TopicListFragment fragment = (TopicListFragment) super.instantiateItem(container, position);
        this.fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        this.fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        TopicListFragment fragment = (TopicListFragment) object;
        // The pager calls setPrimaryItem again for a page that is already primary, so an unchanged
        // page returns early and the scroll listener is not added twice.
        if (fragment == this.currentFragment) {
            return;
        }
        ListView listView = fragment.getListViewSafe();
        // A page whose view is not made yet has no list. currentFragment then stays as it was, so
        // a later call can finish the hookup.
        if (listView != null) {
            this.currentFragment = fragment;
            ((TopicalFeedScrollCallbacks) fragment).addScrollListener(this.scrollListener);
            this.headerController.listHelper.attachToList(listView, fragment.offsetController, this.headerController.currentLeftPadding);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager destroy and recreate every page on
        // notifyDataSetChanged, so pages follow the current cluster order.
        return POSITION_NONE;
    }

    // Rebuilds the pages after the clusters moved, as after a mute.
    public void refreshPages() {
        notifyDataSetChanged();
    }
}
