package app.ui;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

public class DashedEdgeAttrs {

    public static Object DashedEdge;
    public static Object GradientPattern;
    public static Object CircularImageView;
    public static Object DoubleSelectableAvatar;
    public static Object SingleSelectableAvatar;

    public static Object StepperHeader;
}
