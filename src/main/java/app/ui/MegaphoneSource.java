/*
 * Constants shared by the consent and megaphone flows; only minAge can change at run time.
 */
package app.ui;

/** Names, argument keys, regions and links of the consent and megaphone flows. */
public final class MegaphoneSource {
    public static final String DEFAULT = "megaphone";
    public static final String DEFAULT_TAG = "consent_flow";
    public static final String REGISTRATION = "registration";
    public static final String BACK_STACK_NAME = "consent_back_stack";
    /**
     * MegaphoneFlowFactory stores the opener's entry point under this key and the user type's enum
     * name under the next, the form MegaphoneUserType.fromValue reads.
     */
    public static final String ENTRY_POINT_KEY = "entry_point";
    public static final String USER_TYPE_KEY = "user_type";
    public static final String REGION_EU = "eu";
    public static final String REGION_ROW = "row";
    public static final String TERMS_OF_USE = "terms_of_use";
    public static final String DATA_POLICY = "data_policy";
    public static final String TERMS_URL = "https://example.com/legal/terms/";
    public static final String DATA_POLICY_URL = "https://example.com/legal/privacy/";
    public static final String COOKIES_POLICY_URL = "https://example.com/legal/cookies/";
    public static final int AGE_THRESHOLD = 13;
    /**
     * Starts at AGE_THRESHOLD but, unlike it, can be reassigned by other code.
     */
    public static int minAge = AGE_THRESHOLD;

    private MegaphoneSource() {
    }
}
