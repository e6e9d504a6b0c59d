/*
 * Builds TelsDialog lists of labelled phone numbers and choice items. The contact methods gather
 * ItemBeans from bean data in a fixed priority order, then set a click listener that dials the
 * mobile number at the tapped position of that same list. The list is final and captured by the
 * listener, so positions map directly to entries. The quit and compensation methods reuse
 * TelsDialog as a centred choice list with empty numbers.
 */
package com.nortevex.driver.util.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.dialog.TelsDialog;
import com.nortevex.driver.common.widget.dialog.TelsDialog.ItemBean;
import com.nortevex.driver.common.widget.dialog.TelsDialog.OnItemClick;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.FccManagerBean;
import com.nortevex.driver.components.arrangement.bean.SopPreJobTrainingBean;
import com.nortevex.driver.components.common.bean.BidManagerBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TelsDialogUtil {
	/**
	 * Dials whichever entry in the caller's list is tapped; the list must stay aligned with what
	 * the dialog shows.
	 */
	public static void showTelsDialog(final Context context, final List<ItemBean> list) {
		TelsDialog telsDialog = new TelsDialog(context);
		telsDialog.setTelsList(list);
		telsDialog.setOnItemClick(new OnItemClick() {
			@Override
			public void onItemClickListener(TelsDialog dialog, int position) {
				LogUtil.d("position = " + position);
				AppUtil.callPhone(context, list.get(position).getMobile());
			}
		});
	}

	/**
	 * 到仓联系电话
	 */
	public static TelsDialog showPreJobTelsInfoDialog(final Context context, SopPreJobTrainingBean sopPreJobTrainingBean) {

		final List<TelsDialog.ItemBean> list = new ArrayList<TelsDialog.ItemBean>();

		// A warehouse-manager entry needs both a nick and a mobile; otherwise, or when the manager
		// is missing, the warehouse mobile is used if present. At most one of the two is added,
		// always before the bid-manager entry.
		FccManagerBean fccManagerBean = sopPreJobTrainingBean.getFcc_mgr();
		if (fccManagerBean != null) {
			if (!TextUtils.isEmpty(fccManagerBean.getNick()) && !TextUtils.isEmpty(fccManagerBean.getMobile())) {
				list.add(new TelsDialog.ItemBean(context.getString(R.string.dialog_bid_contact_fcc), fccManagerBean.getMobile()));
			} else {
				String mobile = sopPreJobTrainingBean.getWhMobile();
				if (!TextUtils.isEmpty(mobile)) {
					list.add(new TelsDialog.ItemBean(context.getString(R.string.dialog_bid_fcc_contact_warehouse), mobile));
				}
			}
		} else {
			String mobile = sopPreJobTrainingBean.getWhMobile();
			if (!TextUtils.isEmpty(mobile)) {
				list.add(new TelsDialog.ItemBean(context.getString(R.string.dialog_bid_fcc_contact_warehouse), mobile));
			}
		}
		BidManagerBean bidManagerBean = sopPreJobTrainingBean.getBidMgr();
		// The bid-manager entry needs only a mobile here, unlike the arrangement dialog, which
		// also requires a nick.
		if (null != bidManagerBean && !TextUtils.isEmpty(bidManagerBean.getMobile())) {
			list.add(new TelsDialog.ItemBean(context.getString(R.string.dialog_bid_contact_bid), bidManagerBean.getMobile()));
		}

		TelsDialog telsDialog = new TelsDialog(context);
		telsDialog.setAutoDismiss(true);
		telsDialog.setTelsList(list);
		telsDialog.setOnItemClick(new OnItemClick() {
			@Override
			public void onItemClickListener(TelsDialog dialog, int position) {
				LogUtil.d("position = " + position);
				AppUtil.callPhone(context, list.get(position).getMobile());
			}
		});

		return telsDialog;
	}

	/**
	 * 到仓联系电话
	 */
	public static TelsDialog showArrangementTelsInfoDialog(final Context context,
			ArrangeInfoBean arrangeInfoBean) {
		// Logging hook runs before the list is built.
		BeeperAspectHelper.showArrangementTelsInfoDialog(context, arrangeInfoBean);

		final List<TelsDialog.ItemBean> list = new ArrayList<TelsDialog.ItemBean>();

		// 300: rescue task
		if (arrangeInfoBean.getEventType() == 300) {
			String rescueName = String.format(context.getString(R.string.dialog_arrangement_contact_rescue), arrangeInfoBean.getRescueInfoBean().getRescueContactName());
			list.add(new TelsDialog.ItemBean(rescueName, arrangeInfoBean.getRescueInfoBean().getRescueContactMobile()));
		}
		// The manager entry is used only when the arrangement has a SOP flag of 1 and a manager
		// with a nick; its mobile is not checked. Otherwise the warehouse contact and its backups
		// are listed instead.
		if (arrangeInfoBean.getHaveSop() == 1 && arrangeInfoBean.getFccMgr() != null
				&& !TextUtils.isEmpty(arrangeInfoBean.getFccMgr().getNick())) {
			FccManagerBean fccManagerBean = arrangeInfoBean.getFccMgr();
			if (fccManagerBean != null) {
				String fccName = String.format(context.getString(R.string.dialog_arrangement_contact_fcc), fccManagerBean.getNick());
				list.add(new TelsDialog.ItemBean(fccName, fccManagerBean.getMobile()));
			}
		} else {
			WareHouseBean warehouseBean = arrangeInfoBean.getWarehouse();

			if (warehouseBean != null) {
				String whNickName = String.format(context.getString(R.string.dialog_arrangement_contact_warehouse),
					warehouseBean.getWhContact());
				list.add(new TelsDialog.ItemBean(whNickName, warehouseBean.getWhMobile()));
			}
			// Starts as an empty array so that a missing warehouse skips the backup loop.
			WareHouseBean.BackupContact[] backupContactses = new WareHouseBean.BackupContact[0];
			if (warehouseBean != null) {
				backupContactses = warehouseBean.getBackupNameAndTels();
			}
			if (backupContactses != null && backupContactses.length > 0) {
				LogUtil.d("WareHouseBean.BackupContact = " + backupContactses.length);
				// at most two backup contacts are shown
				for (int i = 0, len = (backupContactses.length < 2) ? backupContactses.length
						: 2; i < len; i++) {
					String name = backupContactses[i].getName();
					String tels = backupContactses[i].getTels();
					if (!StringUtil.isEmptyOrWhite(name) && !StringUtil.isEmptyOrWhite(tels)) {
						String backUpName = String.format(context.getString(R.string.dialog_contact_backup), name);
						list.add(new TelsDialog.ItemBean(backUpName, tels));
					}
				}
			}
		}
		BidManagerBean bidManagerBean = arrangeInfoBean.getBidMgr();
		// Added last, only when both nick and mobile are non-empty.
		if (null != bidManagerBean && !TextUtils.isEmpty(bidManagerBean.getNick())
				&& !TextUtils.isEmpty(bidManagerBean.getMobile())) {

			list.add(new TelsDialog.ItemBean(String.format(context.getString(R.string.dialog_arrangement_contact_bid),
				bidManagerBean.getNick()), bidManagerBean.getMobile()));
		}

		TelsDialog telsDialog = new TelsDialog(context);
		telsDialog.setAutoDismiss(true);
		telsDialog.setTelsList(list);
		telsDialog.setOnItemClick(new OnItemClick() {
			@Override
			public void onItemClickListener(TelsDialog dialog, int position) {
				LogUtil.d("position = " + position);
				AppUtil.callPhone(context, list.get(position).getMobile());
			}
		});

		return telsDialog;
	}

	/**
	 * Dialog with a single "not continue driving" item.
	 */
	public static TelsDialog showQuitDialog(Context context) {
		final List<TelsDialog.ItemBean> list = new ArrayList<TelsDialog.ItemBean>();
		// The single item has an empty number, and no item listener is set here, so tap handling
		// is left to the caller.
		list.add(new TelsDialog.ItemBean(context.getString(R.string.not_continue_drive), ""));

		TelsDialog telsDialog = new TelsDialog(context);
		telsDialog.setAutoDismiss(true);
		telsDialog.setTelsList(list, R.layout.tel_item_layout, Gravity.CENTER);
		return telsDialog;
	}

	/**
	 * Dialog to choose between compensation and no compensation.
	 */
	public static TelsDialog compensationDialog(Context context, TelsDialog.OnItemClick onItemClick) {
		// Two items in order, compensation at position 0 and none at position 1; the caller's
		// listener interprets the tapped position.
		final List<TelsDialog.ItemBean> list = new ArrayList<TelsDialog.ItemBean>();
		list.add(new TelsDialog.ItemBean(context.getString(R.string.compensation_text), ""));
		list.add(new TelsDialog.ItemBean(context.getString(R.string.no_compensation_text), ""));

		TelsDialog telsDialog = new TelsDialog(context);
		telsDialog.setAutoDismiss(true);
		telsDialog.setTelsList(list, R.layout.tells_item_layout, Gravity.CENTER);
		telsDialog.setOnItemClick(onItemClick);
		return telsDialog;
	}
}
