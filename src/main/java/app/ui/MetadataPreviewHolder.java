/*
 * Holds what a metadata screen needs to show a media preview and a caption, and binds that
 * preview. bindMetadataPreview decodes the image at previewPath, scaled to a 16:9 box whose height
 * comes from a dimension resource. It shows that image and sizes the thumbnail container to the
 * decoded bitmap. With no path, it hides the image and shows a grey-tinted loading spinner.
 * getCaptionText reads the caption field's current text from any view that contains it.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalnera.ui.widget.textview.IgAutoCompleteTextView;

import info.greensoft.igplus.R;

public final class MetadataPreviewHolder {
    public final View rootView;
    public final UserSession session;
    public final MediaItem mediaSource;
    public final BaseFragment context;
    public final boolean previewEnabled;
    private final String previewPath;
    public CommentListAdapterFactory captionController;
    public IgAutoCompleteTextView captionView;

    public MetadataPreviewHolder(UserSession session, BaseFragment context, View rootView, MediaItem mediaSource, String previewPath, boolean previewEnabled) {
        this.session = session;
        this.mediaSource = mediaSource;
        this.rootView = rootView;
        this.context = context;
        this.previewEnabled = previewEnabled;
        this.previewPath = previewPath;
    }

    public static String getCaptionText(View v) {
        return ((IgAutoCompleteTextView) v.findViewById(R.id.caption_text_view)).getText().toString();
    }

    public static void bindMetadataPreview(MetadataPreviewHolder holder, FrameLayout mediaThumbnailContainer) {
        int height = holder.context.getResources().getDimensionPixelSize(R.dimen.metadata_imageview_size);
        // 16:9 preview width
        int width = (int) ((((float) height) * 1.7777778f) + 0.5f);
        ImageView messageMedium = (ImageView) holder.rootView.findViewById(R.id.metadata_imageview);
        ImageView loadingSpinner = (ImageView) holder.rootView.findViewById(R.id.metadata_loading_spinner);
        Bitmap bitmap;
        if (holder.previewPath != null) {
            bitmap = BitmapUtil.decodeScaledBitmap(holder.previewPath, width, height);
            messageMedium.setImageBitmap(bitmap);
            messageMedium.setVisibility(View.VISIBLE);
            // The container is sized from the decoded bitmap's own width and height, not from the
            // computed box.
            mediaThumbnailContainer.setLayoutParams(new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
            loadingSpinner.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the image's space in the layout while the spinner
            // shows.
            messageMedium.setVisibility(View.INVISIBLE);
            loadingSpinner.setVisibility(View.VISIBLE);
            // mutate gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            loadingSpinner.getDrawable().mutate().setColorFilter(ColorFilters.createColorFilter(ColorResolver.getColor(holder.context.getContext(), R.color.grey_5)));
        }
    }
}
