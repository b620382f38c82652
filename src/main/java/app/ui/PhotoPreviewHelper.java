/*
 * Builds photo previews: createView inflates the layout and tags it with a holder. bind sets the
 * frame's B to the aspect ratio, loads the media file as a file URI and applies a straighten
 * transition with no player or texture.
 */
package app.ui;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.io.File;

public final class PhotoPreviewHelper {
    public static void bind(PhotoPreviewHolder holder, MediaItem media, float aspectRatio) {
        holder.frame.B = aspectRatio;
        holder.imageView.setUrl(Uri.fromFile(new File(media.filePath)).toString());
        ViewTransitionRunner.apply(new StraightenTouchListener(), holder.frame, null, null);
    }

    public static View createView(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_photo_preview, parent, false);
        root.setTag(new PhotoPreviewHolder(root));
        return root;
    }
}
