package app.ui;

import java.util.Set;

// The kind of contact point a business signs up with; each is checked with the backend before the sign-up goes on.
public enum ContactPointKind {
    Email("users/check_email/", "email"),
    Phone("users/check_phone_number/", "phone_number");

    private final String path;
    private final String field;

    ContactPointKind(String path, String field) {
        this.path = path;
        this.field = field;
    }

    /** Asks whether the contact point can sign up; the answer, or its refusal, goes to the callback. */
    public void validate(String contactPoint, Set<String> checked, String deviceId, RequestCallback callback) {
        checked.add(contactPoint);
        ApiRequestBuilder builder = new ApiRequestBuilder(null);
        builder.method = HttpMethod.POST;
        builder.path = this.path;
        ApiRequest request = builder.setResponseClass(ContactPointCheckResponse.class).signBody().addParam(this.field, contactPoint)
                .addParam("device_id", deviceId).build();
        request.callback = callback;
        RequestExecutor.schedule(request);
    }
}
