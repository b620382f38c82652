package app.ui;

// What an account row's loader tells once its account's sign-in has run (nothing more to do here: the row's request
// callback carries the result).
public final class LoaderCallbacks {
}
