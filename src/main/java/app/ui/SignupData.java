package app.ui;

import java.io.Serializable;

// The contact point a new user signs up with, handed to the consent flow in its arguments.
public final class SignupData implements Serializable {
    public static final String KEY = "consent_signup_data";
    public final String email;
    public final String phone;

    public SignupData(String email, String phone) {
        this.email = email;
        this.phone = phone;
    }
}
