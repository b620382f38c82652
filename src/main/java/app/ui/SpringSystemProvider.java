package app.ui;

// What hands out the app's spring system.
public interface SpringSystemProvider {
    SpringSystem getSpringSystem();

    SheetAnimator createSpring();
}
