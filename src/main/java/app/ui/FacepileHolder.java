package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.feed.widget.IgProgressImageView;

import java.util.ArrayList;
import java.util.List;

// The views of a facepile content row: its picture, the pile of faces over it and its message.
public final class FacepileHolder {
    public View root;
    public View mediaLayout;
    public IgProgressImageView mediaImage;
    public FrameLayout layout;
    public List images = new ArrayList();
    public List facepile;
    public ImageView messageBackground;
    public TextView message;
}
