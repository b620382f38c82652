package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class HeaderBinder {

    public static void bindHeader(View view, HeaderModel headerModel, HeaderListener headerListener) {
        // A null model hides the header entirely; otherwise it is bound and shown.
        if (headerModel == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.findViewById(R.id.header_back_button).setOnClickListener(new HeaderBackClickListener(headerListener));
        ((TextView) view.findViewById(R.id.header_title)).setText(headerModel.getTitle());
        view.setVisibility(View.VISIBLE);
    }
}
