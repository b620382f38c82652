/*
 * Shows a tooltip above the anchor view, titled for a photo or for a video depending on the media
 * type. The tooltip does not dismiss itself and reports dismissal through TooltipDismissListener.
 * It is stored on the host before being shown, and host.context must be an Activity for the cast.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import info.greensoft.igplus.R;

public final class ReshareTooltipTask implements Runnable {
	public final MediaType mediaType;
	public final View anchor;
	public final ReshareTooltipHost host;

	public ReshareTooltipTask(ReshareTooltipHost host, MediaType mediaType, View anchor) {
		this.host = host;
		this.mediaType = mediaType;
		this.anchor = anchor;
	}

	@Override
	public final void run() {
		ReshareTooltipHost host = this.host;
		TooltipBuilder builder = new TooltipBuilder((Activity) host.context, new TooltipText(this.host.context.getString(this.mediaType == MediaType.PHOTO ? R.string.mention_reshare_photo_tooltip_title : R.string.mention_reshare_video_tooltip_title)));
		builder.autoDismiss = false;
		builder = builder.setAnchor(this.anchor);
		builder.position = TooltipPosition.ABOVE_ANCHOR;
		builder.dismissListener = new TooltipDismissListener(this);
		host.tooltip = builder.build();
		this.host.tooltip.show();
	}
}
