// Stand-in for ButterKnife's runtime (com.jakewharton:butterknife 8.x, not served in a usable form).
package butterknife;

/** Releases what a binding set on its target. */
public interface Unbinder {
  void unbind();
}
