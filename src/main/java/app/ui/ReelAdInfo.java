package app.ui;

// What a sponsored reel item says about its ad: whether it is a static ad (no sponsor button on it).
public final class ReelAdInfo {
    public boolean staticAd;

    public boolean isStatic() {
        return this.staticAd;
    }
}
