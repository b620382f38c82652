/*
 * Shows the confirmation screen after a data download request: a header text, a body that includes
 * the email passed in the fragment arguments, a checkmark icon and a button whose clicks go to
 * DownloadRequestClickListener. onCreate stores the email before onCreateView formats it into the
 * body text, so the view depends on that order.
 */
package app.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.ui.widget.progressbutton.ProgressButton;

import info.greensoft.igplus.R;

// This fragment shows the confirm page after the user requests their data
public final class DataDownloadConfirmFragment extends ConfirmBaseFragment {

    /**
     * Read in onCreate and used only in onCreateView, so it is set before the view is built.
     */
    private String email;

    @Override
    public String getModuleName() {
        return "data_download_confirm";
    }

    @Override
    public boolean onBackPressed() {
        dismissFragment();
        // Returning true tells the host the back press was handled here, after the fragment has
        // dismissed itself.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned id is passed to the matching end call so the two tracing events pair up;
        // the same pattern wraps the other lifecycle methods.
        int requestId = PerfTracer.begin(this, 1781648070);
        super.onCreate(savedInstanceState);
        Bundle arguments = mArguments;
        // The email comes from the fragment arguments.
        email = arguments.getString("email");
        PerfTracer.end(this, 194864849, requestId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup vg, Bundle savedInstanceState) {
        int requestId = PerfTracer.begin(this, 759602529);
        // Inflated with attachToRoot false; the fragment manager attaches the returned view to the
        // container.
        View view = inflater.inflate(R.layout.data_download_confirm_fragment, vg, false);
        ((TextView) view.findViewById(R.id.header_text)).setText(R.string.data_download_confirm_header_text);
        // The stored email is the format argument substituted into the body string resource.
        String body = getString(R.string.data_download_confirm_body_text, email);
        ((TextView) view.findViewById(R.id.body_text)).setText(body);

        Resources resources = getResources();
        ImageView checkmark = (ImageView) view.findViewById(R.id.header_icon);
        checkmark.setImageDrawable(DrawableLoader.getDrawable(resources, R.drawable.checkmark_icon, null));

        ((ProgressButton) view.findViewById(R.id.download_request_button)).setOnClickListener(
                new DownloadRequestClickListener(this));

        PerfTracer.end(this, 1056499004, requestId);
        return view;
    }
}
