/*
 * Lists push cities, each with the names of its selected districts, and lets one city be edited in
 * MultiSelectDistrictActivity. loadCities fills the shared cities list and the adapter renders it.
 * A tap sends the city name and its districts out as Parcelables. onActivityResult swaps in the
 * returned districts and immediately calls saveSelected. saveSelected sends the selected ids of
 * all cities, not just the edited one. SettingControl is created in initView, and its tasks are
 * cancelled in onDestroy.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.personalcenter.api.SettingControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送区域：已订阅城市及各城市接收推送的区域。点城市进入区域多选，选完即保存。
 */
public class SelectedPushCityActivity extends BaseActivity {

    /**
     * Request code for the district picker; onActivityResult ignores results carrying any other
     * code.
     */
    private static final int REQ_CODE_DISTRICT = 1;

    @BindView(R.id.common_title)
    TextView title;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Backing list shared by the adapter and every handler. It is cleared and refilled in place,
     * so the adapter keeps the same reference.
     */
    private final List<PushCity> cities = new ArrayList<>();
    private SettingControl control;
    private ArrayAdapter<PushCity> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selected_push_city;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title.setText(R.string.text_title_city_cat);
        control = new SettingControl();
        // super.getView fills tv_city with PushCity.toString(), which is the city name. The
        // override adds the selected district names.
        adapter = new ArrayAdapter<PushCity>(this, R.layout.item_selected_push_city, R.id.tv_city, cities) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows may be recycled, so tv_districts is set on every call. Otherwise an old
                // row's districts could show.
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(R.id.tv_districts)).setText(getItem(position).selectedNames());
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes cities directly, which holds because the adapter wraps that
                // same list.
                PushCity city = cities.get(position);
                Intent intent = new Intent(SelectedPushCityActivity.this, MultiSelectDistrictActivity.class);
                intent.putExtra("city", city.name);
                // The districts travel as Parcelables, so the picker works on copies. Changes come
                // back only through onActivityResult.
                intent.putParcelableArrayListExtra("districts", city.districts);
                startActivityForResult(intent, REQ_CODE_DISTRICT);
            }
        });
        // Runs after adapter is assigned, which the response handler uses.
        loadCities();
    }

    /**
     * Rebuilds cities from the reply's result array. A missing result or districts array yields no
     * cities, or a city with no districts, rather than an exception. A district counts as selected
     * only when selected is exactly 1, and a missing flag reads as 0. Example: city A with
     * districts {3, X, 1} and {4, Y, 0} shows X on its row.
     */
    final void loadCities() {
        control.getAllPushCityDistricts(new NetListener<JSONObject>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> response) {
                // Cleared only inside the success callback, so a failed request leaves the
                // previous list in place.
                cities.clear();
                JSONArray result = response.getData().getJSONArray("result");
                for (int i = 0; result != null && i < result.size(); i++) {
                    JSONObject item = result.getJSONObject(i);
                    PushCity city = new PushCity(item.getString("city"));
                    JSONArray districts = item.getJSONArray("districts");
                    for (int j = 0; districts != null && j < districts.size(); j++) {
                        JSONObject d = districts.getJSONObject(j);
                        city.districts.add(new DistrictParcelable(d.getIntValue("id"), d.getString("name"),
                                d.getIntValue("selected") == 1));
                    }
                    cities.add(city);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, another request code or null data changes nothing, and nothing is
        // saved.
        if (requestCode != REQ_CODE_DISTRICT || resultCode != RESULT_OK || data == null) {
            return;
        }
        String name = data.getStringExtra("city");
        ArrayList<DistrictParcelable> districts = data.getParcelableArrayListExtra("districts");
        for (PushCity city : cities) {
            // Each city whose name matches takes the returned list. A null districts extra leaves
            // the city untouched, and a name matching no city changes nothing. The save still runs
            // with the current selections in both cases.
            if (city.name.equals(name) && districts != null) {
                city.districts = districts;
            }
        }
        adapter.notifyDataSetChanged();
        // Each accepted picker result triggers a save of the selections across all cities.
        saveSelected();
    }

    /**
     * 所有城市已选区域的 id，逗号分隔
     */
    final String selectedIds() {
        // Walks cities in list order and each city's districts in order. Selected ids are joined
        // with commas and no spaces, with the comma added before every id but the first. Example:
        // city A with 3 selected and 4 not, and city B with 7 selected, gives "3,7". With nothing
        // selected the result is an empty string.
        StringBuilder ids = new StringBuilder();
        for (PushCity city : cities) {
            for (DistrictParcelable district : city.districts) {
                if (district.isSelected()) {
                    if (ids.length() > 0) {
                        ids.append(',');
                    }
                    ids.append(district.getId());
                }
            }
        }
        return ids.toString();
    }

    private void saveSelected() {
        // The reply body is not read; success only shows a toast.
        control.setMsgPushSelectedCityDistricts(selectedIds(), new NetListener<JSONObject>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> response) {
                UIUtil.showToast(R.string.modify_nothing_success);
            }
        });
    }

    public void closeActivity(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled after the base class's own teardown.
        control.cancelAllTasks();
    }

    /**
     * A city row: name is fixed, and districts is replaced wholesale when the picker returns.
     */
    static class PushCity {
        final String name;
        ArrayList<DistrictParcelable> districts = new ArrayList<>();

        PushCity(String name) {
            this.name = name;
        }

        /**
         * Joins the names of selected districts with the ideographic comma 、. Example: X selected,
         * Y not, Z selected gives X、Z. With none selected the result is an empty string, which
         * leaves tv_districts blank.
         */
        String selectedNames() {
            StringBuilder names = new StringBuilder();
            for (DistrictParcelable district : districts) {
                if (district.isSelected()) {
                    names.append(names.length() > 0 ? "、" : "").append(district.getName());
                }
            }
            return names.toString();
        }

        /**
         * ArrayAdapter puts this text into tv_city, so it must stay the city name.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * 一个区域及是否接收其推送，在本页和区域多选页之间传递
     */
    public static class DistrictParcelable implements Parcelable {
        /**
         * id and name are fixed at construction; only selected can change.
         */
        private final int id;
        private final String name;
        private boolean selected;

        public DistrictParcelable(int id, String name, boolean selected) {
            this.id = id;
            this.name = name;
            this.selected = selected;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no special objects such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order of id, name and then selected must match the read order in
            // createFromParcel. selected travels as 1 or 0.
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeInt(selected ? 1 : 0);
        }

        public static final Creator<DistrictParcelable> CREATOR = new Creator<DistrictParcelable>() {
            @Override
            public DistrictParcelable createFromParcel(Parcel in) {
                // Java evaluates arguments left to right, so id, name and flag are read in the
                // order they were written.
                return new DistrictParcelable(in.readInt(), in.readString(), in.readInt() == 1);
            }

            @Override
            public DistrictParcelable[] newArray(int size) {
                return new DistrictParcelable[size];
            }
        };
    }
}
