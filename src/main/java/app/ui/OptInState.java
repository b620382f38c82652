package app.ui;

/** Whether an account's stories count in its insights: until it opts in, the insights list offers it. */
public enum OptInState {
    OPT_IN_REQUIRED
}
