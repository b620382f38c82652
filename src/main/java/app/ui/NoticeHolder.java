package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

// The views of the notice row shown above a post.
public final class NoticeHolder {
    public View noticeRow;
    public ImageView noticeIcon;
    public TextView noticeText;
    public TextView noticeSubText;
    public ImageView chevron;
}
