/*
 * Drives the app's goods tool, stock-out records, stock-out cart, stock-in check and order detail
 * screens under Robolectric, then checks what the views show and what servers.backend() has
 * booked. Each test calls login and either moves between screens with click and follow or opens
 * one through launch with the extras the app passes. It feeds barcodes through scanByCamera or
 * scanByGun and polls the main looper with idleUntil before asserting. The private helpers flatten
 * screens into strings: tally for a cart's brand summary and row counts, and detail for an order's
 * header and goods by brand. cart and book set up orders without going through the records screen.
 */
package cn.lanletor.toolsproject;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.lanletor.toolsproject.activity.*;

import com.yzq.zxinglibrary.android.CaptureActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Goods tool, stock-out records, stock-out, order detail. */
public class StockOutTest extends JobTestBase {
    /**
     * Barcodes fed to the scanners; the tallies below show BLACK_M and BLACK_L counting under one
     * brand and KNIT under another.
     */
    private static final String BLACK_M = "6901000000011", BLACK_L = "6901000000028", KNIT = "6901000000035", SCARF = "6901000000073";

    @Test
    public void goodsToolTalliesCameraAndGunScans() throws Exception {
        MainActivity main = login();
        click(main, R.id.mLlStockTool);
        GoodsToolAct tool = follow(main, GoodsToolAct.class);
        click(tool, R.id.mBtnAddGood);
        scanByCamera(tool, BLACK_M);
        backOut(tool, CaptureActivity.class);
        click(tool, R.id.mBtnScanGun);
        // a repeat adds to its goods, a new goods joins its brand or makes a new group
        for (String code : new String[]{KNIT, BLACK_L, KNIT, BLACK_M}) scanByGun(tool, code);
        // A code outside the four above; the tally below still totals 5, so the unknown goods adds
        // nothing.
        scanByGun(tool, "6909999999999");
        idleUntilToast("商品不存在");
        backOut(tool, ScanBarCodeInputAct.class);
        // Scanned: BLACK_M twice, BLACK_L once and KNIT twice, so the first brand holds 2 + 1 = 3
        // and the second 2, for a total of 5. The detail rows read 2 1 2 (BLACK_M, BLACK_L, KNIT),
        // grouped by brand rather than in scan order.
        expectTally(tool, "北极光 3件", "森林鹿 2件", "合计5件", "detail 2 1 2");
    }

    @Test
    public void recordsListTheStoresOrdersAndOpenTheDetail() throws Exception {
        MainActivity main = login("13800000002", "654321");
        click(main, R.id.mLlStoreOut);
        GoodOutStockRecordAct records = follow(main, GoodOutStockRecordAct.class);
        // This second account's records hold a single order; rows idles the looper on each poll,
        // so the list gets time to load.
        idleUntil(() -> rows(records).size() == 1);
        assertEquals("出库单号：1", text(rows(records).get(0), R.id.tv_order_id));
        rows(records).get(0).performClick();
        GoodsOutDetailAct detail = follow(records, GoodsOutDetailAct.class);
        idleUntil(() -> "发货地址：南京西路店".equals(text(detail, R.id.tv_site_from)));
    }

    @Test
    public void stockOutBooksTheScannedGoodsAndTheRecordsFollow() throws Exception {
        MainActivity main = login();
        click(main, R.id.mLlStoreOut);
        GoodOutStockRecordAct records = follow(main, GoodOutStockRecordAct.class);
        idleUntil(() -> records.findViewById(R.id.mIvStoreOutEmpty).getVisibility() == View.VISIBLE);
        click(records, R.id.mBtnAddStockOut);
        StoreChooseAct choose = follow(records, StoreChooseAct.class);
        ListView stores = (ListView) choose.findViewById(R.id.m_listview);
        idleUntil(() -> stores.getChildCount() == 2);
        stores.performItemClick(stores.getChildAt(0), 0, 0);
        GoodOutStockAct out = follow(choose, GoodOutStockAct.class);
        click(out, R.id.mBtnAddGood);
        scanByCamera(out, BLACK_M);
        scanByCamera(out, BLACK_M);
        // Two camera scans of the same code count as two pieces on the button label.
        idleUntil(() -> "(2)出库".equals(label(out)));
        backOut(out, CaptureActivity.class);
        confirm(out);
        idleUntil(() -> out.findViewById(R.id.mBtnBackHome).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, out.findViewById(R.id.mBtnStoreOutOrder).getVisibility());
        // The booking reaches the backend: stock of BLACK_M under S00000001 must read 8
        // afterwards.
        assertEquals(8, servers.backend().stock("S00000001", BLACK_M));
        // The records screen stays open underneath and must pick up the new order and hide its
        // empty image.
        idleUntil(() -> recordCount(records) == 1);
        assertEquals(View.GONE, records.findViewById(R.id.mIvStoreOutEmpty).getVisibility());
    }

    @Test
    public void cartCountsStayWithinZeroAndStockAndACountAboveTheStockLeftBooksNothing() throws Exception {
        login();
        GoodOutStockAct out = cart("S00000002", SCARF);
        click(out, R.id.mBtnAddGood);
        scanByCamera(out, BLACK_M);
        backOut(out, CaptureActivity.class);
        // Row 0 is SCARF, scanned by cart; one more piece is refused with a toast, so its count
        // stays 1 (the next decrease leaves 0).
        tap(out, 0, R.id.btnIncrease);
        assertEquals("库存不足", toast());
        tap(out, 0, R.id.btnDecrease);
        // At 0 the goods stays in the cart as a 0 line and the total drops to 1, BLACK_M alone.
        expectTally(out, "Lumen 0件", "北极光 1件", "合计1件", "detail 0 1");
        tap(out, 0, R.id.btnDecrease);
        idleUntilToast("商品数量不能小于0");
        // After a decrease at 0 is refused, this increase brings SCARF back to 1 for a total of 2.
        tap(out, 0, R.id.btnIncrease);
        expectTally(out, "Lumen 1件", "北极光 1件", "合计2件", "detail 1 1");
        // Row 1 is BLACK_M; deleting it removes its brand line as well as its row.
        tap(out, 1, R.id.iv_delete);
        expectTally(out, "Lumen 1件", "合计1件", "detail 1");

        // Books SCARF from another cart first, so the piece still in this cart exceeds what is
        // left when confirmed.
        book("S00000003", SCARF);
        confirm(out);
        idleUntilToast("商品库存不足");
        // A refused booking leaves the back-home button hidden and adds no order, so the backend
        // count stays where book left it.
        assertEquals(View.GONE, out.findViewById(R.id.mBtnBackHome).getVisibility());
        assertEquals(2, servers.backend().stockOutOrderCount());
    }

    @Test
    public void recordsLoadMoreAppendsRefreshAndBookingReplace() throws Exception {
        MainActivity main = login();
        click(main, R.id.mLlStoreOut);
        GoodOutStockRecordAct records = follow(main, GoodOutStockRecordAct.class);
        book("S00000002", BLACK_M);
        book("S00000003", BLACK_M);
        idleUntil(() -> recordCount(records) == 2);
        RecyclerView list = (RecyclerView) records.findViewById(R.id.mRecyclerView);
        // A one-slot array so the anonymous observer can raise a flag that the poll reads; only
        // onChanged is overridden, so only whole-list notifications set it.
        final boolean[] appended = new boolean[1];
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { appended[0] = true; }
        });
        // Finger moves up from 300 to 100, a pull-up that asks for more; the adapter reports a
        // change, yet the count stays 2.
        drag(records, 300, 100);
        idleUntil(() -> appended[0]);
        assertEquals(2, recordCount(records));
        book("S00000002", KNIT);
        idleUntil(() -> recordCount(records) == 3);
        // The third booking here, numbered 4, is listed first.
        assertEquals("出库单号：4", text(rows(records).get(0), R.id.tv_order_id));
        RecyclerView.Adapter<?> before = list.getAdapter();
        // Pulls down 290 px, far beyond the stub layout's 80 dp refresh distance; the refresh
        // shows as a replaced adapter, and the count stays 3.
        drag(records, 10, 300);
        idleUntil(() -> list.getAdapter() != before);
        assertEquals(3, recordCount(records));
    }

    @Test
    public void orderDetailShowsHeaderAndGoodsByBrandForStockOutAndIn() throws Exception {
        login();
        // Formatted in the JVM's default time zone, the same way the detail screen is expected to
        // show the order's time.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(1704067200000L);
        GoodsOutDetailAct out = openDetail(false, 1);
        // Stock-out view of order 1: the goods total of 6 is the brand totals 3 + 3, and the first
        // brand's 3 splits into rows of 2 and 1.
        assertEquals(Arrays.asList("发货地址：南京西路店", "收获地址：总仓", "出库人：李强", "总计商品：6", "未入库", date,
                "森林鹿 3件: 2件 1件", "海风 3件: 3件"), detail(out));

        GoodInStoreVerifyAct verify = launch(GoodInStoreVerifyAct.class, new Intent().putExtra("stockOutOrderId", 1)
                .putExtra("sendStoreNo", "S00000002").putExtra("receivedStoreNo", "S00000001"));
        click(verify, R.id.mBtnAddGood);
        scanByCamera(verify, KNIT);
        backOut(verify, CaptureActivity.class);
        idleUntil(() -> "(1)入库".equals(label(verify)));
        confirm(verify);
        idleUntil(() -> servers.backend().stockInOrderCount() == 1);
        GoodsOutDetailAct in = openDetail(true, 1);
        // Stock-in view after receiving one KNIT: the first brand got 1 of its 3 (rows 1 and 0),
        // the second none, and tv_feel_back lists each shortfall.
        assertEquals(Arrays.asList("发货地址：南京西路店", "收获地址：总仓", "出库人：李强", "总计商品：6",
                "针织衫 S少1件；牛仔裤 30少1件；T恤 XL少3件", date, "森林鹿 1件: 1件 0件", "海风 0件: 0件"), detail(in));
    }

    /**
     * The stock-in check screen uses the same button id, so this confirms both stock-out and
     * stock-in.
     */
    private void confirm(Activity screen) throws Exception {
        click(screen, R.id.mBtnOutStock);
        popupClick(R.id.tv_sure);
    }

    /** A stock-out screen to storeNo, opened as StoreChooseAct opens it, with one goods in its cart. */
    private GoodOutStockAct cart(String storeNo, String code) throws Exception {
        // The store number doubles as the name, which no check here reads.
        GoodOutStockAct out = launch(GoodOutStockAct.class, new Intent().putExtra("storeName", storeNo).putExtra("storeNo", storeNo));
        click(out, R.id.mBtnAddGood);
        scanByCamera(out, code);
        // Waits until the label counts the scan before leaving the camera, so the returned cart
        // already holds the goods.
        idleUntil(() -> "(1)出库".equals(label(out)));
        backOut(out, CaptureActivity.class);
        return out;
    }

    private void book(String storeNo, String code) throws Exception {
        GoodOutStockAct out = cart(storeNo, code);
        confirm(out);
        // The back-home button appearing is taken as the sign that the booking went through.
        idleUntil(() -> out.findViewById(R.id.mBtnBackHome).getVisibility() == View.VISIBLE);
    }

    private GoodsOutDetailAct openDetail(boolean isStoreIn, int id) throws Exception {
        GoodsOutDetailAct detail = launch(GoodsOutDetailAct.class, new Intent().putExtra("isStoreIn", isStoreIn)
                .putExtra(isStoreIn ? "stockInOrderId" : "stockOutOrderId", id));
        // The brand adapter and the date arrive after loading; waiting on both keeps detail() from
        // reading a half-filled screen.
        idleUntil(() -> ((ListView) detail.findViewById(R.id.mListView)).getAdapter() != null && text(detail, R.id.tv_date).length() > 0);
        return detail;
    }

    /** A finger drawn over the records list in steps. */
    private void drag(Activity records, float fromY, float toY) {
        View view = records.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private void tap(Activity screen, int row, int id) throws Exception {
        idleUntil(() -> rows(screen).size() > row);
        rows(screen).get(row).findViewById(id).performClick();
        // Idles after the click so toasts and count updates are posted before the caller checks
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<View> rows(Activity screen) {
        // Idles 20 ms first so pending adapter updates are laid out before the rows(View) overload
        // reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return rows(screen.findViewById(R.id.mRecyclerView));
    }

    /** How many orders the records list holds (none while it is hidden). */
    private static int recordCount(Activity records) {
        RecyclerView list = (RecyclerView) records.findViewById(R.id.mRecyclerView);
        // A hidden list counts as 0, so the empty-record state reads as no orders even if an
        // adapter is still attached.
        return list.getVisibility() == View.VISIBLE && list.getAdapter() != null ? list.getAdapter().getItemCount() : 0;
    }

    /** Waits for the tally to read as given. */
    private void expectTally(Activity screen, String... lines) throws Exception {
        try {
            idleUntil(() -> Arrays.asList(lines).equals(tally(screen)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(lines), tally(screen));
        }
    }

    /** The summary tab's brand lines and total, then the count bound in each detail row. */
    private static List<String> tally(Activity screen) {
        String counts = "detail";
        // Rows counting 2, 1 and 2 give "detail 2 1 2", kept apart from the brand lines by its
        // prefix.
        for (View row : rows(screen)) counts += " " + text(row, R.id.etAmount);
        ViewGroup brands = (ViewGroup) screen.findViewById(R.id.mLlBrands);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < brands.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) brands.getChildAt(i);
            lines.add(((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(1)).getText());
        }
        lines.add(text(screen, R.id.mTvTotal));
        lines.add(counts);
        return lines;
    }

    /** The header, then each brand as "name total: count ...", drawn by the screen's adapters. */
    private static List<String> detail(Activity detail) {
        List<String> lines = new ArrayList<>();
        for (int id : new int[]{R.id.tv_site_from, R.id.tv_site_to, R.id.tv_name, R.id.tv_goods_num, R.id.tv_feel_back, R.id.tv_date}) {
            lines.add(text(detail, id));
        }
        ListView brands = (ListView) detail.findViewById(R.id.mListView);
        for (int i = 0; i < brands.getAdapter().getCount(); i++) {
            // Views come fresh from the adapters with a null convertView, so brands and goods off
            // screen are read too.
            View brand = brands.getAdapter().getView(i, null, brands);
            StringBuilder line = new StringBuilder(text(brand, R.id.tv_name) + " " + text(brand, R.id.tv_num) + ":");
            ListAdapter goods = ((ListView) brand.findViewById(R.id.m_listview)).getAdapter();
            for (int j = 0; j < goods.getCount(); j++) line.append(" ").append(text(goods.getView(j, null, brands), R.id.tv_count));
            lines.add(line.toString());
        }
        return lines;
    }

    private static String label(Activity screen) {
        // The stock button's text carries the piece count, as in "(1)出库".
        return text(screen, R.id.mBtnOutStock);
    }
}
