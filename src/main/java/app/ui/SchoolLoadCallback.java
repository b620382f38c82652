/*
 * When run, copies the school's name into the edit screen's school tag field.
 */
package app.ui;

// Shows the user's school in the edit screen's school row.
public final class SchoolLoadCallback implements Runnable {
    public final EditProfileFragment fragment;
    public final SchoolInfo schoolInfo;

    public SchoolLoadCallback(EditProfileFragment fragment, SchoolInfo schoolInfo) {
        this.fragment = fragment;
        this.schoolInfo = schoolInfo;
    }

    @Override
    public void run() {
        // A null field makes the run do nothing.
        if (this.fragment.schoolTagEdit != null) {
            this.fragment.schoolTagEdit.setText(this.schoolInfo.getName());
        }
    }
}
