package app.ui;

// A row that shows the megaphone of one slot.
public interface MegaphoneSlotHolder {
    String getSlot();
}
