/*
 * Supplies list rows that preview a creation session in one of three layouts: a swipeable pager
 * for carousels, a single photo or a single video. getItemViewType picks the layout, and getView
 * creates the view on first use and then binds it. Every video player bound here is tracked in the
 * shared activePlayers set, which the page listener and AlbumPageHolder.bindVideo also fill.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.MediaSession;

import info.greensoft.igplus.R;

import java.util.HashSet;
import java.util.Set;

public final class AlbumPreviewAdapter extends BaseRowAdapter {
    public final Context context;
    public final UserSession imageLoader;
    public final MediaLoader mediaRepository;
    /**
     * Players bound by this adapter, its page listeners and AlbumPageHolder.bindVideo.
     */
    public final Set activePlayers = new HashSet();

    public AlbumPreviewAdapter(Context context, UserSession imageLoader, MediaLoader mediaRepository) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.mediaRepository = mediaRepository;
    }

    /**
     * Type 0 inflates the album layout and tags it with an AlbumPageHolder whose pager adapter is
     * built from the session. Type 1 goes to the photo helper, and any other value goes to the
     * video helper.
     */
    private static View createView(int viewType, ViewGroup parent, CreationSession session) {
        if (viewType == 0) {
            AlbumPagerAdapter adapter = new AlbumPagerAdapter(session);
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_album_preview, parent, false);
            view.setTag(new AlbumPageHolder(view, adapter));
            return view;
        } else if (viewType == 1) {
            return PhotoPreviewHelper.createView(parent);
        } else {
            return VideoPreviewHelper.createView(parent);
        }
    }

    @Override
    public final View getView(int viewType, View view, ViewGroup parent, Object item, Object state) {
        CreationSession creationSession = (CreationSession) item;
        if (view == null) {
            view = createView(viewType, parent, creationSession);
        }
        if (viewType == 0) {
            AlbumPageHolder holder = (AlbumPageHolder) view.getTag();
            holder.pager.setPageSpacing(0.0f);
            holder.pager.addPageListener(new AlbumPageChangeListener(holder, this.activePlayers, creationSession, this.imageLoader, this.context, this.mediaRepository));
            // The first page's video, if it has one, is bound here directly, with the same holder,
            // set and session that the page listener receives.
            AlbumPageHolder.bindVideo(holder, 0, creationSession, this.imageLoader, this.context, this.mediaRepository, this.activePlayers);
        } else if (viewType == 1) {
            // Only the first media session is read, because getItemViewType sends every carousel
            // to type 0.
            MediaItem mediaItem = this.mediaRepository.getMedia(((MediaSession) ((CreationSession) item).getMediaSessions().get(0)).getMediaId());
            PhotoPreviewHolder photoPreviewHolder = (PhotoPreviewHolder) view.getTag();
            // For a crop 1080 wide and 1350 high, the ratio is 0.8 at rotation 0 but 1.25 at
            // rotation 90.
            int width = mediaItem.getCropRect().width();
            int height = mediaItem.getCropRect().height();
            // swap the sides when the photo is rotated by 90 or 270 degrees
            float aspectRatio = mediaItem.rotation % 180 == 0 ? (float) width / height : (float) height / width;
            PhotoPreviewHelper.bind(photoPreviewHolder, mediaItem, aspectRatio);
        } else {
            MediaItem mediaItem2 = this.mediaRepository.getMedia(((MediaSession) ((CreationSession) item).getMediaSessions().get(0)).getMediaId());
            VideoPreviewHolder videoPreviewHolder = (VideoPreviewHolder) view.getTag();
            // A recycled holder's previous player is taken out of the set before rebinding, so the
            // set does not keep players of rows that now show other media.
            this.activePlayers.remove(videoPreviewHolder.videoPlayer);
            VideoPlayer bindVideo = VideoPreviewHelper.bind(videoPreviewHolder, mediaItem2, mediaItem2.aspectRatio, this.context, this.imageLoader);
            this.activePlayers.add(bindVideo);
        }
        return view;
    }

    @Override
    public final void getItemViewType(ItemBinder binder, Object item, Object state) {
        CreationSession creationSession = (CreationSession) item;
        if (creationSession.isCarousel()) {
            binder.setViewType(0);
        } else if (((MediaSession) creationSession.getMediaSessions().get(0)).mediaType == MediaType.PHOTO) {
            binder.setViewType(1);
        } else {
            binder.setViewType(2);
        }
    }

    @Override
    public final int getViewTypeCount() {
        return 3;
    }
}
