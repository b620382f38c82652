/*
 * Inflates a banner layout into a parent and offers chained setters for its title, message and
 * link. A map of extras sits beside the views; the permission methods reuse it, so permission
 * states are stored and read through the same map.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds a banner view to the parent on construction; dismiss removes it again.
 */
public final class InlineBannerBuilder {
	private final Map extras;
	private final View root;
	private final ViewGroup parent;
	private final TextView titleView;
	private final TextView messageView;
	private final TextView linkView;

	public InlineBannerBuilder(final ViewGroup parent, final int layoutResourceId) {
		// Inflating without attaching gives the banner the parent's layout params, and the addView
		// below then attaches it exactly once.
		root = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
		this.parent = parent;
		parent.addView(root);
		// The layout must hold title, message and link views by these ids, or the matching setters
		// fail with a null view.
		titleView = (TextView) root.findViewById(R.id.title);
		messageView = (TextView) root.findViewById(R.id.message);
		linkView = (TextView) root.findViewById(R.id.link);
		extras = new HashMap();
	}

	public InlineBannerBuilder(final View parent, final int layoutResourceId) {
		// A parent that is not a ViewGroup fails here with a ClassCastException.
		this((ViewGroup) parent, layoutResourceId);
	}

	public final void dismiss() {
		parent.removeView(root);
	}

	public final Map getExtras() {
		// Returns a copy, so callers cannot change the stored extras.
		return new HashMap(extras);
	}

	public final InlineBannerBuilder putExtras(final Map map) {
		// Replaces all extras rather than merging them.
		extras.clear();
		// Because the map is cleared first, a null argument makes putAll throw and leaves the
		// extras empty.
		extras.putAll(map);
		return this;
	}

	public final InlineBannerBuilder setLinkText(final int textId) {
		linkView.setText(textId);
		return this;
	}

	public final InlineBannerBuilder setLinkClickListener(final View.OnClickListener onClickListener) {
		linkView.setOnClickListener(onClickListener);
		return this;
	}

	public final InlineBannerBuilder setOnLinkClickListener(final View.OnClickListener onClickListener) {
		return setLinkClickListener(onClickListener);
	}

	/**
	 * Permission states are the extras map under another name, keyed by permission string, so
	 * setPermissions also drops any earlier extras.
	 */
	public final InlineBannerBuilder setPermissions(final Map map) {
		return putExtras(map);
	}

	public final Map getPermissionStates() {
		return getExtras();
	}

	public final InlineBannerBuilder setMessage(final String message) {
		messageView.setText(message);
		return this;
	}

	public final InlineBannerBuilder setTitle(final String title) {
		titleView.setText(title);
		return this;
	}

	public final InlineBannerBuilder enableTouchDismiss() {
		root.setOnTouchListener(new BannerTouchListener(this));
		return this;
	}
}
