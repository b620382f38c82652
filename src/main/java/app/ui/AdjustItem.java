package app.ui;

// An adjustment's tile in the photo editor's tool row: its name and which adjustment it sets.
public final class AdjustItem extends BaseEffectTile {
    public final AdjustType adjustType;

    public AdjustItem(String name, AdjustType adjustType) {
        super(name, null);
        this.adjustType = adjustType;
    }
}
