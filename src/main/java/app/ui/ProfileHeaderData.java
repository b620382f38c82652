package app.ui;

import java.util.ArrayList;
import java.util.List;

// Extra data of a profile header: the participants it shows.
public final class ProfileHeaderData {
    public final List participants = new ArrayList();

    public final List A() {
        return this.participants;
    }
}
