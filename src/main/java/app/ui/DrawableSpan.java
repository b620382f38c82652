package app.ui;

public class DrawableSpan {

    public Object rightPadding;
    public Object leftPadding;
    public Object alignment;
    public Object margin;
    public Object marginRight;
}
