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

    public LinkedAccount linkedAccount;

    /** The page's own summary: its id and name. */
    public BusinessSummary getSummary() {
        return this;
    }

    /** The account the page is linked to already, or null. */
    public LinkedAccount getLinkedAccount() {
        return this.linkedAccount;
    }

    // An account that a page is linked to: its name.
    public static final class LinkedAccount {
        public String name;
    }

    /** A page of the page list's answer: id, name, category and the linked account's name. */
    public static BusinessSummary parseFromJson(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        BusinessSummary page = new BusinessSummary(null, null);
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return page;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("id".equals(field)) {
                page.id = jsonParser.getValueAsString();
            } else if ("name".equals(field)) {
                page.name = jsonParser.getValueAsString();
            } else if ("category".equals(field)) {
                page.category = jsonParser.getValueAsString();
            } else if ("linked_account".equals(field) && jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                page.linkedAccount = new LinkedAccount();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                    String accountField = jsonParser.getCurrentName();
                    jsonParser.nextToken();
                    if ("name".equals(accountField)) {
                        page.linkedAccount.name = jsonParser.getValueAsString();
                    } else {
                        jsonParser.skipChildren();
                    }
                }
            } else {
                jsonParser.skipChildren();
            }
        }
        return page;
    }
}
