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
    public ProfilePicture profilePicture;

    // A page's picture: its address.
    public static final class ProfilePicture {
        public String url;
    }

    /** The page's own summary: its id and name. */
    public BusinessSummary getSummary() {
        return this;
    }

    /** The account the page is linked to already, or null. */
    public LinkedAccount getLinkedAccount() {
        return this.linkedAccount;
    }

    /** The same linked account, under the name the page list reads. */
    public LinkedAccount getConnectedAccount() {
        return this.linkedAccount;
    }

    // An account that a page is linked to: its name (username, as the page list reads it).
    public static final class LinkedAccount {
        public String name;
        public String username;
    }

    /** The page's code, title and source, which the flow keeps for the page the pages have most in common. */
    public String code;
    public String title;
    public String source;
    public AccessTokenInfo accessTokenInfo;

    /** The page's own access token, for linking it; null when the answer gave none. */
    public AccessTokenInfo getAccessTokenInfo() {
        return this.accessTokenInfo;
    }

    // A page's access token.
    public static final class AccessTokenInfo {
        public String token;
    }

    /** A page of the page list's answer: id, name, category, picture, emails, access token and the linked account's name. */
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
            } else if ("profile_picture".equals(field) && jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                page.profilePicture = new ProfilePicture();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                    jsonParser.nextToken();
                    if ("url".equals(jsonParser.getCurrentName())) {
                        page.profilePicture.url = jsonParser.getValueAsString();
                    } else {
                        jsonParser.skipChildren();
                    }
                }
            } else if ("access_token".equals(field)) {
                page.accessTokenInfo = new AccessTokenInfo();
                page.accessTokenInfo.token = jsonParser.getValueAsString();
            } else if ("emails".equals(field) && jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    page.emails.add(jsonParser.getValueAsString());
                }
            } else if ("linked_account".equals(field) && jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                page.linkedAccount = new LinkedAccount();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                    String accountField = jsonParser.getCurrentName();
                    jsonParser.nextToken();
                    if ("name".equals(accountField)) {
                        page.linkedAccount.name = page.linkedAccount.username = jsonParser.getValueAsString();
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
