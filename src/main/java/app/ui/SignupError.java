package app.ui;

// Why a sign-up was refused: the backend's message and the kinds of error it names.
public final class SignupError {
    public String message;
    public String types;
}
