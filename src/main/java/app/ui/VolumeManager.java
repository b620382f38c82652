package app.ui;

// Whether videos play with their sound, as the user last chose with the volume keys or a video's sound button.
public final class VolumeManager {
    public static final VolumeManager instance = new VolumeManager();
    private boolean audioEnabled;

    private VolumeManager() {
    }

    public synchronized void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public synchronized boolean isAudioEnabled() {
        return this.audioEnabled;
    }
}
