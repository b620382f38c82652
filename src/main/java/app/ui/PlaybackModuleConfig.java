package app.ui;

// The playback tracking settings of one surface, registered under its module name.
public final class PlaybackModuleConfig {
}
