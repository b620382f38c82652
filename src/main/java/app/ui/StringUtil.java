package app.ui;

public class StringUtil {
}
