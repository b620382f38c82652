/*
 * Shows the first media session's photo, decoded at full size and starting center-cropped; each
 * tap toggles the scale type and writes the matching aspect ratio to the activity's creation
 * session.
 */
package app.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalnera.creation.base.MediaSession;

// The creation flow's crop step: a tap on the photo turns it between filling its square and showing whole, which
// sets the post's aspect ratio.
public class CropFragment extends BaseFragment {
    @Override
    public String getModuleName() {
        return "crop";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a CreationActivity whose session holds at least one media
        // session, or the cast or get(0) throws.
        final CreationActivity host = (CreationActivity) getActivity();
        MediaSession item = (MediaSession) host.creationSession.getMediaSessions().get(0);
        final String path = host.pathOf(item);
        final ImageView photo = new ImageView(inflater.getContext());
        photo.setImageBitmap(BitmapFactory.decodeFile(path));
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The photo was cropped before this tap, so it now switches to showing whole.
                boolean whole = photo.getScaleType() == ImageView.ScaleType.CENTER_CROP;
                photo.setScaleType(whole ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, bounds);
                // A 4000x3000 photo shown whole gives 1.333; when cropped, or when the bounds
                // could not be read, the ratio is 1.
                host.creationSession.aspectRatio = whole && bounds.outHeight > 0 ? (float) bounds.outWidth / bounds.outHeight : 1f;
            }
        });
        return photo;
    }
}
