/*
 * Adapts a stories tray to the FeedUnit interface. Title and subtitle are public fields that
 * callers set, not values read from the tray. Header and footer are always null. Visibility and
 * readiness follow the tray's hidden and ready flags.
 */
package app.ui;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class StoriesTrayUnit implements FeedUnit {
	private List items;
	private StoriesTray tray;
	public String subtitle;
	public String title;

	public StoriesTrayUnit(List list, StoriesTray storiesTray) {
		this.items = list;
		this.tray = storiesTray;
	}

	@Override // app.ui.FeedUnit
	public final String getFooter() {
		return null;
	}

	@Override // app.ui.FeedUnit
	public final String getHeader() {
		return null;
	}

	@Override // app.ui.FeedUnit
	public final int getLayoutRes() {
		return R.layout.reel_item_with_background;
	}

	@Override // app.ui.FeedUnit
	public final List getItems() {
		// Returns a new copy on each call, so callers can change the result without changing this
		// unit's list; a null list makes this constructor throw.
		return new ArrayList(this.items);
	}

	@Override // app.ui.FeedUnit
	public final String getSubtitle() {
		return this.subtitle;
	}

	@Override // app.ui.FeedUnit
	public final FeedUnitType getType() {
		return FeedUnitType.IN_FEED_STORIES_TRAY;
	}

	@Override // app.ui.FeedUnit
	public final String getTitle() {
		return this.title;
	}

	@Override // app.ui.FeedUnit
	public final String getTrayId() {
		return this.tray.getId();
	}

	@Override // app.ui.FeedUnit
	public final Tray getTray() {
		return this.tray;
	}

	@Override // app.ui.FeedUnit
	public final boolean isHidden() {
		return this.tray.hidden;
	}

	@Override // app.ui.FeedUnit
	public final boolean isReady() {
		return this.tray.ready;
	}
}
