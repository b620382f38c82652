/*
 * Builds a plain list of posts from the fragment arguments. onCreate looks up each id in
 * "media_ids", in order, in the media cache and keeps the ones it finds. onViewCreated scrolls to
 * the post whose id is "media_id", and the action bar shows "title" only when "show_title" is set.
 * Each row is a FeedUnitRow bound to the post's author username and thumbnail.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

// A contextual feed: the posts that a tap opened (media_ids, in their order), shown from the tapped one (media_id) on, under the given title.
public class ContextualMediaFragment extends BaseFragment implements ActionBarConfigurator {
    public final List<Media> posts = new ArrayList<>();

    @Override
    public String getModuleName() {
        return getArguments().getString("module");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The posts were shown where the tap came from, so they stand in the media cache.
        for (String id : getArguments().getStringArrayList("media_ids")) {
            Media media = MediaCache.instance.get(id);
            // Ids missing from the cache are skipped, so positions in posts can differ from those
            // in media_ids: ids [a, b, c] with b not cached give posts [a, c], and a media_id of c
            // selects row 1.
            if (media != null) {
                this.posts.add(media);
            }
        }
        setListAdapter(new PostsAdapter());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        list.setId(android.R.id.list);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String mediaId = getArguments().getString("media_id");
        // The loop does not stop at the first match, so if an id appears twice the later row is
        // selected; if nothing matches, the list stays at its top.
        for (int i = 0; i < this.posts.size(); i++) {
            if (this.posts.get(i).getId().equals(mediaId)) {
                getListView().setSelection(i);
            }
        }
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBarHelper) {
        actionBarHelper.setTitle(getArguments().getBoolean("show_title") ? getArguments().getString("title") : null);
        actionBarHelper.setBackButtonVisible(true);
    }

    // Each post with its author and picture.
    private final class PostsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return posts.size();
        }

        @Override
        public Object getItem(int position) {
            return posts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as item ids, so an id follows the row's place and not the post.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // Recycled views are rebound through the holder stored in their tag, which a newly
                // created row must also carry for the cast below to work.
                view = FeedUnitRow.create(parent.getContext(), parent);
            }
            // A post with no user is bound with a null username.
            Media media = posts.get(position);
            ((FeedUnitRow) view.getTag()).bind(media.user != null ? media.user.getUsername() : null, null, media.getThumbnailUrl(), null, null, null);
            return view;
        }
    }
}
