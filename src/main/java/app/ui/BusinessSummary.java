package app.ui;

/** A page that a business account can be linked to: its id and name. */
public class BusinessSummary {
    public String id;
    public String name;
    public String category;
    public String website;
    public java.util.List<String> emails = new java.util.ArrayList<>();
    public java.util.List<Object> contactEntries = new java.util.ArrayList<>();

    public BusinessSummary(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public com.dalnera.model.business.Address address;
    public com.dalnera.model.business.Address location;

    public com.dalnera.model.business.Address getAddress() {
        return this.address;
    }

    public com.dalnera.model.business.Address getLocation() {
        return this.location;
    }
}
