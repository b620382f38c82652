package app.ui;

public class EffectEditState {
}
