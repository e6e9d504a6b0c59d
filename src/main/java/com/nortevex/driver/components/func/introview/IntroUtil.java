/*
 * Shows one-time guide overlays for several screens. Each public method returns at once when
 * IntroView reports its id as already displayed; otherwise it fills an IntroHolder with a target
 * and a reference rectangle, builds a SimpleIntroFactory from a drawable, and shows it through
 * IntroView.Builder with fade animation and that id. The reference rectangles are scaled by screen
 * density divided by 2 before use.
 */
package com.nortevex.driver.components.func.introview;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.nortevex.driver.R;
import com.nortevex.driver.util.UIUtil;

public class IntroUtil {

    /**
     * Usage ids passed both to IntroView.isDisplayed and to the builder, so the shown state is
     * tracked per id.
     */
    private static final String INTRO_IN_WITHDRAW_ID = "intro_in_withdraw_id_3.0";
    private static final String INTRO_IN_ITINERARY_ID = "intro_in_itinerary_id_3.0";
    private static final String INTRO_IN_MYINCOME_TOTAL_ID = "intro_in_myincome_total_id_3.1";
    private static final String INTRO_IN_INVITE_HISTORY_ID = "intro_in_invite_history_id_3.0";

    private static final String INTRO_UNLOAD_CAR_ID = "intro_unload_car_id_id_3.13";

    /**
     * intro to unloading car
     */
    public static void showIntroInArrangement(Activity act) {
        if (IntroView.isDisplayed(INTRO_UNLOAD_CAR_ID)) {
            return;
        }

        // 当前引导图层蒙版为全屏引导，引导图位置为 (0, 0)
        IntroHolder introHolder = new IntroHolder();
        Target.SimpleTarget introRect = new Target.SimpleTarget(new Point(0, 0));
        introHolder.setIntro(introRect);
        Target.SimpleTarget targetPoint = new Target.SimpleTarget(new Point(0, UIUtil.dip2px(44)));
        introHolder.setTarget(targetPoint);

        IntroFactory.SimpleIntroFactory factory = new IntroFactory.SimpleIntroFactory(introHolder, R.drawable.intro_unload_car);
        // Replaces the 44dp target set above, so the target point comes from the screen size, the
        // image size and the 2dp and 90dp margins.
        factory.resetTargetPointForRight(UIUtil.dip2px(2), UIUtil.dip2px(90));
        IntroView.Builder builder = new IntroView.Builder(act);
        builder.enableFadeAnimation(true).setUsageId(INTRO_UNLOAD_CAR_ID).setFactory(factory).show();
    }

    /**
     * intro in itinerary page
     */
    public static void showIntroInItinerary(Activity act, View targetView) {
        if (IntroView.isDisplayed(INTRO_IN_ITINERARY_ID)) {
            return;
        }
        IntroHolder introHolder = new IntroHolder();
        // The image's reference rectangle is centered on the point this target reports for the
        // view.
        Target.ViewTarget targetPoint = new Target.ViewTarget(targetView);
        introHolder.setTarget(targetPoint);
        // Given in density-2 pixels; on a density-2 screen it is used unchanged.
        Target.SimpleTarget introRect = new Target.SimpleTarget(new Rect(280, 8, 608, 94));
        introHolder.setIntro(introRect);
        IntroFactory.SimpleIntroFactory factory = new IntroFactory.SimpleIntroFactory(introHolder, R.drawable.intro_itinerary);
        IntroView.Builder builder = new IntroView.Builder(act);
        builder.enableFadeAnimation(true).setUsageId(INTRO_IN_ITINERARY_ID).setFactory(factory).show();

    }

    public static void showIntroInMyIncome(Activity act, View targetView, View followIntroView) {
        if (IntroView.isDisplayed(INTRO_IN_MYINCOME_TOTAL_ID)) {
            return;
        }
        IntroHolder introHolder = new IntroHolder();
        Target.ViewTarget targetPoint = new Target.ViewTarget(targetView);
        introHolder.setTarget(targetPoint);
        // Scaled by density/2 as well; at density 3.0 it becomes (12,12,549,255).
        Target.SimpleTarget introRect = new Target.SimpleTarget(new Rect(8, 8, 366, 170));
        introHolder.setIntro(introRect);
        IntroFactory.SimpleIntroFactory factory = new IntroFactory.SimpleIntroFactory(introHolder, R.drawable.intro_myincome_total);
        IntroView.Builder builder = new IntroView.Builder(act);
        builder.enableFadeAnimation(true).setUsageId(INTRO_IN_MYINCOME_TOTAL_ID).setFactory(factory).show();
    }

    public static void showIntroInWithdraw(Activity act, View targetView) {
        if (IntroView.isDisplayed(INTRO_IN_WITHDRAW_ID)) {
            return;
        }
        IntroHolder introHolder = new IntroHolder();
        Target.ViewTarget targetPoint = new Target.ViewTarget(targetView);
        introHolder.setTarget(targetPoint);
        // A 20 by 2 rectangle, so at density 2 its center (480,1) is what gets aligned with the
        // view.
        Target.SimpleTarget introRect = new Target.SimpleTarget(new Rect(470, 0, 490, 2));
        introHolder.setIntro(introRect);
        IntroFactory.SimpleIntroFactory factory = new IntroFactory.SimpleIntroFactory(introHolder, R.drawable.intro_withdraw);
        IntroView.Builder builder = new IntroView.Builder(act);
        builder.enableFadeAnimation(true).setUsageId(INTRO_IN_WITHDRAW_ID).setFactory(factory).show();
    }

    /**
     * Does not check isDisplayed itself; callers return early when the id was already shown.
     */
    private static void showSingleIntro(Activity act, int imageRes, String uuId, boolean centerTarget) {
        IntroHolder introHolder = new IntroHolder();
        // 当前引导图层蒙版为全屏引导，引导图位置为 (0, 0)
        Target.SimpleTarget introRect = new Target.SimpleTarget(new Point(0, 0));
        introHolder.setIntro(introRect);
        // Kept as the target unless centerTarget is true, which replaces it with the centered
        // point.
        Target.SimpleTarget targetPoint = new Target.SimpleTarget(new Point(0, UIUtil.dip2px(44)));
        introHolder.setTarget(targetPoint);
        IntroFactory.SimpleIntroFactory factory = new IntroFactory.SimpleIntroFactory(introHolder, imageRes);
        if (centerTarget) {
            factory.resetTargetPointForCenter();
        }
        IntroView.Builder builder = new IntroView.Builder(act);
        builder.enableFadeAnimation(true).setUsageId(uuId).setFactory(factory).show();
    }

    private static void showSingleIntroNormal(Activity act, int imageRes, String uuId) {
        // Passing false leaves the 44dp target in place.
        showSingleIntro(act, imageRes, uuId, false);
    }

    //----------------------------------------------------------------------------------------

    /**
     * intro in inviteHistory
     */
    public static void showIntroInInviteHistory(Activity act) {
        if (IntroView.isDisplayed(INTRO_IN_INVITE_HISTORY_ID)) {
            return;
        }
        showSingleIntroNormal(act, R.drawable.intro_invite_history, INTRO_IN_INVITE_HISTORY_ID);
    }

}
