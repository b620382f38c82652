package app.ui;

// The consent flow in progress: who it is for, where it was opened, and the screen and items the backend last gave.
public final class ConsentSession {
    public static final ConsentSession shared = new ConsentSession();

    public String source;
    public MegaphoneUserType userType;
    public ConsentScreenType screenType;
    public String flowId;
    public String buttonText;
    public ConsentLayout layout = ConsentLayout.DEFAULT;
    public ConsentConfig config = new ConsentConfig();
    /** The mode the user's age answer puts the flow in (BLOCKING: too young to sign up). */
    public ConsentMode mode;

    public static ConsentSession getInstance() {
        return shared;
    }

    /** Takes the next screen of the backend's answer, with only that screen's items. */
    public synchronized void update(ConsentResponse response) {
        this.screenType = ConsentScreenType.fromKey(response.screenKey);
        this.flowId = response.flowId;
        this.buttonText = response.buttonText;
        this.layout = "row".equals(response.layout) ? ConsentLayout.ROW : ConsentLayout.DEFAULT;
        this.config = new ConsentConfig();
        for (ConsentItem item : response.contents) {
            this.config.put(item);
        }
    }
}
