package app.ui;

/** Logs the account out (or all of them) once a log-out dialog is confirmed. */
public interface LogoutCallback {
    void logOut(boolean all);
}
