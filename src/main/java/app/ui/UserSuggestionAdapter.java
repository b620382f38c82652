/*
 * Fills the rows of a user autocomplete list. Each row is inflated once, and its full name,
 * username and avatar views are cached in a `UserRowHolder` on the tag. Every bind sets the
 * username and avatar, and shows the full name with a verified badge only when a full name exists.
 * The adapter registers one view type, and every row is enabled.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

public final class UserSuggestionAdapter extends RowAdapter {
    private final Context context;

    public UserSuggestionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object state) {
        Context context = this.context;
        // Only a new row is inflated. Recycled rows reuse the holder from their tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_autocomplete_user, viewGroup, false);
            UserRowHolder holder = new UserRowHolder();
            holder.fullName = (TextView) view.findViewById(R.id.row_user_fullname);
            holder.username = (TextView) view.findViewById(R.id.row_user_username);
            holder.avatar = (CircularImageView) view.findViewById(R.id.row_user_avatar);
            view.setTag(holder);
        }
        UserRowHolder tag = (UserRowHolder) view.getTag();
        User user = (User) item;
        tag.username.setText(user.getUsername());
        tag.avatar.setUrl(user.getProfilePicUrl());
        // An empty or null full name hides that line.
        if (!TextUtils.isEmpty(user.fullName)) {
            tag.fullName.setVisibility(View.VISIBLE);
            tag.fullName.setText(user.fullName);
            TextViewLayoutUtil.showVerifiedBadge(tag.fullName, user.isVerified());
        } else {
            tag.fullName.setVisibility(View.GONE);
            // The badge is cleared explicitly, so a recycled row from a verified user does not
            // keep it.
            TextViewLayoutUtil.showVerifiedBadge(tag.fullName, false);
        }
        return view;
    }

    @Override
    public final void bindHeader(RowViewHolder rowViewHolder, final Object obj, final Object obj2) {
        final User user = (User) obj;
        final Void voidR = (Void) obj2;
        rowViewHolder.addViewType(0);
    }

    @Override
    public final boolean isEnabled(int i, Object item, Object state) {
        return true;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
