package app;

/** How the app names itself to the realtime server. */
public final class ClientConstants {
    public static final String CLIENT_ID = "igplus_android";
    public static final String CLIENT_INFO = "{\"app\":\"igplus\",\"platform\":\"android\"}";

    private ClientConstants() {
    }
}
