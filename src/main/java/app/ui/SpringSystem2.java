package app.ui;

// What hands out the app's spring system.
public interface SpringSystem2 {
    SpringSystem getSpringSystem();

    SheetAnimator createSpring();
}
