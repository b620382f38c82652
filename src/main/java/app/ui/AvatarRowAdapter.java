/*
 * Feeds a list widget with rows of user avatars. Each entry in items is one row of users that the
 * caller has already split out. getView builds a new horizontal LinearLayout holding one
 * CircularImageView per user in that row. Avatar size and margin come from dimension resources
 * read once in the constructor, and columns is used only to stagger the fade-in across rows.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class AvatarRowAdapter extends BaseAdapter {
    public Context context;
    /**
     * Each inner list is one row; callers split users into rows before filling this list.
     */
    public List<List<User>> items = new ArrayList<>();
    public int margin;
    public int avatarSize;
    public int columns;

    public AvatarRowAdapter(Context context, int columns) {
        this.context = context;
        Resources resources = context.getResources();
        this.margin = resources.getDimensionPixelSize(R.dimen.iglive_avatar_margin);
        this.avatarSize = resources.getDimensionPixelSize(R.dimen.iglive_avatar_size);
        this.columns = columns;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int itemIndex, View itemView, ViewGroup viewGroup) {
        LinearLayout rowLayout = new LinearLayout(this.context);
        // Centered, so a short last row sits in the middle.
        rowLayout.setGravity(Gravity.CENTER);
        List<User> row = this.items.get(itemIndex);
        for (int userIndex = 0; userIndex < row.size(); userIndex++) {
            CircularImageView avatarView = new CircularImageView(context);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(avatarSize, avatarSize);
            layoutParams.setMargins(
                    margin, margin, margin, margin);
            avatarView.setLayoutParams(layoutParams);
            // Avatars start invisible and scaled to zero, so the animation below grows and fades
            // them in.
            avatarView.setAlpha(0.0F);
            avatarView.setScaleX(0.0F);
            avatarView.setScaleY(0.0F);
            avatarView.setUrl(row.get(userIndex).getProfilePicUrl());
            // The delay is 50 ms per position, counted as if every earlier row held columns
            // avatars. With columns 4, row 2 and user 1 this gives (2*4+1)*50 = 450 ms, followed
            // by a 200 ms grow-in.
            avatarView.animate().scaleX(1.0F).scaleY(1.0F).alpha(1.0F).setStartDelay(
                    (long) ((itemIndex * columns + userIndex) * 50)).setDuration(200L).start();
            rowLayout.addView(avatarView);
        }
        return rowLayout;
    }
}
