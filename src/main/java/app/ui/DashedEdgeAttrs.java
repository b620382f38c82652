package app.ui;

/** Styleable attribute sets read by the app's custom views; empty sets leave every attribute at its default. */
public final class DashedEdgeAttrs {
    public static final int[] DashedEdge = new int[0];
    public static final int[] GradientPattern = new int[0];
    public static final int[] CircularImageView = info.greensoft.igplus.R.styleable.CircularImageView;
    public static final int[] DoubleSelectableAvatar = new int[0];
    public static final int[] SingleSelectableAvatar = new int[0];
    public static final int[] StepperHeader = info.greensoft.igplus.R.styleable.StepperHeader;

    private DashedEdgeAttrs() {
    }
}
