/*
 * Shows the intro for each screen. Every public method first returns when IntroView.isDisplayed
 * reports its usage id. It then builds an IntroHolder whose target is a view or a fixed point and
 * whose intro rect marks the spot in the image to align. That holder is wrapped in a
 * SimpleIntroFactory, or in a FactorySet for the two-step task hall intro, and shown through
 * IntroView.Builder with fade enabled and the same usage id.
 */
package com.nortevex.driver.components.common.introview;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.nortevex.driver.R;
import com.nortevex.driver.util.UIUtil;

public class IntroUtil {

    /**
     * Each id is both checked with IntroView.isDisplayed and passed to setUsageId, so a method
     * must use the same constant for both.
     */
    private static final String INTRO_IN_MYINCOME_TOTAL_ID = "intro_in_myincome_total_id_3.1";
    private static final String INTRO_UNLOAD_CAR_ID = "intro_unload_car_id_id_3.13";
    private static final String INTRO_IN_ITINERARY_ID = "intro_in_itinerary_id_3.0";
    private static final String INTRO_IN_WITHDRAW_ID = "intro_in_withdraw_id_3.0";
    private static final String INTRO_IN_INVITE_HISTORY_ID = "intro_in_invite_history_id_3.0";
    public static final String INTRO_IN_DISPATCH_TASK_HALL = "intro_in_dispatch_task_hall_3.8";

    /**
     * 调度下单功能推广页
     *
     * @return 是否显示了引导页
     */
    public static boolean showIntroInArrangement(Activity activity, IntroListener introListener) {
        // Returns false without building anything when already displayed; returns true only once
        // show() has been called.
        if (IntroView.isDisplayed(INTRO_UNLOAD_CAR_ID)) {
            return false;
        }

        IntroHolder introHolder = new IntroHolder();
        introHolder.setIntro(new Target.SimpleTarget(new Point(0, 0)));
        introHolder.setTarget(new Target.SimpleTarget(new Point(0, 0)));
        IntroFactory.SimpleIntroFactory introFactory = new IntroFactory.SimpleIntroFactory(introHolder, R.drawable.dispatch_fast_list_introview);

        // The only intro here that registers an IntroListener and passes a second argument to
        // setFactory.
        new IntroView.Builder(activity).enableFadeAnimation(true).setUsageId(INTRO_UNLOAD_CAR_ID).setFactory(introFactory, true).setListener(introListener).show();
        return true;
    }


    /**
     * 引导信息：我的行程中的运送中 按钮
     */
    public static void showIntroInItinerary(final Activity activity, final View view) {
        if (IntroView.isDisplayed(INTRO_IN_ITINERARY_ID)) {
            return;
        }

        IntroHolder introHolder = new IntroHolder();
        introHolder.setTarget(new Target.ViewTarget(view));
        // Intro rect in image coordinates, scaled by density/2 at draw time; at density 2 its
        // centre (444, 51) lands on the view's target point.
        Rect rect = new Rect(280, 8, 608, 8 + 86);
        introHolder.setIntro(new Target.SimpleTarget(rect));

        IntroFactory.SimpleIntroFactory introFactory = new IntroFactory.SimpleIntroFactory(introHolder, R.drawable.dispatch_itinerary_introview);

        new IntroView.Builder(activity).enableFadeAnimation(true).setUsageId(INTRO_IN_ITINERARY_ID).setFactory(introFactory).show();
    }

    /**
     * 引导信息：我的收入 总收入
     *
     * @param tvTotalIncome 总收入
     * @param view          统计图
     */
    public static void showIntroInMyIncome(final Activity activity, final View tvTotalIncome, final View view) {
        if (IntroView.isDisplayed(INTRO_IN_MYINCOME_TOTAL_ID)) {
            return;
        }

        IntroHolder introHolder = new IntroHolder();
        introHolder.setTarget(new Target.ViewTarget(tvTotalIncome));
        // Centre (187, 89) at density 2; at density 3 the rect scales to (12, 12, 549, 255).
        Rect rect = new Rect(8, 8, 366, 170);
        introHolder.setIntro(new Target.SimpleTarget(rect));

        IntroFactory.SimpleIntroFactory introFactory = new IntroFactory.SimpleIntroFactory(introHolder, R.drawable.dispatch_myincome_introview);

        new IntroView.Builder(activity).enableFadeAnimation(true).setUsageId(INTRO_IN_MYINCOME_TOTAL_ID).setFactory(introFactory).show();
    }

    /**
     * 引导信息：提现界面 规则
     */
    public static void showIntroInWithdraw(final Activity activity, final View view) {
        if (IntroView.isDisplayed(INTRO_IN_WITHDRAW_ID)) {
            return;
        }

        IntroHolder introHolder = new IntroHolder();
        introHolder.setTarget(new Target.ViewTarget(view));
        // A thin 20x2 rect, so in effect the point (480, 1) of the image at density 2.
        Rect rect = new Rect(470, 0, 470 + 20, 2);
        introHolder.setIntro(new Target.SimpleTarget(rect));

        IntroFactory.SimpleIntroFactory introFactory = new IntroFactory.SimpleIntroFactory(introHolder, R.drawable.dispatch_withdraw_introview);

        new IntroView.Builder(activity).enableFadeAnimation(true).setUsageId(INTRO_IN_WITHDRAW_ID).setFactory(introFactory).show();
    }

    /**
     * 显示单页面，默认顶部
     */
    private static void showSingleIntroNormal(final Activity activity, int resId, String introId) {
        // Uses the fixed target 44dp down rather than centring.
        showSingleIntro(activity, resId, introId, false);
    }

    /**
     * 显示单页信息
     *
     * @param centerVertical 是否居中显示
     */
    private static void showSingleIntro(final Activity activity, int resId, String introId, boolean centerVertical) {
        // Does not check isDisplayed; callers must. The target sits 44dp below the top unless
        // centerVertical replaces it before show(), which is early enough because placement is
        // only cached at the first draw.
        IntroHolder introHolder = new IntroHolder();
        introHolder.setIntro(new Target.SimpleTarget(new Point(0, 0)));
        introHolder.setTarget(new Target.SimpleTarget(new Point(0, UIUtil.dip2px(44))));
        IntroFactory.SimpleIntroFactory introFactory = new IntroFactory.SimpleIntroFactory(introHolder, resId);
        if (centerVertical) {
            introFactory.resetTargetPointForCenter();
        }
        new IntroView.Builder(activity).enableFadeAnimation(true).setUsageId(introId).setFactory(introFactory).show();
    }

    /**
     * 显示邀请页面的引导页
     */
    public static void showIntroInInviteHistory(final Activity activity) {
        if (IntroView.isDisplayed(INTRO_IN_INVITE_HISTORY_ID)) {
            return;
        }
        showSingleIntroNormal(activity, R.drawable.invite_histroy_introview, INTRO_IN_INVITE_HISTORY_ID);
    }


    /**
     * 引导信息：任务大厅，依次指向两个控件
     *
     * @param targetView1 第一页指向的控件
     * @param targetView2 第二页指向的控件
     */
    public static void showIntroInTaskHall(final Activity activity, final View targetView1, final View targetView2) {
        if (IntroView.isDisplayed(INTRO_IN_DISPATCH_TASK_HALL)) {
            return;
        }

        // Two holders and factories, each decoding arrow_main_tips separately, so clearing the
        // first step's bitmap leaves the second intact.
        IntroHolder introHolder = new IntroHolder();
        introHolder.setTarget(new Target.ViewTarget(targetView1));
        // Centre (332.5, 33.5) at density 2.
        Rect rect = new Rect(312, 13, 312 + 41, 13 + 41);
        introHolder.setIntro(new Target.SimpleTarget(rect));

        IntroFactory.SimpleIntroFactory introFactory = new IntroFactory.SimpleIntroFactory(introHolder, R.drawable.arrow_main_tips);

        IntroHolder introHolder2 = new IntroHolder();
        introHolder2.setTarget(new Target.ViewTarget(targetView2));
        // Centre (398.5, 187.5) at density 2.
        Rect rect2 = new Rect(367, 157, 367 + 63, 157 + 61);
        introHolder2.setIntro(new Target.SimpleTarget(rect2));

        IntroFactory.SimpleIntroFactory introFactory2 = new IntroFactory.SimpleIntroFactory(introHolder2, R.drawable.arrow_main_tips);

        IntroFactory.FactorySet factorySet = new IntroFactory.FactorySet(introFactory, introFactory2);

        // One usage id covers both steps; clicks advance from the hint at targetView1 to the one
        // at targetView2, then dismiss.
        new IntroView.Builder(activity).enableFadeAnimation(true).setUsageId(INTRO_IN_DISPATCH_TASK_HALL).setFactory(factorySet).show();
    }


}
