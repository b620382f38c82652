/*
 * Binds the section header rows of the invite list, setting the title text and the background
 * drawable carried by each TitleItem. It has one row type and reuses the holder stored in a
 * recycled view's tag.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class TitleRowAdapter extends BaseRowAdapter
{
  private final Context context;

  public TitleRowAdapter(Context context1)
  {
    context = context1;
  }

  @Override
  public final View getView(int i, View view, ViewGroup viewgroup, Object item, Object state)
  {
    if (view == null)
    {
      // Inflated with the adapter's own context rather than the parent's.
      view = LayoutInflater.from(context).inflate(R.layout.layout_iglive_title_row, viewgroup, false);
      view.setTag(new TitleViewHolder((TextView)view));
    }
    TitleViewHolder titleviewholder = (TitleViewHolder)view.getTag();
    TitleItem titleitem = (TitleItem)item;
    titleviewholder.title.setText(titleitem.text);
    // The background may be null for the list's first title; setting it anyway clears a background
    // left over from a recycled row.
    titleviewholder.title.setBackground(titleitem.background);
    return view;
  }

  @Override
  public final void buildRowTypes(ItemBinder itembinder, Object item, Object state)
  {
    itembinder.add(0);
  }

  @Override
  public final int getViewTypeCount()
  {
    return 1;
  }
}
