/*
 * Caches the child views of one recipient row and styles its checkbox once, when the row is
 * inflated. The checkbox background is a state list: a tinted radio-button drawable when checked,
 * the plain checkbox drawable otherwise. The unavailable message is loaded here once and reused by
 * every bind.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

public final class RecipientViewHolder
{
  public final CircularImageView avatar;
  public final CheckBox checkbox;
  public final ViewGroup container;
  public final TextView subtitle;
  public final TextView title;
  public final String unavailableText;

  public RecipientViewHolder(ViewGroup viewgroup)
  {
    container = ((ViewGroup)viewgroup.findViewById(R.id.row_user_container));
    avatar = ((CircularImageView)viewgroup.findViewById(R.id.row_user_imageview));
    subtitle = ((TextView)viewgroup.findViewById(R.id.row_subtitle));
    title = ((TextView)viewgroup.findViewById(R.id.row_title));
    checkbox = ((CheckBox)viewgroup.findViewById(R.id.row_recipient_checkbox));
    Context context = checkbox.getContext();
    Drawable drawable = ColorResources.getDrawable(context, R.drawable.checkbox);
    Drawable drawable1 = DrawableTinter.tint(context, R.drawable.radio_button, R.color.ig_purple, R.color.ig_red);
    StateListDrawable statelistdrawable = new StateListDrawable();
    // The checked entry has to come before the empty state set: a StateListDrawable uses the first
    // entry that matches, and an empty set matches any state.
    statelistdrawable.addState(new int[] {
        android.R.attr.state_checked
    }, drawable1);
    statelistdrawable.addState(new int[0], drawable);
    checkbox.setBackground(statelistdrawable);
    unavailableText = viewgroup.getContext().getString(R.string.live_cobroadcast_unable_to_join);
  }
}
