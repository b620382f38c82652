package app.ui;

/** ModerationController. */
public class ModerationController {
}
