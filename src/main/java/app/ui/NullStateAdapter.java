/*
 * Shows a full-screen empty state for the insights grid: a dimmed camera image and a fixed text,
 * both made visible on each bind. The inflated view caches its image and text views in a holder
 * tag, so reuse skips the id lookups.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class NullStateAdapter extends RowAdapter {
   private final Context context;

   public NullStateAdapter(Context context) {
      this.context = context;
   }

   @Override
   public final View getView(int i, View convertView, ViewGroup parent, Object field, Object field2) {
      if (convertView == null) {
         convertView = LayoutInflater.from(this.context).inflate(R.layout.full_screen_null_state, parent, false);
         ImageView image = (ImageView)convertView.findViewById(R.id.image);
         TextView text = (TextView)convertView.findViewById(R.id.image_text);
         convertView.setTag(new NullStateHolder(image, text));
      }

      NullStateHolder holder = (NullStateHolder)convertView.getTag();
      holder.textView.setText(R.string.insights_grid_view_null_state_text);
      holder.textView.setVisibility(View.VISIBLE);
      holder.imageView.setImageResource(R.drawable.nullstate_camera);
      // mutate() gives this view its own drawable state, so the alpha of 64 out of 255 (about a
      // quarter opacity) does not dim other users of the same resource. The null check skips the
      // step when the resource yields no drawable.
      if (holder.imageView.getDrawable() != null) {
         holder.imageView.getDrawable().mutate().setAlpha(64);
      }

      holder.imageView.setVisibility(View.VISIBLE);
      return convertView;
   }

   @Override
   public final int getViewTypeCount() {
      return 1;
   }

   @Override
   public final void bindView(RowViewHolder row, Object field, Object field2) {
      String model = (String)field;
      Void unit = (Void)field2;
      row.bind(0);
   }
}
