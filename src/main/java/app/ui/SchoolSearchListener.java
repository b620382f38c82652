package app.ui;

/** Told which school a school search result row picked. */
public interface SchoolSearchListener {
    void onSchoolSelected(SchoolInfo school);
}
