package app.ui;

/** The partner list's screen, told which partner's row or checkbox was tapped. */
public interface PartnerListener {
    void onPartnerClicked(PartnerItem item);

    void onPartnerChecked(PartnerItem item);
}
