package app;

/** The realtime client's identity: the app's client id and info, and the device id. */
public final class ClientIdentity {
    public final String clientId;
    public final String clientInfo;
    public final String deviceId;

    public ClientIdentity(String clientId, String clientInfo, String deviceId) {
        this.clientId = clientId;
        this.clientInfo = clientInfo;
        this.deviceId = deviceId;
    }
}
