package app.ui;

import android.text.TextUtils;
import android.widget.EditText;

// The school detail's edit: the class year typed, against the one the school has; its events name the entry point.
public final class SchoolEditor {
    public final Object logContext;
    private final EditText classYearField;

    public SchoolEditor(EditText classYearField, Object logContext) {
        this.classYearField = classYearField;
        this.logContext = logContext;
    }

    public final String getClassYear() {
        return this.classYearField.getText().toString().trim();
    }

    public final boolean hasUnsavedChanges(SchoolInfo school) {
        return !TextUtils.equals(getClassYear(), school.classYear == null ? "" : school.classYear);
    }
}
