// Stand-in for xUtils 2's ViewUtils (com.lidroid.xutils, not served): fills @ViewInject fields and
// wires @OnClick / @OnCompoundButtonCheckedChange methods from the views of a root view.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Handles only ViewInject, OnClick and OnCompoundButtonCheckedChange, while xUtils also injects
 * resources and wires further events such as long clicks.
 */
public class ViewUtils {

  public static void inject(Activity activity) {
    inject(activity, activity.getWindow().getDecorView());
  }

  public static void inject(View view) {
    inject(view, view);
  }

  /**
   * Looks each annotated id up under root, for the handler's class and its superclasses up to the
   * framework's. A view the layout lacks leaves its field as it was and its method unwired.
   */
  public static void inject(final Object handler, View root) {
    for (Class<?> cls = handler.getClass(); cls != null && !cls.getName().startsWith("android.")
        && !cls.getName().startsWith("java."); cls = cls.getSuperclass()) {
      for (Field field : cls.getDeclaredFields()) {
        ViewInject inject = field.getAnnotation(ViewInject.class);
        View view = inject == null ? null : root.findViewById(inject.value());
        if (view != null) {
          field.setAccessible(true);
          try {
            field.set(handler, view);
          } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
          }
        }
      }
      for (final Method method : cls.getDeclaredMethods()) {
        OnClick onClick = method.getAnnotation(OnClick.class);
        for (int id : onClick == null ? new int[0] : onClick.value()) {
          View view = root.findViewById(id);
          if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                invoke(method, handler, v);
              }
            });
          }
        }
        OnCompoundButtonCheckedChange onChecked = method.getAnnotation(OnCompoundButtonCheckedChange.class);
        for (int id : onChecked == null ? new int[0] : onChecked.value()) {
          View view = root.findViewById(id);
          if (view != null) {
            ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton button, boolean checked) {
                invoke(method, handler, button, checked);
              }
            });
          }
        }
      }
    }
  }

  private static void invoke(Method method, Object handler, Object... args) {
    method.setAccessible(true);
    try {
      method.invoke(handler, args);
    } catch (InvocationTargetException e) {
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException) throw (RuntimeException) cause;
      if (cause instanceof Error) throw (Error) cause;
      throw new IllegalStateException(cause);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }
}
