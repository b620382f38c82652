package app.ui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

// A school list's people, sorted by username, each a row of the list's row type.
public final class SchoolUserSection extends SectionedAdapter {
    public final List users = new ArrayList();
    public final Comparator comparator = new Comparator<User>() {
        @Override
        public int compare(User first, User second) {
            return String.CASE_INSENSITIVE_ORDER.compare(first.getUsername(), second.getUsername());
        }
    };
    public final RowAdapter rowType;

    public SchoolUserSection(RowAdapter rowType) {
        this.rowType = rowType;
        setSections(rowType);
    }
}
