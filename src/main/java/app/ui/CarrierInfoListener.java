package app.ui;

// Told when the carrier's free data offer of the session changes.
public interface CarrierInfoListener {
    void onCarrierInfoChanged();
}
