package app.ui;

// Signs a report page's query parameters the way the app signs its requests: this build sends them unsigned, as
// ApiRequestBuilder.signed() does.
public final class ParamSigner {
    private ParamSigner() {
    }

    public static ParamBuilder sign(ParamBuilder params) {
        return params;
    }
}
