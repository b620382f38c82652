/*
 * Binds album art into an image view. A null or empty URL shows the bundled default bitmap. Any
 * other URL first gets a translucent placeholder colour and an AlbumArtLoadListener, then is
 * passed to the view.
 */
package app.ui;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

public final class AlbumArtBinder {

    public static void setAlbumArt(IgImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            setDefaultAlbumArt(imageView);
            return;
        }
        imageView.setPlaceHolderColor(ColorResolver.getColor(imageView.getContext(), R.color.white_20_transparent));
        // The listener is attached before setUrl, so it is already in place when the URL is handed
        // over.
        imageView.loadCallback= new AlbumArtLoadListener(imageView);
        imageView.setUrl(url);
    }

    public static void setDefaultAlbumArt(IgImageView imageView) {
        // The cast requires the default resource to be a BitmapDrawable; any other drawable type
        // makes this throw ClassCastException.
        imageView.setImageBitmap(((BitmapDrawable) ColorResolver.getDrawable(imageView.getContext(), R.drawable.music_album_art_default)).getBitmap());
    }
}
