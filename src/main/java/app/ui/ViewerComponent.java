/*
 * Builds one shared instance lazily, and each of its three create methods returns a new
 * SheetAnimator built on the same SpringSystem that the instance captured when it was made.
 */
package app.ui;

// The viewer's shared component: hands out springs stepped by the app's spring loop.
public final class ViewerComponent {
    private static ViewerComponent instance;
    private final SpringSystem springSystem = SpringSystem.getInstance();

    /**
     * Synchronized on the class, so two threads asking at the same moment still get the one
     * instance.
     */
    public static synchronized ViewerComponent getInstance() {
        if (instance == null) {
            instance = new ViewerComponent();
        }
        return instance;
    }

    public SheetAnimator createSpring() {
        return createAnimator();
    }

    public SheetAnimator createAnimator() {
        return new SheetAnimator(this.springSystem);
    }

    public SheetAnimator createSheetAnimator() {
        return createAnimator();
    }

    public static SpringSystem getSpringSystem() {
        return SpringSystem.getInstance();
    }
}
