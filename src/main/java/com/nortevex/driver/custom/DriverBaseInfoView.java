/*
 * Shows a driver's basic profile (avatar, name, phone, ID card, gender, age, driver number,
 * resident address, standby phone) as a vertical panel, and turns a tap on each row into a move to
 * an edit or picture page. The host calls setData once the profile is loaded; it fills the text
 * views and caches the avatar URL, approval code, driver number and address coordinates that the
 * click handlers read later. Each navigation method notifies DriverInfoAspect in a finally block,
 * using join-point descriptors built once in the static initializer. Edit pages start with
 * REFRESH_DRIVER_INFO and picture pages with REQUEST_CODE_GET_PIC through the hosting
 * ActivityBase, so their results return to that activity's onActivityResult.
 */
package com.nortevex.driver.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.tools.aspectj.DriverInfoAspect;
import com.nortevex.driver.ui.ActivityBase;
import com.nortevex.driver.components.personalcenter.information.DriverInfoActivity;
import com.nortevex.driver.components.personalcenter.information.ModifyAddressActivity;
import com.nortevex.driver.ui.ModifyCitizenIdActivity;
import com.nortevex.driver.ui.ModifyDriverNumberActivity;
import com.nortevex.driver.ui.ModifyGenderActivity;
import com.nortevex.driver.components.personalcenter.information.ModifyStandbyPhoneActivity;
import com.nortevex.driver.ui.PreviewImageActivity;
import com.nortevex.driver.ui.PreviewImageOrReuploadActivity;
import com.nortevex.driver.ui.UIHelper;
import com.nortevex.driver.common.widget.CircleImageView;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 司机详细界面的"基础信息"模块
 *
 */
public class DriverBaseInfoView extends LinearLayout implements View.OnClickListener {
    /**
     * 点击头像RelativeLayout
     */
    private RelativeLayout rlAvatar;

    /**
     * 身份证RelativeLayout
     */
    private RelativeLayout rlId;

    /**
     * 性别RelativeLayout
     */
    private RelativeLayout rlGender;

    /**
     * 点击设置司机编号RelativeLayout
     */
    private RelativeLayout rlDriverNumber;

    /**
     * 点击设置常驻地址RelativeLayout
     */
    private RelativeLayout rlAddress;

    /**
     * 点击设置备用手机号RelativeLayout
     */
    private RelativeLayout rlStandbyPhone;

    /**
     * rlAvatar的未设置头像提示文字
     */
    private TextView tvNoAvatarTip;

    /**
     * rlAvatar的文本（司机姓名）
     */
    private TextView tvName;

    /**
     * rlAvatar的文本（司机电话）
     */
    private TextView tvPhone;

    /**
     * rlId的文本
     */
    private TextView tvIdCard;

    /**
     * rlGender的文本
     */
    private TextView tvGender;

    /**
     * rlGender的文本
     */
    private TextView tvAge;

    /**
     * rlDriverNumber的文本
     */
    private TextView tvDriverNumber;

    /**
     * rlAddress的文本
     */
    private TextView tvAddress;

    /**
     * rlStandbyPhone的文本
     */
    private TextView tvStandbyPhone;

    /**
     * 头像ImageView
     */
    private CircleImageView imgAvatar;

    /**
     * 相对于上下文activity
     */
    private ActivityBase context;

    /**
     * 已有头像箭头图标
     */
    private View avatarRightArrow;

    /**
     * 是否最后一次获取数据初始化
     */
    private boolean isDataInitialize = false;

    /**
     * 刷新司机信息
     */
    public static final int REFRESH_DRIVER_INFO = 0;

    /**
     * 从相机或相册获取图片的requestcode
     */
    public static final int REQUEST_CODE_GET_PIC = 1;

    /**
     * Every constructor funnels into initialize, so layout and listeners are set up the same way
     * whether the view is built in code or inflated from XML.
     */
    public DriverBaseInfoView(Context context) {
        super(context);
        initialize(context);
    }

    public DriverBaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    @TargetApi(11)
    public DriverBaseInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    /**
     * The Context is kept as an ActivityBase only when it is one; otherwise the field stays null.
     * The navigation methods and modifyAvatarResult call through this field, so they need an
     * ActivityBase host.
     */
    private void initialize(Context context) {
        if (context instanceof ActivityBase) {
            this.context = (ActivityBase) context;
        }
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // Inside DriverInfoActivity the forjob layout variant is used, and the default one
        // everywhere else. Both are inflated straight into this view, and each lookup below is
        // cast and used without a null check, so both layouts must provide every id.
        int layoutId = R.layout.layout_driverinfo_baseinfo_item;
        if (getContext() instanceof DriverInfoActivity) {
            layoutId = R.layout.layout_driverinfo_baseinfo_item_forjob;
        }
        LayoutInflater.from(getContext()).inflate(layoutId, this);

        // Each clickable row uses this view as its listener, and onClick tells the rows apart by
        // view id.
        rlAvatar = (RelativeLayout) findViewById(R.id.rl_avatar);
        rlAvatar.setOnClickListener(this);
        rlId = (RelativeLayout) findViewById(R.id.rl_id);
        rlId.setOnClickListener(this);
        rlGender = (RelativeLayout) findViewById(R.id.rl_gender);
        rlGender.setOnClickListener(this);
        rlDriverNumber = (RelativeLayout) findViewById(R.id.rl_driver_number);
        rlDriverNumber.setOnClickListener(this);
        rlAddress = (RelativeLayout) findViewById(R.id.rl_address);
        rlAddress.setOnClickListener(this);
        rlStandbyPhone = (RelativeLayout) findViewById(R.id.rl_standby_phone);
        rlStandbyPhone.setOnClickListener(this);

        tvNoAvatarTip = (TextView) findViewById(R.id.tv_no_avatar_tip);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvIdCard = (TextView) findViewById(R.id.tv_id_card);
        tvGender = (TextView) findViewById(R.id.tv_gender);
        tvAge = (TextView) findViewById(R.id.tv_age);
        tvDriverNumber = (TextView) findViewById(R.id.tv_driver_number);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvStandbyPhone = (TextView) findViewById(R.id.tv_standby_phone);
        imgAvatar = (CircleImageView) findViewById(R.id.img_avatar);
        avatarRightArrow = findViewById(R.id.avatar_right_arrow);
    }

    /**
     * Fills every row from profile values that were already fetched and caches the ones the click
     * handlers need. It ends by setting isDataInitialize, which unlocks the avatar row.
     */
    public void setData(String avatarUrl, String name, String phone, String idCard, int gender, int age,
                    String driverNumber, String addrProvince, String addrCity, String addrDistrict, String standbyPhone,
                    double[] addrJW, int avatarApprove) {
        // avatarApprove is stored first because clickAvatar and modifyAvatarResult branch on it
        // later. A value of 200 hides the arrow, with INVISIBLE keeping its space; any other value
        // shows it.
        this.avatarApprove = avatarApprove;
        updateAvatar(avatarUrl);

        if (avatarApprove != 200) {
            // 修改
            avatarRightArrow.setVisibility(View.VISIBLE);
        } else {
            // 预览
            avatarRightArrow.setVisibility(View.INVISIBLE);
        }

        tvName.setText(name);
        tvPhone.setText(phone);

        // Only 1 and 2 map to a named gender; 0, a negative number or any other code shows the
        // unknown label.
        if (gender == 1) {
            tvGender.setText(R.string.driverinfo_gender_male);
        } else if (gender == 2) {
            tvGender.setText(R.string.driverinfo_gender_female);
        } else {
            tvGender.setText(R.string.driver_info_gender_unknown);
        }

        // An age of 0 or less leaves tvAge untouched, so it keeps whatever text it had before,
        // such as the layout default or the age from an earlier call.
        if (age > 0) {
            tvAge.setText(String.valueOf(age));
        }

        // A null or empty ID card, driver number or standby phone falls back to its "add" prompt
        // through setViewContent.
        setViewContent(tvIdCard, idCard, R.string.settings_add_id_card);

        setViewContent(tvDriverNumber, driverNumber, R.string.settings_add_driver_number);
        // Cached for toModifyCitizenIdActivity, which passes it as the dlnum extra.
        this.driverNumber = driverNumber;

        // The address shows only when all three parts are non-empty and none contains the
        // substring "null". For example, province "A", city "B" and district "C" give "ABC", while
        // a city of "null" or "" shows the not-filled text instead.
        if (!TextUtils.isEmpty(addrProvince) && !addrProvince.contains("null")
                        && !TextUtils.isEmpty(addrCity) && !addrCity.contains("null")
                        && !TextUtils.isEmpty(addrDistrict) && !addrDistrict.contains("null")) {
            tvAddress.setText(addrProvince + addrCity + addrDistrict);
        } else {
            tvAddress.setText(R.string.driverinfo_notfill);
        }

        setViewContent(tvStandbyPhone, standbyPhone, R.string.settings_add_standby_phone);

        // The array is kept by reference and handed to ModifyAddressActivity as addr_jw.
        this.addrJW = addrJW;
        isDataInitialize = true;
    }

    /**
     * Public so the host can refresh the avatar on its own; it also replaces the cached URL that
     * the avatar click handlers read. A null or empty URL only shows the no-avatar tip and does
     * not call the image loader.
     */
    public void updateAvatar(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        if (TextUtils.isEmpty(avatarUrl)) {
            tvNoAvatarTip.setVisibility(View.VISIBLE);
        } else {
            tvNoAvatarTip.setVisibility(View.GONE);

            // Loads the URL into the circular view through Fresco, passing the default avatar
            // drawable along.
            ImageLoaderByFresco.getInstance().display(imgAvatar, avatarUrl, R.drawable.public_icon_default_avatar);
        }
    }

    // 供DriverInfoAspect使用的连接点
    private static JoinPoint.StaticPart clickAvatarJoinPoint = null;
    private static JoinPoint.StaticPart toModifyCitizenIdJoinPoint = null;
    private static JoinPoint.StaticPart toModifyGenderJoinPoint = null;
    private static JoinPoint.StaticPart toModifyDriverNumberJoinPoint = null;
    private static JoinPoint.StaticPart toModifyAddressJoinPoint = null;
    private static JoinPoint.StaticPart toModifyStandbyPhoneJoinPoint = null;

    static {
        // Runs once when the class loads, so the descriptors exist before any instance's wrapped
        // method builds a JoinPoint from them.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Each descriptor records a method-execution join point for one no-argument void method of
        // this class, identified by name and owning class; DriverInfoAspect receives it inside the
        // JoinPoint that the matching method creates.
        Factory factory = new Factory("DriverBaseInfoView.java", DriverBaseInfoView.class);
        clickAvatarJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "clickAvatar", "com.nortevex.driver.custom.DriverBaseInfoView", "", "",
                "", "void"), 264);
        toModifyCitizenIdJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "toModifyCitizenIdActivity",
                "com.nortevex.driver.custom.DriverBaseInfoView", "", "", "", "void"), 309);
        toModifyGenderJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "toModifyGenderActivity",
                "com.nortevex.driver.custom.DriverBaseInfoView", "", "", "", "void"), 318);
        toModifyDriverNumberJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "toModifyDriverNumberActivity",
                "com.nortevex.driver.custom.DriverBaseInfoView", "", "", "", "void"), 326);
        toModifyAddressJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "toModifyAddressActivity",
                "com.nortevex.driver.custom.DriverBaseInfoView", "", "", "", "void"), 334);
        toModifyStandbyPhoneJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "toModifyStandbyPhoneActivity",
                "com.nortevex.driver.custom.DriverBaseInfoView", "", "", "", "void"), 343);
    }

    /**
     * 司机头像uri
     */
    private String avatarUrl;

    /**
     * 头像审核情况
     */
    private int avatarApprove;

    /**
     * 司机编号
     */
    private String driverNumber;

    /**
     * 常驻地址经纬度信息
     */
    private double[] addrJW;

    @Override
    public void onClick(View v) {

        // Only the avatar row waits for setData; before setData has run, a tap on it shows a
        // load-failed toast instead. The other rows open their edit pages at any time with
        // whatever is cached, for example a null driverNumber or addrJW.
        switch (v.getId()) {
            case R.id.rl_avatar:
                if (isDataInitialize) {
                    clickAvatar();
                } else {
                    UIUtil.showToast(R.string.driverinfo_init_from_server_failed);
                }
                break;
            case R.id.rl_id:
                toModifyCitizenIdActivity();
                break;
            case R.id.rl_gender:
                toModifyGenderActivity();
                break;
            case R.id.rl_driver_number:
                toModifyDriverNumberActivity();
                break;
            case R.id.rl_address:
                toModifyAddressActivity();
                break;
            case R.id.rl_standby_phone:
                toModifyStandbyPhoneActivity();

                break;
            default:
                break;
        }
    }

    private void clickAvatar() {
        // The JoinPoint is made before the work and the aspect is called in finally, so
        // DriverInfoAspect is notified even if the navigation throws; the other navigation methods
        // follow the same pattern.
        JoinPoint point = Factory.makeJP(clickAvatarJoinPoint, this, this);
        try {
            // Inside DriverInfoActivity the avatar has its own flow. Elsewhere, any approval code
            // other than 200 opens the picture page, and 200 opens a preview.
            if (getContext() instanceof DriverInfoActivity) {
                clickAvatarInDriverInfoActivity();
            } else {
                if (avatarApprove != 200) {
                    String importantHint = context.getResources().getString(R.string.settings_head_picture_hint);
                    // A null or empty URL is sent as "", so the picture page never receives null;
                    // otherwise the current URL is passed.
                    if (TextUtils.isEmpty(avatarUrl)) {
                        UIHelper.goToPicturePage(context, REQUEST_CODE_GET_PIC, "", R.drawable.icon_take_picture,
                                R.string.driver_head_hint_tip, importantHint, true);
                    } else {
                        UIHelper.goToPicturePage(context, REQUEST_CODE_GET_PIC, avatarUrl,
                                R.drawable.icon_take_picture, R.string.driver_head_hint_tip, importantHint, true);
                    }
                } else {
                    PreviewImageActivity.lauchActivity(context, avatarUrl, REQUEST_CODE_GET_PIC);
                }
            }
        } finally {
            DriverInfoAspect.aspectOf().clickAvatar(point);
        }
    }

    /**
     * 初始化完善页面后:点击头像设置
     */
    private void clickAvatarInDriverInfoActivity() {
        // Here the branch depends on whether an avatar URL exists, not on the approval code.
        // Without one, the picture page opens with "". With one, a preview opens, and its last
        // argument is true exactly when avatarApprove is not 200.
        String importantHint = context.getResources().getString(R.string.settings_head_picture_hint);
        if (StringUtil.isEmptyOrWhite(avatarUrl)) {
            UIHelper.goToPicturePage(context, REQUEST_CODE_GET_PIC, "", R.drawable.icon_take_picture,
                            R.string.driver_head_hint_tip, importantHint, true);
        } else {
            PreviewImageOrReuploadActivity.lauchActivity(context, avatarUrl, REQUEST_CODE_GET_PIC,
                            avatarApprove != 200);
        }
    }

    /**
     * 保存完头像结果后的处理
     */
    public void modifyAvatarResult() {
        // Repeats the non-DriverInfoActivity branch of clickAvatar, except that approval code 200
        // shows a success toast instead of a preview. It reads the cached avatarUrl and
        // avatarApprove, so it reflects the last setData or updateAvatar call.
        if (avatarApprove != 200) {
            String importantHint = context.getResources().getString(R.string.settings_head_picture_hint);
            if (TextUtils.isEmpty(avatarUrl)) {
                UIHelper.goToPicturePage(context, REQUEST_CODE_GET_PIC, "", R.drawable.icon_take_picture,
                        R.string.driver_head_hint_tip, importantHint, true);
            } else {
                UIHelper.goToPicturePage(context, REQUEST_CODE_GET_PIC, avatarUrl,
                        R.drawable.icon_take_picture, R.string.driver_head_hint_tip, importantHint, true);
            }
        } else {
            UIUtil.showToast(R.string.driver_head_modify_success);
        }
    }

    private void toModifyCitizenIdActivity() {
        JoinPoint point = Factory.makeJP(toModifyCitizenIdJoinPoint, this, this);
        try {
            Intent intent = new Intent(context, ModifyCitizenIdActivity.class);
            // driverNumber is null until setData has run, so the extra can be null.
            intent.putExtra("dlnum", driverNumber);
            startActivityForResult(intent);
        } finally {
            DriverInfoAspect.aspectOf().toModifyCitizenIdActivity(point);
        }
    }

    private void toModifyGenderActivity() {
        JoinPoint point = Factory.makeJP(toModifyGenderJoinPoint, this, this);
        try {
            Intent intent = new Intent(context, ModifyGenderActivity.class);
            startActivityForResult(intent);
        } finally {
            DriverInfoAspect.aspectOf().toModifyGenderActivity(point);
        }
    }

    private void toModifyDriverNumberActivity() {
        JoinPoint point = Factory.makeJP(toModifyDriverNumberJoinPoint, this, this);
        try {
            Intent intent = new Intent(context, ModifyDriverNumberActivity.class);
            startActivityForResult(intent);
        } finally {
            DriverInfoAspect.aspectOf().toModifyDriverNumberActivity(point);
        }
    }

    private void toModifyAddressActivity() {
        JoinPoint point = Factory.makeJP(toModifyAddressJoinPoint, this, this);
        try {
            Intent intent = new Intent(context, ModifyAddressActivity.class);
            // Sends the cached coordinate array, which is null before setData.
            intent.putExtra("addr_jw", addrJW);
            startActivityForResult(intent);
        } finally {
            DriverInfoAspect.aspectOf().toModifyAddressActivity(point);
        }
    }

    private void toModifyStandbyPhoneActivity() {
        JoinPoint point = Factory.makeJP(toModifyStandbyPhoneJoinPoint, this, this);
        try {
            Intent intent = new Intent(context, ModifyStandbyPhoneActivity.class);
            startActivityForResult(intent);
        } finally {
            DriverInfoAspect.aspectOf().toModifyStandbyPhoneActivity(point);
        }
    }

    /**
     * Every edit page shares REFRESH_DRIVER_INFO (0), so the host's onActivityResult cannot tell
     * from the request code alone which row was edited; picture pages use REQUEST_CODE_GET_PIC
     * (1).
     */
    private void startActivityForResult(Intent intent) {
        context.startActivityForResult(intent, REFRESH_DRIVER_INFO);
    }

    /**
     * 根据是否有内容确定设置文本或者默认无数据TextView文本
     *
     * @param textView    用于设置内容的文本框
     * @param content     文本内容
     * @param noDataResId 无数据时提示文字
     */
    public void setViewContent(TextView textView, String content, int noDataResId) {
        // TextUtils.isEmpty treats null and "" alike, so both show the resource text;
        // whitespace-only content such as " " is shown as it is.
        if (TextUtils.isEmpty(content)) {
            textView.setText(noDataResId);
        } else {
            textView.setText(content);
        }
    }
}
