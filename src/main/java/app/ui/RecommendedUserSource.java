package app.ui;

// The suggested users a card carousel shows, by position: how many, which, and dropping one.
public interface RecommendedUserSource {
    int count();

    Object getItem(int position);

    void remove(int position);
}
