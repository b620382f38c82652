package app.ui;

import android.view.View;

/** A tap on a school search result picks that school. */
public final class SchoolResultClickListener implements View.OnClickListener {
    public final SchoolSearchListener listener;
    public final SchoolInfo school;

    public SchoolResultClickListener(SchoolSearchListener listener, SchoolInfo school) {
        this.listener = listener;
        this.school = school;
    }

    @Override
    public void onClick(View view) {
        this.listener.onSchoolSelected(this.school);
    }
}
