// Stand-in for ButterKnife's runtime (8.x *_ViewBinding and 7.x *$$ViewBinder bindings; no served
// version has both): bind() instantiates the generated binding of the target's class by reflection.
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import butterknife.internal.Utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {
  private static final Finder FINDER = new Finder();

  private ButterKnife() {
  }

  public static Unbinder bind(Activity target) {
    return bind(target, target.getWindow().getDecorView());
  }

  public static Unbinder bind(Dialog target) {
    return bind(target, target.getWindow().getDecorView());
  }

  public static Unbinder bind(View target) {
    return bind(target, target);
  }

  public static Unbinder bind(Object target, Activity source) {
    return bind(target, source.getWindow().getDecorView());
  }

  /**
   * Walks up from the target's class to the first one with a binding: X_ViewBinding (constructed
   * with target and source), else X$$ViewBinder (bound through a Finder). No binding binds nothing.
   */
  @SuppressWarnings("unchecked")
  public static Unbinder bind(final Object target, View source) {
    for (Class<?> cls = target.getClass(); cls != null && !cls.getName().startsWith("android.")
        && !cls.getName().startsWith("java."); cls = cls.getSuperclass()) {
      try {
        Class<?> binding = findClass(cls, "_ViewBinding");
        if (binding != null) {
          Constructor<?> constructor = binding.getDeclaredConstructor(cls, View.class);
          constructor.setAccessible(true);
          return (Unbinder) constructor.newInstance(target, source);
        }
        binding = findClass(cls, "$$ViewBinder");
        if (binding != null) {
          Constructor<?> constructor = binding.getDeclaredConstructor();
          constructor.setAccessible(true);
          final ViewBinder<Object> binder = (ViewBinder<Object>) constructor.newInstance();
          binder.bind(FINDER, target, source);
          return new Unbinder() {
            @Override
            public void unbind() {
              binder.unbind(target);
            }
          };
        }
      } catch (InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) throw (RuntimeException) cause;
        if (cause instanceof Error) throw (Error) cause;
        throw new RuntimeException("Unable to create binding for " + cls.getName(), cause);
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Unable to create binding for " + cls.getName(), e);
      }
    }
    return new Unbinder() {
      @Override
      public void unbind() {
      }
    };
  }

  private static Class<?> findClass(Class<?> cls, String suffix) {
    try {
      return Class.forName(cls.getName() + suffix, true, cls.getClassLoader());
    } catch (ClassNotFoundException e) {
      return null;
    }
  }

  /** 7.x: what a *$$ViewBinder looks its views up with; the source is the bound view. */
  public static final class Finder {
    Finder() {
    }

    public View findRequiredView(Object source, int id, String who) {
      return Utils.findRequiredView((View) source, id, who);
    }

    @SuppressWarnings("unchecked")
    public <T> T castView(View view, int id, String who) {
      return (T) view;
    }
  }

  /** 7.x: the generated *$$ViewBinder. */
  public interface ViewBinder<T> {
    void bind(Finder finder, T target, Object source);

    void unbind(T target);
  }
}
