/*
 * Binds a feed row for media that is still pending. The row shows a thumbnail, an overlay for
 * videos, status text, a progress bar, and retry, discard and options buttons. A new row is
 * inflated once, its views are cached in a PendingMediaHolder kept as the tag, and its progress
 * bar gets custom track drawables. Each bind points the holder at the new MediaItem, refreshes the
 * status through PendingMediaRowUpdater and sets new click listeners that capture the holder. When
 * the pendingMediaListeners experiment is on, the holder unregisters from its previous item and
 * registers as a listener on the current one.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class PendingMediaBinder extends BaseRowAdapter<MediaItem, Void> {
  private final Context context;
  private final UserSession userSession;

  public PendingMediaBinder(Context context, UserSession userSession) {
    this.context = context;
    this.userSession = userSession;
  }

  @Override
  public View getView(int viewType, View convertView, ViewGroup parent,
      MediaItem object, Void state) {
    if (convertView == null) {
      // Inflated with a null parent, so the layout root's layout attributes are not resolved
      // against a parent.
      convertView = LayoutInflater.from(context).inflate(R.layout.row_pending_media, null);
      PendingMediaHolder holder = new PendingMediaHolder();
      holder.container = convertView.findViewById(R.id.row_pending_container);
      holder.imageView = (ImageView) convertView.findViewById(R.id.row_pending_media_imageview);
      holder.overlayView = (ImageView) convertView.findViewById(R.id.row_pending_media_imageview_overlay);
      holder.retryButton = convertView.findViewById(R.id.row_pending_media_retry_button);
      holder.verticalDivider = convertView.findViewById(R.id.vertical_divider);
      holder.discardButton = convertView.findViewById(R.id.row_pending_media_discard_button);
      holder.optionsButton = convertView.findViewById(R.id.row_pending_media_options_button);
      holder.progressBar = (ProgressBar) convertView.findViewById(R.id.row_pending_media_progress_bar);
      holder.statusTextViews = convertView.findViewById(R.id.row_pending_media_status_text_views);
      holder.statusTextView = (TextView) convertView.findViewById(R.id.row_pending_media_status_textview);
      holder.subStatusTextView = (TextView) convertView.findViewById(R.id.row_pending_media_sub_status_textview);
      holder.imageContainer = convertView.findViewById(R.id.row_pending_media_imageview_container);

      // Upload progress and indeterminate drawables share the same track.
      ProgressBar bar = holder.progressBar;
      ((LayerDrawable) bar.getProgressDrawable())
          .setDrawableByLayerId(android.R.id.progress,
              new ProgressTrackDrawable(ColorResources.getDrawable(bar.getContext(), R.drawable.upload_track)));
      // Foreground width passed to IndeterminateTrackDrawable together with the upload track.
      int foregroundWidth = bar.getResources()
          .getDimensionPixelSize(R.dimen.indeterminate_progress_foreground_width);
      LayerDrawable indeterminate =
          (LayerDrawable) ColorResources.getDrawable(bar.getContext(), R.drawable.progress_horizontal_upload);
      indeterminate.setDrawableByLayerId(android.R.id.progress,
          new IndeterminateTrackDrawable(
              ColorResources.getDrawable(bar.getContext(), R.drawable.upload_track), foregroundWidth));
      // Only the progress layer of a newly loaded progress_horizontal_upload drawable is replaced
      // before it is set on the bar.
      bar.setIndeterminateDrawable(indeterminate);

      // Added once, at inflation time, so reusing the row does not add more attach listeners.
      convertView.addOnAttachStateChangeListener(new PendingMediaAttachListener(holder));
      convertView.setTag(holder);
    }

    final PendingMediaHolder holder = (PendingMediaHolder) convertView.getTag();

    final MediaItem item = object;
    final UserSession userSession = this.userSession;

    // The holder unregisters from the item it showed before it is pointed at the new one, so a
    // recycled row stops listening to media it no longer displays.
    if (holder.media != null && ComposerExperiments.pendingMediaListeners.getValue()) {
      holder.media.removeListener(holder);
    }
    holder.media = item;
    holder.userSession = userSession;

    // The thumbnail is square with the row height as its side; for example, a 96 px row height
    // decodes a 96 × 96 bitmap.
    int thumbnailSize = holder.getRowView().getResources().getDimensionPixelSize(R.dimen.pending_media_row_height);
    // An album shows its first child's file, so an album item needs at least one child or get(0)
    // throws.
    String mediaPath = item.isAlbum() ? item.getChildren().get(0).filePath : item.filePath;
    holder.imageView.setImageBitmap(ThumbnailDecoder.decode(
        mediaPath, thumbnailSize, thumbnailSize));

    // Non-video items clear the overlay, so a recycled row does not keep the camera icon.
    if (item.isVideo()) {
      holder.overlayView.setBackgroundResource(R.drawable.grid_camera_icon_small);
    } else {
      holder.overlayView.setBackground(null);
    }

    // Called after holder.media is reassigned, so the status reflects the new item.
    PendingMediaRowUpdater.updateStatus(holder);

    // New listeners are made on every bind; each captures the holder, which now points at this
    // item.
    holder.retryButton.setOnClickListener(new RetryClickListener(holder));

    holder.discardButton.setOnClickListener(new DiscardClickListener(holder));

    holder.optionsButton.setOnClickListener(new OptionsClickListener(holder));
    if (ComposerExperiments.pendingMediaListeners.getValue()) {
      // Registration comes last, after every field of the holder is bound.
      item.addListener(holder);
    }

    return convertView;
  }

  @Override
  public void bindItem(ItemBinder binder, MediaItem object, Void state) {
    binder.addViewType(0);
  }

  @Override
  public int getViewTypeCount() {
    return 1;
  }
}
