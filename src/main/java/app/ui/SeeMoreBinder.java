/*
 * Binds a single "see more" row. The view is inflated once, with a holder for its title, chevron
 * and dividers. Each bind then shows or hides the row from SeeMoreState and installs a click
 * listener that holds this binder, the model and the state.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;

import info.greensoft.igplus.R;

public final class SeeMoreBinder extends BaseRowAdapter {
	public final Context context;
	public FeedActionHandler actionHandler;

	public SeeMoreBinder(Context context) {
		this.context = context;
	}

	@Override // app.ui.BaseRowAdapter
	public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object state) {
		if (view == null) {
			View inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_see_more_unit, viewGroup, false);
			inflate.setTag(new SeeMoreHolder((TextView) inflate.findViewById(R.id.see_more_title), (ColorFilterAlphaImageView) inflate.findViewById(R.id.see_more_chevron), inflate.findViewById(R.id.see_more_top_divider), inflate.findViewById(R.id.see_more_bottom_divider)));
			view = inflate;
		}
		SeeMoreModel seeMoreModel = (SeeMoreModel) item;
		SeeMoreState seeMoreState = (SeeMoreState) state;
		SeeMoreHolder seeMoreHolder2 = (SeeMoreHolder) view.getTag();
		// Setting both the holder's subviews and the root to GONE collapses the row; the title is
		// updated only while the row is visible, so a hidden row keeps its old text.
		if (seeMoreState.visible) {
			seeMoreHolder2.setVisibility(View.VISIBLE);
			view.setVisibility(View.VISIBLE);
			seeMoreHolder2.title.setText(seeMoreModel.title);
		} else {
			seeMoreHolder2.setVisibility(View.GONE);
			view.setVisibility(View.GONE);
		}
		// The listener is replaced even for hidden rows, so it always refers to the current model
		// and state.
		view.setOnClickListener(new SeeMoreClickListener(this, seeMoreModel, seeMoreState));
		return view;
	}

	@Override // app.ui.BaseRowAdapter
	public final int getViewTypeCount() {
		return 1;
	}

	@Override // app.ui.BaseRowAdapter
	public final void collectSlots(ItemBinder itemBinder, Object item, Object state) {
		// The casts throw ClassCastException at once if a wrong model or state type is passed,
		// even though only view type 0 is added.
		SeeMoreModel seeMoreModel = (SeeMoreModel) item;
		SeeMoreState seeMoreState = (SeeMoreState) state;
		itemBinder.addViewType(0);
	}
}
