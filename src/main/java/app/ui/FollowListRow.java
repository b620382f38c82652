/*
 * Renders a user in a follow list: an avatar with a reel ring when a reel exists, the username
 * with a verified badge, a subtitle, social context, a follow button and an optional more button.
 * Views inside stubs are inflated lazily and kept on the holder, so later binds skip inflation.
 * Clicks on the row, the avatar and the more button all go to the shared FollowRowActions with the
 * bound user. The avatar opens the reel when one exists and otherwise acts like a row click.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;
import com.dalnera.user.follow.FollowButton;

import info.greensoft.igplus.R;

public final class FollowListRow extends RowAdapter {
    private final Context context;
    private final UserSession userSession;
    private final FollowRowActions followListener;
    private final boolean showDismissButton;
    private final boolean showLargeFollowButton;

    public FollowListRow(Context context, UserSession cc, FollowRowActions actions, boolean showDismissButton, boolean showLargeFollowButton) {
        this.context = context;
        this.userSession = cc;
        this.followListener = actions;
        this.showDismissButton = showDismissButton;
        this.showLargeFollowButton = showLargeFollowButton;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object key) {
        if (convertView == null) {
            // The holder caches the stubs too; the views they inflate are stored on it later,
            // during binding.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.follow_list_row, parent, false);
            FollowListViewHolder holder = new FollowListViewHolder();
            holder.container = (ViewGroup) convertView.findViewById(R.id.follow_list_container);
            holder.avatarView = (GradientSpinnerAvatarView) convertView.findViewById(R.id.follow_list_user_imageview);
            holder.username = (TextView) convertView.findViewById(R.id.follow_list_username);
            holder.subtitle = (TextView) convertView.findViewById(R.id.follow_list_subtitle);
            holder.socialContext = (TextView) convertView.findViewById(R.id.follow_list_social_context);
            holder.largeFollowButtonStub = (ViewStub) convertView.findViewById(R.id.follow_list_large_follow_button_stub);
            holder.moreButtonStub = (ViewStub) convertView.findViewById(R.id.follow_more_button_stub);
            holder.divider = convertView.findViewById(R.id.row_divider);
            convertView.setTag(holder);
        }
        User model = (User) item;
        // The reel comes from the session and the user's reelInfo; null means no reel, which later
        // decides the avatar ring and the avatar's click target.
        ReelModel reel = ApiClient.instance.getReel(this.userSession, model, model.reelInfo);
        FollowListViewHolder holder2 = (FollowListViewHolder) convertView.getTag();
        UserSession cc = this.userSession;
        FollowRowActions actions = this.followListener;
        Context context = this.context;
        boolean showDismiss = this.showDismissButton;
        boolean showLarge = this.showLargeFollowButton;
        // The divider is hidden on every bind and is not shown again anywhere in this method.
        holder2.divider.setVisibility(View.GONE);
        holder2.avatarView.setAvatarUrl(model.getProfilePicUrl(), null);
        holder2.username.setText(model.getUsername());
        VerifiedBadges.applyBadge(holder2.username, model.isVerified());
        // The subtitle falls back to fallbackSubtitle when subtitle is empty, and the view is
        // hidden if both are empty. Example: subtitle "" and fallback "x" shows "x".
        String subtitle = !TextUtils.isEmpty(model.subtitle) ? model.subtitle : model.fallbackSubtitle;
        if (TextUtils.isEmpty(subtitle)) {
            holder2.subtitle.setVisibility(View.GONE);
        } else {
            holder2.subtitle.setText(subtitle);
            holder2.subtitle.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(model.socialContext)) {
            holder2.socialContext.setVisibility(View.GONE);
        } else {
            holder2.socialContext.setVisibility(View.VISIBLE);
            holder2.socialContext.setText(model.socialContext);
        }
        // A ViewStub can be inflated only once, so the button is kept on the holder and this null
        // check makes later binds reuse it. The follow button is shown whatever showLarge is.
        if (holder2.largeFollowButton == null) {
            holder2.largeFollowButton = (FollowButton) holder2.largeFollowButtonStub.inflate();
            holder2.largeFollowButton.setVisibility(View.VISIBLE);
        }
        ((LinearLayout.LayoutParams) holder2.largeFollowButton.getLayoutParams()).width = holder2.largeFollowButton.getContext().getResources().getDimensionPixelSize(R.dimen.follow_button_in_row_width);
        // The large-button flag is set before the button is bound to the user.
        holder2.largeFollowButton.showLarge = showLarge;
        // Binding comes after the width and the showLarge flag have both been set on the reused
        // button.
        holder2.largeFollowButton.bind(cc, model, actions);
        // row_padding is always the left padding, and it is the right padding unless the more
        // button is shown. Example: with showDismiss the padding is (row_padding, 0, 0, 0),
        // because the button takes the right edge.
        int row_padding = (int) context.getResources().getDimension(R.dimen.row_padding);
        int rightPadding = row_padding;
        if (showDismiss) {
            // The more-button stub is inflated on first need and reused afterwards.
            if (holder2.moreButton == null) {
                holder2.moreButton = (ImageView) holder2.moreButtonStub.inflate();
            }
            holder2.moreButton.setVisibility(View.VISIBLE);
            holder2.moreButton.setOnClickListener(new FollowMoreClickListener(actions, model));
            rightPadding = 0;
        } else {
            // The more button stays null if it was never needed, so it is only hidden when it
            // exists. Clearing its listener drops the previous user from a recycled row.
            if (holder2.moreButton != null) {
                holder2.moreButton.setVisibility(View.GONE);
                holder2.moreButton.setOnClickListener(null);
            }
        }
        holder2.container.setPadding(row_padding, 0, rightPadding, 0);
        // The same listener instance also serves as the avatar click when there is no reel.
        FollowRowClickListener followRowClickListener = new FollowRowClickListener(actions, model);
        holder2.container.setOnClickListener(followRowClickListener);
        // The gradient ring shows whenever a reel exists, and the avatar click then goes to
        // FollowAvatarClickListener with the reel and holder.
        if (reel != null) {
            holder2.avatarView.setGradientSpinnerVisible(true);
            holder2.avatarView.setOnClickListener(new FollowAvatarClickListener(actions, reel, holder2));
        } else {
            holder2.avatarView.setGradientSpinnerVisible(false);
            holder2.avatarView.setOnClickListener(followRowClickListener);
        }
        return convertView;
    }

    @Override
    public final void bindRows(RowViewHolder rh, Object item, Object modelKey) {
        User model = (User) item;
        Void key = (Void) modelKey;
        rh.addRow(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
