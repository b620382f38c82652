package app.ui;

/** PromotionStatus. */
public enum PromotionStatus {
}
