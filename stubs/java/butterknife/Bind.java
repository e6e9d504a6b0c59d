// Stand-in for ButterKnife 7.x's @Bind (butterknife-annotations 8.8.1 no longer holds it).
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Binds a field to the view with the given id; the generated *$$ViewBinder does the work. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
  int[] value();
}
