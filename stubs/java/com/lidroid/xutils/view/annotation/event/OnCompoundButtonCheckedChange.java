// Stand-in for xUtils 2 (com.lidroid.xutils, not served): a method(CompoundButton, boolean)
// ViewUtils.inject wires as the checked-change listener of the buttons with these ids.
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnCompoundButtonCheckedChange {
  int[] value();
}
