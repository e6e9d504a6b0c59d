/*
 * Tests the address picker and the map street picker against the backend, which setUp starts with
 * the driver logged in and tearDown stops. Each touched row in the picker starts another
 * AddressPickerActivity for the next level, and pick() returns its intent. The region row instead
 * ends the chain with RESULT_OK and a BFAddress extra holding all three names. The map test
 * touches the first row of its address list and expects a non-empty addr result.
 */
package com.nortevex.driver.components.finance.ui;

import static com.nortevex.driver.components.income.IncomeTestSupport.open;
import static com.nortevex.driver.components.income.IncomeTestSupport.startLoggedIn;
import static com.nortevex.driver.components.income.IncomeTestSupport.touch;
import static com.nortevex.driver.components.income.IncomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.nortevex.backend.AppBackend;
import com.nortevex.driver.R;
import com.nortevex.driver.components.finance.data.bean.BFAddress;
import com.nortevex.driver.components.personalcenter.information.ChooseAddrMapGDActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The address picker walks the loan host's province, city and region tree; the map picker gives the street. */
@RunWith(RobolectricTestRunner.class)
public class AddressPickerTest {
    /**
     * Kept so tearDown can stop the server that setUp started.
     */
    private AppBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = startLoggedIn();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void provinceCityAndRegionMakeTheAddress() throws Exception {
        AddressPickerActivity provinces = open(AddressPickerActivity.class);
        // Three provinces at the top level; the path taken is index 2, then index 1 of its two
        // cities, then the only region.
        waitFor(() -> provinces.mAdapter.getCount() == 3);
        AddressPickerActivity cities = open(AddressPickerActivity.class, pick(provinces, 2));
        waitFor(() -> cities.mAdapter.getCount() == 2);
        AddressPickerActivity regions = open(AddressPickerActivity.class, pick(cities, 1));
        assertEquals(1, regions.mAdapter.getCount());

        // At the last level the touch sets a result instead of starting a picker, so the intent
        // pick() returns is not used.
        pick(regions, 0);
        Intent result = shadowOf(regions).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(regions).getResultCode());
        BFAddress address = (BFAddress) result.getSerializableExtra(AddressPickerActivity.KEY_ADDRESS);
        assertEquals("河北省", address.getProvince().getName());
        assertEquals("保定市", address.getCity().getName());
        assertEquals("竞秀区", address.getRegion().getName());
    }

    @Test
    public void streetIsPickedFromTheMapsAddressList() throws Exception {
        ChooseAddrMapGDActivity map = open(ChooseAddrMapGDActivity.class);
        ListView streets = map.findViewById(R.id.lv_addr);
        // Waits for more than one row before touching the first one.
        waitFor(() -> streets.getAdapter().getCount() > 1);
        touch(streets.getChildAt(0));
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        assertTrue(shadowOf(map).getResultIntent().getStringExtra("addr").length() > 0);
    }

    /** Touches a row and returns the picker it opens for the next level. */
    private static Intent pick(AddressPickerActivity picker, int row) throws InterruptedException {
        // getChildAt counts only the rows laid out on screen, so it waits until the row at that
        // index exists.
        waitFor(() -> picker.mListView.getChildCount() > row);
        touch(picker.mListView.getChildAt(row));
        Intent next = shadowOf(picker).getNextStartedActivity();
        // The start may be recorded on the activity's shadow or on the application's. The
        // activity's is tried first, and null comes back when neither has one.
        return next == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() : next;
    }
}
