package app.ui;

// Which client an event or connection comes from.
public enum ClientType {
    ReactNative,
    MqttSimpleClient
}
