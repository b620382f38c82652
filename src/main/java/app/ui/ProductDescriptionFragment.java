/*
 * Shows a product's description on its own screen. The action bar gets a back button and a fixed
 * title, and when the view is created, the inflated product_description layout has its text set
 * from the "product_description" argument.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class ProductDescriptionFragment extends BaseFragment implements ActionBarConfigurator {
    @Override
    public final void configureActionBar(ActionBarHelper builder) {
        builder.setBackButtonVisible(true);
        builder.setTitleRes(R.string.shopping_viewer_description_title);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        int traceId = PerfTracer.start(this, 121422134);
        super.onCreateView(inflater, group, bundle);
        View view = inflater.inflate(R.layout.product_description, group, false);
        TextView descriptionView = (TextView) view.findViewById(R.id.description);
        // The description view must exist in the inflated layout, so it is checked before its text
        // is set from the arguments.
        NullChecks.checkNotNull(descriptionView);
        descriptionView.setText(mArguments.getString("product_description"));
        PerfTracer.end(this, 913794271, traceId);
        return view;
    }

    @Override
    public final String getModuleName() {
        return "product_description";
    }
}
