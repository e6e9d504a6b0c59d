// Stand-in for ButterKnife's runtime helper butterknife.internal.Utils, called by the *_ViewBinding
// classes: finds a required view by id and checks its type.
package butterknife.internal;

import android.content.res.Resources;
import android.view.View;

public final class Utils {
  private Utils() {
  }

  public static View findRequiredView(View source, int id, String who) {
    View view = source.findViewById(id);
    if (view == null) {
      // The message leaves out the hint that ButterKnife's runtime adds here, to mark an optional
      // view @Nullable or @Optional.
      throw new IllegalStateException("Required view '" + name(source, id) + "' with ID " + id
          + " for " + who + " was not found.");
    }
    return view;
  }

  public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
    return castView(findRequiredView(source, id, who), id, who, cls);
  }

  public static <T> T castView(View view, int id, String who, Class<T> cls) {
    try {
      return cls.cast(view);
    } catch (ClassCastException e) {
      throw new IllegalStateException("View '" + name(view, id) + "' with ID " + id + " for " + who
          + " was of the wrong type (" + view.getClass().getName() + ", not " + cls.getName()
          + ").", e);
    }
  }

  private static String name(View view, int id) {
    try {
      return view.getResources().getResourceEntryName(id);
    } catch (Resources.NotFoundException e) {
      return String.valueOf(id);
    }
  }
}
