package app;

public class ConnectionState {
}
