package app.ui;

/** A list adapter of saved collections, which the collections lists show. */
public abstract class SavedCollectionsAdapter2 extends BaseSectionAdapter implements CollectionsAdapterApi {
}
