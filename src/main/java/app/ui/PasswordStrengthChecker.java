package app.ui;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

// A new password that is too easy to guess: a common one, one character repeated, or a straight run of letters or digits.
public final class PasswordStrengthChecker {
    private static final Set<String> COMMON = new HashSet<>(Arrays.asList("password", "password1", "qwerty", "qwertyuiop",
            "iloveyou", "letmein", "welcome", "monkey", "dragon", "football", "baseball", "sunshine", "princess", "abc123"));

    private PasswordStrengthChecker() {
    }

    public static boolean isTooEasyToGuess(String password) {
        String lower = password.toLowerCase(Locale.US);
        if (COMMON.contains(lower)) {
            return true;
        }
        boolean repeated = true;
        boolean ascending = true;
        boolean descending = true;
        for (int i = 1; i < lower.length(); i++) {
            int step = lower.charAt(i) - lower.charAt(i - 1);
            repeated &= step == 0;
            ascending &= step == 1;
            descending &= step == -1;
        }
        return repeated || ascending || descending;
    }
}
