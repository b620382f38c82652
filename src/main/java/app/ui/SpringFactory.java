package app.ui;

// Makes springs that one shared loop steps.
public abstract class SpringFactory {
    public static SpringFactory getInstance() {
        return SpringSystem.getInstance();
    }

    public abstract Spring createSpring();
}
