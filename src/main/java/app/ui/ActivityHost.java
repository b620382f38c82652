package app.ui;

// The root activity as the host of the save popout, which follows the popout's spring.
public interface ActivityHost extends PopoutSpringListener {
}
