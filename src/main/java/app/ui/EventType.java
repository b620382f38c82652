package app.ui;

/** Kinds of settings and canvas events. */
public class EventType {

    public static Object CANVAS;
    public static Object Unset;
    public static Object SETTINGS;
}
