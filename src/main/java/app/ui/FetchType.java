package app.ui;

// Which page of a feed a fetch asks for: the newest (head) or the next older one (tail).
public enum FetchType {
    HeadFetch,
    TailFetch
}
