/*
 * Drives three picker screens under Robolectric against a backend started for each test, and
 * checks what each picker puts in its result intent. The city and province tests open a caller and
 * tap the control or call the launcher that starts the picker. They then build the picker from the
 * intent that next returns for its class, wait for its data to load, tap rows, and read the result
 * from the picker's shadow. The car type test passes its choices in as intent extras instead, so
 * it waits for no loading.
 */
package com.nortevex.driver.common.widget.selectpage;

import static com.nortevex.driver.components.income.IncomeTestSupport.open;
import static com.nortevex.driver.components.income.IncomeTestSupport.startLoggedIn;
import static com.nortevex.driver.components.income.IncomeTestSupport.waitFor;
import static com.nortevex.driver.Tap.tap;
import static com.nortevex.driver.components.tegral.PointsTest.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;

import com.nortevex.backend.AppBackend;
import com.nortevex.driver.R;
import com.nortevex.driver.components.common.provincecitydistrict.ProvinceCityPickerActivity;
import com.nortevex.driver.components.common.provincecitydistrict.bean.DetailAddressBean;
import com.nortevex.driver.components.welfare.purchasecar.ChooseCarTypeActivity;
import com.nortevex.driver.components.welfare.purchasecar.FillOrderActivity;
import com.nortevex.driver.components.welfare.purchasecar.bean.NameIdBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The city, province-city-district and car type pickers, each returning its choice to its caller. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    /**
     * Set in setUp and stopped in tearDown, so each test gets its own instance.
     */
    private AppBackend backend;
    /**
     * Used only as the context for the car type picker's explicit intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = startLoggedIn();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void cityPickerReturnsTheCityAndItsDistrict() throws Exception {
        // The order form's district field starts the city picker, and the next line builds the
        // picker from that started intent.
        FillOrderActivity order = open(FillOrderActivity.class);
        tap(order.findViewById(R.id.tv_district));
        CommSelectCityActivity picker = open(CommSelectCityActivity.class, next(CommSelectCityActivity.class));
        // The cities load asynchronously, so waitFor polls until all four are in before the fourth
        // (index 3) is checked by name.
        waitFor(() -> picker.data != null && picker.data.size() == 4);
        assertEquals("深圳", picker.data.get(3).getName());

        // Index 0 is a data index, not a row position, because pick adds the header count. Picking
        // a city loads its districts, three of them here.
        pick(picker, 0);
        waitFor(() -> picker.districtData != null && picker.districtData.size() == 3);
        // Picking the first district ends the choice: the city comes back under selected_parent
        // and the district under selected_sub.
        pick(picker, 0);
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("北京", ((SelectItemValue) result.getSerializableExtra("selected_parent")).getName());
        assertEquals("朝阳区", ((SelectItemValue) result.getSerializableExtra("selected_sub")).getName());
    }

    @Test
    public void provinceCityDistrictPickerWalksDownAndReturnsTheAddress() throws Exception {
        Activity caller = open(FillOrderActivity.class);
        // Request code 7 with a null third argument. The result is read from the deepest picker
        // level, not delivered to this caller.
        ProvinceCityPickerActivity.launchForResult(caller, 7, null);
        // Each level is a new ProvinceCityPickerActivity started by the level before it, so each
        // is built from the next started intent.
        ProvinceCityPickerActivity provinces = open(ProvinceCityPickerActivity.class, next(ProvinceCityPickerActivity.class));
        ListView list = provinces.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 3);
        tapRow(list, 2);

        ProvinceCityPickerActivity cities = open(ProvinceCityPickerActivity.class, next(ProvinceCityPickerActivity.class));
        // Nothing waits for the city rows; only the 100 ms idle inside tapRow runs before this
        // tap.
        tapRow(cities.findViewById(R.id.listview), 1);

        ProvinceCityPickerActivity districts = open(ProvinceCityPickerActivity.class, next(ProvinceCityPickerActivity.class));
        ListView districtList = districts.findViewById(R.id.listview);
        waitFor(() -> districtList.getAdapter().getCount() == 2);
        tapRow(districtList, 0);
        // The deepest level returns the whole address under key_address: the province, city and
        // district chosen on the three levels.
        DetailAddressBean address = (DetailAddressBean) shadowOf(districts).getResultIntent().getSerializableExtra("key_address");
        assertEquals("广东", address.getProvince().getName());
        assertEquals("深圳", address.getCity().getName());
        assertEquals("南山区", address.getDistrict().getName());
    }

    @Test
    public void carTypePickerReturnsTheChosenType() throws Exception {
        // Two types with ids 11 and 12, passed as extra_data, with the current type given as car,
        // 11.
        ArrayList<NameIdBean> types = new ArrayList<>(Arrays.asList(new NameIdBean("4.2米厢式货车", 11), new NameIdBean("6.8米高栏货车", 12)));
        ChooseCarTypeActivity picker = open(ChooseCarTypeActivity.class, new Intent(app, ChooseCarTypeActivity.class)
                .putExtra("car", 11).putExtra("extra_data", types));
        // Row 1 is the second type, so the result carries id 12 under code and its name under
        // name.
        tapRow(picker.findViewById(R.id.lv_items), 1);
        Intent result = shadowOf(picker).getResultIntent();
        // The default of 0 keeps a missing code from passing as 12.
        assertEquals(12, result.getIntExtra("code", 0));
        assertEquals("6.8米高栏货车", result.getStringExtra("name"));
    }

    private static void pick(CommSelectCityActivity picker, int index) {
        // Converts a data index into a list position by skipping header views. With one header,
        // index 0 taps position 1.
        tapRow(picker.listView, picker.listView.getHeaderViewsCount() + index);
    }

    /** Taps the list's row at the position once the list has laid its rows out. */
    private static void tapRow(ListView list, int position) {
        // Runs 100 ms of pending main looper work, including layout, so getChildAt finds the rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // getChildAt indexes only the visible children, so the first visible position is
        // subtracted. Position 5 with first visible 3 taps child 2. A row off screen gives null.
        tap(list.getChildAt(position - list.getFirstVisiblePosition()));
    }
}
