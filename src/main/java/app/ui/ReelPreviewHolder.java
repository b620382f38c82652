package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.feed.widget.IgProgressImageView;

/** The views of a story preview card: its picture, the owner's picture and name, the sponsored label. */
public final class ReelPreviewHolder {
    public View root;
    public IgProgressImageView previewImage;
    public CircularImageView profileImage;
    public TextView username;
    public TextView subtitle;
    public FrameLayout container;
    public FrameLayout frameLayout;
}
