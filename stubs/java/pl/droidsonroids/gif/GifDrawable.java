// Stand-in for android-gif-drawable (pl.droidsonroids.gif, native decoder): shows the first frame of
// the GIF, decoded with BitmapFactory; start/stop/seekTo only keep their state.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

public class GifDrawable extends BitmapDrawable {
  private boolean playing = true;
  private int position;

  public GifDrawable(Resources res, int id) {
    super(res, BitmapFactory.decodeResource(res, id));
  }

  public void start() {
    playing = true;
  }

  public void stop() {
    playing = false;
  }

  public boolean isPlaying() {
    return playing;
  }

  /** Only the first frame is shown, whatever the position. */
  public void seekTo(int position) {
    this.position = position;
  }
}
