package app.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
    public List<FeedItem3> items;
    private boolean loading;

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

    // The collection's posts, from feed/collection/<id>/.
    private void loadPosts() {
        ApiRequestBuilder builder = new ApiRequestBuilder(ArgumentsParser.getUserSession(this.mArguments));
        builder.method = HttpMethod.GET;
        builder.url = "feed/collection/" + this.collection.id + "/";
        ApiRequest request = builder.responseType(FeedResponse.class).build();
        this.loading = true;
        request.callback = new RequestCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                loading = false;
                source.addPage(response.items, true);
                GridFeedAdapter.rebuild(feedAdapter);
            }

            @Override
            public void onFail(ApiError error) {
                loading = false;
                GridFeedAdapter.rebuild(feedAdapter);
                if (isResumed()) {
                    Toast.makeText(getActivity(), R.string.could_not_refresh_feed, 0).show();
                }
            }
        };
        RequestExecutor.execute(request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.layout_refreshablelistview_with_empty_state, container, false);
    }
}
