/*
 * Lazily builds and controls an item menu popup that shows a trash button. initPopup creates the
 * PopupWindow once and measures its content so callers know its size before showing it.
 * dismissIfShowing and isShowing both work before the popup exists, and hideRunnable is a queued
 * hide that dismissing must cancel.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import info.greensoft.igplus.R;

public final class ItemMenuPopup {
  public final Runnable hideRunnable = new HideMenuRunnable(this);
  public final int bottomMargin;

  private final Context context;
  public PopupWindow popupWindow;
  public View trashView;
  public int menuHeight;
  public int menuWidth;
  public PopupSelectAction actionListener;

  public ItemMenuPopup(Context context) {
    this.context = context;
    Resources res = context.getResources();
    bottomMargin = res.getDimensionPixelSize(R.dimen.menu_bottom_margin);
  }

  public boolean dismissIfShowing() {
    if (isShowing()) {
      // The pending hideRunnable is removed from the content view's queue so it cannot run later
      // against a popup that is already dismissed.
      popupWindow.getContentView().removeCallbacks(hideRunnable);
      popupWindow.dismiss();
      return true;
    }
    return false;
  }

  public static void initPopup(ItemMenuPopup menu) {
    // Returns at once when the popup already exists, so repeated calls keep the first window and
    // its measured size.
    if (menu.popupWindow != null) {
      return;
    }

    final View menuView = LayoutInflater.from(menu.context).inflate(R.layout.item_menu, null);
    menu.popupWindow =
        new PopupWindow(
            menuView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false);
    menu.popupWindow.setAnimationStyle(R.style.ItemMenuAnimationStyle);
    menu.popupWindow.setOutsideTouchable(true);
    menu.trashView = menuView.findViewById(R.id.trash_can);
    AvatarViewBuilder builder = new AvatarViewBuilder(menu.trashView);
    builder.ripplesEnabled = true;
    builder.listener = new TrashClickListener(menu);
    builder.build();

    // UNSPECIFIED specs measure the content at its natural wrap size, which gives menuWidth and
    // menuHeight before the popup is ever shown.
    menuView.measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    menu.menuWidth = menuView.getMeasuredWidth();
    menu.menuHeight = menuView.getMeasuredHeight();
  }

  public boolean isShowing() {
    return popupWindow != null && popupWindow.isShowing();
  }
}
