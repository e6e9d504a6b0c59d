/*
 * Builds and shows the first-run intros for several screens. Each method returns at once if its
 * usage id is already flagged as shown. Otherwise it wraps each target view in a holder together
 * with a rectangle in the 2x-density design units that calculateTarget scales; the center of that
 * rectangle is placed on the target's point. It then creates one SimpleIntroFactory per step, plus
 * a FactorySet when there are two steps, and shows an IntroView with fading enabled. Dismissing
 * the view sets the flags, so each intro appears only while its flag is unset.
 */
package com.nortevex.driver.util.introview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.nortevex.driver.R;

public class IntroUtil {

    /**
     * These ids are also the Session keys, so changing a string makes that intro appear again.
     */
    public static final String INTRO_IN_MYINCOME_ID = "intro_in_myincome_id_3.0";

    /**
     * Flag for the whole income flow; whichever branch of showIntroInMyIncome runs, it is set on
     * dismiss.
     */
    public static final String INTRO_IN_MYINCOME_TOTAL_ID = "intro_in_myincome_total_id_3.1";

    public static final String INTRO_IN_WITHDRAW_ID = "intro_in_withdraw_id_3.0";

    public static final String INTRO_IN_PERSONCENTER_ID = "intro_in_personcenter_id_3.0";

    public static final String INTRO_IN_TASKHALL_ID = "intro_in_taskhall_id_3.0";

    public static final String INTRO_IN_ITINERARY_ID = "intro_in_itinerary_id_3.0";

    public static final String INTRO_IN_ARRANGEMENT_ID = "intro_in_arrangement_id_3.0";

    /**
     * target1 and target2 are the views that steps one and two point at, in that order; showInner
     * checks the same id again before attaching.
     */
    public static void showIntroInTaskHall(Activity activity, View target1, View target2) {
        if (!IntroView.isDisplayed(INTRO_IN_TASKHALL_ID)) {

            IntroHolder introHolder1 = new IntroHolder();
            introHolder1.setTarget(new Target.ViewTarget(target1));
            // Before scaling, the center of this rect is (332.5, 33.5); that point of the first
            // image lands on target1's point.
            introHolder1.setIntro(new Target.SimpleTarget(new Rect(312, 13, 353, 54)));

            IntroFactory.SimpleIntroFactory factory1 = new IntroFactory.SimpleIntroFactory(introHolder1,
                    R.drawable.intro_in_taskhall_guide_1);

            IntroHolder introHolder2 = new IntroHolder();
            introHolder2.setTarget(new Target.ViewTarget(target2));
            introHolder2.setIntro(new Target.SimpleTarget(new Rect(367, 157, 430, 218)));

            IntroFactory.SimpleIntroFactory factory2 = new IntroFactory.SimpleIntroFactory(introHolder2,
                    R.drawable.intro_in_taskhall_guide_2);

            // A tap on the first step switches to factory2, and a tap on that dismisses the view
            // and flags the id.
            IntroFactory factory = new IntroFactory.FactorySet(factory1, factory2);

            new IntroView.Builder(activity).enableFadeAnimation(true)
                    .setUsageId(INTRO_IN_TASKHALL_ID)
                    .setFactory(factory)
                    .show();

        }

    }

    /**
     * Follows the same two-step pattern as the task hall intro, with its own id, rects and images.
     */
    public static void showIntroInArrangment(Activity activity, View target1, View target2) {
        if (!IntroView.isDisplayed(INTRO_IN_ARRANGEMENT_ID)) {

            IntroHolder introHolder1 = new IntroHolder();
            introHolder1.setTarget(new Target.ViewTarget(target1));
            introHolder1.setIntro(new Target.SimpleTarget(new Rect(240, 0, 304, 64)));

            IntroFactory.SimpleIntroFactory factory1 = new IntroFactory.SimpleIntroFactory(introHolder1,
                    R.drawable.intro_in_arrangement_guide_1);

            IntroHolder introHolder2 = new IntroHolder();
            introHolder2.setTarget(new Target.ViewTarget(target2));
            introHolder2.setIntro(new Target.SimpleTarget(new Rect(424, 8, 548, 66)));

            IntroFactory.SimpleIntroFactory factory2 = new IntroFactory.SimpleIntroFactory(introHolder2,
                    R.drawable.intro_in_arrangement_guide_2);

            IntroFactory factory = new IntroFactory.FactorySet(factory1, factory2);

            new IntroView.Builder(activity).enableFadeAnimation(true)
                    .setUsageId(INTRO_IN_ARRANGEMENT_ID)
                    .setFactory(factory)
                    .show();
        }

    }

    /**
     * A single step gets no click listener from a FactorySet, so a tap dismisses the view
     * directly.
     */
    public static void showIntroInItinerary(Activity activity, View target) {
        if (!IntroView.isDisplayed(INTRO_IN_ITINERARY_ID)) {
            IntroHolder introHolder = new IntroHolder();

            introHolder.setTarget(new Target.ViewTarget(target));

            introHolder.setIntro(new Target.SimpleTarget(new Rect(280, 8, 608, 94)));

            IntroFactory.SimpleIntroFactory factory = new IntroFactory.SimpleIntroFactory(introHolder,
                    R.drawable.intro_in_itinerary_guide_1);

            new IntroView.Builder(activity).enableFadeAnimation(true)
                    .setUsageId(INTRO_IN_ITINERARY_ID)
                    .setFactory(factory)
                    .show();
        }

    }

    /**
     * Two flags combine here. With neither set, both steps run and dismissing flags both ids. With
     * only INTRO_IN_MYINCOME_ID set, just the second image runs under the total id. With the total
     * id set, nothing runs.
     */
    public static void showIntroInMyIncome(Activity activity, View target1, View target2) {
        if (!IntroView.isDisplayed(INTRO_IN_MYINCOME_TOTAL_ID)) {

            // Stays null when the first step was seen before, which selects the single-step branch
            // below.
            IntroFactory.SimpleIntroFactory factory1 = null;

            if (!IntroView.isDisplayed(INTRO_IN_MYINCOME_ID)) {
                IntroHolder introHolder1 = new IntroHolder();

                introHolder1.setTarget(new Target.ViewTarget(target1));

                introHolder1.setIntro(new Target.SimpleTarget(new Rect(8, 8, 366, 170)));

                factory1 = new IntroFactory.SimpleIntroFactory(introHolder1, R.drawable.intro_myincome_total);
            }

            IntroHolder introHolder2 = new IntroHolder();

            introHolder2.setTarget(new Target.ViewTarget(target2));

            introHolder2.setIntro(new Target.SimpleTarget(new Rect(0, 0, 390, 250)));

            IntroFactory.SimpleIntroFactory factory2 = new IntroFactory.SimpleIntroFactory(introHolder2, R.drawable.dispatch_myincome_introview);

            if (factory1 == null) {
                new IntroView.Builder(activity).enableFadeAnimation(true)
                        .setUsageId(INTRO_IN_MYINCOME_TOTAL_ID)
                        .setFactory(factory2)
                        .show();
            }

            else {
                // factory1 is shown first and factory2 second.
                IntroFactory factory = new IntroFactory.FactorySet(factory1, factory2);

                // Both ids are passed, so showInner skips only when both are flagged, and dismiss
                // flags both.
                new IntroView.Builder(activity).enableFadeAnimation(true)
                        .setUsageId(INTRO_IN_MYINCOME_TOTAL_ID, INTRO_IN_MYINCOME_ID)
                        .setFactory(factory)
                        .show();
            }
        }
    }

    /**
     * Single step like the itinerary intro, keyed by INTRO_IN_WITHDRAW_ID.
     */
    public static void showIntroInWithdraw(Activity activity, View target) {
        if (!IntroView.isDisplayed(INTRO_IN_WITHDRAW_ID)) {
            IntroHolder introHolder = new IntroHolder();

            introHolder.setTarget(new Target.ViewTarget(target));

            // The center of this rect, (480, 1) in design units, is aligned with the target's
            // point.
            introHolder.setIntro(new Target.SimpleTarget(new Rect(470, 0, 490, 2)));

            IntroFactory.SimpleIntroFactory factory = new IntroFactory.SimpleIntroFactory(introHolder,
                    R.drawable.intro_in_withdraw_guide_2);

            new IntroView.Builder(activity).enableFadeAnimation(true)
                    .setUsageId(INTRO_IN_WITHDRAW_ID)
                    .setFactory(factory)
                    .show();

        }
    }

    /**
     * Both steps share INTRO_IN_PERSONCENTER_ID, so the pair is shown or skipped as a unit.
     */
    public static void showIntroInPersonCenter(Activity activity, View target1, View target2) {
        if (!IntroView.isDisplayed(INTRO_IN_PERSONCENTER_ID)) {
            IntroHolder introHolder1 = new IntroHolder();
            introHolder1.setTarget(new Target.ViewTarget(target1));
            introHolder1.setIntro(new Target.SimpleTarget(new Rect(0, 0, 571, 68)));

            IntroFactory.SimpleIntroFactory factory1 = new IntroFactory.SimpleIntroFactory(introHolder1,
                    R.drawable.intro_in_personcenter_guide_1);

            IntroHolder introHolder2 = new IntroHolder();
            introHolder2.setTarget(new Target.ViewTarget(target2));

            // The center of this rect, (350, 194), is scaled by density/2 and placed on target2's
            // point.
            Rect rect = new Rect(0, 144, 700, 244);
            introHolder2.setIntro(new Target.SimpleTarget(rect));

            IntroFactory.SimpleIntroFactory factory2 = new IntroFactory.SimpleIntroFactory(introHolder2,
                    R.drawable.intro_in_personcenter_guide_2);

            IntroFactory factory = new IntroFactory.FactorySet(factory1, factory2);

            new IntroView.Builder(activity).enableFadeAnimation(true)
                    .setUsageId(INTRO_IN_PERSONCENTER_ID)
                    .setFactory(factory)
                    .show();
        }
    }
}
