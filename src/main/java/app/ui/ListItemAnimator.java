package app.ui;

/** The item animator of a plain list: the default add, remove, move and change animations. */
public class ListItemAnimator extends ItemAnimatorConfig {
    public long moveDuration = getMoveDuration();
    public long removeDuration = getRemoveDuration();
}
