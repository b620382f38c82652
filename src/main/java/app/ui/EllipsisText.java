package app.ui;

public class EllipsisText {

    public static Object SUFFIX;
}
