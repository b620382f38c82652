/*
 * Turns a tap in a product report dialog into a web view launch: the dialog builds the report page
 * address, and its host screen supplies the title text, the context and the session's user id.
 */
package app.ui;

import android.content.DialogInterface;

import com.dalnera.simplewebview.SimpleWebViewActivity;

import info.greensoft.igplus.R;

// The "report product" item of a product's report dialog: opens the backend's product report page.
public final class ReportClickListener implements DialogInterface.OnClickListener {
    public final ProductReportDialog dialog;

    public ReportClickListener(ProductReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The tapped item's index is not read, so this listener opens the same page for whichever
        // item it is attached to.
        WebViewRequest request = new WebViewRequest(ProductReportDialog.buildReportUrl(this.dialog));
        request.title = this.dialog.host.getString(R.string.report_product_text);
        SimpleWebViewActivity.launch(this.dialog.host.getContext(), this.dialog.host.userSession.userId, request.build());
    }
}
