package app.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

// The views of one place row in search results.
public final class LocationRowHolder {
    public ViewGroup container;
    public IgImageView icon;
    public TextView title;
    public TextView subtitle;
}
