/*
 * Handles the hardware volume keys on the camera screen. When a volume key arrives and any
 * registered controller reports zoom available, the key moves the music stream one step and
 * updates the on-screen volume indicator. Otherwise each controller in turn gets the key as a
 * shutter key until one handles it. Keys other than volume up and down are not handled.
 */
package app.ui;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;

import com.dalnera.ui.widget.volume.VolumeIndicator;

import info.greensoft.igplus.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class VolumeKeyListener implements View.OnKeyListener {

  public final AudioManager audioManager;
  public final VolumeIndicator volumeIndicator;
  /**
   * Controllers are checked on each volume key. A HashSet has no fixed iteration order and drops
   * duplicate entries.
   */
  public final Set listeners = new HashSet();

  public VolumeKeyListener(Context context, View layout) {
    this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    this.volumeIndicator = (VolumeIndicator) layout.findViewById(R.id.camera_volume_indicator);
  }

  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event) {
    boolean zoomHandled = false;
    int direction;

    // Only volume up and volume down enter the handling path below.
    if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
            || (keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
      zoomHandled = true;
    }

    if (zoomHandled) {
      // Look for the first listener that has zoom available.
      zoomHandled = false;
      // The loop stops at the first controller that reports zoom available. With an empty set,
      // zoomHandled stays false.
      Iterator listener = this.listeners.iterator();

      while (listener.hasNext() && !(zoomHandled = ((CameraViewController) listener.next()).isZoomAvailable())) ;

      if (zoomHandled) {
        // Volume up raises, volume down lowers the music stream.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
          direction = 1;
        } else {
          direction = -1;
        }

        this.audioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

        // The indicator receives the current and maximum music volume, for example 7 of 15.
        this.volumeIndicator.setVolume(
                this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
                this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

        return true;
      }

      // This path is reached only when no controller reported zoom available. The first controller
      // whose onShutterKey returns true ends the loop.
      Iterator listenerAgain = this.listeners.iterator();
      while (listenerAgain.hasNext()) {
        // onShutterKey returns true if the key was handled
        boolean result = ((CameraViewController) listenerAgain.next())
                .onShutterKey(v, keyCode, event);

        if (result) {
          return true;
        }
      }
      return false;
    }

    // Every key other than volume up and volume down is left unhandled.
    return false;
  }
}
