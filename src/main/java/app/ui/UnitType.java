package app.ui;

/** The feed unit a request is made from, sent as the request's source. */
public enum UnitType {
    NETEGO_UNIT("netego_unit");

    public final String value;

    UnitType(String value) {
        this.value = value;
    }
}
