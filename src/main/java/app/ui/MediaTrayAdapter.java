/*
 * Adapter for the media thumbnail tray, reading items from a TrayState. Gallery items use view
 * type 0 and video items use type 1; each type gets its own holder class and renderer, and both
 * renderers are built once in the constructor with the same thumbnail size. Binding resets the
 * holder, marks the selected position with a stroke, and hands the item to its renderer. Any other
 * item type throws UnsupportedOperationException in getItemViewType, onCreateViewHolder and
 * onBindViewHolder.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.common.gallery.Medium;

import info.greensoft.igplus.R;

public final class MediaTrayAdapter extends TrayAdapterBase {
  public final TrayState mediaSource;
  private final ThumbnailTray trayListener;
  private final GallerySelectionHandler galleryRenderer;
  private final VideoThumbnailRenderer videoRenderer;
  private final int thumbnailSize;

  public MediaTrayAdapter(Context context, TrayState mediaList, ThumbnailTray trayListener) {
    mediaSource = mediaList;
    this.trayListener = trayListener;
    Resources res = context.getResources();
    final int trayHeight = res.getDimensionPixelSize(R.dimen.media_thumbnail_tray_height);
    // The tray height is already in pixels and is used directly as the thumbnail edge.
    thumbnailSize = trayHeight;
    galleryRenderer =
        new GallerySelectionHandler(
            context,
            thumbnailSize,
            trayHeight,
            MediaFilter.DEFAULT,
            false,
            false);
    videoRenderer = new VideoThumbnailRenderer(context, thumbnailSize, trayHeight);
  }

  @Override
  public int getItemCount() {
    return mediaSource.getCount();
  }

  @Override
  public long getItemId(int i) {
    // Ids come from the items, so the same media keeps the same id when its position changes.
    return mediaSource.getItemAt(i).getId();
  }

  @Override
  public int getItemViewType(int i) {
    TrayItem item = mediaSource.getItemAt(i);
    // The numbers returned here must match the cases in onCreateViewHolder and onBindViewHolder,
    // which switch on the same 0 and 1.
    switch (item.type) {
      case GALLERY:
        return 0;
      case VIDEO:
        return 1;
      default:
        throw new UnsupportedOperationException("Unknown item type");
    }
  }

  @Override
  public MediaThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View view =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.media_thumbnail_tray_item, parent, false /* attachToRoot */);
    // Every cell is forced to a square of thumbnailSize pixels, whatever size the layout declares.
    ViewUtils.setSquareSize(view, thumbnailSize);
    switch (viewType) {
      case 0:
        return new GalleryThumbnailViewHolder(view, galleryRenderer, trayListener);
      case 1:
        return new VideoThumbnailViewHolder(view, videoRenderer, trayListener);
      default:
        throw new UnsupportedOperationException("Unknown item type");
    }
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    MediaThumbnailViewHolder thumbnailVH = (MediaThumbnailViewHolder) holder;
    TrayItem item = mediaSource.getItemAt(position);
    switch (getItemViewType(position)) {
      case 0:
        {
          GalleryThumbnailViewHolder galleryVH = (GalleryThumbnailViewHolder) thumbnailVH;
          Medium medium = item.media;
          // Only the item whose position equals the selected index gets a stroke; every other
          // bound holder has its stroke turned off, which clears a stroke left from an earlier
          // bind.
          boolean stroked = position == mediaSource.getSelectedIndex();
          galleryVH.medium = medium;
          // The holder's fields are set and the image is reset before the renderer is called, so
          // the renderer receives a holder already showing the placeholder.
          galleryVH.resetImage();
          galleryVH.thumbnailView.B = medium.getRotation();
          galleryVH.thumbnailView.setStrokeEnabled(stroked);
          galleryVH.renderer.bind(medium, galleryVH);
        }
        break;
      case 1:
        {
          VideoThumbnailViewHolder videoVH = (VideoThumbnailViewHolder) thumbnailVH;
          // Type 1 holders are bound to the item's question field, not to its media field.
          QuestionResponse question = item.question;
          boolean stroked = position == mediaSource.getSelectedIndex();
          videoVH.question = question;
          videoVH.resetImage();
          videoVH.thumbnailView.setStrokeEnabled(stroked);
          videoVH.renderer.bind(question, videoVH);
        }
        break;
      default:
        throw new UnsupportedOperationException("Unknown item type");
    }
  }
}
