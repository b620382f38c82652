package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.ui.widget.imageview.IgImageView;

// The views of one topic cluster label of the explore header: cover image, icon, title, selection line and content.
public final class ItemHolder extends BaseViewHolder {
    public final IgImageView mImage;
    public final CircularImageView mIcon;
    public final TextView mTitle;
    public final View mSelectedLine;
    public final ViewGroup mContent;

    public ItemHolder(View itemView, IgImageView image, CircularImageView icon, TextView title, View selectedLine, ViewGroup content) {
        super(itemView);
        this.mImage = image;
        this.mIcon = icon;
        this.mTitle = title;
        this.mSelectedLine = selectedLine;
        this.mContent = content;
    }
}
