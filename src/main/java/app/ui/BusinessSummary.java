package app.ui;

/** A page that a business account can be linked to: its id and name. */
public class BusinessSummary {
    public String id;
    public String name;

    public BusinessSummary(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
