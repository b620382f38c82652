/*
 * Binds one user row of the invite list: avatar, name with verified badge, a subtitle line,
 * opacity, checkbox state and click handling. The adapter has a single row type, and recycled rows
 * reuse the view holder kept in the view's tag.
 */
package app.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class RecipientRowAdapter extends BaseRowAdapter
{
  private final RecipientCallbacks callbacks;

  public RecipientRowAdapter(RecipientCallbacks recipientcallbacks)
  {
    callbacks = recipientcallbacks;
  }

  @Override
  public final View getView(int i, View view, ViewGroup viewgroup, Object item, Object state)
  {
    // Only a fresh row is inflated and given a holder; a recycled view already carries its holder
    // in the tag.
    if (view == null)
    {
      view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.iglive_recipient_row, viewgroup, false);
      view.setTag(new RecipientViewHolder((ViewGroup)view));
    }
    RecipientItem recipientitem = (RecipientItem)item;
    RecipientCallbacks recipientcallbacks = callbacks;
    RecipientViewHolder recipientviewholder = (RecipientViewHolder)view.getTag();
    User usermodel = recipientitem.user;
    recipientviewholder.avatar.setUrl(usermodel.getProfilePictureUrl());
    recipientviewholder.title.setText(usermodel.getFullName());
    VerifiedBadges.applyBadge(recipientviewholder.title, usermodel.isVerified());
    String s;
    // The subtitle shows the nickname when it is non-empty, otherwise the username.
    if (!TextUtils.isEmpty(usermodel.nickname))
      s = usermodel.nickname;
    else
      s = usermodel.username;
    // A disabled item shows the unavailable text in place of the name.
    if (!recipientitem.isEnabled())
    {
      recipientviewholder.subtitle.setVisibility(View.VISIBLE);
      recipientviewholder.subtitle.setText(recipientviewholder.unavailableText);
    }
    else if (TextUtils.isEmpty(s))
    {
      // GONE, so a row with no name collapses its subtitle line.
      recipientviewholder.subtitle.setVisibility(View.GONE);
    }
    else
    {
      recipientviewholder.subtitle.setVisibility(View.VISIBLE);
      recipientviewholder.subtitle.setText(s);
    }
    float f;
    // Opacity has three levels: unavailable users 0.3, disabled items 0.5, others 1.0. The avatar
    // takes an integer 0–255 alpha, so 0.3 gives (int) 76.5 = 76, 0.5 gives 127 and 1.0 gives 255;
    // the text views take the float directly.
    if (usermodel.unavailable)
      f = 0.3F;
    else if (!recipientitem.isEnabled())
      f = 0.5F;
    else
      f = 1.0F;
    recipientviewholder.avatar.setImageAlpha((int)(255.0F * f));
    recipientviewholder.subtitle.setAlpha(f);
    recipientviewholder.title.setAlpha(f);
    recipientviewholder.checkbox.setChecked(recipientitem.selected);
    // A new listener is set on every bind, so a recycled row's clicks act on the item now bound to
    // it.
    recipientviewholder.container.setOnClickListener(new RecipientClickListener(usermodel, recipientitem, recipientcallbacks, recipientviewholder));
    return view;
  }

  @Override
  public final void buildRowTypes(ItemBinder itembinder, Object item, Object state)
  {
    // Each item becomes exactly one row of type 0, the only type allowed by getViewTypeCount.
    itembinder.add(0);
  }

  @Override
  public final int getViewTypeCount()
  {
    return 1;
  }
}
