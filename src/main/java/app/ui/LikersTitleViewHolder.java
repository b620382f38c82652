package app.ui;

import android.widget.TextView;

// The views of the likers list's title row (LikersTitleRow).
public final class LikersTitleViewHolder {
    public TextView likeCount;
}
