package app.ui;

// Reads a spotlight row's featured unit as an account-recommendation carousel; null for any other unit.
public final class ModelConverter {
    private ModelConverter() {
    }

    public static AccountRecsModel convert(GridItem data) {
        return data.payload instanceof AccountRecsModel ? (AccountRecsModel) data.payload : null;
    }
}
