package app.ui;

// What a feed header runs when its content has loaded or failed to load.
public final class HeaderConfig {
    public final Runnable onLoadListener;
    public final Runnable onErrorListener;

    private HeaderConfig(Runnable onLoadListener, Runnable onErrorListener) {
        this.onLoadListener = onLoadListener;
        this.onErrorListener = onErrorListener;
    }

    public static final class Builder {
        private Runnable onLoadListener;
        private Runnable onErrorListener;

        public Builder setOnLoadListener(Runnable listener) {
            this.onLoadListener = listener;
            return this;
        }

        public Builder setOnErrorListener(Runnable listener) {
            this.onErrorListener = listener;
            return this;
        }

        public HeaderConfig build() {
            return new HeaderConfig(this.onLoadListener, this.onErrorListener);
        }
    }
}
