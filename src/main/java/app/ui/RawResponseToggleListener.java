/*
 * Shows or hides a raw response block on each click and relabels its toggle to match. The toggle
 * reads as the show action while the block is hidden and the hide action while it is visible.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class RawResponseToggleListener implements View.OnClickListener {
    public final RawResponseHolder rawResponse;

    public RawResponseToggleListener(RawResponseHost rawResponseHost, RawResponseHolder rawResponseHolder) {
        this.rawResponse = rawResponseHolder;
    }

    @Override
    public final void onClick(View view) {
        int beginEvent = PerfTracer.begin(this, -152861885);
        // 0 is View.VISIBLE. An INVISIBLE or GONE block counts as hidden, so the click makes it
        // visible.
        if (this.rawResponse.content.getVisibility() == 0) {
            this.rawResponse.content.setVisibility(View.GONE);
            this.rawResponse.toggle.setText(R.string.dev_qp_raw_response_cta_show);
        } else {
            this.rawResponse.content.setVisibility(View.VISIBLE);
            this.rawResponse.toggle.setText(R.string.dev_qp_raw_response_cta_hide);
        }
        PerfTracer.end(this, 95797280, beginEvent);
    }
}
