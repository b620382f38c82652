/*
 * Renders one fixed row with an arrow and a "swipe up for next" hint. The row is built only when
 * no recycled view is given, and a recycled view is returned unchanged. The holder created here is
 * stored in the shared TopicalAdvanceState, where SwipeHintAnimationListener later reads it to
 * animate the arrow and swap the text.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class AdvanceToNextAdapter extends RowAdapter {

	private final Context context;
	private final TopicalAdvanceState state;

	public AdvanceToNextAdapter(Context context, TopicalAdvanceState state) {
		this.context = context;
		this.state = state;
	}

	@Override
	public final int getViewTypeCount() {
		return 1;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent, Object item, Object previousItem) {
		Context context;
		if (convertView == null) {
			context = this.context;
			TopicalAdvanceState state = this.state;
			View view = LayoutInflater.from(context).inflate(R.layout.topical_explore_advance_to_next, parent, false);
			AdvanceToNextViewHolder holder = new AdvanceToNextViewHolder((ImageView) view.findViewById(R.id.arrow), (TextView) view.findViewById(R.id.description));
			holder.description.setText(R.string.explore_topical_swipe_up_for_next);
			holder.arrow.setRotation(270.0F);
			// mutate() gives this view its own drawable state, so the white color filter does not
			// tint other views that share the arrow drawable.
			Drawable iconDrawable = holder.arrow.getDrawable().mutate();
			iconDrawable.setColorFilter(ColorFilters.fromColor(ColorResolver.resolve(context, R.color.white)));
			// Only the most recently inflated row's holder stays in the state; a null state skips
			// the hand-off.
			if (state != null) {
				state.viewHolder = holder;
			}

			convertView = view;
			view.setTag(holder);
		}

		return convertView;
	}

	@Override
	public final void bindItem(RowViewHolder holder, Object item, Object extraData) {
		holder.setPosition(0);
	}
}
