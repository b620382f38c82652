/*
 * Holds the views of one saved-collection cell. They are looked up once when the holder is built,
 * so binding code can reach them without searching the layout again.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.widget.selectableview.RoundedCornerCheckMarkSelectableImageView;

import info.greensoft.igplus.R;

public final class CollectionViewHolder
  extends BaseViewHolder
{
  public final RoundedCornerCheckMarkSelectableImageView coverImage;
  public final TextView nameText;
  /**
   * Kept as its own field so binding code can attach click and touch listeners to the whole cell.
   */
  public final View itemView;
  
  public CollectionViewHolder(View paramView) {
    super(paramView);
    this.itemView = paramView;
    RoundedCornerCheckMarkSelectableImageView cornerImage = (RoundedCornerCheckMarkSelectableImageView) paramView.findViewById(R.id.collection_image);
    this.coverImage = cornerImage;
    TextView collectionName = (TextView) paramView.findViewById(R.id.collection_name);
    this.nameText = collectionName;
  }
}
