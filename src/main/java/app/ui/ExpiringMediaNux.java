package app.ui;

public class ExpiringMediaNux {

    public Object tooltip;
}
