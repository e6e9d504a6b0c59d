/*
 * Shows a driver's skill certification page from a CertifySkillsBean passed in the launching
 * intent under "certify_skills", with the dispatcher name and mobile passed under "name" and
 * "mobile". onCreate checks that the bean is present, injects the annotated views and fills them
 * in initializeView. The click handlers then reuse the stored ddMobile to open a dialer. Views are
 * injected only after the bean check passes, so no view is touched when the activity finishes
 * early.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.bean.CertifySkillsBean;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class CertifySkillsActivity extends ActivityBase {

	@ViewInject(R.id.tv_dd_belong_info)
	private LinkTextView tvDdInfos;

	@ViewInject(R.id.gv_my_approved_experience)
	private GridView gvMyApproved;

	@ViewInject(R.id.gv_supported_approve)
	private GridView gvSupportedApprove;

	@ViewInject(R.id.layout_my_approved_experience)
	private View layoutMyApprovedExperience;

	@ViewInject(R.id.tv_skills_description)
	private TextView tvApproveRules;

	// 传入的认证技能数据
	private CertifySkillsBean certifySkillsBean;

	private String ddName;

	private String ddMobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certify_skills);
		// This is null when the extra is absent. In that case the page shows a toast and finishes
		// without injecting any views.
		certifySkillsBean = (CertifySkillsBean) this.getIntent()
			.getSerializableExtra("certify_skills");
		if (certifySkillsBean == null) {
			UIUtil.showToast(R.string.certify_skills_not_exsits);
			finish();
		} else {
			ddName = this.getIntent().getStringExtra("name");
			ddMobile = this.getIntent()
				.getStringExtra("mobile");
			// Injection must come before initializeView, because that method dereferences every
			// @ViewInject field.
			ViewUtils.inject(this);
			initializeView();
		}
	}

	private void initializeView() {
		// 公司/调度
		String ddFormat = getString(R.string.dd_belong_message);
		// Either extra may be null, and String.format then prints the word null in its place.
		String ddTxt = String.format(ddFormat, ddName, ddMobile);
		tvDdInfos.setClickableText(ddTxt, true);
		AppUtil.addPhoneNumberTouchEffect(tvDdInfos);

		// 认证须知
		tvApproveRules.setText(certifySkillsBean.getCertificationRules());

		// 我的认证经历
		String[] certifiedSkills = certifySkillsBean.getCertified();
		// The section is only forced visible here; with no certified skills it keeps the
		// visibility set in the layout. Each skill is wrapped in the template, so skills {"A","B"}
		// give two grid cells, each formatted from you_have_approved_template.
		if (null != certifiedSkills && certifiedSkills.length > 0) {
			layoutMyApprovedExperience.setVisibility(View.VISIBLE);
			String itemFormat = getString(R.string.you_have_approved_template);
			List<String> myApproveds = new ArrayList<String>(
				certifiedSkills.length);
			for (String skills : certifiedSkills) {
				myApproveds.add(String.format(itemFormat, skills));
			}
			ArrayAdapter<String> myApprovedAdapter = new ArrayAdapter<String>(
				this, R.layout.common_im_single_line_item, myApproveds);
			gvMyApproved.setAdapter(myApprovedAdapter);
		}

		// 可认证技能
		String[] allSkills = certifySkillsBean.getAllTrade();
		if (null != allSkills && allSkills.length > 0) {
			ArrayAdapter<String> allAdapter = new ArrayAdapter<String>(this,
				R.layout.common_single_center_line_item, allSkills);
			gvSupportedApprove.setAdapter(allAdapter);
		}
	}

	@OnClick(R.id.tv_dd_belong_info)
	public void callManager(View view) {
		// ACTION_VIEW on a tel: URI opens the dialer with the number filled in rather than placing
		// the call. The package name is attached as the application id extra.
		Uri managerNumber = Uri.parse("tel:" + ddMobile);
		Intent callIntent = new Intent(Intent.ACTION_VIEW, managerNumber);
		callIntent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
		startActivity(callIntent);
	}

	@OnClick(R.id.tv_customer_service)
	public void callDriverManager(View view) {
		Uri mobileNumber = Uri.parse("tel:" + ddMobile);
		Intent intent = new Intent(Intent.ACTION_VIEW, mobileNumber);
		intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
		startActivity(intent);
	}

	@OnClick(R.id.iv_close)
	public void close(View view) {
		finish();
	}

}
