package app;

/** Told when text typed in the story viewer is submitted. */
public interface ReelSearchListener {
    void onTextSubmitted(String text);
}
