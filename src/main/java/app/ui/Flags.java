package app.ui;

// Reads bits of an int of flags.
public final class Flags {
    public static boolean isSet(int flags, int flag) {
        return (flags & flag) == flag;
    }
}
