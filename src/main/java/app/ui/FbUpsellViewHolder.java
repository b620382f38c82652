package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.ui.widget.textview.ImageWithTitleTextView;

// The views of a "find your friends" megaphone.
public final class FbUpsellViewHolder {
    public TextView title;
    public TextView message;
    public ViewGroup facepile;
    public ImageWithTitleTextView primaryButton;
    public View dismissButton;
}
