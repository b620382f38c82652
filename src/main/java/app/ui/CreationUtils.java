package app.ui;

public class CreationUtils {
}
