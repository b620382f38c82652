package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalnera.save.model.SavedCollection;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

// The saved collections list: one cell a collection, its cover and name; a tap opens it.
public final class CollectionsListAdapter extends BaseAdapter implements CollectionsAdapterApi {
    private final Context context;
    private final CollectionSelectionListener listener;
    private final ActionHandler imageFetcher;
    private final List<SavedCollection> collections = new ArrayList<>();

    public CollectionsListAdapter(Context context, CollectionSelectionListener listener, ActionHandler imageFetcher) {
        this.context = context;
        this.listener = listener;
        this.imageFetcher = imageFetcher;
    }

    @Override
    public void setCollections(List collections) {
        this.collections.clear();
        addCollections(collections);
    }

    @Override
    public void addCollections(List collections) {
        this.collections.addAll(collections);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.collections.size();
    }

    @Override
    public SavedCollection getItem(int position) {
        return this.collections.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.legacy_save_home_collections_saved_collection, parent, false);
            convertView.setTag(new CollectionCellHolder((ViewGroup) convertView));
        }
        CollectionCellHolder holder = (CollectionCellHolder) convertView.getTag();
        final SavedCollection collection = getItem(position);
        holder.name.setText(collection.name);
        int size = this.context.getResources().getDimensionPixelSize(R.dimen.save_to_collections_saved_collection_size);
        String coverUrl = collection.coverMedia != null ? collection.coverMedia.getImageUrl(size) : null;
        if (coverUrl != null) {
            holder.image.setUrl(coverUrl);
        } else {
            holder.image.setImageDrawable(null);
        }
        holder.frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.openCollection(collection);
            }
        });
        return convertView;
    }
}
