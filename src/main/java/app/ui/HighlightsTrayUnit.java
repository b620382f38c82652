/*
 * Adapts a highlights tray and its item list to the FeedUnit interface. Header, title, subtitle,
 * footer and id are read from the tray on each call. The item list is returned as the same list
 * object the unit was given. The unit always reports itself as visible and ready, and it uses a
 * fixed highlight item layout.
 */
package app.ui;

import info.greensoft.igplus.R;

import java.util.List;

public final class HighlightsTrayUnit implements FeedUnit {
	private final HighlightsTray tray;
	private final List items;

	public HighlightsTrayUnit(List list, HighlightsTray highlightsTray) {
		this.items = list;
		this.tray = highlightsTray;
	}

	@Override // app.ui.FeedUnit 
	public final String getHeader() {
		return this.tray.header;
	}

	@Override // app.ui.FeedUnit 
	public final List getItems() {
		return this.items;
	}

	@Override // app.ui.FeedUnit 
	public final int getLayoutRes() {
		return R.layout.highlight_feed_unit_item;
	}

	@Override // app.ui.FeedUnit 
	public final String getSubtitle() {
		return this.tray.subtitle;
	}

	@Override // app.ui.FeedUnit 
	public final FeedUnitType getType() {
		return FeedUnitType.IN_FEED_HIGHLIGHTS_TRAY;
	}

	@Override // app.ui.FeedUnit 
	public final String getTitle() {
		return this.tray.title;
	}

	@Override // app.ui.FeedUnit 
	public final String getTrayId() {
		return this.tray.getId();
	}

	@Override // app.ui.FeedUnit 
	public final Tray getTray() {
		return this.tray;
	}

	/**
	 * Visibility and readiness are fixed here and do not depend on any tray state.
	 */
	@Override // app.ui.FeedUnit 
	public final boolean isHidden() {
		return false;
	}

	@Override // app.ui.FeedUnit 
	public final boolean isReady() {
		return true;
	}

	@Override // app.ui.FeedUnit 
	public final String getFooter() {
		return this.tray.footer;
	}
}
