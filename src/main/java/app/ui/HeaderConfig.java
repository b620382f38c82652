/*
 * Holds a set of header callbacks built with the nested Builder. Each setter stores one handler
 * and returns the builder for chaining, and build copies every field into a new config. A handler
 * that was never set stays null.
 */
package app.ui;

// What a feed header runs when its content has loaded or failed to load, and who hears when it shows, is dismissed or shows a tooltip.
public final class HeaderConfig {
    public final Runnable onLoadListener;
    public final Runnable onErrorListener;
    public final Object onHeaderShown;
    public final Object onInterstitialShown;
    public final Object onDismissed;
    public final Object onTooltip;
    public final FeedTooltipController tooltipController;

    /**
     * Private, so a config comes only from Builder.build; later builder changes do not reach a
     * config that is already built.
     */
    private HeaderConfig(Builder builder) {
        this.onLoadListener = builder.onLoadListener;
        this.onErrorListener = builder.onErrorListener;
        this.onHeaderShown = builder.onHeaderShown;
        this.onInterstitialShown = builder.onInterstitialShown;
        this.onDismissed = builder.onDismissed;
        this.onTooltip = builder.onTooltip;
        this.tooltipController = builder.tooltipController;
    }

    public static final class Builder {
        private Runnable onLoadListener;
        private Runnable onErrorListener;
        private Object onHeaderShown;
        private Object onInterstitialShown;
        private Object onDismissed;
        private Object onTooltip;
        private FeedTooltipController tooltipController;

        public Builder setOnLoadListener(Runnable listener) {
            this.onLoadListener = listener;
            return this;
        }

        public Builder setOnErrorListener(Runnable listener) {
            this.onErrorListener = listener;
            return this;
        }

        public Builder onHeaderShown(Object handler) {
            this.onHeaderShown = handler;
            return this;
        }

        /**
         * An alias for onHeaderShown; if both are called, the last call wins.
         */
        public Builder setOnShownListener(Object handler) {
            return onHeaderShown(handler);
        }

        /**
         * An alias for onDismissed, with the same last-call-wins rule.
         */
        public Builder setOnDismissListener(Object handler) {
            return onDismissed(handler);
        }

        public Builder onInterstitialShown(Object handler) {
            this.onInterstitialShown = handler;
            return this;
        }

        public Builder onDismissed(Object handler) {
            this.onDismissed = handler;
            return this;
        }

        /**
         * The tooltip handler and its controller are always set together in one call.
         */
        public Builder onTooltip(Object handler, FeedTooltipController controller) {
            this.onTooltip = handler;
            this.tooltipController = controller;
            return this;
        }

        /**
         * Can be called more than once; each call gives a separate snapshot of the builder's
         * current fields.
         */
        public HeaderConfig build() {
            return new HeaderConfig(this);
        }
    }
}
