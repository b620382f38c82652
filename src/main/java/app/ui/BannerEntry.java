package app.ui;

// Two values kept together, read under the names each use gives them (first and second).
public final class BannerEntry<A, B> {
    public final A first;
    public final B second;
    public final A visitCount;
    public final B dayCount;
    public final A option;
    public final B label;

    public BannerEntry(A first, B second) {
        this.first = first;
        this.second = second;
        this.visitCount = first;
        this.dayCount = second;
        this.option = first;
        this.label = second;
    }
}
