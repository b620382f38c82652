package app.ui;

/** What a promotion is bought for: taps on its link, or people reached. */
public enum PromotionObjective {
    LINK_CLICKS,
    REACH
}
