package app.ui;

public class DirectThreadState {

    public Object participantIndex;
}
