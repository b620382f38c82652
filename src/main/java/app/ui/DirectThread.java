package app.ui;

public class DirectThread {

    public Object pending;

    public DirectMessage getMessage(String p0) {
        return null;
    }
}
