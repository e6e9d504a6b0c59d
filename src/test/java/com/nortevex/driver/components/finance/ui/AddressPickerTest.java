package com.nortevex.driver.components.finance.ui;

import static com.nortevex.driver.components.income.IncomeTestSupport.open;
import static com.nortevex.driver.components.income.IncomeTestSupport.startLoggedIn;
import static com.nortevex.driver.components.income.IncomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.nortevex.backend.AppBackend;
import com.nortevex.driver.components.finance.data.bean.BFAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The address picker walks the loan host's province, city and region tree. */
@RunWith(RobolectricTestRunner.class)
public class AddressPickerTest {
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
        waitFor(() -> provinces.mAdapter.getCount() == 3);
        AddressPickerActivity cities = open(AddressPickerActivity.class, pick(provinces, 2));
        waitFor(() -> cities.mAdapter.getCount() == 2);
        AddressPickerActivity regions = open(AddressPickerActivity.class, pick(cities, 1));
        assertEquals(1, regions.mAdapter.getCount());

        regions.mListView.performItemClick(null, 0, 0);
        Intent result = shadowOf(regions).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(regions).getResultCode());
        BFAddress address = (BFAddress) result.getSerializableExtra(AddressPickerActivity.KEY_ADDRESS);
        assertEquals("河北省", address.getProvince().getName());
        assertEquals("保定市", address.getCity().getName());
        assertEquals("竞秀区", address.getRegion().getName());
    }

    /** Taps a row and returns the picker it opens for the next level. */
    private static Intent pick(AddressPickerActivity picker, int row) {
        picker.mListView.performItemClick(null, row, row);
        Intent next = shadowOf(picker).getNextStartedActivity();
        return next == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() : next;
    }
}
