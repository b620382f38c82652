/*
 * Row binder for the business conversion reminder row, with a single view type. newView inflates
 * the layout once per recycled view and keeps a BusinessReminderViewHolder in the view's tag. It
 * then fills the message from the ReminderItem and the avatar from the given user's profile
 * picture. Taps on the root and on the close button get new listeners built around this binder,
 * which exposes the feed listener to them.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class BusinessReminderBinder extends RowAdapter
{
    public final Context context;
    public final FeedLifecycleListener listener;
    public final User session;
    
    public BusinessReminderBinder(Context context, User user, FeedLifecycleListener listener)
    {
        super();
        this.context = context;
        this.listener = listener;
        this.session = user;
    }

    @Override
    public final void bindView(RowViewHolder holder, Object proxy, Object listener)
    {
        ReminderItem item=(ReminderItem)proxy;

        // Every reminder row gets type 0, which matches getViewTypeCount returning 1.
        holder.setType(0);
    }

    @Override
    public final View newView(int position, View convertView, ViewGroup parent, Object item, Object extra)
    {
        BusinessReminderViewHolder holder=null;
        // A recycled convertView already carries its holder in the tag, so inflation and view
        // lookups happen only for new views.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.business_conversion_reminder, parent, false);
            convertView.setTag(new BusinessReminderViewHolder(convertView));
        }
        holder = (BusinessReminderViewHolder)convertView.getTag();
        ReminderItem reminderitem = (ReminderItem)item;
        // Listeners are set on every call, so a recycled row never keeps handlers from its earlier
        // item.
        holder.root.setOnClickListener(new BusinessReminderRootClickListener(this));
        holder.closeButton.setOnClickListener(new BusinessReminderCloseClickListener(this));
        holder.messageView.setText(reminderitem.message);
        if (session != null)
        {
            holder.avatarView.setUrl((session).getProfilePicUrl());
        }
        return convertView;
    }

    @Override
    public final int getViewTypeCount()
    {
        return 1;
    }
}
