package app.ui;

public class DirectActionQueue {

    public Object mutationState;
    public Object jobs;
    public Object eventSinks;
}
