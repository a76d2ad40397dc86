/*
 * Brand picker. A search tap posts the typed name with page "1" and size "100" plus the saved
 * sessionId header, and fills the list with the returned brand names. Tapping a name returns that
 * name, its id and the caller's "position" extra through the launching Intent, then closes the
 * screen. initData does nothing, so the list stays empty until the first search.
 */
package cn.lanletor.toolsproject.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lanletor.toolsproject.Constants;
import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.ToolsApplication;
import cn.lanletor.toolsproject.base.BaseActivity;
import cn.lanletor.toolsproject.bean.ActivityListParser;
import cn.lanletor.toolsproject.utils.LogUtil;
import cn.lanletor.toolsproject.utils.ToastUtils;
import cn.lanletor.toolsproject.utils.sizetransform.SpUtils;
import cn.lanletor.toolsproject.views.TopBar;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class SearchBrandActivity extends BaseActivity {


    /**
     * Tag for the response and parse-error logs.
     */
    protected String TAG = getClass().getSimpleName();
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.ed_goods_name)
    EditText edGoodsName;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.m_listview)
    ListView mListview;
    private Gson gson;
    /**
     * mBrandBeans and mBrandItems hold the same brands in the same order. A list position
     * therefore indexes both.
     */
    private List<ActivityListParser.DataBean> mBrandBeans;
    private List<String> mBrandItems;
    private String brandText;
    private final static int REQUEST_SELECT_BRAND = 10003;
    private int brandId;

    @Override
    public int getGetLayoutId() {
        return R.layout.activity_search_brand;
    }

    @Override
    public void initData() {

    }


    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        getBrandList();
    }

    /**
     * 搜索品牌信息
     */
    private void getBrandList() {
        String sessionId = SpUtils.getInstace(ToolsApplication.getContext()).getString("sessionId", "SESSION_ID_PLACEHOLDER");
        // Body shape: {"data": {"name": ..., "page": "1", "size": "100"}}, with every value sent
        // as a string.
        Map<String, Map<String, String>> paramsResult = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        if (edGoodsName.getText().toString().isEmpty()) {
            params.put("name", "");
        }
        params.put("name", edGoodsName.getText().toString());
        params.put("page", "1");
        params.put("size", "100");
        paramsResult.put("data", params);
        // Kept in a field so the response callback can reuse it for parsing.
        gson = new Gson();
        OkHttpUtils
                .postString()
                .url(Constants.BRAND_LIST_URL())
                .content(gson.toJson(paramsResult))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("sessionId", sessionId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showToast("品牌获取失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG, response);
                        // On a non-success code the server message is toasted; an empty or missing
                        // result empties the list.
                        if (response == null) {
                            return;
                        }
                        // Any failure here is only logged, and the list stays as it was. This
                        // includes malformed JSON and an empty body, for which Gson returns null.
                        try {
                            ActivityListParser brandListParser = gson.fromJson(response, ActivityListParser.class);
                            if (brandListParser.isStatus()
                                    && ("0".equals(brandListParser.getCode()) || "200".equals(brandListParser.getCode()))) {

                                mBrandBeans = brandListParser.getData();
                                // A null data list becomes empty, so the list view is cleared
                                // rather than left unchanged.
                                if (mBrandBeans == null) {
                                    mBrandBeans = new ArrayList<>();
                                }
                                setBrandList();
                            } else {
                                ToastUtils.showToast(brandListParser.getMessage());
                            }
                        } catch (Exception e) {
                            Logger.e(TAG, e.getMessage());
                        }

                    }
                });
    }

    /**
     * 品牌赋值
     */
    private void setBrandList() {
        // Rebuilt and given a fresh adapter on each search, replacing the earlier results.
        mBrandItems = new ArrayList<>();
        for (int i = 0; i < mBrandBeans.size(); i++) {
            mBrandItems.add(mBrandBeans.get(i).getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getApplicationContext(), R.layout.item_spinner, mBrandItems);
        mListview.setAdapter(adapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                brandText = (String) parent.getItemAtPosition(position);
                // position indexes mBrandBeans directly, which holds because mBrandItems was built
                // from it in the same order.
                brandId = mBrandBeans.get(position).getId();
                // Reuses the launching Intent, so its original extras go back along with brand,
                // brandId and the echoed position, which defaults to 0.
                Intent intent = getIntent();
                intent.putExtra("brand", brandText);
                intent.putExtra("position", getIntent().getIntExtra("position", 0));
                intent.putExtra("brandId", brandId);
                // The result code is REQUEST_SELECT_BRAND (10003), so the caller must match
                // resultCode against that value rather than RESULT_OK.
                setResult(REQUEST_SELECT_BRAND, intent);
                finish();
            }
        });
    }

}
