/*
 * Collects the settings for a ChannelConfig, with defaults taken from the context: the app name
 * string, a padding of 6 dp converted to pixels, -1 for the unread count and the position, and
 * every flag false. Callers may overwrite the public fields before build copies them into a new
 * config.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public final class ChannelConfigBuilder {
	public String appName;
	public int unreadCount;
	public boolean enabled;
	public boolean pinned;
	public boolean live;
	public int padding;
	public int position;
	
	
	public ChannelConfigBuilder(Context context) {
		this.appName = context.getResources().getString(R.string.igtv_app_name);
		this.unreadCount = -1;
		this.enabled = false;
		this.pinned = false;
		this.live = false;
		this.padding = ViewUtils.dpToPx(context, 6);
		this.position = -1;
	}

	public final ChannelConfig build() {
		return new ChannelConfig(this.appName, this.unreadCount, this.enabled, this.pinned, this.live, this.padding, this.position);
	}
}
