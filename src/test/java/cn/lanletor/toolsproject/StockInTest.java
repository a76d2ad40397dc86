/*
 * Exercises the stock-in flow: the records screen with pending and finished tabs, scan-based
 * verification of an order, the difference report, and quick stock-in by brand counts. Each test
 * logs in, opens the records screen and usually taps a button on the first pending row, the newest
 * pending order. Screen content is read through texts, which flattens a view's TextViews into one
 * string with "|" after each, so assertions match substrings of it. Stock figures are read from
 * the backend for store S00000001 after each booking.
 */
package cn.lanletor.toolsproject;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.lanletor.toolsproject.activity.GoodInStockRecordAct;
import cn.lanletor.toolsproject.activity.GoodInStoreResultAct;
import cn.lanletor.toolsproject.activity.GoodInStoreVerifyAct;
import cn.lanletor.toolsproject.activity.GoodsOutDetailAct;
import cn.lanletor.toolsproject.activity.MainActivity;
import cn.lanletor.toolsproject.activity.QuickStoreInAct;
import cn.lanletor.toolsproject.activity.ScanBarCodeInputAct;
import cn.lanletor.toolsproject.activity.SearchBrandActivity;
import cn.lanletor.toolsproject.frag.StoreInFinishFrag;
import cn.lanletor.toolsproject.frag.StoreInUnfinishFrag;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stock-in records, verify, feedback, quick stock-in. */
public class StockInTest extends JobTestBase {

    @Test
    public void recordsListPendingAndFinishedOrdersAndRowsOpenTheirScreens() throws Exception {
        MainActivity main = login();
        // Ten orders sent through the backend's API before the list opens give eleven pending
        // orders, listed newest first.
        sendTenOrders();
        GoodInStockRecordAct records = openRecords(main);
        assertTrue(empty(records, StoreInFinishFrag.class));
        View row = firstRow(records, StoreInUnfinishFrag.class);
        assertEquals("出库单号：11|", texts(row.findViewById(R.id.tv_order_id)));
        row.performClick();
        // Tapping the row opens its stock-out detail with the order id. The row's two buttons open
        // quick stock-in and verification.
        assertEquals(11, follow(records, GoodsOutDetailAct.class).getIntent().getIntExtra("stockOutOrderId", 0));
        row.findViewById(R.id.btn_quick).performClick();
        follow(records, QuickStoreInAct.class);
        row.findViewById(R.id.btn_verify).performClick();
        follow(records, GoodInStoreVerifyAct.class);
        RecyclerView pending = list(records, StoreInUnfinishFrag.class);
        // The first page holds ten orders. Scrolling to the end loads the second page, bringing in
        // the eleventh.
        assertEquals(10, pending.getAdapter().getItemCount());
        pending.scrollBy(0, 100000);
        idleUntil(() -> pending.getAdapter().getItemCount() == 11);
    }

    @Test
    public void verifyCountsScansAndListsWhatDiffersFromTheOrder() throws Exception {
        MainActivity main = login();
        GoodInStoreVerifyAct verify = verifyScreen(openRecords(main));
        scanAll(verify, "6901000000035");
        // The in-stock button shows the running scan count as (n).
        idleUntil(() -> "(1)入库|".equals(texts(verify.findViewById(R.id.mBtnOutStock))));
        // The second code comes through the gun input screen instead of the camera, and the count
        // rises to 2.
        click(verify, R.id.mBtnScanGun);
        scanByGun(verify, "6901000000011");
        idleUntil(() -> "(2)入库|".equals(texts(verify.findViewById(R.id.mBtnOutStock))));
        String cart = texts(verify.findViewById(R.id.mListView));
        // Each scanned brand appears once with one piece.
        assertTrue(cart, cart.contains("森林鹿|1件|") && cart.contains("北极光|1件|"));
        // The gun input screen must be left before confirming.
        backOut(verify, ScanBarCodeInputAct.class);
        GoodInStoreResultAct result = confirm(verify);
        assertDifferences(result);
        // The extra goods is booked in as well: 10 + 1 = 11.
        assertEquals(11, servers.backend().stock("S00000001", "6901000000011"));
        click(result, R.id.mBtnOutStock);
        MainActivity home = follow(result, MainActivity.class);
        // After confirming, the badge hides and the order moves from the pending tab to the
        // finished one.
        idleUntil(() -> home.findViewById(R.id.tv_un_store_in_num).getVisibility() == View.GONE);
        GoodInStockRecordAct records = openRecords(home);
        assertTrue(empty(records, StoreInUnfinishFrag.class));
        assertEquals(1, list(records, StoreInFinishFrag.class).getAdapter().getItemCount());
    }

    @Test
    public void feedbackOfAFinishedOrderShowsItsDifferencesFromTheBackend() throws Exception {
        MainActivity main = login();
        GoodInStoreVerifyAct verify = verifyScreen(openRecords(main));
        // One of each of the two codes is scanned, as in the verify test, so the same differences
        // are expected.
        scanAll(verify, "6901000000035", "6901000000011");
        confirm(verify);
        GoodInStockRecordAct records = openRecords(main);
        View row = firstRow(records, StoreInFinishFrag.class);
        row.performClick();
        Intent detail = follow(records, GoodsOutDetailAct.class).getIntent();
        // A finished row opens the detail as a stock-in, with stockInOrderId 1.
        assertTrue(detail.getBooleanExtra("isStoreIn", false));
        assertEquals(1, detail.getIntExtra("stockInOrderId", 0));
        row.findViewById(R.id.btn_feed_back).performClick();
        GoodInStoreResultAct feedback = follow(records, GoodInStoreResultAct.class);
        // The feedback screen fetches its differences from the backend, so wait for its list
        // adapter.
        idleUntil(() -> ((ListView) feedback.findViewById(R.id.mListView)).getAdapter() != null);
        assertDifferences(feedback);
    }

    @Test
    public void verifyingExactlyWhatWasSentShowsTheSuccessImage() throws Exception {
        GoodInStoreVerifyAct verify = verifyScreen(openRecords(login()));
        // Two, one and three of the order's three codes match order 1 exactly, so no difference
        // remains.
        scanAll(verify, "6901000000035", "6901000000035", "6901000000042",
                "6901000000066", "6901000000066", "6901000000066");
        idleUntil(() -> "(6)入库|".equals(texts(verify.findViewById(R.id.mBtnOutStock))));
        GoodInStoreResultAct result = confirm(verify);
        assertEquals(View.VISIBLE, result.findViewById(R.id.mIvResultSuccess).getVisibility());
    }

    @Test
    public void verifyLoadsTheCartAndRestartAsksThenEmptiesItAndClosesOrShowsARefusal() throws Exception {
        GoodInStockRecordAct records = openRecords(login());
        GoodInStoreVerifyAct first = verifyScreen(records);
        // a cart not started yet comes with no data, and the loading dialog still closes
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        scanAll(first, "6901000000035");
        // A second verify screen opened from the records loads the cart saved by the first one,
        // showing (1).
        GoodInStoreVerifyAct verify = verifyScreen(records);
        idleUntil(() -> "(1)入库|".equals(texts(verify.findViewById(R.id.mBtnOutStock))));
        click(verify, R.id.tv_exit);
        // Cancelling the restart popup keeps both the cart and the screen.
        popupClick(R.id.tv_cancel);
        assertFalse(verify.isFinishing());
        click(verify, R.id.tv_exit);
        assertTrue(texts(popup()).startsWith("重新开始将清空目前入库的所有商品|"));
        popupClick(R.id.tv_sure);
        // Confirming empties the cart on the backend and closes the screen.
        idleUntilToast("清空成功");
        assertTrue(verify.isFinishing());
        GoodInStoreVerifyAct again = verifyScreen(records);
        scanAll(again, "6901000000035");
        confirm(again);
        // The one scanned piece adds to the starting stock of 8.
        assertEquals(8 + 1, servers.backend().stock("S00000001", "6901000000035"));
        // once the order is stocked in, the backend refuses to empty its cart
        click(again, R.id.tv_exit);
        popupClick(R.id.tv_sure);
        idleUntilToast("清空失败");
        // The refusal leaves the screen open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void quickStockInBooksBrandCountsAndRefreshesRecordsAndBadge() throws Exception {
        MainActivity main = login();
        GoodInStockRecordAct records = openRecords(main);
        QuickStoreInAct quick = fromRow(records, R.id.btn_quick, QuickStoreInAct.class);
        // Two rows of 3 each give a total of 6 before booking.
        brandRow(quick, "森林鹿", "3");
        brandRow(quick, "海风", "3");
        assertEquals("6|", texts(quick.findViewById(R.id.mTvGoodsNum)));
        click(quick, R.id.mTvStoreFinish);
        // The first popup asks for confirmation. The second reports success, and confirming it
        // closes the screen.
        popupClick(R.id.tv_sure);
        idleUntil(() -> texts(popup()).startsWith("入库成功|"));
        popupClick(R.id.tv_sure);
        assertTrue(quick.isFinishing());
        assertEquals(23, servers.backend().stock("S00000001", "6901000000066"));
        // The main screen's badge and the still-open records screen refresh without being
        // reopened.
        idleUntil(() -> main.findViewById(R.id.tv_un_store_in_num).getVisibility() == View.GONE);
        idleUntil(() -> empty(records, StoreInUnfinishFrag.class));
        idleUntil(() -> list(records, StoreInFinishFrag.class).getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, list(records, StoreInFinishFrag.class).getVisibility());
        assertFalse(empty(records, StoreInFinishFrag.class));
    }

    @Test
    public void quickStockInRefusesNoRowsLeavesOutRowsWithoutBrandAndCountsAnEmptyCountAsZero() throws Exception {
        QuickStoreInAct quick = fromRow(openRecords(login()), R.id.btn_quick, QuickStoreInAct.class);
        // Booking with no rows shows a toast instead.
        click(quick, R.id.mTvStoreFinish);
        popupClick(R.id.tv_sure);
        assertEquals("请添加入库商品", toast());
        click(quick, R.id.mTvAddBrand);
        ((EditText) quick.findViewById(R.id.mEtStoreNum)).setText("5");
        brandRow(quick, "海风", "3");
        brandRow(quick, "森林鹿", "");
        // 5 + 3 + 0 = 8, with the empty count taken as zero.
        assertEquals("8|", texts(quick.findViewById(R.id.mTvGoodsNum)));
        click(quick, R.id.mTvStoreFinish);
        popupClick(R.id.tv_sure);
        // The result names only the brand whose count was left empty, as 3 short, and says nothing
        // about the brandless row.
        idleUntil(() -> texts(popup()).startsWith("本次入库商品中\n森林鹿少3件|"));
    }

    /** Books ten one-piece stock-outs from 李强's store to ours through the backend's API, so the pending list has two pages. */
    private void sendTenOrders() throws Exception {
        // Logs in as the sending store's account to get a session for the API calls.
        String session = post(Constants.LOGIN_URL(), "", "\"mobilePhone\":\"13800000002\",\"password\":\"654321\"")
                .getAsJsonObject("data").get("sessionId").getAsString();
        // Ten orders, each for one piece of the listed goods id. Adding each to the out cart and
        // then verifying the store-out books it.
        for (int goodsId : new int[]{6, 6, 6, 6, 6, 3, 3, 3, 3, 4}) {
            String order = "\"userName\":\"13800000002\",\"sendStoreNo\":\"S00000002\",\"receivedStoreNo\":\"S00000001\",\"goodsNum\":1,\"goodsId\":" + goodsId;
            post(Constants.OUT_CART_ADD(), session, order);
            post(Constants.STORE_VETIFY_STORE_OUT(), session, order);
        }
    }

    private static JsonObject post(String url, String session, String data) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // setDoOutput turns the request into a POST. The fields are wrapped in a data object, and
        // the session travels in a header. Reading the input stream throws on an error status,
        // which fails the caller.
        c.setDoOutput(true);
        c.setRequestProperty("sessionId", session);
        c.getOutputStream().write(("{\"data\":{" + data + "}}").getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private GoodInStockRecordAct openRecords(MainActivity main) throws Exception {
        click(main, R.id.mLlStoreIn);
        GoodInStockRecordAct records = follow(main, GoodInStockRecordAct.class);
        // The two tabs load separately, so wait for both adapters before any later read of either
        // list.
        idleUntil(() -> list(records, StoreInUnfinishFrag.class).getAdapter() != null
                && list(records, StoreInFinishFrag.class).getAdapter() != null);
        return records;
    }

    private GoodInStoreVerifyAct verifyScreen(GoodInStockRecordAct records) throws Exception {
        return fromRow(records, R.id.btn_verify, GoodInStoreVerifyAct.class);
    }

    /** Taps a button of the first unfinished row and follows to its screen. */
    private <T extends Activity> T fromRow(GoodInStockRecordAct records, int button, Class<T> screen) throws Exception {
        firstRow(records, StoreInUnfinishFrag.class).findViewById(button).performClick();
        return follow(records, screen);
    }

    /** Scans the codes with the camera, each in the scanner the screen reopens after the last add. */
    private void scanAll(GoodInStoreVerifyAct verify, String... codes) throws Exception {
        click(verify, R.id.mBtnAddGood);
        for (String code : codes) scanByCamera(verify, code);
        // The last reopened scanner must be closed to get back to the verify screen.
        backOut(verify, CaptureActivity.class);
    }

    private GoodInStoreResultAct confirm(GoodInStoreVerifyAct verify) throws Exception {
        click(verify, R.id.mBtnOutStock);
        // The confirm popup must be accepted before the result screen starts.
        popupClick(R.id.tv_sure);
        return follow(verify, GoodInStoreResultAct.class);
    }

    /** Order 1 sent 针织衫 x2, 牛仔裤 x1, T恤 x3; one 针织衫 and one 羽绒服 came. */
    private void assertDifferences(GoodInStoreResultAct result) {
        ListView brands = (ListView) result.findViewById(R.id.mListView);
        // Three list entries hold the four code lines: three shortages and one surplus.
        assertEquals(3, brands.getAdapter().getCount());
        String shown = texts(brands);
        for (String line : new String[]{"6901000000035|少|1件", "6901000000042|少|1件", "6901000000066|少|3件", "6901000000011|多|1件"}) {
            assertTrue(shown, shown.contains("商品条码：" + line));
        }
    }

    /** Adds a row, picks the brand found by that name and types the count. */
    private void brandRow(QuickStoreInAct quick, String brand, String num) throws Exception {
        click(quick, R.id.mTvAddBrand);
        ViewGroup rows = (ViewGroup) quick.findViewById(R.id.mLayout);
        // The row just added is the last child of the row layout.
        View row = rows.getChildAt(rows.getChildCount() - 1);
        row.findViewById(R.id.mRlBrandLayout).performClick();
        answer(quick, SearchBrandActivity.class, s -> {
            type(s, R.id.ed_goods_name, brand);
            click(s, R.id.iv_search);
            ListView found = (ListView) s.findViewById(R.id.m_listview);
            idleUntil(() -> found.getAdapter() != null);
            // The first search hit is taken, so the brand name must bring up the wanted brand
            // first.
            found.performItemClick(null, 0, 0);
        });
        // Runs pending main-thread work so the brand chosen on the search screen shows in the row
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(brand + "|", texts(row.findViewById(R.id.mTvBrandName)));
        ((EditText) row.findViewById(R.id.mEtStoreNum)).setText(num);
    }

    private View tab(GoodInStockRecordAct records, Class<?> frag) {
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            // A tab that is not yet attached is absent from the fragment list, so null is
            // returned.
            if (frag.isInstance(f)) return f.getView();
        }
        return null;
    }

    private RecyclerView list(GoodInStockRecordAct records, Class<?> frag) {
        return (RecyclerView) tab(records, frag).findViewById(R.id.mRecyclerView);
    }

    /** Whether the tab shows its empty image. */
    private boolean empty(GoodInStockRecordAct records, Class<?> frag) {
        return tab(records, frag).findViewById(R.id.mIvStoreInEmpty).getVisibility() == View.VISIBLE;
    }

    private View firstRow(GoodInStockRecordAct records, Class<?> frag) throws Exception {
        RecyclerView list = list(records, frag);
        // Rows are laid out after the adapter is set, so wait for at least one child.
        idleUntil(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    /** The texts shown in the view (none for null), each followed by "|". */
    private static String texts(View view) {
        // A TextView, which includes buttons and edit fields, ends the descent. Groups add their
        // children's texts depth first, and any other view adds nothing. A single order-id view
        // therefore yields its text plus "|".
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
