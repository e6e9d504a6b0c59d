/*
 * Walks a view tree depth first into a StringBuilder, one line per view and two more spaces of
 * indent per level, giving the class name, the id's entry name, the size and, for a TextView, its
 * text.
 */
package com.nortevex.driver;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Prints a view tree: class, id name, size and text of each visible view. */
final class ScreenDump {
    private ScreenDump() {
    }

    static void print(View v, String indent, StringBuilder out) {
        // An invisible or gone view is left out together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        out.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // An id with no resource entry, such as a generated one, throws here, and the view
                // is printed without a name.
                out.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
            }
        }
        // Both numbers are 0 until the view has been laid out.
        out.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView) out.append(" \"").append(((TextView) v).getText()).append('"');
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ", out);
        }
    }
}
