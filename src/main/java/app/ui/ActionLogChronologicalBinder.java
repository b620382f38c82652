/*
 * Binds the rows of a chronological action log list. createHolder inflates the chronological row
 * layout into a DirectActionIconViewHolder, and bindHolder fills that holder from the
 * VisualMessageActionLog at the given position in the inherited items list. The entry's delivery
 * state chooses the row form: states 0 and 1 show a status text with an action icon, and state 2
 * hides the icon and shows a profile picture instead. Every bound row gets a click listener built
 * from this binder and its log entry.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

public final class ActionLogChronologicalBinder extends ActionRowBinderBase {

    public ActionLogChronologicalBinder(ActionRowBinderConfig config) {
        super(config);
    }

    @Override
    public void bindHolder(BaseViewHolder baseViewHolder, int position) {
        // The cast assumes the holder was made by this binder's createHolder; any other holder
        // type throws ClassCastException here.
        DirectActionIconViewHolder holder = (DirectActionIconViewHolder) baseViewHolder;

        VisualMessageActionLog actionLog = items.get(position);

        DirectActionIconViewHolder actionLogHolder =
                holder;
        actionLogHolder.timeStampView.setText(actionLog.timeText);
        // Any state other than 0, 1 or 2 falls to the empty default, so the status, icon and
        // picture views keep whatever they already showed.
        switch (actionLog.getDeliveryState()) {
            case 0:
                // State 0 shows a fixed "sent" string instead of the action type's own string.
                actionLogHolder.statusView.setText(
                        actionLogHolder.statusView.getContext()
                                .getString(R.string.direct_story_action_log_sent));
                actionLogHolder.setActionIcon(
                        actionLog.getIcon(((ImageView) actionLogHolder.actionIconStub.getView()).getContext()));
                break;
            case 1:
                // State 1 shows the string resource that the entry's action type supplies.
                actionLogHolder.statusView.setText(
                        actionLogHolder.statusView.getContext()
                                .getString(actionLog.actionType.getStringResId()));
                actionLogHolder.setActionIcon(
                        actionLog.getIcon(((ImageView) actionLogHolder.actionIconStub.getView()).getContext()));
                break;
            case 2:
                actionLogHolder.statusView.setText(
                        actionLog.getDescription(actionLogHolder.statusView.getContext()));

                // In state 2, actionText is read as an image URL for the profile picture.
                String imageUrl = actionLog.actionText;

                // The action icon is hidden so that only the profile picture is visible in this
                // state.
                actionLogHolder.actionIconStub.setVisibility(View.GONE);
                // A null URL falls back to the anonymous-user drawable, so the picture view never
                // keeps an image from an earlier bind.
                if (imageUrl != null) {
                    ((CircularImageView) actionLogHolder.profilePictureStub.getView()).setUrl(imageUrl);
                } else {
                    ((CircularImageView) actionLogHolder.profilePictureStub.getView()).setImageDrawable(
                            ColorResolver.getDrawable(
                                    ((CircularImageView) actionLogHolder.profilePictureStub.getView()).getContext(),
                                    R.drawable.profile_anonymous_user));
                }
                break;
            default:
                break;
        }

        // The listener is set after the switch, so rows in every state, including unknown ones,
        // become clickable.
        baseViewHolder.itemView.setOnClickListener(new ActionLogClickListener(this, actionLog));
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup viewGroup, int position) {
        // Passing false for attachToRoot uses the parent only for layout parameters and leaves
        // attaching the view to the list.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.direct_action_log_chronological_row, viewGroup, false);
        DirectActionIconViewHolder viewHolder =
                new DirectActionIconViewHolder(view);
        return viewHolder;
    }


}
