package X;

// The wellbeing feature's screens that its plug-in makes.
public enum WellbeingFragmentType {
    IG_TS_EDIT_REMINDER_DIALOG
}
