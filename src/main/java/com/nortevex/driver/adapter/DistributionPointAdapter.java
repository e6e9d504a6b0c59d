/*
 * Binds each DistributionPoint of a contract's route into a list row and lets the driver check in,
 * leave, sign or finish at each point. getView fills an expanded layout (top and bottom parts) and
 * a one-line collapsed layout, which mirrors the sequence, time, pick-up and status texts, then
 * picks which one is visible. That choice uses the bean's isOpened flag and the collapsedPoints
 * set, which the touch and click listeners update. The check-in button builds a parameter map and
 * hands it to ContractDetailActivity.confirmCheckIn, sometimes after a sign or confirm dialog.
 * Expanding or collapsing a row calls removeShadow, which nudges the ListView given through
 * setDpListView by one pixel.
 */
package com.nortevex.driver.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.bean.DistributionPoint;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.ui.ContractDetailActivity;
import com.nortevex.driver.ui.MapViewActivity;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SpanStringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.TimeUtil;

public class DistributionPointAdapter extends BaseAdapter {

	public static String TAG = DistributionPointAdapter.class.getSimpleName();

	/**
	 * Contract id passed to the constructor; it is sent as "itid" in every check-in request built
	 * in getView.
	 */
	private int cid;

	private ContractDetailActivity mContext;

	// 每次滚动的像素数，在1和-1之间切换
	private int moveDis = 1;
	/**
	 * Held by reference, not copied. getView reads element 0 as the route's first point whenever
	 * buttons are enabled.
	 */
	private List<DistributionPoint> dpList;

	private ListView dpListView;

	/**
	 * When true, every row's check-in button is drawn gray and disabled, whatever the point's
	 * state.
	 */
	private boolean disableButton;

	// Points the user has collapsed, so the default-open rule does not reopen them.
	private final Set<DistributionPoint> collapsedPoints = Collections
			.newSetFromMap(new IdentityHashMap<DistributionPoint, Boolean>());

	/**
	 * Compared with finishCount when checking in at a warehouse point after the first; equal
	 * counts skip the confirm dialog. Only the constructor sets it, while setFinishCount can
	 * change finishCount later.
	 */
	private int totalCount;
	private int finishCount;

	private Resources res;

	public void setDpListView(ListView dpListView) {
		this.dpListView = dpListView;
	}

	public DistributionPointAdapter(int id, ContractDetailActivity context, List<DistributionPoint> list,
			boolean disableBtn, int finish, int total) {
		cid = id;
		dpList = list;
		this.totalCount = total;
		finishCount = finish;
		this.mContext = context;
		disableButton = disableBtn;
		// Cached once for the string, color and format lookups done on every bind and click.
		res = mContext.getResources();
	}

	public void setFinishCount(int finish) {
		finishCount = finish;
	}

	public int getFinishCount() {
		return finishCount;
	}

	public int getTotalCount() {
		return totalCount;
	}

	@Override
	public int getCount() {
		return dpList.size();
	}

	@Override
	public Object getItem(int position) {
		return dpList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they are not stable if the list contents change.
		return position;
	}

	/**
	 * Because rows are recycled, each view's text, visibility and enabled state is set again on
	 * every bind. A branch that leaves a view untouched keeps whatever an earlier point wrote
	 * there. Listeners are replaced on every bind, so they always capture the current bean and
	 * position.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DistributionPointHolder dpHolder;
		if (convertView == null) {
			dpHolder = new DistributionPointHolder();
			// With a null root, layout params on the XML root element are not applied to the
			// inflated row.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tms_point, null);
			dpHolder.seqView = (TextView) convertView.findViewById(R.id.sequence);
			dpHolder.operView = (ImageView) convertView.findViewById(R.id.oper);
			dpHolder.dpNameView = (TextView) convertView.findViewById(R.id.dpname);
			dpHolder.pickUpView = (TextView) convertView.findViewById(R.id.is_pick);
			dpHolder.isCodView = (TextView) convertView.findViewById(R.id.is_cod);
			dpHolder.isImportantView = (TextView) convertView.findViewById(R.id.important);
			dpHolder.statusView = (TextView) convertView.findViewById(R.id.dp_status);
			dpHolder.mapView = (ImageView) convertView.findViewById(R.id.map);
			dpHolder.timeView = (TextView) convertView.findViewById(R.id.arrivetime);
			dpHolder.cargoPriceView = (TextView) convertView.findViewById(R.id.cargo_price);
			dpHolder.addressView = (TextView) convertView.findViewById(R.id.address);
			dpHolder.guideView = (TextView) convertView.findViewById(R.id.guide);
			dpHolder.noteView = (TextView) convertView.findViewById(R.id.note);
			dpHolder.contactView = (TextView) convertView.findViewById(R.id.contact);
			dpHolder.contactPhoneView = (TextView) convertView.findViewById(R.id.contactphone);
			dpHolder.contactBackupPhoneView = (TextView) convertView.findViewById(R.id.contactbackupphone);
			dpHolder.arriveTimeView = (TextView) convertView.findViewById(R.id.arrive_checkin_time);
			dpHolder.leaveTimeView = (TextView) convertView.findViewById(R.id.leave_checkin_time);
			dpHolder.signResultView = (TextView) convertView.findViewById(R.id.sign_result);
			dpHolder.checkInView = (TextView) convertView.findViewById(R.id.checkin);
			dpHolder.seqView1 = (TextView) convertView.findViewById(R.id.sequence1);
			dpHolder.timeView1 = (TextView) convertView.findViewById(R.id.arrivetime1);
			dpHolder.pickUpView1 = (TextView) convertView.findViewById(R.id.is_pick1);
			dpHolder.statusView1 = (TextView) convertView.findViewById(R.id.dp_status1);
			dpHolder.operView1 = (ImageView) convertView.findViewById(R.id.oper1);

			dpHolder.topLayout = (RelativeLayout) convertView.findViewById(R.id.toplayout);
			dpHolder.bottomLayout = (RelativeLayout) convertView.findViewById(R.id.bottomlayout);
			dpHolder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.rowlayout);

			// The holder rides on the row view so a recycled convertView skips the findViewById
			// lookups.
			convertView.setTag(dpHolder);

		} else {
			dpHolder = (DistributionPointHolder) convertView.getTag();
		}

		final DistributionPoint bean = (DistributionPoint) getItem(position);

		// ---以下为每一行item内容填充---

		dpHolder.seqView.setText(bean.getSeq());
		
		dpHolder.dpNameView.setText(bean.getName());
		

		// 如果途经点是仓库，只有第一个点显示"提货"标签
		if (bean.getIsWareHouse() == 1) {
			if (position == 0) {
				dpHolder.pickUpView.setText(R.string.dp_for_fetch);
			} else {
				dpHolder.pickUpView.setText("");
			}
		} else {
			// 途经点不是仓库时，根据是否揽货显示"揽货"或"送货"
			if (bean.getIsPick() == 1) {
				dpHolder.pickUpView.setText(R.string.dp_for_fetch);
			} else if (bean.getIsPick() == 0) {
				dpHolder.pickUpView.setText(R.string.dp_for_deliver);
			}
		}

		if (bean.getIsCod() == 1) {
			dpHolder.isCodView.setText(R.string.need_charge);
		} else if (bean.getIsCod() == 0) {
			dpHolder.isCodView.setText("");
		}

		if (bean.getIsImportant() == 1) {
			dpHolder.isImportantView.setText(R.string.important);
		} else if (bean.getIsImportant() == 0) {
			dpHolder.isImportantView.setText("");
		}

		// A positive orderStatus takes precedence over status. For example, orderStatus 400 with
		// status 1 shows "arrived", not "waiting". Warehouse points after the first always show an
		// empty status.
		if (bean.getIsWareHouse() == 1) {
			if (position == 0) {
				
				if (bean.getOrderStatus() > 0) {
					
					if (bean.getOrderStatus() == 100
							|| bean.getOrderStatus() == 200
							|| bean.getOrderStatus() == 250) {
						dpHolder.statusView.setText(R.string.st_wh_wait_deliver);
					} else if (bean.getOrderStatus() == 400) {
						dpHolder.statusView.setText(R.string.st_dp_arrived);
					} else if (bean.getOrderStatus() == 500) {
						dpHolder.statusView.setText(R.string.st_dp_leaved);
					} else {
						dpHolder.statusView.setText("");
					}
					
				} else {
					if (bean.getStatus() == 1) {
						dpHolder.statusView.setText(R.string.st_wh_wait_deliver);
					} else if (bean.getStatus() == 10) {
						dpHolder.statusView.setText(R.string.st_dp_arrived);
					} else if (bean.getStatus() == 11) {
						dpHolder.statusView.setText(R.string.st_dp_leaved);
					} else if (bean.getStatus() == 20) {
						dpHolder.statusView.setText(R.string.st_dp_back_to_warehouse);
					} else {
						dpHolder.statusView.setText("");
					}
				}
				
			} else {
				dpHolder.statusView.setText("");
			}
			
		} else {
			
			// Same precedence for ordinary points, which have more codes. Order codes 100, 200 and
			// 250 all mean waiting, 600 shows the cancel text, and status 12 is refused. Unknown
			// codes clear the text.
			if (bean.getOrderStatus() > 0) {

				if (bean.getOrderStatus() == 100
						|| bean.getOrderStatus() == 200
						|| bean.getOrderStatus() == 250) {
					dpHolder.statusView.setText(R.string.st_dp_wait_deliver);
				} else if (bean.getOrderStatus() == 300) {
					dpHolder.statusView.setText(R.string.st_delivering);
				} else if (bean.getOrderStatus() == 400) {
					dpHolder.statusView.setText(R.string.st_dp_arrived);
				} else if (bean.getOrderStatus() == 500) {
					dpHolder.statusView.setText(R.string.st_dp_delivered);
				} else if (bean.getOrderStatus() == 600) {
					dpHolder.statusView.setText(R.string.cancel);
				} else {
					dpHolder.statusView.setText("");
				}

			} else {
				if (bean.getStatus() == 1) {
					dpHolder.statusView.setText(R.string.st_dp_wait_deliver);
				} else if (bean.getStatus() == 9) {
					dpHolder.statusView.setText(R.string.st_delivering);
				} else if (bean.getStatus() == 10) {
					dpHolder.statusView.setText(R.string.st_dp_arrived);
				} else if (bean.getStatus() == 11) {
					dpHolder.statusView.setText(R.string.st_dp_delivered);
				} else if (bean.getStatus() == 12) {
					dpHolder.statusView.setText(R.string.st_dp_refused);
				} else if (bean.getStatus() == 20) {
					dpHolder.statusView.setText(R.string.st_dp_back_to_warehouse);
				} else {
					dpHolder.statusView.setText("");
				}
			}
		}

		// 显示提货/送货时间
		String startTs = bean.getArriveStartTime();
		String endTs = bean.getArriveEndTime();
		String arriveTimeString = null;

		// Both empty: INVISIBLE keeps the row's space, unlike GONE. Only one bound present: for
		// example, a start "09:00" with an empty end takes the after_arrive branch and shows a
		// single time. Both present: they are joined as "start - end".
		if (TextUtils.isEmpty(startTs) && TextUtils.isEmpty(endTs)) {
			dpHolder.timeView.setText("");
			dpHolder.timeView.setVisibility(View.INVISIBLE);
		} else {
			if (!TextUtils.isEmpty(startTs) && !TextUtils.isEmpty(endTs)) {
				arriveTimeString = startTs + " - " + endTs;

				dpHolder.timeView.setVisibility(View.VISIBLE);
				dpHolder.timeView.setText(SpanStringUtil.getCheckInTimeString(mContext, R.string.please,
						arriveTimeString, R.string.arrive));
			} else if (TextUtils.isEmpty(endTs)) {
				arriveTimeString = startTs;

				dpHolder.timeView.setVisibility(View.VISIBLE);
				dpHolder.timeView.setText(SpanStringUtil.getCheckInTimeString(mContext, R.string.please,
						arriveTimeString, R.string.after_arrive));
			} else if (TextUtils.isEmpty(startTs)) {
				arriveTimeString = endTs;

				dpHolder.timeView.setVisibility(View.VISIBLE);
				dpHolder.timeView.setText(SpanStringUtil.getCheckInTimeString(mContext, R.string.please,
						arriveTimeString, R.string.before_arrive));
			}
		}
		LogUtil.i("seq=" + dpHolder.seqView.getText() + ";time=" + dpHolder.timeView.getText() + ";pick="
				+ dpHolder.pickUpView.getText() + ";status=" + dpHolder.statusView.getText());

		// 折叠行显示同样的内容
		dpHolder.seqView1.setText(dpHolder.seqView.getText());
		// The collapsed row copies from the expanded views, so it must come after seq, time,
		// pick-up and status are all set for this bean.
		dpHolder.timeView1.setText(dpHolder.timeView.getText());
		dpHolder.pickUpView1.setText(dpHolder.pickUpView.getText());
		dpHolder.statusView1.setText(dpHolder.statusView.getText());

		// 显示代收货款
		if (bean.getCargoPrice() > 0) {
			// The price goes through AppUtil.transformCentToYuan before display. Zero or negative
			// prices clear the text.
			dpHolder.cargoPriceView.setText(SpanStringUtil.getCheckInTimeString(mContext, R.string.collect,
					AppUtil.transformCentToYuan(bean.getCargoPrice()), R.string.yuan));
		}else{
			dpHolder.cargoPriceView.setText("");
		}
		// 收货地址
		dpHolder.addressView.setText(SpanStringUtil.getAddressString(mContext, R.string.label_address,
				bean.getAddress()));
		// 地址描述
		dpHolder.guideView.setText(SpanStringUtil.getAddressString(mContext, R.string.label_guide, bean.getGuide()));

		// 备注
		if (TextUtils.isEmpty(bean.getNote())) {
			dpHolder.noteView.setVisibility(View.GONE);
			dpHolder.noteView.setText("");
		} else {
			dpHolder.noteView.setVisibility(View.VISIBLE);
			dpHolder.noteView.setText(SpanStringUtil.getAddressString(mContext, R.string.label_note, bean.getNote()));
		}

		// 联系人
		dpHolder.contactView.setText(SpanStringUtil.getAddressString(mContext, R.string.contact, bean.getContact()));

		// 联系人电话
		if (TextUtils.isEmpty(bean.getContactPhone())) {
			dpHolder.contactPhoneView.setVisibility(View.GONE);
			// The view is hidden, and the empty value is still written so a recycled row loses its
			// old number.
			dpHolder.contactPhoneView.setText(bean.getContactPhone());
		} else {
			dpHolder.contactPhoneView.setVisibility(View.VISIBLE);
			dpHolder.contactPhoneView.setText(bean.getContactPhone());
		}

		// 联系备用电话
		if (bean.getIsWareHouse() == 1) {
			if (TextUtils.isEmpty(bean.getWhBackupPhone())) {
				dpHolder.contactBackupPhoneView.setVisibility(View.GONE);
			} else {
				dpHolder.contactBackupPhoneView.setVisibility(View.VISIBLE);
				dpHolder.contactBackupPhoneView.setText(bean.getWhBackupPhone());
			}
		} else {
			if (TextUtils.isEmpty(bean.getContactBackupPhone())) {
				dpHolder.contactBackupPhoneView.setVisibility(View.GONE);
			} else {
				dpHolder.contactBackupPhoneView.setVisibility(View.VISIBLE);
				dpHolder.contactBackupPhoneView.setText(bean.getContactBackupPhone());
			}
		}

		// 以下为各种签到时间显示
		long arriveTime = bean.getArriveCheckInTime();
		long leaveTime = bean.getLeaveCheckInTime();

		// Arrival time is shown only for the first point or for non-warehouse points. For later
		// warehouse points, the block below reuses this view for the finish time.
		if (bean.getArriveCheckInTime() > 0) {
			if ((position == 0) || (bean.getIsWareHouse() != 1)) {
				dpHolder.arriveTimeView.setVisibility(View.VISIBLE);
				dpHolder.arriveTimeView.setText(SpanStringUtil.getCheckInTimeString(mContext,
						R.string.you_had, TimeUtil.getHourMinute(bean.getArriveCheckInTime() * 1000L),
						R.string.fen_check_in));
			} else {
				dpHolder.arriveTimeView.setVisibility(View.GONE);
				dpHolder.arriveTimeView.setText("");
			}
		} else {
			dpHolder.arriveTimeView.setText("");
			dpHolder.arriveTimeView.setVisibility(View.GONE);
		}

		// leaveTimeView has two roles. For the first warehouse point it shows the leave check-in
		// time; for ordinary points it shows the sign time, together with the sign result.
		if (bean.getIsWareHouse() == 1) {
			if (bean.getLeaveCheckInTime() > 0) {
				if (position == 0) {
					dpHolder.leaveTimeView.setVisibility(View.VISIBLE);
					dpHolder.leaveTimeView.setText(SpanStringUtil.getCheckInTimeString(mContext, R.string.you_had,
									TimeUtil.getHourMinute(bean.getLeaveCheckInTime() * 1000L), R.string.fen_leave));
				} else {
					dpHolder.leaveTimeView.setVisibility(View.GONE);
					dpHolder.leaveTimeView.setText("");
				}
			} else {
				dpHolder.leaveTimeView.setVisibility(View.GONE);
				dpHolder.leaveTimeView.setText("");
			}

			dpHolder.signResultView.setVisibility(View.GONE);
		} else {

			if (bean.getSignTime() > 0) {

				dpHolder.leaveTimeView.setVisibility(View.VISIBLE);
				dpHolder.leaveTimeView.setText(SpanStringUtil.getCheckInTimeString(mContext, R.string.you_had,
						TimeUtil.getHourMinute(bean.getSignTime() * 1000L), R.string.fen_sign));

				dpHolder.signResultView.setVisibility(View.VISIBLE);
				// Only sign status 1 (all signed) and 2 (rejected, with the reason formatted in)
				// write text. Other values leave the result view visible with its previous text.
				if (bean.getSignStatus() == 1) {
					// 全部签收 
					dpHolder.signResultView.setText(R.string.sign_result_normal);
				} else if (bean.getSignStatus() == 2) {
					// 拒绝签收
					dpHolder.signResultView.setText(String.format(
									res.getString(R.string.sign_result_abnormal), bean.getRejectReason()));
				}
			} else {
				dpHolder.leaveTimeView.setVisibility(View.GONE);
				dpHolder.leaveTimeView.setText("");

				dpHolder.signResultView.setVisibility(View.GONE);
			}
		}

		// The first branch is deliberately empty. Only warehouse points after the first take the
		// else branch, which overwrites arriveTimeView with the finish check-in time.
		if (position == 0 || bean.getIsWareHouse() != 1) {
			// 第一个点，或者不是仓库点
		} else {
			// 仓库点，显示完成时间
			if (bean.getFinishCheckInTime() > 0) {
				dpHolder.arriveTimeView.setVisibility(View.VISIBLE);
				dpHolder.arriveTimeView.setText(SpanStringUtil.getCheckInTimeString(mContext,
						R.string.you_had, TimeUtil.getHourMinute(bean.getFinishCheckInTime() * 1000L),
						R.string.fen_finish));
			} else {
				dpHolder.arriveTimeView.setVisibility(View.GONE);
				dpHolder.arriveTimeView.setText("");
			}
		}

		// The button follows the arrival and leave times. Both set: hidden, except a later
		// warehouse point with no finish time, which shows "check" again (e.g. arrive 100, leave
		// 200, finish 0). Neither set: "check". Arrived only: "depart" for warehouses, "sign"
		// otherwise. Arrival 0 with leave set matches no branch.
		if ((arriveTime > 0) && (leaveTime > 0)) {
			if (bean.getIsWareHouse() == 1) {
				if (position == 0) {
					// 第一个仓库点已签到并签离，隐藏按钮
					dpHolder.checkInView.setVisibility(View.GONE);
				} else {
					if (bean.getFinishCheckInTime() > 0) {
						// 仓库是送货状态，并且已经完成了
						dpHolder.checkInView.setVisibility(View.GONE);
					} else {
						// 仓库是送货状态，但是还没有完成
						dpHolder.checkInView.setText(R.string.check);
						dpHolder.checkInView.setVisibility(View.VISIBLE);
					}
				}
			} else {
				// 是中间点，又签到了，签离了，就要隐藏签到按钮
				dpHolder.checkInView.setVisibility(View.GONE);
			}
		} else if ((arriveTime == 0) && (leaveTime == 0)) {
			// 既没有签到，也没有签离
			dpHolder.checkInView.setText(R.string.check);
			dpHolder.checkInView.setVisibility(View.VISIBLE);
		} else if ((arriveTime > 0) && (leaveTime == 0)) {
			// 签到了，还没签离
			if (bean.getIsWareHouse() == 1) {
				dpHolder.checkInView.setText(R.string.depart);
			} else {
				dpHolder.checkInView.setText(R.string.sign);
			}

			dpHolder.checkInView.setVisibility(View.VISIBLE);
		}

		// An explicit open (isOpened) always wins. Otherwise only an unfinished
		// return-to-warehouse point opens by default, unless the user collapsed that exact bean.
		if (!bean.isOpened) {
			// 未完成的回仓点默认展开
			if (bean.getSeq().equals(mContext.getString(R.string.return_warehouse))
					&& bean.getFinishCheckInTime() <= 0 && !collapsedPoints.contains(bean)) {
				openThisItem(dpHolder);
			} else {
				closeThisItem(dpHolder);
			}
		} else {
			openThisItem(dpHolder);
		}

		// The map screen gets a one-element list under the "list" extra, so it shows just this
		// point.
		dpHolder.mapView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(mContext, MapViewActivity.class);
				ArrayList<DistributionPoint> single = new ArrayList<DistributionPoint>();
				single.add(bean);
				intent.putExtra("list", single);
				AppUtil.startActivityWithIntent(mContext, intent);
			}
		});

		// Final copy of the holder so the anonymous listeners below can use it.
		final DistributionPointHolder holder = dpHolder;
		// Collapses on ACTION_DOWN and returns true to consume the press. Recording the bean in
		// collapsedPoints stops the default-open rule from reopening it on the next bind. All
		// other actions return false.
		dpHolder.operView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean ret = false;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					closeThisItem(holder);
					bean.isOpened = false;
					collapsedPoints.add(bean);

					// 为了使部分未绘制item在滑动过程中被绘制
					// 先向下滑一个像素，在向上滑一个像素，从而避免空行
					removeShadow();
					ret = true;
				}
				return ret;
			}
		});

		// Tapping the collapsed row expands it and sets isOpened. The bean stays in
		// collapsedPoints, but isOpened is checked first, so the row stays open.
		dpHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openThisItem(holder);
				bean.isOpened = true;

				// 为了使部分未绘制item在滑动过程中被绘制
				// 先向下滑一个像素，在向上滑一个像素，从而避免空行
				removeShadow();
			}
		});

		// Request type is 20 for a warehouse point after the first. Otherwise it is 11 if arrival
		// is already recorded, else 10. collect_time is the server-adjusted time divided by 1000L,
		// so it is in seconds, like the stored check-in times.
		dpHolder.checkInView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				final HashMap<String, Object> mHashMap = new HashMap<String, Object>();
				mHashMap.put("itid", cid);
				if ((position != 0) && (bean.getIsWareHouse() == 1)) {
					// 如果是仓库点，并且还不是第一个
					mHashMap.put("type", 20);
				} else {
					if (bean.getArriveCheckInTime() > 0) {
						mHashMap.put("type", 11);
					} else {
						mHashMap.put("type", 10);
					}
				}
				mHashMap.put("collect_time", TimeUtil.getServerTimeByDiff() / 1000L);
				mHashMap.put("dp_id", bean.getId());
				mHashMap.put("is_warehouse", bean.getIsWareHouse());
				// An ordinary point that has already arrived needs a sign result first. The
				// dialog's tag map supplies sign_status, and reject_reason is copied only when the
				// status is 2. The request is sent from the dialog callback.
				if ((bean.getIsWareHouse() != 1) && (bean.getArriveCheckInTime() > 0)) {

					DialogUtil.showSignDialog(mContext, new DialogUtil.IConfirmCallback() {
						@Override
						public void confirmCallback(InfoDialog infoDialog, Object tag) {
							HashMap<String, Object> signHashMap = (HashMap<String, Object>) tag;
							int signResult = (Integer) signHashMap.get("sign_status");
							mHashMap.put("sign_status", signResult);
							if (signResult == 2) {
								mHashMap.put("reject_reason",
										signHashMap.get("reject_reason"));
							}

							mContext.confirmCheckIn(view, mHashMap);
						}
					});
				} else if ((position != 0) && (bean.getIsWareHouse() == 1)) {
					// 如果是仓库点，并且还不是第一个

					LogUtil.i("finishCount=" + getFinishCount() + ";totalCount=" + getTotalCount());
					if (getFinishCount() == getTotalCount()) {
						mContext.confirmCheckIn(view, mHashMap);
					} else {
						DialogUtil.showConfirmDialogReverseButtonTextColor(mContext, res
										.getString(R.string.prompt), res.getString(R.string.return_warehouse_tip),
								R.string.ok, R.string.cancel, new InfoDialog.DialogCallback() {
									@Override
									public void confirmCallback(InfoDialog dialog) {
										dialog.dismiss();
										mContext.confirmCheckIn(view, mHashMap);
									}

									@Override
									public void cancelCallback(InfoDialog dialog) {
										dialog.dismiss();
									}
								});
					}
				} else {
					mContext.confirmCheckIn(view, mHashMap);
				}
			}
		});

		// Runs after the state table above, so it overrides that styling and text. The else branch
		// restores the enabled colors because a recycled row may still carry the gray ones.
		if (disableButton) {
			dpHolder.checkInView.setEnabled(false);
			dpHolder.checkInView.setTextColor(res.getColor(R.color.text_gray));
			dpHolder.checkInView.setBackgroundResource(R.drawable.gray_btn);
		} else {
			dpHolder.checkInView.setEnabled(true);
			dpHolder.checkInView.setTextColor(res.getColor(R.color.white));
			dpHolder.checkInView.setBackgroundResource(R.drawable.check_btn);

			DistributionPoint firstPoint = (DistributionPoint) getItem(0);
			LogUtil.i("position=" + position + ";firstPoint.getLeaveCheckInTime()="
					+ firstPoint.getLeaveCheckInTime());
			// Every row after the first stays disabled until the first point has a leave check-in
			// time. Its label is replaced with the check text plus a hint to check in at the
			// warehouse.
			if (position != 0 && firstPoint.getLeaveCheckInTime() == 0) {
				dpHolder.checkInView.setEnabled(false);
				dpHolder.checkInView.setTextColor(res.getColor(R.color.text_gray));
				dpHolder.checkInView.setBackgroundResource(R.drawable.gray_btn);
				dpHolder.checkInView.setText(SpanStringUtil.getCheckButtonText(
								res.getString(R.string.check), res.getString(R.string.please_check_warehouse)));
			}
		}

		return convertView;
	}

	/**
	 * Caches one row's views. Fields ending in 1 belong to the collapsed row and repeat the
	 * matching expanded fields.
	 */
	class DistributionPointHolder {
		TextView seqView;
		TextView dpNameView;
		TextView pickUpView;
		TextView isCodView;
		TextView isImportantView;
		TextView timeView;
		TextView cargoPriceView;

		TextView addressView;
		TextView guideView;

		TextView noteView;

		TextView contactView;
		TextView contactPhoneView;

		TextView arriveTimeView;
		TextView leaveTimeView;
		TextView statusView;
		TextView contactBackupPhoneView;
		TextView signResultView;

		TextView seqView1;
		TextView timeView1;
		TextView pickUpView1;
		TextView statusView1;

		TextView checkInView;

		RelativeLayout topLayout;
		RelativeLayout bottomLayout;
		RelativeLayout rowLayout;

		ImageView mapView;

		ImageView operView;
		ImageView operView1;
	}

	/**
	 * Expanded and collapsed layouts are kept mutually exclusive: this shows the top and bottom
	 * parts and hides the one-line row.
	 */
	private void openThisItem(DistributionPointHolder dpHolder) {
		dpHolder.topLayout.setVisibility(View.VISIBLE);
		dpHolder.bottomLayout.setVisibility(View.VISIBLE);
		dpHolder.rowLayout.setVisibility(View.GONE);
	}

	/**
	 * The inverse of openThisItem: hides both expanded parts and shows the one-line row.
	 */
	private void closeThisItem(DistributionPointHolder dpHolder) {
		dpHolder.topLayout.setVisibility(View.GONE);
		dpHolder.bottomLayout.setVisibility(View.GONE);
		dpHolder.rowLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 为了使部分未绘制item在滑动过程中被绘制, 先向下滑一个像素，在向上滑一个像素，从而避免空行
	 */
	public void removeShadow() {
		// The sign is flipped before scrolling, so the first call scrolls by -1 and the next by
		// +1. Each pair of calls leaves the list where it started.
		moveDis = -moveDis;
		try {
			// If setDpListView was never called, the NullPointerException is caught and printed,
			// and nothing scrolls.
			dpListView.scrollBy(0, moveDis);
		} catch (NullPointerException ne) {
			ne.printStackTrace();
		}
	}
}
