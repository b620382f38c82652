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

    // Lists the viewer's saved posts (feed/saved/); the checked ones are added to this collection.
    public void showAddToCollection() {
        final UserSession session = ArgumentsParser.getUserSession(this.mArguments);
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.url = "feed/saved/";
        ApiRequest request = builder.responseType(FeedResponse.class).build();
        request.callback = new RequestCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                if (!isResumed()) {
                    return;
                }
                final List<Media> saved = response.items;
                final boolean[] checked = new boolean[saved.size()];
                CharSequence[] labels = new CharSequence[saved.size()];
                for (int i = 0; i < labels.length; i++) {
                    labels[i] = saved.get(i).getOwnerName();
                }
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.save_home_collection_feed_add_to_collection)
                        .setMultiChoiceItems(labels, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                        .setPositiveButton(R.string.done, (dialog, which) -> addToCollection(session, saved, checked))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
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

    private void addToCollection(UserSession session, List<Media> saved, boolean[] checked) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                ids.append(ids.length() == 0 ? "[\"" : ",\"").append(saved.get(i).getId()).append('"');
            }
        }
        if (ids.length() == 0) {
            return;
        }
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.method = HttpMethod.POST;
        builder.url = "collections/" + this.collection.id + "/edit/";
        builder.param("added_media_ids", ids.append(']').toString());
        ApiRequest request = builder.build();
        request.callback = new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                load();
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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.collection = new SavedCollection();
        this.collection.id = this.mArguments.getString("collection_id");
        this.collection.name = this.mArguments.getString("collection_name");
        setListAdapter(this.adapter);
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
