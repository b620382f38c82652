package app.ui;

import java.util.HashSet;
import java.util.Set;

// The accounts whose recommendation card has been shown, shared by the cards of one explore grid.
public final class FooterFactory {
    public final Set<String> seenUserIds = new HashSet<>();
}
