/*
 * Builds the watch-and-lead screen from the config bundle in its arguments. The video sits in a
 * container sized to the configured height, under padding as high as the status bar, and a WebView
 * loads the lead form below it. Back is consumed while the form has history.
 */
package X;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.VideoView;

import info.greensoft.igplus.R;

/** The video of a feed post over the lead form that its call to action links to; back goes back in the form first. */
public final class WatchAndLeadFragment extends BaseWatchAndMoreFragment {
    private WebView mLeadForm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must carry the bundle that WatchAndMoreConfig.createIntent builds under
        // CONFIG_EXTRAS.
        Bundle config = WatchAndMoreConfig.getConfigExtras(getArguments());
        View view = inflater.inflate(R.layout.watchandlead_fragment, container, false);
        view.setPadding(0, WatchAndMoreConfig.getTopOffset(inflater.getContext()), 0, 0);
        View videoContainer = view.findViewById(R.id.watchandlead_video_container);
        videoContainer.getLayoutParams().height = config.getInt(WatchAndMoreConfig.CONFIG_VIDEO_HEIGHT);
        // The controller starts playback as soon as it is built when a URL is present.
        mVideoController = new WatchAndMoreVideoController(videoContainer, (VideoView) view.findViewById(R.id.watchandlead_video), config.getString(WatchAndMoreConfig.CONFIG_VIDEO_URL));
        mLeadForm = (WebView) view.findViewById(R.id.watchandlead_lead_form);
        mLeadForm.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps the form's link navigation inside this view instead of
        // handing it to a browser.
        mLeadForm.setWebViewClient(new WebViewClient());
        mLeadForm.loadUrl(config.getString(WatchAndMoreConfig.CONFIG_LEAD_URL));
        return view;
    }

    @Override
    public boolean onBackPressed() {
        // mLeadForm is null until the view is created, so back before then falls through to the
        // caller.
        if (mLeadForm != null && mLeadForm.canGoBack()) {
            mLeadForm.goBack();
            return true;
        }
        return false;
    }
}
