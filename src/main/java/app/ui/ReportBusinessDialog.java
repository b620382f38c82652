/*
 * Shows a cancellable dialog with two items: a report entry drawn in red and a cancel entry. Item
 * clicks go to a ReportItemListener that wraps the caller's listener.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import info.greensoft.igplus.R;

public final class ReportBusinessDialog {

	public static void showReportDialog(BaseFragment fragment, ReportListener listener) {
		// fragment must be non-null. Its activity supplies the strings, so the fragment must also
		// be attached.
		Checks.checkNotNull(fragment);
		DialogBuilder builder = new DialogBuilder(fragment.getContext());
		Context activity = fragment.getActivity();
		builder.setItems(new CharSequence[] {
			getReportButtonText(activity),
			activity.getString(R.string.cancel) },
			new ReportItemListener(listener)).
			setCancelable(true).
			setCanceledOnTouchOutside(true).
			setTitle(R.string.related_business_report_title).
			create().
			show();
	}
	private static CharSequence getReportButtonText(Context context) {
		Resources r = context.getResources();
		SpannableStringBuilder string = new SpannableStringBuilder(r.getString(R.string.related_business_report));
		// The red span covers the whole label, from 0 to its length.
		string.setSpan(new ForegroundColorSpan(ColorResolver.resolve(context, R.color.red_4)),
				0,
				string.length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return string;
	}
}
