/*
 * Handles taps on product-tag editing for carousel posts by showing a long toast saying editing is
 * not available. The toast is wrapped in a performance trace, and the id returned by the start
 * call is passed to the end call.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import info.greensoft.igplus.R;

public final class ProductTagEditClickListener implements View.OnClickListener {
    public final Context context;

    public ProductTagEditClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        int traceId = PerfTracer.startTrace(this, 368607902);
        Toast.makeText(context, R.string.product_tagging_carousel_editing_not_available, Toast.LENGTH_LONG).show();
        PerfTracer.endTrace(this, 807866746, traceId);
    }
}
