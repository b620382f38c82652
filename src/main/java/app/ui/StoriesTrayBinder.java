/*
 * Hosts a tray view taken from a TrayHolder inside a stories_tray wrapper row and sets its padding
 * and margins on every bind. The tray view is moved into the wrapper at index 0 when the row is
 * first inflated. Later binds only adjust its spacing according to the trayPaddingExperiment flag.
 * Any view type other than 0 throws.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class StoriesTrayBinder extends BaseRowAdapter<TrayHolder, Void> {
  public final Context context;

  public StoriesTrayBinder(Context context, UserSession userSession) {
    this.context = context;
  }

  @Override
  public View getView(int viewType, View convertView, ViewGroup parent,
      TrayHolder object, Void state) {
    switch (viewType) {
      case 0:
        if (convertView == null) {
          final Context context = this.context;
          View contentView = object.view;

          View root = LayoutInflater.from(context)
              .inflate(R.layout.stories_tray, parent, false);

          // Detach the tray view from any previous parent before adding it here.
          if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
          }
          ((ViewGroup) root).addView(contentView, 0);

          root.setTag(new StoriesTrayViewHolder());

          convertView = root;
        }
        break;
      default:
        throw new UnsupportedOperationException("View type unhandled");
    }

    // The bound object's view must be a RecyclerView, or this cast throws; its spacing is set
    // whether or not the row was just inflated.
    RecyclerView root = (RecyclerView) object.view;

    switch (viewType) {
      case 0:
        final Context context = this.context;
        final RecyclerView view = root;

        // When the flag is on, side padding with clipToPadding off lets items draw into the padded
        // area, and a bottom margin is added.
        if (ComposerExperiments.trayPaddingExperiment.getValue()) {
          view.setClipToPadding(false);
          view.setPadding(context.getResources().getDimensionPixelSize(R.dimen.tray_padding_horizontal), 0,
              context.getResources().getDimensionPixelSize(R.dimen.tray_padding_horizontal), 0);

          // The view's layout params must be MarginLayoutParams, or this cast throws.
          ViewGroup.MarginLayoutParams marginParams = ((ViewGroup.MarginLayoutParams) view.getLayoutParams());
          marginParams.setMargins(0, 0, 0,
              context.getResources().getDimensionPixelSize(R.dimen.tray_margin_bottom));
          view.setLayoutParams(marginParams);
        } else {
          // Resets padding and margins to zero, so spacing from an earlier bind with the flag on
          // does not remain.
          view.setPadding(0, 0, 0, 0);
          ViewGroup.MarginLayoutParams marginParams = ((ViewGroup.MarginLayoutParams) view.getLayoutParams());
          marginParams.setMargins(0, 0, 0, 0);
          view.setLayoutParams(marginParams);
        }
        break;
      default:
        throw new UnsupportedOperationException("View type unhandled");
    }

    return convertView;
  }

  @Override
  public void bindItem(ItemBinder binder, TrayHolder object, Void state) {
    binder.addViewType(0);
  }

  @Override
  public int getViewTypeCount() {
    return 1;
  }
}
