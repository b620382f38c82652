package app.ui;

// What the mobile carrier's free-data plan covers; with no such plan nothing is enabled.
public final class CarrierInfo {
    public final String name;
    public final String carrierName;
    public final String deadline;

    public CarrierInfo(String name, String deadline) {
        this.name = name;
        this.carrierName = name;
        this.deadline = deadline;
    }

    public boolean isEnabled(String feature) {
        return false;
    }

    public boolean getBoolean(String feature) {
        return isEnabled(feature);
    }
}
