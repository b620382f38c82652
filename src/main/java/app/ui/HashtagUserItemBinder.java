/*
 * Binds a hashtag into a user-style row: avatar, "#name" label, post count, whole-row click
 * handler and an optional follow button. The holder is built once per inflated view and kept in
 * its tag, and every bind sets the fields again.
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

public final class HashtagUserItemBinder extends BaseRowAdapter {
    private final Context context;
    private final UserListener listener;

    public HashtagUserItemBinder(Context context, UserListener userListener) {
        this.context = context;
        this.listener = userListener;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void setViewType(ItemBinder itemBinder, Object item, Object state) {
        itemBinder.setType(0);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object state) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.row_user, viewGroup, false);
            HashtagUserHolder hashtagUserHolder = new HashtagUserHolder();
            // Here the row's root view is the container, so a tap anywhere on the row triggers the
            // click listener.
            hashtagUserHolder.container = (ViewGroup) view;
            hashtagUserHolder.avatarView = (GradientSpinnerAvatarView) view.findViewById(R.id.row_user_imageview);
            hashtagUserHolder.usernameView = (TextView) view.findViewById(R.id.row_user_username);
            hashtagUserHolder.fullNameView = (TextView) view.findViewById(R.id.row_user_fullname);
            // The stub is inflated only once, when the row is created.
            hashtagUserHolder.followButton = (HashtagFollowButton) ((ViewStub) view.findViewById(R.id.hashtag_follow_button_stub)).inflate();
            // The follow button starts hidden; only a bind with showFollowButton set makes it
            // visible.
            hashtagUserHolder.followButton.setVisibility(View.GONE);
            view.setTag(hashtagUserHolder);
        }
        Context context = this.context;
        HashtagUserHolder hashtagUserHolder2 = (HashtagUserHolder) view.getTag();
        Hashtag hashtag = (Hashtag) item;
        UserListener userListener = this.listener;
        HashtagAvatarBinder.bind(hashtagUserHolder2.avatarView, hashtag);
        hashtagUserHolder2.avatarView.setGradientSpinnerVisible(false);
        hashtagUserHolder2.usernameView.setText(PatternHolder.format("#%s", hashtag.displayName));
        // The second line always shows the formatted count of field postCount.
        hashtagUserHolder2.fullNameView.setText(HashtagCountFormatter.format(context.getResources(), hashtag.postCount));
        hashtagUserHolder2.container.setOnClickListener(new HashtagRowClickListener(userListener, hashtag));
        // Both branches set visibility, so a recycled row that showed the button for one hashtag
        // hides it for the next one if needed.
        if (hashtag.showFollowButton) {
            hashtagUserHolder2.followButton.setVisibility(View.VISIBLE);
            // The user listener, not a hashtag listener, receives the follow button's events here.
            hashtagUserHolder2.followButton.bind(hashtag, userListener);
        } else {
            hashtagUserHolder2.followButton.setVisibility(View.GONE);
        }
        return view;
    }
}
