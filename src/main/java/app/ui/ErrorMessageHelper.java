package app.ui;

public class ErrorMessageHelper {
}
