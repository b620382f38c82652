/*
 * Binds action log rows in an avatar layout. createHolder inflates the action row layout into a
 * DirectActionAvatarViewHolder, and bindHolder fills the sender name, time, action-type status
 * text and avatar from the VisualMessageActionLog at the position. The entry's delivery state is
 * never read, and each bound row gets the same kind of click listener as the chronological binder.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class ActionLogPriorityBinder extends ActionRowBinderBase {

    public ActionLogPriorityBinder(ActionRowBinderConfig config) {
        super(config);
    }

    @Override
    public void bindHolder(BaseViewHolder baseViewHolder, int position) {
        // The cast requires a holder produced by this binder's createHolder; any other holder type
        // throws ClassCastException.
        DirectActionAvatarViewHolder holder = (DirectActionAvatarViewHolder) baseViewHolder;

        VisualMessageActionLog actionLog = items.get(position);

        DirectActionAvatarViewHolder actionLogHolder = holder;
        actionLogHolder.nameView.setText(actionLog.senderName);
        actionLogHolder.timeStampView.setText(actionLog.timeText);
        actionLogHolder.statusView.setText(actionLogHolder.statusView.getContext().getString(
                actionLog.actionType.getStringResId()));

        // actionText is used as the avatar URL; when it is null the anonymous-user drawable is
        // set, so a reused avatar view never keeps an older picture.
        String imageUrl = actionLog.actionText;
        if (imageUrl != null) {
            actionLogHolder.avatarView.setUrl(imageUrl);
        } else {
            actionLogHolder.avatarView.setImageDrawable(ColorResolver.getDrawable(
                    actionLogHolder.avatarView.getContext(), R.drawable.profile_anonymous_user));
        }

        // The click listener is replaced on every bind, so it always refers to the entry now
        // shown.
        baseViewHolder.itemView.setOnClickListener(new ActionLogClickListener(this, actionLog));
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.direct_action_row, viewGroup, false);
        DirectActionAvatarViewHolder viewHolder =
                new DirectActionAvatarViewHolder(view);
        return viewHolder;
    }

}
