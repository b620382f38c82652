package app.ui;

/** Where a thread was opened from, as the thread screen logs it. */
public final class InboxSectionInfo {
    public final String sectionName;
    public final String entryPoint;

    private InboxSectionInfo(String sectionName, String entryPoint) {
        this.sectionName = sectionName;
        this.entryPoint = entryPoint;
    }

    public static InboxSectionInfo create(UserSession session, String sectionName) {
        return new InboxSectionInfo(sectionName, sectionName == null ? "inbox" : "inbox_" + sectionName);
    }
}
