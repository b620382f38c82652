/*
 * Opens a one-option report menu for a product, logs that it was opened, and starts the product
 * dialog flow, all from showReportDialog using ids fixed at construction. The static
 * buildReportUrl turns the same media and product ids into a flag path, adding a signed query only
 * while the shared report flow holds an id.
 */
package app.ui;

import android.content.DialogInterface;

import info.greensoft.igplus.R;

public final class ProductReportDialog {
    private final DialogInterface.OnClickListener reportClickListener = new ReportClickListener(this);
    public final ProductHost host;
    public final String username;
    public final MediaType productType;
    public final String mediaId;
    public final String productId;
    /**
     * Built once in the constructor from the host's string resource, so it always holds exactly
     * one option.
     */
    private final CharSequence[] reportOptions;

    public ProductReportDialog(ProductHost host, String username, MediaType productType, String mediaId, String productId) {
        this.host = host;
        this.username = username;
        this.productType = productType;
        this.mediaId = mediaId;
        this.productId = productId;
        this.reportOptions = new CharSequence[]{host.getString(R.string.report_product_text)};
    }

    public final void showReportDialog() {
        new DialogBuilder(this.host.getContext())
                .setItems(this.reportOptions, this.reportClickListener)
                .setCancelable(true)
                .create()
                .show();

        // The log call takes the username in normalized form and the media type's enum name,
        // passing null for the type name when no media type was given.
        ProductHost host = this.host;
        String mediaId = this.mediaId;
        String normalizedUsername = FeedItemPredicates.normalizeId(this.username);
        MediaType type = this.productType;
        String typeName = type != null ? type.name() : null;
        ReportLogger.log(host, mediaId, normalizedUsername, typeName, this.productId, ReportAction.IG_REPORT_ACTION_OPEN_PRODUCT_DIALOG);

        ProductDialogOpener.open(this.host.getActivity(), this.host, this.mediaId, this.productId, this.username, DialogAction.ACTION_OPEN_PRODUCT_DIALOG);
    }

    // Appends the signed report flow id as a query when a report flow is active.
    public static String buildReportUrl(ProductReportDialog dialog) {
        // Reads the process-wide ReportFlow instance, so the result depends on whether a flow id
        // is set at the moment of the call.
        ReportFlow flow = ReportFlow.instance;
        if (flow.flowId != null) {
            ParamBuilder params = new ParamBuilder();
            params.put(ReportFlowKey.REPORT_FLOW_ID.getKey(), flow.flowId);
            // The parameters are signed before build() is called, so the query string comes from
            // the signed set.
            ParamSigner.sign(params);
            // For media id "m", product id "p" the path is "/media/m/product/p/flag/?" followed by
            // the signed query; note the media id fills the first slot.
            return UrlBuilder.toUrl(StringFormatter.format("/media/%s/product/%s/flag/?%s", dialog.mediaId, dialog.productId, params.build()));
        } else {
            // Without a flow id, media "m" and product "p" give "/media/m/product/p/flag/" with no
            // trailing "?".
            return UrlBuilder.toUrl(StringFormatter.format("/media/%s/product/%s/flag/", dialog.mediaId, dialog.productId));
        }
    }
}
