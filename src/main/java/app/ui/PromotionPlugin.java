package app.ui;

/**
 * Stand-in for the promotions service, which is not rebuilt: it serves no promotion, so the inbox's header
 * controller shows the stories-free header with nothing in it.
 */
public final class PromotionPlugin {
    public static final PromotionPlugin INSTANCE = new PromotionPlugin();

    /** What a promotion slot tells its host: shown or dismissed. */
    public static final class Delegate {
        public final Object onShownListener;
        public final Object onDismissListener;

        Delegate(Object onShownListener, Object onDismissListener) {
            this.onShownListener = onShownListener;
            this.onDismissListener = onDismissListener;
        }
    }

    public static final class DelegateBuilder {
        private Object onShownListener;
        private Object onDismissListener;

        public DelegateBuilder setOnShownListener(Object listener) {
            this.onShownListener = listener;
            return this;
        }

        public DelegateBuilder setOnDismissListener(Object listener) {
            this.onDismissListener = listener;
            return this;
        }

        public Delegate build() {
            return new Delegate(this.onShownListener, this.onDismissListener);
        }
    }

    public boolean useLegacySurfaces(UserSession session) {
        return false;
    }

    public DelegateBuilder newDelegateBuilder() {
        return new DelegateBuilder();
    }

    public HeaderController createHeaderController(BaseFragment fragment, UserSession session, FeedHeaderType type, Delegate delegate) {
        return new HeaderController(fragment.getContext(), fragment.getActivity(), session, fragment, null, null, null);
    }
}
