/*
 * Binds one share target, a person or a group, into an inbox-style row and reports each bind back
 * to the listener. The row is inflated once and its InboxRowHolder kept in the tag. Each bind
 * resets the name styling, hides the timestamp and mute icon, sets the digest text and the avatar,
 * and wires the row and its action buttons to listeners. Those listeners carry the target, its
 * index and the source key.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.model.direct.DirectShareTarget;

import info.greensoft.igplus.R;

public final class DirectInboxRowAdapter extends RowAdapter {
    private final Context context;
    private final DirectShareTargetListener listener;
    private final UserSession session;
    private final String sourceKey;

    public DirectInboxRowAdapter(Context context, DirectShareTargetListener listener, UserSession session, String sourceKey) {
        this.context = context;
        this.listener = listener;
        this.session = session;
        this.sourceKey = sourceKey;
    }

    @Override
    public final View getRowView(int position, View convertView, ViewGroup parent, Object item, Object previousItem) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.direct_inbox_row_layout, parent, false);
            convertView.setTag(new InboxRowHolder(convertView));
        }
        InboxRowHolder holder = (InboxRowHolder) convertView.getTag();
        DirectShareTarget target = (DirectShareTarget) item;
        // The index arrives as an Integer in the previousItem slot, as InboxSearchAdapter adds it;
        // it goes to the click listener and to onTargetBound so the listener knows the row's
        // position.
        int index = ((Integer) previousItem).intValue();
        UserSession session = this.session;
        DirectShareTargetListener listener = this.listener;
        String sourceKey = this.sourceKey;
        Context context = holder.container.getContext();
        int enabledColor = ColorResolver.getColor(context, R.color.grey_9);
        // Typeface, colour, compound drawables and spinner states are reset on every bind because
        // a recycled row may still carry another row's styling.
        holder.username.setTypeface(null);
        holder.username.setTextColor(enabledColor);
        // The verified flag is passed only for a target with exactly one recipient who is
        // verified, so a target with more than one recipient never gets it.
        boolean singleContact = target.recipients.size() == 1 && target.recipients.get(0).isVerified();
        UsernameText.bind(holder.username, target.displayName, singleContact);
        holder.timestamp.setVisibility(View.GONE);
        holder.muteIcon.setVisibility(View.GONE);
        holder.digest.setText(ShareTargetDigest.build(context, session, target));
        holder.digest.setCompoundDrawables(null, null, null, null);
        BannerEntry avatarSource = AvatarUrlHelper.getAvatarUrls(session.getCurrentUser(), target.getUsers(), null);
        // Groups show two avatars from the pair's first and second URLs; other targets use only
        // the first.
        if (target.isGroup()) {
            holder.avatar.setDoubleAvatarUrls((String) avatarSource.first, (String) avatarSource.second, null);
        } else {
            holder.avatar.setAvatarUrl((String) avatarSource.first, null);
        }
        holder.avatar.setGradientSpinnerVisible(false);
        holder.avatar.setGradientSpinnerActivated(false);
        holder.container.setOnClickListener(new ShareTargetClickListener(listener, index, target, sourceKey));
        RowActionButtons.bind(context, holder.replyButtonStub, holder.optionStub, holder.videoCallStub, holder.presenceStub, false, new ShareTargetActionListener(listener, target, sourceKey));
        listener.onTargetBound(target, sourceKey, index);
        return convertView;
    }

    @Override
    public final void buildViewTypes(RowViewHolder holder, Object position, Object previousItem) {
        holder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
