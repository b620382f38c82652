package app.ui;

/** The viewer's gesture controller slot. */
public class GestureController {
}
