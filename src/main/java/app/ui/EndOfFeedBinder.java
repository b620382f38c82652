/*
 * Binds the end-of-feed demarcator row, whose title, subtitle and icon are driven by animators
 * held in a DemarcatorState. On each bind the holder's listeners are detached from the state they
 * were last attached to. The bind then applies the current state's text alpha and icon progress
 * directly and attaches the same listeners to the new state's animators, so a recycled row follows
 * only the animation of the item it now shows. The extra icon listener is added or removed only
 * while the icon-animation experiment is on.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.feed.ui.views.EndOfFeedDemarcatorIconView;

import info.greensoft.igplus.R;

public final class EndOfFeedBinder extends BaseRowAdapter {
	public final long animationDuration;

	public EndOfFeedBinder(Context context) {
		// The platform's long animation duration, read once at construction.
		this.animationDuration = (long) context.getResources().getInteger(android.R.integer.config_longAnimTime);
	}

	@Override // app.ui.BaseRowAdapter
	public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object state) {
		if (view == null) {
			// The holder starts out pointing at the first bind's state, so that bind's detach step
			// works on the same state it then reattaches to.
			DemarcatorState endOfFeedState = (DemarcatorState) state;
			View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_end_of_feed_demarcator, viewGroup, false);
			inflate.setTag(new EndOfFeedHolder((TextView) inflate.findViewById(R.id.demarcator_title), (TextView) inflate.findViewById(R.id.demarcator_subtitle), (EndOfFeedDemarcatorIconView) inflate.findViewById(R.id.demarcator_icon), endOfFeedState));
			view = inflate;
		}
		EndOfFeedItem endOfFeedModel = (EndOfFeedItem) item;
		DemarcatorState endOfFeedState2 = (DemarcatorState) state;
		EndOfFeedHolder endOfFeedHolder = (EndOfFeedHolder) view.getTag();
		endOfFeedHolder.title.setText(endOfFeedModel.title);
		endOfFeedHolder.subtitle.setText(endOfFeedModel.subtitle);
		if (endOfFeedHolder.state != null) {
			DemarcatorState endOfFeedState3 = endOfFeedHolder.state;
			if (endOfFeedState3 != null) {
				endOfFeedState3.textAnimator.removeUpdateListener(endOfFeedHolder.textUpdateListener);
				endOfFeedHolder.state.iconAnimator.removeUpdateListener(endOfFeedHolder.iconUpdateListener);
				// The removal mirrors the attach step below, so the extra listener is touched only
				// while the experiment is enabled.
				if (ComposerExperiments.endOfFeedIconAnimation.getValue().booleanValue()) {
					endOfFeedHolder.state.iconAnimator.removeUpdateListener(endOfFeedHolder.extraIconUpdateListener);
				}
			}
		}
		// Applying alpha and progress now shows the animation's current point right away, without
		// waiting for the next animator update.
		endOfFeedHolder.title.setAlpha(endOfFeedState2.textAlpha);
		endOfFeedHolder.subtitle.setAlpha(endOfFeedState2.textAlpha);
		EndOfFeedDemarcatorIconView endOfFeedDemarcatorIconView = endOfFeedHolder.icon;
		endOfFeedDemarcatorIconView.progress = endOfFeedState2.iconProgress;
		endOfFeedDemarcatorIconView.invalidate();
		// The new state is recorded before attaching, so the next bind detaches the listeners from
		// the right animators.
		endOfFeedHolder.state = endOfFeedState2;
		if (endOfFeedHolder.state != null) {
			endOfFeedHolder.state.textAnimator.addUpdateListener(endOfFeedHolder.textUpdateListener);
			endOfFeedHolder.state.iconAnimator.addUpdateListener(endOfFeedHolder.iconUpdateListener);
			if (ComposerExperiments.endOfFeedIconAnimation.getValue().booleanValue()) {
				endOfFeedHolder.state.iconAnimator.addUpdateListener(endOfFeedHolder.extraIconUpdateListener);
			}
		}
		return view;
	}

	@Override // app.ui.BaseRowAdapter
	public final int getViewTypeCount() {
		return 1;
	}

	@Override // app.ui.BaseRowAdapter
	public final void collectSlots(ItemBinder itemBinder, Object item, Object state) {
		// The model and state registered here are what getView later receives as item and state
		// for view type 0.
		itemBinder.addViewTypeWithModels(0, (EndOfFeedItem) item, (DemarcatorState) state);
	}
}
