package app.ui;

// Keeps the business social context line for the settings rows built after it arrives.
public final class SocialContextCallback extends RequestCallback<SocialContextResponse> {
    public final BusinessOptionsBuilder options;

    public SocialContextCallback(BusinessOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onSuccess(SocialContextResponse response) {
        if (response.socialContext != null) {
            BusinessContext.set(response.socialContext);
        }
    }
}
