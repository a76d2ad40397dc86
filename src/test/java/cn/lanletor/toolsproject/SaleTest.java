/*
 * Drives the goods-creation form and the till screen end to end under Robolectric, then checks the
 * goods, uploads, stock and sales the backend recorded. Each test reaches its screen through
 * login() or openTill() from the base class. Helpers then fill forms, pick a photo through the
 * image grid, scan codes and read rows from the till's row layout. The till's total piece count is
 * read from the Integer tag of its count view rather than its text, so every scan waits on that
 * tag.
 */
package cn.lanletor.toolsproject;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.lanletor.toolsproject.activity.AddVirtualGoodsAct;
import cn.lanletor.toolsproject.activity.GoodsAddActivity;
import cn.lanletor.toolsproject.activity.MainActivity;
import cn.lanletor.toolsproject.activity.OrderCashAct;
import cn.lanletor.toolsproject.activity.SearchBrandActivity;
import cn.lanletor.toolsproject.utils.sizetransform.SpUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Create goods, till sale, codeless sale. */
public class SaleTest extends JobTestBase {
    /**
     * Decoded in pickPhoto, which appends the picture's name to these bytes before writing the
     * file that the grid lists and the form uploads.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    @Test
    public void createGoodsUploadsThePhotoAndBooksTheGoods() throws Exception {
        GoodsAddActivity add = filledGoodsForm();
        // The form refuses to save without a photo, so this first save only shows the picture
        // toast and books nothing.
        click(add, R.id.tv_save);
        assertEquals("请选择商品图片", toast());
        pickPhoto(add, "hoodie");
        click(add, R.id.tv_save);
        // Wait for the form to close itself. After that the backend must hold one more goods (8 to
        // 9), one upload, and a stock of 3 for the new code, which is the count typed into the
        // form.
        idleUntil(add::isFinishing);
        assertEquals("添加成功", toast());
        assertEquals(9, backend().goodsCount());
        assertEquals(1, backend().uploadCount());
        assertEquals(3, backend().stock("S00000001", "2000000000009"));
    }

    @Test
    public void tillSaleScansRowsTotalsAndBooksTheSale() throws Exception {
        OrderCashAct cash = openTill();
        click(cash, R.id.mIvScanMore);
        // The first code is unknown to the backend, so only a toast follows and the count tag
        // stays unset. The second code adds a row and sets the tag to 1.
        scanByCamera(cash, "6900000000000");
        idleUntilToast("商品不存在");
        scanByCamera(cash, "6901000000011");
        idleUntil(() -> Integer.valueOf(1).equals(cash.findViewById(R.id.mTvGoodsNum).getTag()));
        // Scanning the same code again raises that row to 2 instead of adding a row. The new code
        // then adds a second row, which makes the total 3.
        scan(cash, "6901000000011", 2);
        scan(cash, "6901000000035", 3);
        assertRow(row(cash, 0), "北极光", "羽绒服", "黑色/M", "￥499.0", "2");
        assertRow(row(cash, 1), "森林鹿", "针织衫", "米白/S", "￥169.0", "1");
        assertNull(row(cash, 2));
        // The typed values are row totals, not unit prices: 900 for two plus 150 for one gives the
        // 1050 shown.
        price(cash, 0, "900");
        price(cash, 1, "150");
        assertTotals(cash, "合计3件，共", "￥1050");

        click(cash, R.id.mTvCashFinish);
        View popup = popup();
        assertEquals("下单成功", text(popup, R.id.tv_hint));
        // Stock falls by the counts sold: 10 − 2 = 8 for the first code and 8 − 1 = 7 for the
        // second.
        assertEquals(8, backend().stock("S00000001", "6901000000011"));
        assertEquals(7, backend().stock("S00000001", "6901000000035"));
        popup.findViewById(R.id.tv_sure).performClick();
        assertTrue(cash.isFinishing());
    }

    @Test
    public void codelessSaleAddsARowToTheTotalsAndBooksIt() throws Exception {
        OrderCashAct cash = openTill();
        click(cash, R.id.tv_exit);
        // The codeless form opens from the till. Its save refuses first a missing brand, then a
        // missing photo.
        answer(cash, AddVirtualGoodsAct.class, v -> {
            click(v, R.id.tv_save);
            assertEquals("请选择品牌", toast());
            click(v, R.id.tv_brand);
            SearchBrandActivity search = follow(v, SearchBrandActivity.class);
            ListView brands = (ListView) search.findViewById(R.id.m_listview);
            // Searching narrows the brand list by name: one match for the first text, none for
            // text that no brand contains. The brand is still chosen later through fillCodeless.
            type(search, R.id.ed_goods_name, "森");
            click(search, R.id.iv_search);
            idleUntil(() -> brands.getCount() == 1);
            type(search, R.id.ed_goods_name, "zzz");
            click(search, R.id.iv_search);
            idleUntil(() -> brands.getCount() == 0);
            fillCodeless(v, "手套", "2", "60");
            click(v, R.id.tv_save);
            assertEquals("请选择商品图片", toast());
            pickPhoto(v, "gloves");
            click(v, R.id.tv_save);
            idleUntil(v::isFinishing);
        });
        // Codeless rows live in their own ListView, apart from the scanned-row layout that row()
        // reads.
        ListView codeless = (ListView) cash.findViewById(R.id.mListView);
        idleUntil(() -> codeless.getChildCount() == 1);
        // A codeless row shows no unit price, so the price check is skipped, and the typed total
        // stays in the row's price field.
        assertRow(codeless.getChildAt(0), "Lumen(无条码商品)", "手套", "尺码:均码", null, "2件");
        assertEquals("60", text(codeless.getChildAt(0), R.id.mEtCashPrice));
        assertTotals(cash, "合计2件，共", "￥60");

        click(cash, R.id.tv_exit);
        answer(cash, AddVirtualGoodsAct.class, v -> {
            fillCodeless(v, "袜子", "3", "30");
            pickPhoto(v, "socks");
            click(v, R.id.tv_save);
            idleUntil(v::isFinishing);
        });
        idleUntil(() -> codeless.getChildCount() == 2);
        // The totals add both codeless rows: 2 + 3 = 5 pieces and 60 + 30 = 90.
        assertTotals(cash, "合计5件，共", "￥90");
        // Deleting the first row leaves only the 3 pieces at 30.
        codeless.getChildAt(0).findViewById(R.id.mIvDelete).performClick();
        idleUntil(() -> codeless.getChildCount() == 1);
        assertTotals(cash, "合计3件，共", "￥30");

        click(cash, R.id.mTvCashFinish);
        View popup = popup();
        JsonObject sale = backend().sales().get(0);
        JsonArray lines = sale.getAsJsonArray("codelessGoodsList");
        // Only the remaining row is sent, and the test expects brand id 5 for the brand picked at
        // list position 4.
        assertEquals(1, lines.size());
        JsonObject line = lines.get(0).getAsJsonObject();
        assertEquals("袜子 3 30 5", f(line, "goodsName") + " " + f(line, "goodsNum") + " " + f(line, "goodsPrice") + " " + f(line, "brandId"));
        assertTrue(f(line, "goodsPic").startsWith("https://media-cdn.example/"));
        assertEquals("900", f(sale.getAsJsonArray("goodsList").get(0).getAsJsonObject(), "goodsId"));
        // Both photos were uploaded before the first row was deleted, so the upload count stays at
        // 2.
        assertEquals(2, backend().uploadCount());
        assertEquals("下单成功", text(popup, R.id.tv_hint));
        popup.findViewById(R.id.tv_sure).performClick();
        assertTrue(cash.isFinishing());
    }

    @Test
    public void saleLinesSplitTheTypedTotalLeaveOutZeroCountsAndARefusalCanBeRetried() throws Exception {
        OrderCashAct cash = openTill();
        // Three scans of one code give one row of 3, and two scans of another give a second row of
        // 2, so the tag steps up to 5.
        for (int i = 1; i <= 3; i++) scan(cash, "6901000000011", i);
        scan(cash, "6901000000073", 4);
        scan(cash, "6901000000073", 5);
        price(cash, 0, "100");
        // Submitting while a row is still unpriced only shows a toast.
        click(cash, R.id.mTvCashFinish);
        assertEquals("请输入所有商品购买价格后提交订单", toast());
        price(cash, 1, "200");
        click(cash, R.id.mTvCashFinish);
        // The backend refuses the sale because the second goods lacks stock. The popup closes, but
        // the till stays open for a retry.
        View popup = popup();
        assertEquals("围巾库存不足", text(popup, R.id.tv_hint));
        popup.findViewById(R.id.tv_sure).performClick();
        assertFalse(cash.isFinishing());

        View second = row(cash, 1);
        // Two decreases take the row from 2 to 0, and the third is refused with a toast, so a
        // count never drops below 0.
        for (int i = 0; i < 3; i++) second.findViewById(R.id.btnDecrease).performClick();
        assertEquals("客官！！不能再减了", toast());
        price(cash, 1, "0");
        // a deleted row and a decreased count stay so through a further scan
        scan(cash, "6901000000059", 4);
        // The new third row is deleted. The next scan then raises the first row to 4 without
        // bringing the deleted row back or changing the zero row.
        row(cash, 2).findViewById(R.id.mIvDelete).performClick();
        scan(cash, "6901000000011", 4);
        assertEquals("0", text(row(cash, 1), R.id.etAmount));
        assertNull(row(cash, 2));
        // Only the first row counts: 4 pieces for the typed total of 100. The zero row, priced 0,
        // adds nothing.
        assertTotals(cash, "合计4件，共", "￥100");
        click(cash, R.id.mTvCashFinish);
        assertEquals("下单成功", text(popup(), R.id.tv_hint));
        JsonObject sale = backend().sales().get(0);
        JsonArray lines = sale.getAsJsonArray("goodsList");
        // The zero-count row is left out of the request. The single line carries the unit price
        // 100 / 4 = 25.00, with the typed total as the sale price.
        assertEquals(1, lines.size());
        JsonObject line = lines.get(0).getAsJsonObject();
        assertEquals("1 4 25.00 100", f(line, "goodsId") + " " + f(line, "goodsNum") + " " + f(line, "goodsPrice") + " " + f(sale, "price"));
        // Stock moves only for the sold line (10 − 4 = 6). The zero-count and deleted rows keep
        // their stock.
        assertEquals(6, backend().stock("S00000001", "6901000000011"));
        assertEquals(1, backend().stock("S00000001", "6901000000073"));
        assertEquals(4, backend().stock("S00000001", "6901000000059"));
        popupClick(R.id.tv_sure);
        assertTrue(cash.isFinishing());
    }

    @Test
    public void aRefusedUploadTokenOrAnUnreachableUploadHostBooksNothingAndKeepsTheForms() throws Exception {
        // The first save sends a session value that the upload-token request refuses, so the
        // failure toast appears and the loading dialog is closed.
        GoodsAddActivity add = filledGoodsForm();
        pickPhoto(add, "hoodie");
        SpUtils sp = SpUtils.getInstace(add);
        String wxSid = sp.getString("wxSid", "");
        sp.save("wxSid", "expired");
        click(add, R.id.tv_save);
        idleUntilToast("图片上传失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Restoring the saved value lets the token request succeed. Clearing the toasts keeps the
        // earlier, identical toast from ending the next wait.
        sp.save("wxSid", wxSid);
        ShadowToast.reset();
        // With this proxy port the upload fails again, and the form stays open with no goods
        // booked (the count stays at 8). The property is not cleared here, so the codeless save
        // below meets the same failure.
        System.setProperty("http.proxyPort", "1");
        click(add, R.id.tv_save);
        idleUntilToast("图片上传失败");
        assertFalse(add.isFinishing());
        assertEquals(8, backend().goodsCount());

        OrderCashAct cash = openTill();
        click(cash, R.id.tv_exit);
        AddVirtualGoodsAct v = follow(cash, AddVirtualGoodsAct.class);
        fillCodeless(v, "手套", "2", "60");
        pickPhoto(v, "gloves");
        View progress = v.findViewById(R.id.layout_progress);
        click(v, R.id.tv_save);
        // The progress layout shows while saving and hides after the failed upload, leaving the
        // form open with no result for the till and no upload recorded.
        assertEquals(View.VISIBLE, progress.getVisibility());
        idleUntil(() -> progress.getVisibility() == View.GONE);
        assertFalse(v.isFinishing());
        assertNull(shadowOf(v).getResultIntent());
        assertEquals(0, backend().uploadCount());
    }

    private Backend backend() {
        return servers.backend();
    }

    /** Opens the form from the main screen and fills all but the photo. */
    private GoodsAddActivity filledGoodsForm() throws Exception {
        MainActivity main = login();
        click(main, R.id.mLlCreatGoods);
        GoodsAddActivity add = follow(main, GoodsAddActivity.class);
        Spinner activities = (Spinner) add.findViewById(R.id.sp_activity);
        // The activity spinner fills from the backend, so wait for its two entries before
        // selecting index 1.
        idleUntil(() -> activities.getCount() == 2);
        activities.setSelection(1);
        chooseBrand(add, 1);
        assertEquals("森林鹿", text(add, R.id.tv_brand));
        type(add, R.id.ed_goods_name, "卫衣");
        type(add, R.id.ed_size, "L");
        type(add, R.id.ed_price, "128");
        type(add, R.id.ed_num, "3");
        return add;
    }

    private void fillCodeless(AddVirtualGoodsAct v, String name, String num, String total) throws Exception {
        // Every codeless row uses brand position 4 and the one-size text, so only the name, count
        // and total differ between rows.
        chooseBrand(v, 4);
        type(v, R.id.ed_goods_name, name);
        type(v, R.id.ed_size, "均码");
        type(v, R.id.ed_num, num);
        type(v, R.id.ed_total_price, total);
    }

    /** Opens the brand search, searches with an empty name (all brands) and taps the one at position. */
    private void chooseBrand(Activity screen, int position) throws Exception {
        click(screen, R.id.tv_brand);
        answer(screen, SearchBrandActivity.class, s -> {
            click(s, R.id.iv_search);
            ListView list = (ListView) s.findViewById(R.id.m_listview);
            // The search reply attaches the adapter, and the full list is expected to hold five
            // brands.
            idleUntil(() -> list.getAdapter() != null);
            assertEquals(5, list.getAdapter().getCount());
            // There is no row view, so null is passed, and the position doubles as the item id.
            list.performItemClick(null, position, position);
        });
    }

    /** Puts a small PNG (bytes differ by name) into the public Pictures folder and picks it in the image grid. */
    private void pickPhoto(Activity screen, String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The public Pictures folder may not exist yet, and the result is ignored because the
        // folder may already be there.
        dir.mkdirs();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(Base64.getDecoder().decode(PNG));
        png.write(name.getBytes("UTF-8"));
        Files.write(new File(dir, name + ".png").toPath(), png.toByteArray());
        click(screen, R.id.iv_photo);
        answer(screen, ImageGridActivity.class, g -> {
            View root = g.findViewById(android.R.id.content);
            // The grid is the first ListView under the content root, and its items are Files.
            ListView grid = (ListView) first(root, ListView.class);
            // Files from earlier picks stay in the folder, so only the item whose file name
            // matches is clicked.
            for (int i = 0; i < grid.getCount(); i++) {
                if (((File) grid.getItemAtPosition(i)).getName().equals(name + ".png")) grid.performItemClick(null, i, i);
            }
            // The first Button under the root is pressed to confirm the selection.
            first(root, Button.class).performClick();
        });
    }

    private OrderCashAct openTill() throws Exception {
        MainActivity main = login();
        click(main, R.id.mLlOrderCash);
        return follow(main, OrderCashAct.class);
    }

    /** Scans code with the camera stand-in and waits until the total count is count. */
    private void scan(OrderCashAct cash, String code, int count) throws Exception {
        click(cash, R.id.mIvScanMore);
        scanByCamera(cash, code);
        // Integer.valueOf(count).equals(tag) stays false while the tag is unset or holds a
        // different count.
        idleUntil(() -> Integer.valueOf(count).equals(cash.findViewById(R.id.mTvGoodsNum).getTag()));
    }

    private View row(OrderCashAct cash, int i) {
        // Rows sit in scan order, and getChildAt returns null past the last row, which the tests
        // assert as an absent row.
        return ((LinearLayout) cash.findViewById(R.id.mLayout)).getChildAt(i);
    }

    private static String f(JsonObject o, String key) {
        // A missing key makes get return null, so the call throws and the test fails.
        return o.get(key).getAsString();
    }

    private void price(OrderCashAct cash, int row, String total) {
        ((TextView) row(cash, row).findViewById(R.id.mEtCashPrice)).setText(total);
    }

    private static void assertRow(View row, String brand, String name, String style, String price, String count) {
        assertEquals(brand, text(row, R.id.mTvViewName));
        assertEquals(name, text(row, R.id.mTvGoodName));
        assertEquals(style, text(row, R.id.mTvGoodStyle));
        // A null price skips this check, for codeless rows that show no unit price.
        if (price != null) assertEquals(price, text(row, R.id.mTvGoodPrice));
        assertEquals(count, text(row, R.id.etAmount));
    }

    private static void assertTotals(OrderCashAct cash, String count, String price) {
        assertEquals(count, text(cash, R.id.mTvGoodsNum));
        assertEquals(price, text(cash, R.id.mTvGoodsPrice));
    }
}
