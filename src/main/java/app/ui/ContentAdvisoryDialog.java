/*
 * Builds a content advisory dialog from a ContentAdvisoryInfo, shows it, and keeps it in dialog,
 * which isShowing checks. The messages become the body text. An open-URL button, a show-posts
 * button and a cancel button are added, and each listener receives this holder together with the
 * event logger.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import info.greensoft.igplus.R;

import java.util.Iterator;

public final class ContentAdvisoryDialog {
	public Dialog dialog = null;

	public final boolean isShowing() {
		return (dialog != null) && dialog.isShowing();
	}

	public final void show(final ContentAdvisoryInfo advisoryInfo, final Activity activity, final String advisable, final AnalyticsModule analyticsModule, final AdvisoryEventLogger eventLogger) {
		// A second call while the dialog is up is ignored, so repeated triggers never stack
		// dialogs.
		if (isShowing()) {
			return;
		}

		DialogBuilder dialogBuilder = new DialogBuilder(activity);
		dialogBuilder.title = advisoryInfo.title;
		DialogBuilder messageBuilder = dialogBuilder.setCanceledOnTouchOutside(false);
		StringBuilder messageText = new StringBuilder();
		Iterator messageIterator = advisoryInfo.messages.iterator();

		// The loop exits only through the return below, once the iterator runs out; every message
		// is followed by one space, so ["A", "B"] gives the body "A B ".
		while (true) {
			if (!messageIterator.hasNext()) {
				messageBuilder.setBodyText(messageText.toString());
				String url = advisoryInfo.url;

				// The open-URL button is added only when a URL exists; without one the dialog has
				// just show-posts and cancel.
				if (!TextUtils.isEmpty(url)) {
					String openUrlTitle = advisoryInfo.openUrlButtonTitle;

					// An empty title falls back to a string resource and is reported as a soft
					// error, so the button still appears; the show-posts title is handled the same
					// way.
					if (TextUtils.isEmpty(openUrlTitle)) {
						openUrlTitle = activity.getString(R.string.content_advisory_guidance);
						ErrorReporter.reportSoftError(analyticsModule.getModuleName() + ": content advisory", "warning_button_open_url_title is null");
					}

					messageBuilder.setPrimaryButton(openUrlTitle, new AdvisoryOpenUrlListener(this, url, activity), false, ButtonStyle.DEFAULT);
				}

				String showPostsTitle = advisoryInfo.showPostsButtonTitle;

				if (TextUtils.isEmpty(showPostsTitle)) {
					showPostsTitle = activity.getString(R.string.show_posts);
					ErrorReporter.reportSoftError(analyticsModule.getModuleName() + ": content advisory", "warning_button_show_posts_title is null");
				}

				messageBuilder.setAuxiliaryButton(showPostsTitle, new AdvisoryShowPostsListener(this, advisable, eventLogger), true, ButtonStyle.BLUE_BOLD);
				messageBuilder.setNegativeButton(R.string.cancel, new AdvisoryCancelListener(this, eventLogger));
				messageBuilder.setOnCancelListener(new AdvisoryDismissListener(this, eventLogger));
				messageBuilder.setOnShowListener(new AdvisoryShowListener(this, eventLogger));
				dialog = messageBuilder.create();
				dialog.show();
				eventLogger.host.state.enabled = false;
				return;
			}

			messageText.append((String) messageIterator.next());
			messageText.append(" ");
		}
	}
}
