package app.ui;

// How a phone number is written: as dialled at home, abroad, or in its plain "+" form.
public enum PhoneFormat {
    E164,
    INTERNATIONAL,
    NATIONAL
}
