package app.ui;

public class FacepileClickListener {
}
