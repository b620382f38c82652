/*
 * Adapts a list of colour-stop lists into palette rows for a list widget. Each row is a
 * ColourPalette inflated from one layout resource, and recycled rows are reused. At every bind a
 * row has its stops replaced from the list entry at its position and its read-only flag set from
 * editable.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalnera.ui.widget.drawing.ColourPalette;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class ColourPalettePicker extends BaseAdapter {

  @Override
  public final int getCount() {
    return colours.size();
  }

  @Override
  public final Object getItem(int i) {
    return colours.get(i);
  }

  @Override
  public final long getItemId(int i) {
    // The position is also the item id.
    return i;
  }

  @Override
  public final View getView(int i, View view, ViewGroup parent) {
    ColourPalette palette = null;
    if (view != null) {
      palette = (ColourPalette) view;
    } else {
      final LayoutInflater inflater = this.inflater;
      final int res = layoutRes;
      palette = (ColourPalette) inflater.inflate(res, parent, false);
      // The delegate is attached only when a row is first inflated, and a recycled row keeps the
      // delegate it already has.
      palette.delegate = listener;
    }
    // The entry at this position is cast to ArrayList, so every element of colours must be one.
    palette.setColourStops((ArrayList) colours.get(i));
    // This is read at each bind, so a change to editable shows on rows only as they are next
    // bound.
    palette.readOnly = !editable;
    return palette;
  }

  public ColourPalettePicker(Context context, PaletteDelegate delegate) {
    this(context, PaletteAdapterMode.DEFAULT, R.layout.colour_palette, delegate);
  }

  public ColourPalettePicker(Context context, List colours, int res, PaletteDelegate listener) {
    this.colours = colours;
    this.layoutRes = res;
    this.inflater = LayoutInflater.from(context);
    this.listener = listener;
  }

  private final List colours;
  private final int layoutRes;
  private final LayoutInflater inflater;
  private final PaletteDelegate listener;
  public boolean editable = true;
  public boolean enabled = true;
}
