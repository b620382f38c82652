package app.ui;

// A host activity that hands its screens the options and gallery callbacks they call back into.
public interface CallbacksHost {
    OptionsCallbacks getOptionsCallbacks();
}
