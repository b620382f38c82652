/*
 * Supplies the page for the ADS tab of TabbedAccountDetailsFragment by inflating a fixed layout,
 * with no data binding of its own.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class AccountAdsFragment extends BaseFragment {

    @Override
    public final String getModuleName() {
        return "account_transparency";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The token returned here must be passed back to endFragment so the two tracer calls pair
        // up around the inflate.
        int perfToken = PerfTracer.beginFragment(this, -94244030);
        View view = inflater.inflate(R.layout.account_ads_fragment, container, false);
        PerfTracer.endFragment(this, 719004542, perfToken);
        return view;
    }
}
