package app.ui;

// Which step of the consent flow a screen or dialog is, as its events name it.
public enum ConsentStepType {
    NONE, INTRO, TOS, AGE_TWO_BUTTON, AGE_THREE_BUTTON, AGE_DIALOG, TOS_TWO_BUTTON, TOS_THREE_BUTTON, PARENTAL_APPROVAL
}
