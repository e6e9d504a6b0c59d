/*
 * Lists the driver's frequently used transport cities with their districts, followed by a final
 * row that adds a city. Binding chooses the row form by position: the last item in data shows only
 * the add label, and every other item shows its city and districts with detail and delete actions.
 * Tapping the content rebuilds the CityBean as a DetailAddressBean and opens the province and city
 * picker with multi-select districts. The add label opens the picker with no address. Delete asks
 * for confirmation, sends the request through OftenTransportCityControl and, on success, notifies
 * the DeleteCityListener. Both picker launches use request code 99.
 */
package com.nortevex.driver.components.personalcenter.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.components.common.provincecitydistrict.ProvinceCityPickerActivity;
import com.nortevex.driver.components.common.provincecitydistrict.bean.CodeValueBean;
import com.nortevex.driver.components.common.provincecitydistrict.bean.DetailAddressBean;
import com.nortevex.driver.components.common.provincecitydistrict.bean.ProvinceBean;
import com.nortevex.driver.components.personalcenter.api.OftenTransportCityControl;
import com.nortevex.driver.components.personalcenter.bean.OftenTransportCitiesBean.CityBean;
import com.nortevex.driver.components.personalcenter.bean.OftenTransportCitiesBean.DistrictBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.DialogUtil;

import java.util.List;

public class OftenTransportCityAdapter extends BaseRecyclerViewAdapter<CityBean> {

	/**
	 * Kept as an Activity and shadows the inherited context field; every call in this class goes
	 * through this field.
	 */
	private Activity context;

	/**
	 * May stay null; deleteCity checks it before calling.
	 */
	DeleteCityListener deleteCityListener;

	/**
	 * Sends the delete request for a city; supplied by the owner at construction.
	 */
	private OftenTransportCityControl control;

	/**
	 * Called only after the server accepts a delete, so the host can react to the changed list.
	 */
	public interface DeleteCityListener {
		void onDeleteCity();
	}

	class ItemViewHolder extends RecyclerView.ViewHolder {
		RelativeLayout rootView;
		TextView tvDistricts;
		TextView tvCity;
		LinearLayout layoutContent;
		LinearLayout layoutDelete;
		View line;
		TextView tvAdd;


		public ItemViewHolder(View itemView) {
			super(itemView);
			rootView = (RelativeLayout) itemView.findViewById(R.id.rl_ftc_item_root);
			tvDistricts = (TextView) itemView.findViewById(R.id.tv_ftc_item_districts);
			tvCity = (TextView) itemView.findViewById(R.id.tv_ftc_item_city);
			layoutContent = (LinearLayout) itemView.findViewById(R.id.ll_ftc_item_content);
			layoutDelete = (LinearLayout) itemView.findViewById(R.id.ll_ftc_item_delete);
			line = itemView.findViewById(R.id.v_ftc_item_line);
			tvAdd = (TextView) itemView.findViewById(R.id.tv_ftc_item_add);
		}
	}

	public OftenTransportCityAdapter(Activity context, YnRefreshLinearLayout layout, OftenTransportCityControl control) {
		super(context, layout);
		this.context = context;
		this.control = control;
	}

	public void setDeleteCityListener(DeleteCityListener deleteCityListener) {
		this.deleteCityListener = deleteCityListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
		return new ItemViewHolder(inflater.inflate(R.layout.view_oftentransportcity_item, null));
	}

	@Override
	public void onBindItemHolder(RecyclerView.ViewHolder holder, final int position) {
		ItemViewHolder itemHolder = (ItemViewHolder) holder;
		final CityBean bean = data.get(position);

		// The item at the last index is never shown as a city; its row only carries the add label.
		int size = data.size();
		int lastPos = size - 1;
		// The last item serves as the "add city" entry
		if (position == lastPos) {
			itemHolder.layoutContent.setVisibility(View.GONE);
			itemHolder.layoutDelete.setVisibility(View.GONE);
			itemHolder.line.setVisibility(View.GONE);
			itemHolder.tvAdd.setVisibility(View.VISIBLE);
			itemHolder.rootView.setBackgroundColor(context.getResources().getColor(R.color.text_hint));
		} else {
			itemHolder.tvAdd.setVisibility(View.GONE);
			itemHolder.layoutContent.setVisibility(View.VISIBLE);
			itemHolder.layoutDelete.setVisibility(View.VISIBLE);
			itemHolder.line.setVisibility(View.VISIBLE);
			itemHolder.rootView.setBackgroundColor(context.getResources().getColor(R.color.content_bg));
			itemHolder.tvCity.setText(bean.getCityName());

			List<DistrictBean> districts = bean.getDistricts();
			// District names are joined with a full-width comma, e.g. [A, B, C] gives "A，B，C".
			// With a null or empty list tvDistricts is cleared.
			if (districts != null && districts.size() > 0) {
				StringBuilder districtString = new StringBuilder();
				int districtsSize = districts.size();
				for (int i = 0; i < districtsSize; i++) {
					DistrictBean districtBean = districts.get(i);
					districtString.append(districtBean.getDistrictName());
					if (i < districtsSize - 1) {
						districtString.append('，');
					}
				}
				itemHolder.tvDistricts.setText(districtString.toString());
			} else {
				itemHolder.tvDistricts.setText("");
			}
		}


		// These three listeners are set on every bind, including the last row, where the delete
		// and content layouts are hidden so only tvAdd can be tapped; on other rows tvAdd is
		// hidden instead.
		itemHolder.layoutDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showConfirmDialog(bean);
			}
		});

		itemHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position captured at bind time is checked again against the current size, so
				// a tap does nothing if the list changed length and this row was not bound again.
				if (position == data.size() - 1) {
					addCity();
				}
			}
		});

		itemHolder.layoutContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toDetail(bean);
			}
		});
	}

	/**
	 * Rebuilds the city as a DetailAddressBean and opens the multi-select picker. A null
	 * getDistricts() is treated as an empty list.
	 */
	final void toDetail(CityBean bean) {
		// Copies the province code and name, the city code, id and name, and each district's name
		// and code into the picker's address model.
		LogUtil.d(bean.toString());
		DetailAddressBean addressBean = new DetailAddressBean();
		ProvinceBean provinceBean = new ProvinceBean();
		provinceBean.setProvinceCode(bean.getProvinceCode());
		provinceBean.setName(bean.getProvinceName());
		addressBean.setProvince(provinceBean);
		CodeValueBean cityBean = new CodeValueBean();
		cityBean.setCode(bean.getCityCode());
		cityBean.setId(bean.getCityId());
		cityBean.setName(bean.getCityName());
		addressBean.setCity(cityBean);

		List<DistrictBean> districts = bean.getDistricts();
		int districtsSize = districts == null ? 0 : districts.size();
		for (int i = 0; i < districtsSize; i++) {
			CodeValueBean districtBean = new CodeValueBean();
			DistrictBean data = districts.get(i);
			districtBean.setName(data.getDistrictName());
			districtBean.setCode(data.getDistrictCode());
			addressBean.addDistrict(districtBean);
		}

		ProvinceCityPickerActivity.launchWithMultiSelectDistrict(context, 99, addressBean);
	}

	final void addCity() {
		// Passes no address, unlike toDetail, so the picker gets nothing to start from.
		ProvinceCityPickerActivity.launchForResultWithMultiSelect(context, 99, null);
	}

	/**
	 * Only confirmation runs the delete; cancel does nothing here.
	 */
	final void showConfirmDialog(final CityBean bean) {
		DialogUtil.showConfirmDialog(
				context,
				context.getString(R.string.ftc_delete_confirm),
				null,
				new InfoDialog.DialogCallback() {

					@Override
					public void confirmCallback(InfoDialog dialog) {
						// The province and city codes are what the delete request receives as its
						// two identifiers.
						deleteCity(bean.getProvinceCode(), bean.getCityCode());
					}

					@Override
					public void cancelCallback(InfoDialog dialog) {

					}
				});
	}

	final void deleteCity(int provinceId, int cityId) {
		// On success the server message is shown and the listener is told; on error only the
		// message is shown and nothing else changes here.
		control.deleteCity(provinceId, cityId, new NetListener<BaseBean>(context) {
			@Override
			protected void onControlResponseOk(ResponseData<BaseBean> data) {
				UIUtil.showToast(data.getDataMsg());
				if (deleteCityListener != null) {
					deleteCityListener.onDeleteCity();
				}
			}

			@Override
			protected void onControlResponseError(ResponseData<BaseBean> data) {
				UIUtil.showToast(data.getDataMsg());
			}
		});
	}


}
