package app.ui;

/** An edit of the effect state, posted to the compose layer. */
public class EffectEditState {
}
