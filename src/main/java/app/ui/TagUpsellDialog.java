package app.ui;

public class TagUpsellDialog {
}
