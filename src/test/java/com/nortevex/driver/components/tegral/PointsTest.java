/*
 * Tests the points shop screens using IncomeTestSupport's startLoggedIn, open and waitFor instead
 * of TaskTestSupport, and stops the backend after each test. Started activities are read from the
 * application's shadow rather than from one activity, because screens reached through a deep link
 * or a web view may start others along the way. next drains these until one of the wanted class
 * appears. Exchanges are checked in the backend's bonus_points, bonus_products and bonus_orders
 * records. For example, 1200 points minus a 300-point product leaves 900. click runs the main
 * looper before each click, so that two clicks in a row are not dropped as one frame's double
 * click.
 */
package com.nortevex.driver.components.tegral;

import static com.nortevex.driver.components.income.IncomeTestSupport.open;
import static com.nortevex.driver.components.income.IncomeTestSupport.startLoggedIn;
import static com.nortevex.driver.components.income.IncomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortevex.backend.AppBackend;
import com.nortevex.driver.R;
import com.nortevex.driver.components.common.ui.MainActivity;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.datacenter.model.SessionManager;
import com.nortevex.driver.weex.WXPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The points shop: balance and products, exchange, exchange records, points log, prize address. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    private AppBackend backend;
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
    public void pointsShopShowsTheBalanceAndProductsAndOpensTheDetailPage() throws Exception {
        TegralMainActivity shop = open(TegralMainActivity.class);
        // The shop is ready when it lists 4 products and shows a total of 1200 points.
        waitFor(() -> shop.listAdapter.getDatas().size() == 4 && "1200".equals(shop.tvTotalAccount.getText().toString()));

        shop.startProductDetail(shop.listAdapter.getDatas().get(1));
        Intent detail = next(WXPageActivity.class);
        // The product detail opens as a WXPageActivity whose intent URI names the product detail
        // script.
        assertTrue(detail.toUri(0).contains("BonusProductDetail.js"));
    }

    @Test
    public void productLinkExchangesAVirtualProduct() throws Exception {
        open(TegralMainActivity.class);
        // The test waits until the backend holds a bonus_points record for driver 10001 before
        // following the deep link.
        waitFor(() -> backend.server.find("bonus_points", "did", 10001) != null);
        ProductDetailActivity detail = open(ProductDetailActivity.class, link("/welfare/bonuspoint/detail?product_id=2"));
        waitFor(() -> detail.productItem != null && detail.confirmBtn.isEnabled());

        click(detail.confirmBtn);
        // Product 2 costs 300 points, so 1200 drops to 900, and its stock record drops to 99.
        waitFor(() -> backend.server.find("bonus_points", "did", 10001).getIntValue("point") == 900);
        assertEquals(99, backend.server.find("bonus_products", "product_id", 2).getIntValue("product_stock"));
    }

    @Test
    public void soldOutOrUnaffordableProductsCannotBeExchanged() throws Exception {
        // setCurrentPoint sets the balance the detail screen sees. Product 4 stays disabled even
        // with 1200 points, and product 1 is disabled at 100 points.
        SessionManager.setCurrentPoint(1200);
        ProductDetailActivity soldOut = open(ProductDetailActivity.class,
                new Intent(app, ProductDetailActivity.class).putExtra("product_id", 4));
        waitFor(() -> soldOut.productItem != null);
        assertFalse(soldOut.confirmBtn.isEnabled());

        SessionManager.setCurrentPoint(100);
        ProductDetailActivity tooDear = open(ProductDetailActivity.class,
                new Intent(app, ProductDetailActivity.class).putExtra("product_id", 1));
        waitFor(() -> tooDear.productItem != null);
        assertFalse(tooDear.confirmBtn.isEnabled());

        // With no product_id extra, the screen shows the parameter error toast.
        open(ProductDetailActivity.class);
        assertEquals(app.getString(R.string.parameter_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsAreExchangedWithTheDeliveryAddress() throws Exception {
        SessionManager.setCurrentPoint(1200);
        ProductDetailActivity detail = open(ProductDetailActivity.class,
                new Intent(app, ProductDetailActivity.class).putExtra("product_id", 1));
        waitFor(() -> detail.productItem != null);
        click(detail.confirmBtn);
        ExchangeProductConfirmActivity confirm = open(ExchangeProductConfirmActivity.class, next(ExchangeProductConfirmActivity.class));
        ((EditText) confirm.findViewById(R.id.username_edit)).setText("王师傅");
        ((EditText) confirm.findViewById(R.id.mobile_edit)).setText("13800000001");
        ((EditText) confirm.findViewById(R.id.address_edit)).setText(" ");
        click(confirm.findViewById(R.id.confirm_exchange_btn));
        assertEquals(app.getString(R.string.exchange_must_input_address), ShadowToast.getTextOfLatestToast());

        ((EditText) confirm.findViewById(R.id.address_edit)).setText("北京市朝阳区建国路1号");
        click(confirm.findViewById(R.id.confirm_exchange_btn));
        // Two orders are already stored, so the new one is the third, at index 2. Product 1 costs
        // 500, which leaves 1200 − 500 = 700 points.
        waitFor(() -> backend.server.list("bonus_orders").size() == 3);
        JSONObject order = backend.server.list("bonus_orders").getJSONObject(2);
        assertEquals("北京市朝阳区建国路1号", order.getString("address"));
        assertEquals("500", order.getString("product_total_point"));
        assertEquals(700, backend.server.find("bonus_points", "did", 10001).getIntValue("point"));
    }

    @Test
    public void exchangeRecordsAndPointsLogList() throws Exception {
        TegralExchangeHistoryActivity history = open(TegralExchangeHistoryActivity.class);
        waitFor(() -> history.mAdapter.getDatas().size() == 2);
        // newest first: the prize still waits for its address
        assertEquals(1, history.mAdapter.getDatas().get(0).getStatus());

        ExchangeDetailActivity detail = open(ExchangeDetailActivity.class, new Intent(app, ExchangeDetailActivity.class)
                .putExtra("exchange_item", history.mAdapter.getDatas().get(1)));
        assertEquals("2019-05-03 09:10:00", detail.timeView.getText().toString());
        // The second record's detail hides the address block.
        assertEquals(View.GONE, detail.addressLayout.getVisibility());

        TegralLogsActivity log = open(TegralLogsActivity.class);
        waitFor(() -> log.mAdapter.getDatas().size() == 2);
        // The first log entry shows the 300 points spent as "-300".
        assertEquals("-300", log.mAdapter.getDatas().get(0).getEarnDesc());
    }

    @Test
    public void lotteryPrizeIsSentToTheGivenAddress() throws Exception {
        // destroyed at the end: the screen's pay-result subscriber outlives the test otherwise
        ActivityController<WebViewActivity> webScreen = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("extra_data", backend.server.url() + "/driver/lottery")).setup();
        // The web view's client is asked directly to handle a prize URL for order 2, which starts
        // the prize address screen.
        WebViewActivity web = webScreen.get();
        WebView view = web.findViewById(R.id.web_view);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, backend.server.url() + "/go_prize?order_id=2");
        LettoryProductAddressActivity address = open(LettoryProductAddressActivity.class, next(LettoryProductAddressActivity.class));

        ((TextView) address.findViewById(R.id.name)).setText("王师傅");
        ((TextView) address.findViewById(R.id.phone)).setText("13800000001");
        ((TextView) address.findViewById(R.id.address)).setText("北京市朝阳区建国路1号");
        click(address.findViewById(R.id.confirm));
        // Confirming the address sets order 2's status to 2 and stores the address on it.
        waitFor(() -> backend.server.find("bonus_orders", "order_id", 2).getIntValue("order_status") == 2);
        assertEquals("北京市朝阳区建国路1号", backend.server.find("bonus_orders", "order_id", 2).getString("address"));
        webScreen.destroy();
    }

    private Intent link(String path) throws Exception {
        Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("yndriver://calterel.cn" + path))).setup().get();
        return next(ProductDetailActivity.class);
    }

    /** The next started activity of that class (others the screens start on the way are skipped). */
    public static Intent next(Class<?> screen) throws Exception {
        // A one-element array lets the lambda hand the found intent out. Intents for other screens
        // are drained and discarded.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                 i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Clicks after the main looper ran, as a user's next tap would (bindings drop a second click within one frame). */
    public static void click(View view) {
        // Running the looper first finishes the previous click's work, so this click counts as a
        // separate tap.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    public static <T extends View> T find(View root, Class<T> type) {
        // The root itself is checked first. The search is depth-first in child order and returns
        // the first view of that type, or null.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
