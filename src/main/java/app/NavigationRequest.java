package app;

// Where the app goes once a pending upload finishes: the screen class to open.
public final class NavigationRequest {
    public final Class targetClass;

    public NavigationRequest(Class targetClass) {
        this.targetClass = targetClass;
    }
}
