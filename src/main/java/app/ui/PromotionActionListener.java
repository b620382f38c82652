package app.ui;

/** What the inbox's find-people cards do when tapped. */
public interface PromotionActionListener extends ActivationCardCallbacks {
}
