package app.ui;

/** A list adapter of saved collections, which the collections lists show. */
public abstract class BaseSavedCollectionsListAdapter extends BaseSectionAdapter implements CollectionsAdapterApi {
}
