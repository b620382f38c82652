package app.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.save.model.SavedCollection;

import info.greensoft.igplus.R;

import java.util.List;

// A saved collection's posts, opened from the saved collections list (NavigationHelper.openCollection): a grid
// (GridFeedAdapter) where a tapped post shows them as a feed.
public final class CollectionFeedFragment extends BaseFragment implements ComposerSettings, ActionBarConfigurator, GridListener, Loadable {
    public SavedCollection collection;
    public final FeedType feedType = FeedType.COLLECTION_FEED;
    public GridFeedAdapter feedAdapter;
    private CollectionFeedSource source;
    // The collection's posts as loaded.
    public List<FeedGridItem> items;
    private boolean loading;
    public UserSession userSession;
    // The pivots call to action under the grid, as the collection's answer offers it (CollectionFeedCallback).
    public boolean showPivots;
    // Whether a page of the collection has come.
    private boolean loaded;
    private DataLoader feedLoader;

    public static void setLoading(CollectionFeedFragment fragment, boolean loading) {
        fragment.loading = loading;
    }

    // Before the collection's first page has come: a failure then is told with a toast.
    public static boolean isInitialState(CollectionFeedFragment fragment) {
        return !fragment.loaded;
    }

    public static void onLoadFinished(CollectionFeedFragment fragment) {
        fragment.loading = false;
        fragment.loaded = true;
    }

    @Override
    public String getModuleName() {
        return "collection_feed";
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        actionBar.setTitle(this.collection.name);
        actionBar.setBackButtonVisible(true);
        actionBar.createFromSpec(ActionBarButtonType.OVERFLOW, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptions();
            }
        });
    }

    // The collection options menu: edit the collection, or add saved posts to it.
    public CollectionOptionsDialog showOptions() {
        CollectionOptionsDialog options = new CollectionOptionsDialog(this, this);
        options.dialog = new AlertDialog.Builder(getActivity()).setItems(options.items, options.clickListener).show();
        return options;
    }

    // The saved posts picker (SavedFeedFragment): the posts picked there are added to this collection.
    public void showAddToCollection() {
        Bundle args = new Bundle(this.mArguments);
        args.putSerializable("SaveFragment.SELECTABLE_SAVE_HOME_TAB_MODE", SelectableTabMode.ADD_TO_EXISTING_COLLECTION);
        args.putParcelable("SaveFragment.SAVE_HOME_COLLECTION", this.collection);
        FragmentNavigator navigator = new FragmentNavigator(getActivity());
        navigator.setFragmentWithArgs(new SavedFeedFragment(), args);
        navigator.commit();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.collection = new SavedCollection();
        this.collection.id = this.mArguments.getString("collection_id");
        this.collection.name = this.mArguments.getString("collection_name");
        UserSession session = ArgumentsParser.getUserSession(this.mArguments);
        this.userSession = session;
        this.feedLoader = new DataLoader(getContext(), session.userId, getLoaderManager());
        ActionHandler actionHandler = new ActionHandler(this, true, getContext());
        this.source = new CollectionFeedSource(new ItemBinderFactory(getContext(), this, session));
        this.feedAdapter = new GridFeedAdapter(getContext(), this, this.feedType, this, null, session, actionHandler, actionHandler, this.source, this, ViewModelSource.DEFAULT);
        this.items = this.source.items;
        setListAdapter(this.feedAdapter);
    }

    // A tapped post shows the collection as a feed.
    @Override
    public void toggleSelection(MediaGridItem item, int position, int section) {
        this.feedAdapter.showFeed();
    }

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public boolean isOrganicEligible() {
        return true;
    }

    @Override
    public boolean isSponsoredEligible() {
        return false;
    }

    // Loaded each time it shows, so posts added in the picker appear on the way back.
    @Override
    public void onResume() {
        super.onResume();
        loadPosts();
    }

    // The collection's posts, from feed/collection/<id>/, each answer replacing those shown (CollectionFeedCallback).
    private void loadPosts() {
        this.loading = true;
        this.feedLoader.load(FeedRequestFactory.create("feed/collection/" + this.collection.id + "/", null, this.userSession), new CollectionFeedCallback(this, true, true));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.layout_refreshablelistview_with_empty_state, container, false);
    }
}
