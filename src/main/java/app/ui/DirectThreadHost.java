package app.ui;

public class DirectThreadHost {

    public DirectThreadFragment fragment;
    public DirectThreadFragment mFragment;
}
