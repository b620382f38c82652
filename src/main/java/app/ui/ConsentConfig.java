package app.ui;

// The items of the consent flow's current screen, as its backend's last answer gave them.
public final class ConsentConfig {
    public ConsentItem introItem;
    public ConsentItem ageItem;
    public ConsentItem policyItem;
    public ConsentItem reviewItem;
    public ConsentItem parentalItem;

    public void put(ConsentItem item) {
        if ("intro".equals(item.key)) {
            this.introItem = item;
        } else if ("age".equals(item.key)) {
            this.ageItem = item;
        } else if ("tos".equals(item.key)) {
            this.policyItem = item;
        } else if ("review".equals(item.key)) {
            this.reviewItem = item;
        } else if ("parental".equals(item.key)) {
            this.parentalItem = item;
        }
    }
}
