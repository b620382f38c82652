package app.ui;

// Told what happens to a recommendation carousel: its binding, impressions of its header and cards, and its "see all".
public interface RecommendationEventListener {
    void onSectionBound(MediaItemSource source, int itemCount);

    void onSeeAllShown(Object sectionType);

    void onSeeAllClicked(MediaItemSource source);

    void onHeaderImpression(String sourceId, Object sourceKey);

    void onHashtagImpression(AccountRecItem item, int position, Object sourceKey);

    void onUserImpression(AccountRecItem item, int position, Object sourceKey, int sectionPosition);
}
