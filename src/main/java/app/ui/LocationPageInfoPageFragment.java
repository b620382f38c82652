/*
 * Shows the About page for a location. onCreate reads the session and the page response from the
 * fragment arguments and builds the info adapter, and onResume builds its rows. The action bar
 * shows the location name with an about subtitle.
 */
package app.ui;

import android.os.Bundle;

import com.dalnera.location.surface.api.model.LocationPageInfoPageResponse;

import info.greensoft.igplus.R;

public final class LocationPageInfoPageFragment extends ListViewFragment implements ActionBarConfigurator {
	
  private MediaRow business;
	private User user;
	private UserSession listener;
	private LocationPageInfoPageAdapter adapter;
	private LocationPageInfoPageResponse response;

	@Override
	public final void configureActionBar(ActionBarHelper actionBarHelper) {
		actionBarHelper.setBackButtonVisible(true);
		// The title needs resources from an attached activity, so without one only the back button
		// is set. response is read here, so this depends on onCreate having run.
		if (getActivity() == null) return;
	  ActionBarTitles.bindContextualFeedTitle(actionBarHelper, response.name, getResources().getString(R.string.about));
	}
	@Override
	public final String getModuleName() {
		return "location_page_info_page";
	}
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		int perfToken = PerfTracer.start(this, -1657016802);
		super.onCreate(savedInstanceState);
		listener = SessionFactory.fromArguments(mArguments);
		// The response is stored under "info_page_response_key" and cast without a null check; the
		// adapter reads its fields on every rebuild.
		response = (LocationPageInfoPageResponse) mArguments.get("info_page_response_key");
		// A new hours model is always passed, so the adapter's pageData is never null and its
		// hours section is always added.
		BusinessHoursModel pageData = new BusinessHoursModel();
		ActionHandler session = new ActionHandler(this, true, getContext());
		adapter = new LocationPageInfoPageAdapter(getContext(), response, pageData, business, user, session, this, listener, new ProfileClickListener(this));
		setListAdapter(adapter);
		PerfTracer.stop(this, 95494320, perfToken);
	}
	@Override
	public final void onResume() {
		int perfToken = PerfTracer.start(this, 1951326751);
		super.onResume();
		// Rows are built here rather than in onCreate, so every return to the page rebuilds them
		// from the same response.
		adapter.rebuildRows();
		PerfTracer.stop(this, 1189106793, perfToken);
	}
}
