// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh, served only as an apklib): the
// refreshable view between a header and a footer label; dragging it past its start or end and
// letting go starts a refresh and tells the OnRefreshListener2.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

  public enum Mode {
    DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY
  }

  /**
   * Empty in this stub, unlike the library, which offers ROTATE and FLIP.
   */
  public enum AnimationStyle {
  }

  public interface OnRefreshListener2<V extends View> {
    void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

    void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
  }

  private static final int PULL = 0, RELEASE = 1, REFRESHING = 2;

  private final T refreshableView;
  /**
   * Plain text labels that are shown or hidden, with no image and no drag offset, whereas the
   * library's header and footer move with the finger and animate.
   */
  private final TextView header;
  private final TextView footer;
  // labels for PULL, RELEASE and REFRESHING at each end
  private final CharSequence[] headerLabels = {"Pull to refresh", "Release to refresh", "Loading..."};
  /**
   * Fixed English defaults, whereas the library takes these labels from its string resources.
   */
  private final CharSequence[] footerLabels = {"Pull to load more", "Release to load more", "Loading..."};
  private final int touchSlop;
  private final float releaseDistance;
  private Mode mode;
  private OnRefreshListener2<T> listener;
  private float downY;
  private TextView pulled; // header or footer while dragged or refreshing
  private int state = PULL;

  protected PullToRefreshBase(Context context, AttributeSet attrs, Mode mode) {
    super(context, attrs);
    setOrientation(VERTICAL);
    this.mode = mode;
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    // A fixed 64 dp, whereas the library compares the pull with the size of its header or footer.
    releaseDistance = 64 * context.getResources().getDisplayMetrics().density;
    header = label(context);
    refreshableView = createRefreshableView(context, attrs);
    footer = label(context);
    addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
  }

  private static TextView label(Context context) {
    TextView label = new TextView(context);
    label.setGravity(Gravity.CENTER);
    label.setVisibility(GONE);
    return label;
  }

  protected abstract T createRefreshableView(Context context, AttributeSet attrs);

  public final T getRefreshableView() {
    return refreshableView;
  }

  public final void setMode(Mode mode) {
    this.mode = mode;
  }

  public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
    this.listener = listener;
  }

  /** Ends a refresh: the label hides and the next drag may start another. */
  public final void onRefreshComplete() {
    // The label vanishes at once, whereas the library scrolls back smoothly.
    if (pulled != null) {
      pulled.setVisibility(GONE);
      pulled = null;
    }
    state = PULL;
  }

  /** Sets the labels of the header (start) and/or the footer (end). */
  public final LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
    return new LoadingLayoutProxy(includeStart, includeEnd);
  }

  public final class LoadingLayoutProxy {
    private final boolean start;
    private final boolean end;

    LoadingLayoutProxy(boolean start, boolean end) {
      this.start = start;
      this.end = end;
    }

    public void setPullLabel(CharSequence label) {
      set(PULL, label);
    }

    public void setReleaseLabel(CharSequence label) {
      set(RELEASE, label);
    }

    public void setRefreshingLabel(CharSequence label) {
      set(REFRESHING, label);
    }

    private void set(int labelState, CharSequence label) {
      if (start) {
        headerLabels[labelState] = label;
      }
      if (end) {
        footerLabels[labelState] = label;
      }
      if (pulled != null) {
        show(state);
      }
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    return track(event) && pulled != null && state != REFRESHING;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return track(event);
  }

  /** Follows a drag; true while this layout wants the gesture. */
  private boolean track(MotionEvent event) {
    boolean fromStart = mode == Mode.PULL_FROM_START || mode == Mode.BOTH;
    boolean fromEnd = mode == Mode.PULL_FROM_END || mode == Mode.BOTH;
    if (!fromStart && !fromEnd || state == REFRESHING) {
      return false;
    }
    float dy = event.getY() - downY;
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downY = event.getY();
        return true;
      case MotionEvent.ACTION_MOVE:
        if (pulled == null && Math.abs(dy) > touchSlop) {
          if (dy > 0 && fromStart && !refreshableView.canScrollVertically(-1)) {
            pulled = header;
          } else if (dy < 0 && fromEnd && !refreshableView.canScrollVertically(1)) {
            pulled = footer;
          }
        }
        if (pulled != null) {
          show(Math.abs(dy) / 2 >= releaseDistance ? RELEASE : PULL);
        }
        return pulled != null;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (pulled == null) {
          return false;
        }
        if (state == RELEASE && event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
          show(REFRESHING);
          if (pulled == header) {
            listener.onPullDownToRefresh(this);
          } else {
            listener.onPullUpToRefresh(this);
          }
        } else {
          onRefreshComplete();
        }
        return true;
      default:
        return pulled != null;
    }
  }

  private void show(int newState) {
    state = newState;
    pulled.setText((pulled == header ? headerLabels : footerLabels)[newState]);
    pulled.setVisibility(VISIBLE);
  }
}
