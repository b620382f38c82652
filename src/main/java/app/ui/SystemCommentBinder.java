/*
 * Binds system comment rows in the live comment list. bind first applies the shared comment
 * binding, then styles the row by type: a request-to-join button, the same button marked as sent,
 * or a stack of requester avatars with a view-requests button. Container and button backgrounds
 * follow the layout direction, and the button's click listener is attached last.
 */
package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class SystemCommentBinder {
    public static void applyBackground(SystemCommentViewHolder holder) {
        // Right-to-left layouts get mirrored drawables for both the container and the action
        // button.
        boolean isRtl = LayoutDirectionUtils.isRtl(holder.itemRoot.getContext());
        ((CommentViewHolder) holder).containerView.setBackgroundResource(isRtl ? R.drawable.iglive_system_comment_container_background_rtl : R.drawable.iglive_system_comment_container_background_ltr);
        ((TextView) holder.actionButtonStub.getView()).setBackgroundResource(isRtl ? R.drawable.iglive_system_comment_button_background_rtl : R.drawable.iglive_system_comment_button_background_ltr);
    }

    /**
     * Shared setup for both join-request types: a gradient circle behind the live-with icon, the
     * button made visible, and direction-aware backgrounds applied.
     */
    public static void applyRequestBase(SystemCommentViewHolder holder, Context context) {
        holder.iconImage.setBackground(ColorResolver.getDrawable(context, R.drawable.iglive_gradient_background_circle));
        holder.iconImage.setImageDrawable(ColorResolver.getDrawable(context, R.drawable.overlay_livewith));
        ((TextView) holder.actionButtonStub.getView()).setVisibility(View.VISIBLE);
        applyBackground(holder);
    }

    public static void bind(SystemCommentViewHolder holder, CommentModel comment, LiveCommentsView listener) {
        CommentBinder.bindCommon(holder, comment, listener, comment.text);
        Context context = ((CommentViewHolder) holder).commentText.getContext();
        CommentType type = comment.getType();
        if (type == CommentType.SendJoinRequest) {
            applyRequestBase(holder, context);
            ((TextView)holder.actionButtonStub.getView()).setText(R.string.live_with_request_to_join_button);
        } else if (type == CommentType.SentJoinRequest) {
            // Same base as SendJoinRequest, but the label reads as sent and is drawn in the
            // white_50_transparent colour.
            applyRequestBase(holder, context);

            ((TextView)holder.actionButtonStub.getView()).setText(R.string.live_with_request_to_join_sent);
            ((TextView)holder.actionButtonStub.getView()).setTextColor(ColorResolver.getColor(context, R.color.white_50_transparent));
        } else if (type == CommentType.ViewJoinRequest) {
            // This type must be a JoinRequestItem, since its requesters list is read.
            JoinRequestItem joinRequestComment = (JoinRequestItem) comment;
            List<User> users = joinRequestComment.requesters;
            List<AvatarDrawable> drawables = new ArrayList<>();
            // At most three avatars are built: five requesters still yield three drawables, and an
            // empty list yields none.
            for (int i = 0; i < users.size() && i < 3; i++) {
                drawables.add(new AvatarDrawable(holder.avatarSize, holder.avatarBorder, 0, 0, users.get(i).getProfilePicUrl()));
            }
            Drawable avatarView = new AvatarStackDrawable(((BaseViewHolder) holder).itemView.getContext(), drawables, holder.avatarSize, 0.5F, false, Orientation.HORIZONTAL);
            // Bounds are set to the stack's intrinsic size, so the image view draws it at its
            // natural dimensions.
            avatarView.setBounds(new Rect(0, 0, avatarView.getIntrinsicWidth(), avatarView.getIntrinsicHeight()));

            ((ImageView) holder.avatarStackStub.getView()).setVisibility(View.VISIBLE);
            ((ImageView) holder.avatarStackStub.getView()).setImageDrawable(avatarView);
            // The avatar stack takes the place of the icon frame.
            holder.iconFrame.setVisibility(View.GONE);
            ((CommentViewHolder) holder).commentText.setText(joinRequestComment.text);
            ((TextView)holder.actionButtonStub.getView()).setVisibility(View.VISIBLE);
            ((TextView)holder.actionButtonStub.getView()).setText(R.string.live_with_view_join_requests_button);
            applyBackground(holder);
        }

        // The listener is set for any comment type whose button stub is inflated, and it receives
        // both the comments view and the comment.
        if (holder.actionButtonStub.isInflated()) {
            ((TextView) holder.actionButtonStub.getView()).setOnClickListener(new JoinRequestClickListener(listener, comment));
        }
    }
}
