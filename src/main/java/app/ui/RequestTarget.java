package app.ui;

// The host a GraphQL request goes to.
public enum RequestTarget {
    IG_WWW
}
