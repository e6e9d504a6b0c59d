// Stand-in for the platform's hidden com.android.internal.util.Predicate, which Fresco 0.12 names and
// the Android 15 class library no longer holds.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
