package app.ui;

// Watches the rows of one kind of model in a list: a ViewpointTracker asks it which of them are on screen, and it is
// told when one comes into view and when it leaves.
public abstract class ImpressionListAdapter {
    public abstract Class getModelClass();

    public abstract void checkVisibility(ViewpointTracker tracker, int position);

    public abstract void onModelEnter(Object model, int position);

    public abstract void onModelExit(Object model);
}
