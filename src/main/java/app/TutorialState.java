package app;

/** Whether the business tutorials' story viewer has shown its last tutorial item. */
public final class TutorialState {
    public static boolean finishedLastTutorial;
}
