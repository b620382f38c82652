package app.ui;

/** The suggested recipients of the inbox: told when a suggestion row is bound or taken away. */
public abstract class CameraButtonDelegate extends DirectShareTargetListener implements SuggestionListener {
}
