package app.ui;

// The appeal mutation's variables: its input.
public final class AppealRequest {
    public final AppealInput input;

    public AppealRequest(AppealInput input) {
        this.input = input;
    }
}
