// Stand-in for ButterKnife's runtime butterknife.internal.DebouncingOnClickListener, used by the
// generated bindings.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Runs doClick for the first click of a frame and drops any other click that arrives before the
 * main thread gets to its next message (a marker message stands for the frame).
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
  private static final int CLICKED = 1;
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  @Override
  public final void onClick(View v) {
    if (MAIN.hasMessages(CLICKED)) {
      return;
    }
    MAIN.sendEmptyMessage(CLICKED);
    doClick(v);
  }

  public abstract void doClick(View v);
}
