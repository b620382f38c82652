package app.ui;

// A school: its id, name and place.
public final class SchoolInfo {
    public long id;
    public String name;
    public String city;
    public String state;

    public long getId() {
        return this.id;
    }

    public long getSchoolId() {
        return this.id;
    }

    public long E() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String F() {
        return this.name;
    }

    public String getCity() {
        return this.city;
    }

    public String getState() {
        return this.state;
    }
}
