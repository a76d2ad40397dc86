/*
 * Runs pickups end to end under Robolectric. Each test logs in, taps the main screen's pickup
 * tile, answers the camera scanner with an order id and then works OrderGoodsListActivity. It
 * checks the screen's text and then the backend's record of handed-over lines and stock. scan,
 * rows and check are shared by all three tests, and JobTestBase gives each test freshly started
 * servers.
 */
package cn.lanletor.toolsproject;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import cn.lanletor.toolsproject.activity.MainActivity;
import cn.lanletor.toolsproject.activity.OrderGoodsListActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import stubserver.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pickup orders, from the main screen's tile through the scanner to the hand-over. */
public class PickupTest extends JobTestBase {

    /**
     * Store whose stock the backend is asked about.
     */
    private static final String STORE = "S00000001";

    /** Taps the main screen's pickup tile, scans `orderId` and returns the order screen it opens. */
    private OrderGoodsListActivity scan(MainActivity main, String orderId) throws Exception {
        click(main, R.id.mLlOrderSelf);
        // Advances the looper clock by a second so tasks the tile posts with a delay also run;
        // plain idle runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scanByCamera(main, orderId);
        return follow(main, OrderGoodsListActivity.class);
    }

    /** The goods rows on screen, in order, each group's rows after its activity name. */
    private static List<View> rows(OrderGoodsListActivity screen, List<String> groups) {
        // Idles first so adapter changes are laid out before children are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> rows = new ArrayList<>();
        // Each outer row is a group holding its own nested list. Rows are joined in group order,
        // so index 1 may belong to the first group.
        for (View group : rows(screen.findViewById(R.id.m_listview))) {
            if (groups != null) groups.add(text(group, com.lsyparllay.toolsproject.R.id.tv_name));
            rows.addAll(rows(group.findViewById(R.id.m_listview)));
        }
        return rows;
    }

    /**
     * row counts across all groups as rows flattens them.
     */
    private void check(OrderGoodsListActivity screen, int row) {
        rows(screen, null).get(row).findViewById(R.id.rbt_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scannedOrderIsShownPickedAndHandedOver() throws Exception {
        MainActivity main = login();
        final OrderGoodsListActivity order = scan(main, "100001");
        // The order view becomes visible once the order has loaded.
        idleUntil(() -> order.findViewById(R.id.rl_view).getVisibility() == View.VISIBLE);
        assertEquals("100001", text(order, R.id.tv_order_id));
        assertEquals("906.00", text(order, R.id.tv_amount));
        assertEquals("4", text(order, com.lsyparllay.toolsproject.R.id.tv_goods_num));
        assertEquals("赵女士 13900000001", text(order, com.lsyparllay.toolsproject.R.id.tv_name));
        List<String> groups = new ArrayList<>();
        // Two groups hold three rows between them.
        List<View> rows = rows(order, groups);
        assertEquals("[春季新品, 周年庆]", groups.toString());
        assertEquals(3, rows.size());
        assertEquals("针织衫", text(rows.get(1), R.id.tv_goods_name));
        assertEquals("2件", text(rows.get(1), R.id.tv_count));

        // The selected count rises by one per checked line, 1 then 2.
        check(order, 0);
        assertEquals("已选择1件", text(order, R.id.tv_select_num));
        check(order, 1);
        assertEquals("已选择2件", text(order, R.id.tv_select_num));
        type(order, R.id.ed_remark, "本人已取");
        click(order, R.id.tv_save);
        idleUntil(order::isFinishing);
        assertEquals("操作成功...", toast());

        Backend backend = servers.backend();
        assertTrue(backend.handedOver("100001", "501") && backend.handedOver("100001", "502"));
        assertFalse(backend.handedOver("100001", "503"));
        // Stock drops by one from the 10 the refused hand-over below leaves unchanged.
        assertEquals(9, backend.stock(STORE, "6901000000011"));
        assertEquals(6, backend.stock(STORE, "6901000000035"));
        // the remark went with the hand-over
        final OrderGoodsListActivity again = scan(main, "100001");
        // Waits until the three rows are shown before reading the remark.
        idleUntil(() -> rows(again, null).size() == 3);
        assertEquals("本人已取", text(again, R.id.ed_remark));
    }

    @Test
    public void handOverRefusesNothingCheckedAndListsLinesOutOfStock() throws Exception {
        final OrderGoodsListActivity order = scan(login(), "100001");
        idleUntil(() -> rows(order, null).size() == 3);
        // With nothing checked, save only shows the toast.
        click(order, R.id.tv_save);
        assertEquals("未选中自提货物", toast());
        // checking and unchecking a line leaves nothing checked
        check(order, 0);
        // A second tap on the same row unchecks it.
        check(order, 0);
        assertEquals("已选择0件", text(order, R.id.tv_select_num));
        click(order, R.id.tv_save);
        assertEquals("未选中自提货物", toast());

        // Rows 0 and 2 are checked; only the second of them is short.
        check(order, 0);
        check(order, 2);
        click(order, R.id.tv_save);
        ListView shortList = (ListView) popup().findViewById(R.id.m_listview);
        assertEquals(1, shortList.getAdapter().getCount());
        // Builds the row from the adapter directly instead of reading the popup list's laid-out
        // children.
        View shortRow = shortList.getAdapter().getView(0, null, shortList);
        assertEquals("帽子", text(shortRow, R.id.tv_goods_name));
        assertEquals("(仅剩0件)", text(shortRow, R.id.tv_stock_num));
        // After a refused hand-over the order stays open, nothing is handed over and stock is
        // still 10.
        assertFalse(order.isFinishing());
        assertFalse(servers.backend().handedOver("100001", "501"));
        assertEquals(10, servers.backend().stock(STORE, "6901000000011"));
    }

    @Test
    public void takenLinesCannotBeCheckedAndAnUnknownOrderCloses() throws Exception {
        MainActivity main = login();
        final OrderGoodsListActivity order = scan(main, "100002");
        idleUntil(() -> rows(order, null).size() == 2);
        List<View> rows = rows(order, null);
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.tv_take).getVisibility());
        // A taken line shows the taken label and hides its check box; INVISIBLE keeps the box's
        // space in the row.
        assertEquals(View.INVISIBLE, rows.get(0).findViewById(R.id.rbt_check).getVisibility());
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.tv_take).getVisibility());
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.rbt_check).getVisibility());
        assertEquals("下午来取", text(order, R.id.ed_remark));

        // An order the backend does not know closes its screen with a toast.
        final OrderGoodsListActivity unknown = scan(main, "999999");
        idleUntil(unknown::isFinishing);
        assertEquals("订单不存在或网络错误，请检查网络后重试... ", toast());
    }
}
