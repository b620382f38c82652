/*
 * Drives a highlights tray tile that shows a "new" button and can fill an empty-state container
 * with grey placeholder tiles. The constructor inflates the button from a view stub and binds it
 * as a tile. fillWithPlaceholders then measures that button once and adds enough tile-sized
 * placeholders to span the screen width.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import info.greensoft.igplus.R;

public final class CreateHighlightViewHolder extends BaseViewHolder {
  public final HighlightClickListener listener;
  public final View itemView;
  public ViewGroup container;
  /**
   * Set on the first fillWithPlaceholders call, so placeholders are added only once per holder.
   */
  private boolean sized;

  public CreateHighlightViewHolder(View containerView, HighlightClickListener listener) {
    super(containerView);
    this.listener = listener;
    View newButton = ((ViewStub) containerView.findViewById(R.id.create_highlight_button_view_stub)).inflate();
    newButton.setTag(new HighlightTrayTileViewHolder(newButton));
    itemView = newButton;
    TitleViewHolderHelper.bind((HighlightTrayTileViewHolder) itemView.getTag(), this,
            true, R.color.white, R.color.black,
            2, R.drawable.highlights_tray_plus, R.string.common_new);
    container = (ViewGroup) containerView.findViewById(R.id.tray_empty_state_container);
  }

  public static void fillWithPlaceholders(CreateHighlightViewHolder createHighlightViewHolder, boolean reserveButtonSpace) {
    if (!createHighlightViewHolder.sized) {
      createHighlightViewHolder.sized = true;
      Context context = ((BaseViewHolder) createHighlightViewHolder).root.getContext();
      // Width is measured unconstrained to get the button's natural width.
      createHighlightViewHolder.itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 1073741824);
      int measuredWidth = createHighlightViewHolder.itemView.getMeasuredWidth();
      int screenWidth = ViewUtils.getScreenWidth(context);
      // When the button shares the row, its width is taken off the space to fill.
      if (reserveButtonSpace) {
        screenWidth -= measuredWidth;
      }
      // Number of button-sized placeholders needed to fill the remaining width
      int round = Math.round(((float) screenWidth) / ((float) measuredWidth));
      // Example: a 1080 px screen, a 200 px button and reserved space leave 880 px. 880 / 200 =
      // 4.4 rounds to 4, and the remainder of 80 is under half a button, so 4 placeholders are
      // added.
      if (((float) (screenWidth - (measuredWidth * round))) >= ((float) measuredWidth) / 2.0f) {
        round++;
      }
      for (int i = 0; i < round; i++) {
        View create = TitleViewHolderHelper.create(context, createHighlightViewHolder.container);
        // Placeholders are tiles bound in grey_1 with no icon or text.
        TitleViewHolderHelper.bind((HighlightTrayTileViewHolder) create.getTag(), createHighlightViewHolder,
                true, R.color.grey_1, 0, 0, 0, 0);
        createHighlightViewHolder.container.addView(create);
      }
    }
  }
}
