package app.ui;

// Told when the outside chat app's share button is tapped.
public interface WhatsAppListener {
    void onWhatsAppShare();
}
