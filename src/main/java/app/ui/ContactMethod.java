package app.ui;

// How a business user prefers to be contacted.
public enum ContactMethod {
    CALL("CALL"), TEXT("TEXT");

    private final String value;

    ContactMethod(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
