package app.ui;

// The shape a GraphQL answer comes in.
public enum ResponseFormat {
    OSS
}
