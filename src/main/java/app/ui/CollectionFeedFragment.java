package app.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.dalnera.save.model.SavedCollection;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

// A saved collection's posts, opened from the saved collections list (NavigationHelper.openCollection).
public final class CollectionFeedFragment extends BaseFragment implements AnalyticsModule, ActionBarConfigurator {
    public SavedCollection collection;
    public final List<Media> items = new ArrayList<>();
    private final PostsAdapter adapter = new PostsAdapter();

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
        setListAdapter(this.adapter);
    }

    // Loaded each time it shows, so posts added in the picker appear on the way back.
    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    // The collection's posts, from feed/collection/<id>/.
    private void load() {
        ApiRequestBuilder builder = new ApiRequestBuilder(ArgumentsParser.getUserSession(this.mArguments));
        builder.method = HttpMethod.GET;
        builder.url = "feed/collection/" + this.collection.id + "/";
        ApiRequest request = builder.responseType(FeedResponse.class).build();
        request.callback = new RequestCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                items.clear();
                items.addAll(response.items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(ApiError error) {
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

    // One cell a post: its picture and its author.
    private final class PostsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Media getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.legacy_save_home_collections_saved_collection, parent, false);
                convertView.setTag(new CollectionCellHolder((ViewGroup) convertView));
            }
            CollectionCellHolder holder = (CollectionCellHolder) convertView.getTag();
            Media media = getItem(position);
            holder.name.setText(media.getOwnerName());
            String url = media.getImageUrl(getResources().getDisplayMetrics().widthPixels);
            if (url != null) {
                holder.image.setUrl(url);
            } else {
                holder.image.setImageDrawable(null);
            }
            return convertView;
        }
    }
}
