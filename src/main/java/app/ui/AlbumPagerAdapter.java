/*
 * Serves one album page per media session of the creation session, reading the session's list on
 * each call so that counts and items follow its current contents. Each item is one of two view
 * types, video or photo, and that type picks the preview helper that creates its view.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.MediaSession;

// The pages of a creation preview's album: one photo or video preview per media item of the session.
public final class AlbumPagerAdapter extends BaseAdapter {
    public final CreationSession session;

    public AlbumPagerAdapter(CreationSession session) {
        this.session = session;
    }

    @Override
    public int getCount() {
        return this.session.getMediaSessions().size();
    }

    @Override
    public Object getItem(int position) {
        return this.session.getMediaSessions().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Video items are type 1 and all others are type 0. These match the two types reported by
        // getViewTypeCount.
        return ((MediaSession) getItem(position)).mediaType == MediaType.VIDEO ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A view passed back for reuse is returned unchanged. A new view is created only when none
        // is given, by the item's type: a video item creates a VideoPreviewHelper view.
        if (view != null) {
            return view;
        }
        return getItemViewType(position) == 1 ? VideoPreviewHelper.createView(parent) : PhotoPreviewHelper.createView(parent);
    }
}
