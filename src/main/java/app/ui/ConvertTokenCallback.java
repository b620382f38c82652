package app.ui;

// Logs how the conversion of the Facebook token that the home feed asked for ended.
public final class ConvertTokenCallback extends RequestCallback<ConvertTokenResponseParser> {
    public final AnalyticsModule module;

    public ConvertTokenCallback(AnalyticsModule module) {
        this.module = module;
    }

    @Override
    public void onSuccess(ConvertTokenResponseParser result) {
        AnalyticsEvent.create("ig_fbconnected_convert_token_success", module).send();
    }

    @Override
    public void onFail(ApiError error) {
        AnalyticsEvent.create("ig_fbconnected_convert_token_failure", module).send();
    }
}
