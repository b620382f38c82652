package app.ui;

public class DismissMenuClickListener {

    public Object sequences;
    public Object context;
    public Object user;
    public Object position;
    public Object actions;
}
