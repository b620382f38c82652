/*
 * Renders one row that hosts a nested RecyclerView carousel of reels. The first call builds the
 * recycler, its layout manager and spacing, and stores them in a CarouselHolder. Each call then
 * attaches the given ExploreReelsAdapter and keeps one TrayAnimator per holder. It also swaps in a
 * scroll listener tied to the current CarouselState and restores the saved scroll position. When
 * the ControllerRegistry asks for it, the registry is attached to the recycler.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class ReelCarouselAdapter extends RowAdapter {

	private final Context context;
	private final ControllerRegistry listener;
	private final UserSession userSession;
	private final AnalyticsModule analyticsModule;

	public ReelCarouselAdapter(Context context, ControllerRegistry listener, UserSession userSession, ReelActionListener reelActionListener, AnalyticsModule analyticsModule) {
		this.context = context;
		this.listener = listener;
		this.userSession = userSession;
		this.analyticsModule = analyticsModule;
	}

	@Override
	public final int getViewTypeCount() {
		return 1;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent, Object arg0, Object arg1) {
		View convertView1;
		CarouselHolder holder;
		Context context;
		if (convertView == null) {
			context = this.context;
			convertView1 = LayoutInflater.from(context).inflate(R.layout.layout_portrait_reel_carousel, parent, false);
			RecyclerView r = (RecyclerView) convertView1.findViewById(R.id.recycler_view);

			r.setBackground(ColorResolver.resolveDrawable(context, ThemeUtil.resolveAttr(context, R.attr.defaultActionBarBackground)));
			TrayLayoutManager lm = new TrayLayoutManager(context, 0, false);
			lm.smoothScroll = true;
			r.setLayoutManager(lm);
			// Spacing between items comes from a dimension resource. The decoration is added only
			// when the view is first built, so it never stacks on recycled rows.
			int separator = context.getResources().getDimensionPixelSize(R.dimen.reel_tray_item_separator);
			r.addItemDecoration(new SpacingDecoration(separator));
			convertView1.setPadding(0, 0, 0, 0);
			holder = new CarouselHolder(r);
			convertView1.setTag(holder);
		} else {
			convertView1 = convertView;
		}

		CarouselHolder holder1 = (CarouselHolder) convertView1.getTag();
		UserSession userSession = this.userSession;
		ExploreReelsAdapter adapter = (ExploreReelsAdapter) arg0;
		CarouselState state = (CarouselState) arg1;
		ControllerRegistry listener = this.listener;
		AnalyticsModule analyticsModule = this.analyticsModule;
		// setAdapter is skipped when this adapter is already set, so rebinding the row does not
		// reset the nested list.
		if (!adapter.equals(holder1.recyclerView.getAdapter())) {
			holder1.recyclerView.setAdapter(adapter);
		}

		// Created once per holder and reused on later binds.
		if (holder1.animator == null) {
			holder1.animator = new TrayAnimator(holder1.recyclerView, userSession, 7, analyticsModule, 0, null);
		}

		// The scroll listener from the previous bind is replaced on each getView call.
		if (holder1.scrollListener != null) {
			holder1.recyclerView.removeOnScrollListener(holder1.scrollListener);
		}
		holder1.scrollListener = new ReelScrollListener(state);
		holder1.recyclerView.addOnScrollListener(holder1.scrollListener);
		// Position 0 is reached with a smooth scroll; any other saved position is jumped to
		// directly.
		int position1 = state.position;
		if (position1 == 0) {
			holder1.recyclerView.smoothScrollToPosition(0);
		} else {
			holder1.recyclerView.scrollToPosition(position1);
		}

		if (listener.shouldAnimate()) {
			listener.attach(holder1.recyclerView, null, DirectConstants.EXPLORE);
		}

		return convertView1;
	}

	@Override
	public final void bindItem(RowViewHolder holder, Object arg1, Object arg2) {
		holder.setPosition(0);
	}
}
