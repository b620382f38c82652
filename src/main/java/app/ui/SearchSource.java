package app.ui;

// Which kind of search result an event is about.
public enum SearchSource {
    USER("user"),
    HASHTAG("hashtag"),
    PLACE("place"),
    FELIX("igtv");

    public final String value;

    SearchSource(String value) {
        this.value = value;
    }
}
