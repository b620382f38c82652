package com.dalnera.school.fragment;

import app.ui.SchoolInfo;

// The school that the add-school flow is about to save, once its info has loaded; none before.
public final class UpdateSchoolViewModel {
    public final SchoolInfo schoolInfo;

    public UpdateSchoolViewModel() {
        this(null);
    }

    public UpdateSchoolViewModel(SchoolInfo schoolInfo) {
        this.schoolInfo = schoolInfo;
    }
}
