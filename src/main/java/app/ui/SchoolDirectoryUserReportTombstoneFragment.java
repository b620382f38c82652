/*
 * Shows the thank-you screen after a school directory user is reported. onCreate reads the
 * reportee's name from the fragment arguments, and that name is then used as the action-bar title
 * and inside the header text. onCreate must therefore run before the action bar is configured or
 * the view is bound. The body message contains a tappable learn-more link.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class SchoolDirectoryUserReportTombstoneFragment extends BaseFragment implements ActionBarConfigurator {
    private String reporteeUserName;

    @Override
    public final void configureActionBar(ActionBarHelper actionBarHelper) {

        actionBarHelper.setTitle(this.reporteeUserName);
        actionBarHelper.setBackButtonVisible(true);
        actionBarHelper.setVisible(true);
    }

    @Override
    public final void onCreate(Bundle bundle) {

        int startFragmentTracing = TraceProvider.startFragmentTracing(this, 244110265);
        super.onCreate(bundle);
        // mArguments is dereferenced directly, so arguments must be set before the fragment is
        // created.
        Bundle bundle2 = this.mArguments;
        this.reporteeUserName = bundle2.getString("SchoolDirectoryUserReportTombstoneFragment.reportee_user_name");
        bundle2.getString("SchoolDirectoryUserReportTombstoneFragment.school_short_name");
        TraceProvider.stopFragmentTracing(this, -1254772136, startFragmentTracing);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int startFragmentTracing = TraceProvider.startFragmentTracing(this, -1150708817);
        View inflate = layoutInflater.inflate(R.layout.layout_school_reported_user_tombstone_fragment, viewGroup, false);
        TraceProvider.stopFragmentTracing(this, -1812230873, startFragmentTracing);
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {

        super.onViewCreated(view, bundle);
        TextView textView = (TextView) view.findViewById(R.id.school_directory_user_tombstone_header_text);
        // The reportee name fills the format argument of the thanks string.
        textView.setText(getResources().getString(R.string.school_user_report_tombstone_thanks, this.reporteeUserName));
        TextView textView2 = (TextView) view.findViewById(R.id.school_directory_user_tombstone_message_text);
        String string = getString(R.string.learn_more_text_link);
        // The same learn-more string is used as the message's format argument and as the tappable
        // text, so the linked words appear inside the shown message. The span's colour is the
        // blue_5 resource, resolved against this fragment's context.
        LinkifyHelper.setTappableText(textView2, string, getString(R.string.school_user_report_tombstone_message, string), new LearnMoreClickableSpan(this, ColorResolver.resolve(getContext(), R.color.blue_5)));
    }

    @Override
    public final String getModuleName() {
        return "school_directory_report_user";
    }
}
