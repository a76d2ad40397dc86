/*
 * Screen for adding one goods item for immediate sale. initData finds the views, wires the brand
 * picker, photo picker and save button, and loads the store's activities into the spinner. save
 * checks every input in turn and uploads the single chosen photo. Only after the upload returns a
 * URL does addGoods post the goods with that URL, and a success reply closes the screen. The brand
 * and photo come back through onActivityResult and are kept in brandId, brandText and mPaths until
 * save reads them.
 */
package cn.lanletor.toolsproject.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.lanletor.toolsproject.Constants;
import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.base.BaseActivity;
import cn.lanletor.toolsproject.bean.ActivityListParser;
import cn.lanletor.toolsproject.bean.CommonParser;
import cn.lanletor.toolsproject.listener.OnRequestListener;
import cn.lanletor.toolsproject.net.NetWorkUtilsK;
import cn.lanletor.toolsproject.utils.ToastUtils;
import cn.lanletor.toolsproject.utils.UpLoadUtils;
import cn.lanletor.toolsproject.utils.image.GlideUtils;
import cn.lanletor.toolsproject.utils.sizetransform.SpUtils;
import cn.lanletor.toolsproject.views.TopBar;
import cn.lanletor.toolsproject.views.shapeLoading.ShapeLoadingDialog;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 马上销售: creates a goods for immediate sale (activity, brand, name, size, price, count, photo).
 */
public class GoodsAddActivity extends BaseActivity {

    /**
     * Used both as the request code and as the result code the brand screen must send back;
     * onActivityResult ignores a brand reply with any other result code.
     */
    private static final int REQUEST_SELECT_BRAND = 10003;
    private static final int REQUEST_PICK_IMAGE = 100;

    private Spinner spActivity;
    private TextView tvBrand;
    private EditText edGoodsName;
    private EditText edSize;
    private EditText edPrice;
    private EditText edNum;
    private ImageView ivPhoto;

    /**
     * Holds the activities in spinner order, so a spinner position indexes this list directly in
     * addGoods.
     */
    private List<ActivityListParser.DataBean> mActivityBeans = new ArrayList<>();
    /**
     * Holds at most one local path, because onActivityResult clears it before adding the picked
     * image.
     */
    private ArrayList<String> mPaths = new ArrayList<>();
    /**
     * brandText stays null until a brand comes back, and that null is what save tests; brandId
     * falls back to 0 when the reply has no brandId extra.
     */
    private int brandId;
    private String brandText;

    @Override
    public int getGetLayoutId() {
        return R.layout.activity_goods_add;
    }

    @Override
    public void initData() {
        ((TopBar) findViewById(R.id.top_bar)).setTitle("马上销售");
        spActivity = findViewById(R.id.sp_activity);
        tvBrand = findViewById(R.id.tv_brand);
        edGoodsName = findViewById(R.id.ed_goods_name);
        edSize = findViewById(R.id.ed_size);
        edPrice = findViewById(R.id.ed_price);
        edNum = findViewById(R.id.ed_num);
        ivPhoto = findViewById(R.id.iv_photo);

        tvBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(GoodsAddActivity.this, SearchBrandActivity.class), REQUEST_SELECT_BRAND);
            }
        });
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceImages();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        getActivityList();
    }

    private void getActivityList() {
        // The body is {"data": {"storeNo": ...}}; addGoods uses the same outer data wrapper.
        Map<String, Map<String, Object>> paramsResult = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("storeNo", Constants.STORE_NO);
        paramsResult.put("data", params);
        NetWorkUtilsK.Companion.doPostJson(Constants.ACTIVITY_LIST_URL(), paramsResult, new OnRequestListener() {
            @Override
            public void onSuccess(@NotNull String t) {
                ActivityListParser parser = new Gson().fromJson(t, ActivityListParser.class);
                // A reply counts as success only when status is true and code is "0" or "200". A
                // failed reply shows its message, and a reply that parses to null is ignored.
                if (parser != null && parser.isStatus() && ("0".equals(parser.getCode()) || "200".equals(parser.getCode()))) {
                    // With data null the earlier list is kept, which on first load is empty. The
                    // spinner then gets no items and its selected position is -1, so save stops at
                    // 请选择活动.
                    if (parser.getData() != null) {
                        mActivityBeans = parser.getData();
                    }
                    List<String> names = new ArrayList<>();
                    for (ActivityListParser.DataBean bean : mActivityBeans) {
                        names.add(bean.getName());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(GoodsAddActivity.this,
                            android.R.layout.simple_spinner_item, names);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spActivity.setAdapter(adapter);
                } else if (parser != null) {
                    ToastUtils.showToast(parser.getMessage());
                }
            }

            @Override
            public void onError(@NotNull String errorMsg) {
                ToastUtils.showToast("活动列表获取失败");
            }
        });
    }

    private void choiceImages() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        // Multi mode with a select limit of 1; onActivityResult keeps only the first returned item
        // in any case.
        imagePicker.setMultiMode(true);
        imagePicker.setSelectLimit(1);
        startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_PICK_IMAGE);
    }

    private void save() {
        // Checks run in form order and stop at the first failure with a toast; a position of -1
        // means the spinner has no selection, as when the activity list is empty.
        if (spActivity.getSelectedItemPosition() < 0) {
            ToastUtils.showToast("请选择活动");
            return;
        }
        if (brandText == null) {
            ToastUtils.showToast("请选择品牌");
            return;
        }
        if (text(edGoodsName).isEmpty()) {
            ToastUtils.showToast("请填写商品名称");
            return;
        }
        if (text(edSize).isEmpty()) {
            ToastUtils.showToast("请填写尺码");
            return;
        }
        if (text(edPrice).isEmpty()) {
            ToastUtils.showToast("请填写商品价格");
            return;
        }
        // parseNum returns 0 for text it cannot take, so a missing or invalid count fails here
        // just like an entered 0.
        if (parseNum() <= 0) {
            ToastUtils.showToast("请填写数量");
            return;
        }
        if (mPaths.isEmpty()) {
            ToastUtils.showToast("请选择商品图片");
            return;
        }
        showLoading(this, "上传中...");
        // Only the upload starts here. The goods request is sent from uploadListener once the
        // photo URL is known, and the loading dialog is closed there if the upload fails.
        new UpLoadUtils(uploadListener, null).startUpLoad(mPaths);
    }

    /**
     * Trimmed text, so a field holding only spaces counts as empty.
     */
    private static String text(EditText edit) {
        return edit.getText().toString().trim();
    }

    private int parseNum() {
        // Accepts 1 to 9 digits only, which always fits an int: "12" gives 12, while "-3", "1.5"
        // and the ten-digit "1234567890" all give 0.
        return text(edNum).matches("\\d{1,9}") ? Integer.parseInt(text(edNum)) : 0;
    }

    /**
     * One photo goes up alone, so only this listener hears back.
     */
    private UpLoadUtils.UploadListener uploadListener = new UpLoadUtils.UploadListener() {
        @Override
        public void onUploadSuccess(String url) {
            addGoods(url);
        }

        @Override
        public void onUploadFail(Error error) {
            // On upload failure the dialog opened in save is closed and nothing is posted.
            ShapeLoadingDialog.cancelDialogForLoading();
            ToastUtils.showToast("图片上传失败");
        }
    };

    private void addGoods(String goodsPic) {
        Map<String, Map<String, Object>> paramsResult = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        // Reads the spinner position again at send time; save has already checked that it is not
        // -1.
        params.put("activityId", mActivityBeans.get(spActivity.getSelectedItemPosition()).getId());
        params.put("brandId", brandId);
        params.put("goodsName", text(edGoodsName));
        params.put("specsName", text(edSize));
        params.put("goodsPrice", text(edPrice));
        params.put("goodsNum", parseNum());
        params.put("goodsPic", goodsPic);
        params.put("storeNo", Constants.STORE_NO);
        // The user name is the phone saved at login under verifyPhone, or an empty string if none
        // was saved.
        params.put("userName", SpUtils.getInstace(this).getString("verifyPhone", ""));
        paramsResult.put("data", params);
        NetWorkUtilsK.Companion.doPostJson(Constants.ADD_GOODS_URL(), paramsResult, new OnRequestListener() {
            @Override
            public void onSuccess(@NotNull String t) {
                CommonParser parser = new Gson().fromJson(t, CommonParser.class);
                // On success the screen finishes; on a failed reply its message is shown and the
                // form stays open.
                if (parser != null && parser.isStatus() && ("0".equals(parser.getCode()) || "200".equals(parser.getCode()))) {
                    ToastUtils.showToast("添加成功");
                    finish();
                } else if (parser != null) {
                    ToastUtils.showToast(parser.getMessage());
                }
            }

            @Override
            public void onError(@NotNull String errorMsg) {
                ToastUtils.showToast("添加失败，请检查网络");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches read extras, so a reply with no intent is dropped.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_SELECT_BRAND && resultCode == REQUEST_SELECT_BRAND) {
            brandId = data.getIntExtra("brandId", 0);
            brandText = data.getStringExtra("brand");
            tvBrand.setText(brandText);
        } else if (requestCode == REQUEST_PICK_IMAGE && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Replaces any earlier photo with the first picked image and previews it from its
            // local path.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null && !images.isEmpty()) {
                mPaths.clear();
                mPaths.add(images.get(0).path);
                GlideUtils.loadlocalImage(getApplicationContext(), mPaths.get(0), ivPhoto);
            }
        }
    }
}
