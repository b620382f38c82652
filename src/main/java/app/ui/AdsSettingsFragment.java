/*
 * Lists the account's promotions. onCreate takes the session and an optional entry point from the
 * arguments, and onCreateView finds the empty-state view. onViewCreated attaches the section
 * builder as adapter, shows the progress bar and schedules a request to ads/promotions/. The
 * answer goes to LandingPageCallback.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

/** The promotions list: the account's promoted posts, pending, active and ended; a tap opens one's promotion. */
public final class AdsSettingsFragment extends ListViewFragment implements ActionBarConfigurator {
    public LandingSectionBuilder sectionBuilder;
    public String entryPoint;
    public View emptyView;
    public UserSession userSession;

    @Override
    public String getModuleName() {
        return "ads_settings";
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        actionBar.setTitleRes(R.string.promotions);
        actionBar.setBackButtonVisible(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = ArgumentsParser.getSession(mArguments);
        // With no arguments, the entry point stays null.
        this.entryPoint = mArguments == null ? null : mArguments.getString("entry_point");
        this.sectionBuilder = new LandingSectionBuilder(getContext(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ads_settings_fragment, container, false);
        this.emptyView = view.findViewById(R.id.promotions_empty);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is in place before the request goes out, so the answer has a list to fill.
        setListAdapter(this.sectionBuilder);
        setLoading(this, true);
        ApiRequestBuilder builder = new ApiRequestBuilder(this.userSession);
        builder.path = "ads/promotions/";
        // The answer is parsed as a LandingPageResponse.
        ApiRequest request = builder.parse(LandingPageResponse.class).build();
        request.callback = new LandingPageCallback(this);
        schedule(request);
    }

    /**
     * Shows or hides the list's progress bar on the fragment's current view.
     */
    public static void setLoading(AdsSettingsFragment fragment, boolean loading) {
        ListProgressBar.setProgressVisible(loading, fragment.mView);
    }
}
