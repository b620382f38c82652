package app.ui;

// Spring that moves a sheet or tray, which can also reverse on its own and be stopped where it is.
public class SheetAnimator extends Spring {
    public boolean autoReverse;
    public boolean clamping;

    public SheetAnimator(SpringSystem system) {
        super(system);
    }

    @Override
    public SheetAnimator addListener(SpringListener listener) {
        super.addListener(listener);
        return this;
    }

    public void stop() {
        setEndValue(getCurrentValue());
        setAtRest();
    }
}
