package app.ui;

public class TabConfig {
}
