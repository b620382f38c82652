package app;

public class ConnectionState {

    public static Object NONE;

    public static Object CONNECTED;

    public Object status;
}
