/*
 * Sends the report-dialog-open analytics event in two shapes: logOpen for a post, with the
 * viewer's id, and open for a product, with the product id and merchant username. Both name the
 * media as m_pk and record the action as the lower-cased enum name.
 */
package app.ui;

import android.app.Activity;

// Logs the opening of a report dialog on a post or on a product.
public final class ProductDialogOpener {
    private ProductDialogOpener() {
    }

    public static void logOpen(Activity activity, AnalyticsModule module, String mediaId, ReportTrackSource source, User viewer) {
        AnalyticsEventBuilder.create("ig_report_dialog_open", module).addParam("m_pk", mediaId).addParam("action", source.name().toLowerCase())
                .addParam("viewer_id", viewer != null ? viewer.getId() : null).log();
    }

    public static void open(Activity activity, Object module, String mediaId, String productId, String username, DialogAction action) {
        AnalyticsEventBuilder.create("ig_report_dialog_open", module).addParam("m_pk", mediaId).addParam("product_id", productId)
                .addParam("merchant_username", username).addParam("action", action.name().toLowerCase()).log();
    }
}
