package app.ui;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.ConstrainedImageView;

// The views of a page row (R.layout.row_page) that PageRowAdapter binds.
public final class PageRowViewHolder {
    public ViewGroup container;
    public ConstrainedImageView imageView;
    public TextView name;
    public TextView category;
    public CheckBox checkbox;
}
