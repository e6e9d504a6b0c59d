/*
 * Builds a message strip and shows it over the top of an activity's content, one at a time per
 * activity. makeText wraps a TextView, with the icon as its left compound drawable, in a padded
 * LinearLayout on the given colour. show first clears the strips this class still has in that
 * activity. It then adds the new strip at the top of android.R.id.content, records it in sShowing
 * and posts its removal after DURATION on the main looper. cancelAll and the delayed remove both
 * work from that shared per-activity list.
 */
package cn.calterel.toast;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * A message strip at the top of an activity's content: an icon and the text on a coloured
 * ground, removed after a while or by cancelAll. A new message replaces the one showing.
 */
public class AppMsgToast {

    /**
     * Milliseconds a strip stays shown before its posted removal runs.
     */
    public static final long DURATION = 3000;

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak keys let the map drop an activity nobody else holds. Each list holds the strips that
     * were added and not yet removed.
     */
    private static final WeakHashMap<Activity, List<View>> sShowing = new WeakHashMap<>();

    private final Activity mActivity;
    private final View mView;

    private AppMsgToast(Activity activity, View view) {
        mActivity = activity;
        mView = view;
    }

    /**
     * @param backgroundColorRes colour resource of the strip
     * @param iconRes            drawable resource shown before the text
     */
    public static AppMsgToast makeText(Activity activity, CharSequence text, int backgroundColorRes, int iconRes) {
        // The 12 dp padding is converted to pixels. At density 2.0 it is 24 px, used for all four
        // sides of the strip and for the gap between icon and text.
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // A 0 for the top, right and bottom slots means no drawable there, so only the left icon
        // is drawn.
        textView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        textView.setCompoundDrawablePadding(padding);
        LinearLayout strip = new LinearLayout(activity);
        strip.setGravity(Gravity.CENTER);
        strip.setPadding(padding, padding, padding, padding);
        // Resolves the colour resource to an ARGB value before it is set as the strip's
        // background.
        strip.setBackgroundColor(activity.getResources().getColor(backgroundColorRes));
        strip.addView(textView);
        return new AppMsgToast(activity, strip);
    }

    public void show() {
        // Clearing first keeps at most one strip from this class per activity. An older strip's
        // pending removal still runs later, but by then it finds its view neither in the list nor
        // in a parent.
        cancelAll(mActivity);
        ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
        // Without a content view the strip is not shown, not recorded, and no removal is posted.
        if (content == null) {
            return;
        }
        content.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        List<View> views = sShowing.get(mActivity);
        if (views == null) {
            views = new ArrayList<>();
            sShowing.put(mActivity, views);
        }
        views.add(mView);
        // The runnable captures this strip only, so a removal posted for an earlier strip never
        // takes down a newer one.
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                remove(mActivity, mView);
            }
        }, DURATION);
    }

    /**
     * Removes every message shown in the activity.
     */
    public static void cancelAll(Activity activity) {
        // Removing the list from the map, rather than only emptying it, also drops the activity's
        // entry.
        List<View> views = sShowing.remove(activity);
        if (views != null) {
            for (View view : views) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        }
    }

    /**
     * Takes the view out of the activity's list and out of its parent. Each step does nothing if
     * the view is already gone, as after cancelAll.
     */
    private static void remove(Activity activity, View view) {
        List<View> views = sShowing.get(activity);
        if (views != null) {
            views.remove(view);
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
