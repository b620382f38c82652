/*
 * Supplies the page for the INFO tab of TabbedAccountDetailsFragment, inflating a fixed layout and
 * binding no data.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class AccountInfoFragment extends BaseFragment {

    @Override
    public final String getModuleName() {
        return "account_transparency";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The begin token is handed to endFragment below so the tracer can match the pair of calls
        // around the inflate.
        int perfToken = PerfTracer.beginFragment(this, 943742162);
        View view = inflater.inflate(R.layout.account_info_fragment, container, false);
        PerfTracer.endFragment(this, 1008677580, perfToken);
        return view;
    }
}
