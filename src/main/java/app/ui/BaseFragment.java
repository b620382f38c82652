/*
 * Forwards each lifecycle step of a support Fragment to the listeners and controllers registered
 * with it, always after the framework's own step has run. It mirrors the fragment's view,
 * arguments, BaseFragment parent and manager into public fields, which are cleared again at
 * destroy-view and detach. A ListView with id android.R.id.list, if the layout has one, gets the
 * empty view android.R.id.empty and the adapter given through setListAdapter, even when that
 * adapter was set before the view existed. Requests run through schedule, which marks this
 * fragment as their owner.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

// The base of the app's screens: a support Fragment that names its analytics module, runs backend requests,
// passes its lifecycle to registered controllers, may hold one list (id android.R.id.list) whose adapter can be
// set before the view exists, and keeps its view, arguments, parent and manager in fields.
public abstract class BaseFragment extends Fragment implements AnalyticsModule, HostLifecycle, IgFragment {
    public View mView;
    public Bundle mArguments;
    public BaseFragment mParentFragment;
    public FragmentManager mFragmentManager;
    public ListAdapter mAdapter;
    public boolean mUserVisibleHint = true;
    /**
     * Listeners in registration order, each at most once; every callback reaches them in that
     * order.
     */
    private final List<LifecycleListener> lifecycleListeners = new ArrayList<>();

    public void registerLifecycleListener(LifecycleListener listener) {
        if (!this.lifecycleListeners.contains(listener)) {
            this.lifecycleListeners.add(listener);
        }
    }

    public void registerLifecycleListenerSet(LifecycleListenerSet set) {
        registerLifecycleListener(set);
    }

    public void unregisterLifecycleListener(LifecycleListener listener) {
        this.lifecycleListeners.remove(listener);
    }

    /** Tells the listener each time this screen is resumed or paused. */
    public void addFragmentVisibilityListener(final HostLifecycleListener listener) {
        // A controller whose other lifecycle steps are no-ops, so the listener hears only resume
        // and pause, with this fragment as the host.
        registerLifecycleListener(new BaseController() {
            @Override
            public void onResume() {
                listener.onHostResume(BaseFragment.this);
            }

            @Override
            public void onPause() {
                listener.onHostPause(BaseFragment.this);
            }
        });
    }

    /**
     * Dispatch walks a copy, so a listener may register or unregister listeners during a callback
     * without a ConcurrentModificationException; such changes take effect from the next callback.
     */
    private List<LifecycleListener> listeners() {
        return new ArrayList<>(this.lifecycleListeners);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mUserVisibleHint = isVisibleToUser;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        this.mArguments = args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        // A parent that is not a BaseFragment, or no parent at all, leaves mParentFragment null.
        this.mParentFragment = parent instanceof BaseFragment ? (BaseFragment) parent : null;
        this.mFragmentManager = getFragmentManager();
        for (LifecycleListener listener : listeners()) {
            listener.onAttach();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mArguments = getArguments();
        for (LifecycleListener listener : listeners()) {
            listener.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mView = view;
        ListView listView = getListViewSafe();
        View emptyView = view.findViewById(android.R.id.empty);
        // An empty view already set on the list is kept.
        if (listView != null && emptyView != null && listView.getEmptyView() == null) {
            listView.setEmptyView(emptyView);
        }
        // Applies an adapter stored by setListAdapter before the view existed; listeners run after
        // this, so they see the list already wired.
        if (listView != null && this.mAdapter != null) {
            listView.setAdapter(this.mAdapter);
        }
        for (LifecycleListener listener : listeners()) {
            listener.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.mView = getView();
    }

    @Override
    public void onStart() {
        super.onStart();
        for (LifecycleListener listener : listeners()) {
            listener.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (LifecycleListener listener : listeners()) {
            listener.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (LifecycleListener listener : listeners()) {
            listener.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (LifecycleListener listener : listeners()) {
            listener.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (LifecycleListener listener : listeners()) {
            listener.onDestroyView();
        }
        // Cleared only after the listeners, so mView is still set during their onDestroyView.
        this.mView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (LifecycleListener listener : listeners()) {
            listener.onDestroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        for (LifecycleListener listener : listeners()) {
            listener.onDetach();
        }
        this.mParentFragment = null;
        this.mFragmentManager = null;
    }

    public void schedule(ApiTask task) {
        // The owner is set before execute so the task already has it when it starts.
        task.owner = this;
        task.execute();
    }

    public Activity getActivityForTransition() {
        return getRootActivity();
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Climbs getParent to the top activity: an activity embedded in a parent gives that parent,
     * and a fragment with no activity gives null.
     */
    public Activity getRootActivity() {
        Activity activity = getActivity();
        while (activity != null && activity.getParent() != null) {
            activity = activity.getParent();
        }
        return activity;
    }

    public ListView getListView() {
        ListView listView = getListViewSafe();
        // Null covers both a view not yet created and a layout without a ListView under
        // android.R.id.list.
        if (listView == null) {
            throw new IllegalStateException("Content view not yet created");
        }
        return listView;
    }

    public void setListAdapter(ListAdapter adapter) {
        // Stored either way, so onViewCreated can apply it if the list does not exist yet.
        this.mAdapter = adapter;
        ListView listView = getListViewSafe();
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    public ListAdapter getListAdapter() {
        return this.mAdapter;
    }

    public ListView getListViewSafe() {
        View view = getView();
        if (view == null) {
            return null;
        }
        View list = view.findViewById(android.R.id.list);
        // A missing view and a view of another type under that id both give null.
        if (!(list instanceof ListView)) {
            return null;
        }
        View emptyView = view.findViewById(android.R.id.empty);
        // Finding the list also attaches android.R.id.empty as its empty view if it has none yet.
        if (emptyView != null && ((ListView) list).getEmptyView() == null) {
            ((ListView) list).setEmptyView(emptyView);
        }
        return (ListView) list;
    }
}
