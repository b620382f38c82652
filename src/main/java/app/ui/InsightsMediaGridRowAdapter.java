/*
 * Renders one row of an insights media grid as a horizontal LinearLayout of inflated grid items,
 * one per column in the row spec. A new row keeps its image buttons and text overlays in a holder
 * stored as the layout's tag, so recycled rows skip inflation. Each bind fills cells from the
 * row's media list, blanks cells past its end, and sends clicks to the stories fragment.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.ConstrainedImageView;
import com.dalnera.ui.widget.imagebutton.IgImageButton;

import info.greensoft.igplus.R;

public final class InsightsMediaGridRowAdapter extends RowAdapter {
   public final Context context;
   public final InsightsStoriesFragment listener;
   private final GridColumns rowSpec;

   public InsightsMediaGridRowAdapter(Context context, InsightsStoriesFragment listener, GridColumns rowSpec) {
      this.context = context;
      this.listener = listener;
      this.rowSpec = rowSpec;
   }

   @Override
   public final View getView(int i, View convertView, ViewGroup parent, Object model, Object state) {
      // Inflation happens only for a fresh row; binding below loops over the holder's button
      // array, so it follows however many cells the view was built with.
      if (convertView == null) {
         Context context = this.context;
         int columns = this.rowSpec.columns;
         LinearLayout layout = new LinearLayout(context);
         convertView = layout;
         MediaGridRowHolder holder = new MediaGridRowHolder(columns);
         holder.row = convertView;
         layout.setId(R.id.media_set_row_content_identifier);
         for (int column = 0; column < columns; column++) {
            ViewGroup item = (ViewGroup)LayoutInflater.from(context)
               .inflate(R.layout.insights_grid_item, layout, false);
            holder.buttons[column] = (IgImageButton)item.findViewById(R.id.image_button);
            holder.overlays[column] = (TextView)item.findViewById(R.id.text_overlay);
            // The last cell gets a zero end margin so the row ends flush after its final item
            // instead of with trailing spacing.
            if (column == columns - 1) {
               LayoutParamsUtil.setEndMargin((LinearLayout.LayoutParams)item.getLayoutParams(), 0);
            }
            layout.addView(item);
         }
         layout.setTag(holder);
      }

      MediaRow mediaRow = (MediaRow)model;
      CollectionState collectionState = (CollectionState)state;
      MediaGridRowHolder holder = (MediaGridRowHolder)convertView.getTag();
      boolean collapsed = collectionState.collapsed;
      InsightsStoriesFragment listener = this.listener;
      Context context = this.context;
      // A collapsed collection removes the gaps between cells; otherwise the photo_grid_spacing
      // dimension, in pixels, is used.
      ViewUtils.setSpacing(holder.row, collapsed ? 0 : holder.row.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing));

      for (int index = 0; index < holder.buttons.length; index++) {
         IgImageButton button = holder.buttons[index];
         TextView overlay = holder.overlays[index];
         // A null asset list counts as empty. With 3 columns and 2 assets, index 2 is cleared and
         // its overlay made INVISIBLE, which keeps its space so the other cells keep their width.
         if (index >= (mediaRow.assets == null ? 0 : mediaRow.assets.size())) {
            MediaGridButtons.clearButton(button);
            overlay.setVisibility(View.INVISIBLE);
         } else {
            Media media = mediaRow.assets.get(index);
            // A null or unavailable media item has its image and click listener cleared, but the
            // cell is still made visible.
            if (media != null && media.available) {
               ((ConstrainedImageView)button).constraintSize = ViewUtils.getCellSize(ViewUtils.getScreenWidth(context));
               button.setUrl(media.getUrl(context));
               // Faded media is drawn at 70% opacity. Other media is reset to full opacity,
               // because a recycled button still has the alpha from its previous binding.
               if (media.isFaded()) {
                  button.setAlpha(0.7F);
               } else {
                  button.setAlpha(1.0F);
               }

               // A new listener on each bind ties the click to the media item and button of this
               // binding, not to those of the view's earlier use.
               button.setOnClickListener(new MediaClickListener(listener, media, button));
            } else {
               button.clearUrl();
               button.setOnClickListener(null);
            }

            button.setVisibility(View.VISIBLE);
            // The insight count is bound for every in-range cell, including cells whose media was
            // null or unavailable.
            FeedConfig.bindInsightCount(overlay, mediaRow.getInsightCount(index));
         }
      }

      return convertView;
   }

   @Override
   public final int getViewTypeCount() {
      return 1;
   }

   /**
    * Binds view type 0, the only type getViewTypeCount reports.
    */
   @Override
   public final void bindView(RowViewHolder row, Object field, Object field2) {
      MediaRow mediaRow = (MediaRow)field;
      CollectionState collectionState = (CollectionState)field2;
      row.bind(0);
   }
}
