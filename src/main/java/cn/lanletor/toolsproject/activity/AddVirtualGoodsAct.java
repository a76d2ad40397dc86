/*
 * Lets the user enter a goods item with no barcode (brand, name, size, count, total price and one
 * photo) and returns it to the screen that opened it. When it opens, it posts to the
 * replacement-goods endpoint and keeps the returned `goodsData`; if that fails, the screen closes.
 * Pressing save checks the inputs, uploads the photo through `UpLoadUtils`, and either upload
 * listener then calls `saveGoods`. That method puts both `goodsData` (with its count replaced by
 * the entered count) and the new `virtualGoodsData` into the result as JSON. Saving returns a
 * result only after `goodsData` has arrived, and it reuses the `gson` created by `getGoodsData`.
 */
package cn.lanletor.toolsproject.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanletor.toolsproject.Constants;
import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.ToolsApplication;
import cn.lanletor.toolsproject.base.BaseActivity;
import cn.lanletor.toolsproject.bean.ActivityListParser;
import cn.lanletor.toolsproject.bean.CashOrderGoodsBean;
import cn.lanletor.toolsproject.bean.CashOrderPaser;
import cn.lanletor.toolsproject.bean.GoodsListBean;
import cn.lanletor.toolsproject.utils.LogUtil;
import cn.lanletor.toolsproject.utils.ToastUtils;
import cn.lanletor.toolsproject.utils.UpLoadUtils;
import cn.lanletor.toolsproject.utils.image.GlideImageLoader;
import cn.lanletor.toolsproject.utils.image.GlideUtils;
import cn.lanletor.toolsproject.utils.sizetransform.SpUtils;
import cn.lanletor.toolsproject.views.TopBar;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class AddVirtualGoodsAct extends BaseActivity {

    protected String TAG = getClass().getSimpleName();

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.ed_goods_name)
    EditText edGoodsName;
    @BindView(R.id.ed_size)
    EditText edSize;
    @BindView(R.id.ed_num)
    TextView edNum;
    @BindView(R.id.ed_total_price)
    TextView edTotalPrice;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_delete_photo)
    ImageView ivDeletePhoto;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    private List<String> mBrandItems;
    private List<String> mActivityItems;

    private List<ActivityListParser.DataBean> mBrandBeans;
    private List<ActivityListParser.DataBean> mActivityBeans;
    private ArrayList<String> mBannerQiNiuImageUrls = new ArrayList<>();
    private final int activityId = 370;//活动id
    private final String activityName = "八点半现场特卖";


    private static final int REQUEST_CODE_SCAN = 10000;
    private static final int REQUEST_SELECT_BRAND = 10003;
    private RelativeLayout layout_progress;//显示加载的进度

    private ImagePicker imagePicker;
    /**
     * Local paths of the chosen photo; the select limit `1 - mPaths.size()` keeps at most one
     * entry.
     */
    private ArrayList<String> mPaths = new ArrayList<>();
    /**
     * 0 while no photo is chosen, so tapping the photo opens the picker; 1 after a pick, which
     * ignores taps until the delete icon resets it.
     */
    private int selectType = 0;
    private Gson gson;
    /**
     * Null until `getGoodsData` succeeds; `saveGoods` returns a result only when it is set.
     */
    CashOrderGoodsBean goodsData;
    GoodsListBean virtualGoodsData;
    /**
     * Stays 0 until a brand result arrives, and 0 is also the default used when the result has no
     * `brandId`.
     */
    private int brandId;
    private String brandText;


    @Override
    public int getGetLayoutId() {
        return R.layout.act_add_virtual_goods;
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        layout_progress = findViewById(R.id.layout_progress);
        // Runs before any tap can launch the picker, so the shared singleton already carries this
        // screen's settings when `toChoiceImages` opens it.
        initImagePicker();
        getGoodsData();
    }


    /**
     * 获取商品数据
     */
    private void getGoodsData() {
        layout_progress.setVisibility(View.VISIBLE);

        // Falls back to the literal "sessionId" when nothing is stored; the value is sent as the
        // `sessionId` header.
        String sessionId = SpUtils.getInstace(ToolsApplication.getContext()).getString("sessionId", "sessionId");


        // The request body is `{"data":{}}`, because `params` stays empty.
        Map<String, Map<String, String>> paramsResult = new HashMap<>();
        Map<String, String> params = new HashMap<>();

        paramsResult.put("data", params);
        // This same instance is used to parse the response here and later by `saveGoods` to
        // serialise the result.
        gson = new Gson();

        OkHttpUtils.postString().url(Constants.GET_REPLACE_GOODS_DATA()).content(gson.toJson(paramsResult)).mediaType(MediaType.parse("application/json; charset=utf-8")).addHeader("sessionId", sessionId).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the screen closes, so no item can be entered without
                // `goodsData`.
                layout_progress.setVisibility(View.GONE);
                ToastUtils.showToast("商品信息获取失败,请重试...");
                finish();
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                layout_progress.setVisibility(View.GONE);
                LogUtil.e(TAG, response);

                if (response == null) {
                    ToastUtils.showToast("商品信息获取失败,请重试...");
                    finish();
                    return;
                }

                try {
                    CashOrderPaser cashOrderParser = gson.fromJson(response, CashOrderPaser.class);
                    if (cashOrderParser.isStatus()) {
                        // Success needs both a true status and a code of "0" or "200"; for
                        // example, status true with code "500" shows the toast and closes the
                        // screen.
                        if ("0".equals(cashOrderParser.getCode()) || "200".equals(cashOrderParser.getCode())) {

                            goodsData = cashOrderParser.getData();
                        } else {

                            ToastUtils.showToast("商品信息获取失败,请重试...");
                            finish();
                        }
                    } else {

                        ToastUtils.showToast("商品信息获取失败,请重试...");
                        finish();
                    }

                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                    ToastUtils.showToast("商品信息获取失败,请重试...");
                    finish();
                }
            }
        });
    }


    /**
     * 初始化图片选择器
     */
    private void initImagePicker() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(true);
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setCrop(false);        //不裁剪
    }

    /**
     * 选择本地图片
     */
    private void toChoiceImages() {
        // Allows `1 - mPaths.size()` more images: one when the list is empty. The `selectType`
        // check on tap stops this from being reached when a photo is already chosen.
        imagePicker.setSelectLimit(1 - mPaths.size());
        Intent intent = new Intent(getApplicationContext(), ImageGridActivity.class);
        intent.putExtra("TAKE", false);
        // Request code 100 is the value `onActivityResult` checks before it accepts the picked
        // images.
        startActivityForResult(intent, 100);
    }

    @OnClick({R.id.iv_photo, R.id.iv_delete_photo, R.id.tv_brand, R.id.tv_cancel, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                if (selectType == 0) {
                    toChoiceImages();
                }
                break;
            case R.id.iv_delete_photo:
                selectType = 0;
                ivDeletePhoto.setVisibility(View.GONE);
                // A new empty list replaces the old one, so the next pick starts from a limit of
                // one again.
                mPaths = new ArrayList<>();
                ivPhoto.setImageResource(R.drawable.ic_take_photo_virtual);
                break;
            case R.id.tv_brand:
                Intent intent = new Intent(this, SearchBrandActivity.class);
                startActivityForResult(intent, REQUEST_SELECT_BRAND);
                break;

            case R.id.tv_cancel:
                finish();
                break;

            case R.id.tv_save:

                // `tvBrand` keeps its "选择品牌" placeholder text until a brand result replaces it, so
                // matching that text means no brand has been chosen.
                if ("选择品牌".equals(tvBrand.getText().toString())) {

                    ToastUtils.showToast("请选择品牌");
                    return;
                }

                if (edGoodsName.getText().toString().isEmpty()) {

                    ToastUtils.showToast("请填写商品名称");
                    return;
                }

                if (edSize.getText().toString().isEmpty()) {

                    ToastUtils.showToast("请填写尺码");
                    return;
                }

                if (edNum.getText().toString().isEmpty()) {

                    ToastUtils.showToast("请填写数量");
                    return;
                }

                // The total price is only checked for emptiness; `saveGoods` passes it on as the
                // typed text without parsing it.
                if (edTotalPrice.getText().toString().isEmpty()) {

                    ToastUtils.showToast("请填写商品总价钱");
                    return;
                }

                // 检查是否有商品图片
                if (mPaths == null || mPaths.size() == 0) {

                    ToastUtils.showToast("请选择商品图片");
                    return;
                }

                // 有图片则上传
                uploadImages();
                break;

            default:
                break;
        }
    }


    /**
     * 上传图片监听
     */
    private UpLoadUtils.UploadListener uploadListener = new UpLoadUtils.UploadListener() {
        @Override
        public void onUploadSuccess(String url) {
            Log.e("xiao", "全部上传成功");
            mBannerQiNiuImageUrls.clear();
            mBannerQiNiuImageUrls.add(url);
            saveGoods(mBannerQiNiuImageUrls);
        }

        @Override
        public void onUploadFail(Error error) {
            // Only the spinner is hidden, with no message, and the inputs are kept, so pressing
            // save again retries the upload.
            layout_progress.setVisibility(View.GONE);
        }
    };

    private void uploadImages() {
        layout_progress.setVisibility(View.VISIBLE);
        // `UpLoadUtils` is given both listeners, and either success callback leads to `saveGoods`
        // with the uploaded URL list.
        new UpLoadUtils(uploadListener, uploadMutliListener).startUpLoad(mPaths);
    }

    private UpLoadUtils.UploadMutliListener uploadMutliListener = new UpLoadUtils.UploadMutliListener() {
        @Override
        public void onUploadMutliSuccess(ArrayList<String> urls) {
            Log.e("xiao", "全部上传成功");
            mBannerQiNiuImageUrls.clear();
            mBannerQiNiuImageUrls.addAll(urls);
            saveGoods(mBannerQiNiuImageUrls);
        }

        @Override
        public void onUploadMutliFail(Error error) {
            layout_progress.setVisibility(View.GONE);
        }

        @Override
        public void onUpLoadProgress(int progress) {

        }
    };

    /**
     * 把商品数据回传给调用页面
     *
     * @param images
     */
    private void saveGoods(ArrayList<String> images) {
        if (goodsData != null) {
            // The fetched goods takes the count the user typed, so both objects returned carry the
            // same quantity.
            goodsData.setGoodsNum(Integer.valueOf(edNum.getText().toString()));
        }

        virtualGoodsData = new GoodsListBean();

        virtualGoodsData.setGoodsName(edGoodsName.getText().toString());
        // The list is never empty here, because save requires a chosen path and both success
        // callbacks add at least the uploaded URL.
        virtualGoodsData.setGoodsPic(images.get(0).toString());
        virtualGoodsData.setGoodsNum(Integer.valueOf(edNum.getText().toString()));
        virtualGoodsData.setGoodsPrice(edTotalPrice.getText().toString());
        virtualGoodsData.setSpecsName(edSize.getText().toString());

        virtualGoodsData.setBrandId(brandId);
        virtualGoodsData.setBrandName(brandText);

        // With no goodsData loaded, nothing is returned: the progress is hidden, the failure is
        // shown and the screen stays open.
        if (goodsData != null) {

            // The intent that started this screen is reused as the result, so the extras the
            // caller put in come back along with the two JSON strings.
            Intent intent = getIntent();
            intent.putExtra("goodsData", gson.toJson(goodsData));
            intent.putExtra("virtualGoodsData", gson.toJson(virtualGoodsData));
            setResult(RESULT_OK, intent);
            finish();
        } else {
            layout_progress.setVisibility(View.GONE);
            ToastUtils.showToast("商品信息获取失败,请重试...");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The brand screen must finish with `REQUEST_SELECT_BRAND` (10003) as its result code;
        // `RESULT_OK` would not match this branch.
        if (requestCode == REQUEST_SELECT_BRAND && resultCode == REQUEST_SELECT_BRAND) {
            //仓库搜索品牌
            if (data != null) {
                data.getStringExtra("data_return");

                // A missing `brandId` extra gives 0, the same as having no brand selected.
                brandId = data.getIntExtra("brandId", 0);
                brandText = data.getStringExtra("brand");
                tvBrand.setText(brandText);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) { // 本地选择图片
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        String path = images.get(i).path;
                        Log.e("path", "path == " + path);
                        // Appends to the list, but the one-image limit means `mPaths.get(0)` below
                        // is the image just picked.
                        mPaths.add(path);
                    }
                    GlideUtils.loadlocalImage(getApplicationContext(), mPaths.get(0), ivPhoto);
                    selectType = 1;
                    ivDeletePhoto.setVisibility(View.VISIBLE);
                }
            } else {
                // Shown when the picker returned no intent or answered a request code other than
                // 100.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
