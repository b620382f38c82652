/*
 * Row for a like message; it adds no views or state of its own, and binding only refreshes the
 * sender avatar through the base class.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public class DirectLikeViewHolder extends BaseMessageViewHolder {
	public DirectLikeViewHolder(View itemView, DirectThreadHost actionHost, UserSession session,
								AnalyticsModule eventListener) {
		super(itemView, actionHost, session, eventListener);
	}

	@Override
	public int getContentLayoutResId() {
		return R.layout.message_content_like;
	}

	@Override
	public final void bindContent(MessageItem messageItem) {
		updateSenderAvatar(messageItem);
	}
}
