/*
 * Binds one hashtag to a follow-list row: avatar, "#name" label, a subtitle, a follow button and a
 * row click handler. A holder is built only when a row is first inflated and is kept in the view's
 * tag. Recycled rows skip straight to binding, which sets every field again.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.hashtag.ui.HashtagFollowButton;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;

import info.greensoft.igplus.R;

public final class FollowHashtagItemBinder extends BaseRowAdapter {
    private HashtagListener listener;
    private Context context;

    public FollowHashtagItemBinder(Context context, HashtagListener hashtagListener) {
        this.context = context;
        this.listener = hashtagListener;
    }

    @Override
    public final int getViewTypeCount() {
        // Every row here has the same layout, so there is one view type and setViewType always
        // gives type 0.
        return 1;
    }

    @Override
    public final void setViewType(ItemBinder itemBinder, Object item, Object state) {
        Hashtag hashtag = (Hashtag) item;
        itemBinder.setType(0);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object state) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.follow_list_row, viewGroup, false);
            FollowHashtagHolder followHashtagHolder = new FollowHashtagHolder();
            followHashtagHolder.container = (ViewGroup) view.findViewById(R.id.follow_list_container);
            // getDimension returns a float, which is truncated. The value becomes left and right
            // padding, with top and bottom padding set to zero.
            int dimension = (int) this.context.getResources().getDimension(R.dimen.row_padding);
            followHashtagHolder.container.setPadding(dimension, 0, dimension, 0);
            followHashtagHolder.avatarView = (GradientSpinnerAvatarView) view.findViewById(R.id.follow_list_user_imageview);
            followHashtagHolder.usernameView = (TextView) view.findViewById(R.id.follow_list_username);
            followHashtagHolder.subtitleView = (TextView) view.findViewById(R.id.follow_list_subtitle);
            // A ViewStub can be inflated only once, so this happens when the row is created and
            // the inflated button is kept in the holder.
            followHashtagHolder.followButton = (HashtagFollowButton) ((ViewStub) view.findViewById(R.id.hashtag_follow_button_stub)).inflate();
            view.findViewById(R.id.row_divider);
            view.setTag(followHashtagHolder);
        }
        Context context = this.context;
        FollowHashtagHolder followHashtagHolder2 = (FollowHashtagHolder) view.getTag();
        Hashtag hashtag = (Hashtag) item;
        HashtagListener hashtagListener = this.listener;
        HashtagAvatarBinder.bind(followHashtagHolder2.avatarView, hashtag);
        followHashtagHolder2.avatarView.setGradientSpinnerVisible(false);
        // For example, displayName "food" shows as "#food".
        followHashtagHolder2.usernameView.setText(PatternHolder.format("#%s", hashtag.displayName));
        // A null or empty subtitle falls back to the formatted postCount; subtitle "" with
        // postCount 1200 shows the count text, not a blank line.
        followHashtagHolder2.subtitleView.setText((hashtag.subtitle == null || hashtag.subtitle.isEmpty()) ? HashtagCountFormatter.format(context.getResources(), hashtag.postCount) : hashtag.subtitle);
        followHashtagHolder2.followButton.bind(hashtag, hashtagListener);
        // A new click listener is made on each bind so it holds this row's current hashtag and not
        // one from an earlier recycled use.
        followHashtagHolder2.container.setOnClickListener(new FollowHashtagClickListener(hashtagListener, hashtag));
        return view;
    }
}
