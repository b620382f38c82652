package app.ui;

public class EventType {

    public static Object CANVAS;
    public static Object Unset;
    public static Object SETTINGS;
}
