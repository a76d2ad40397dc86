/*
 * Lists the stores returned for Constants.STORE_NO. A tap opens GoodOutStockAct with that store's
 * name and number, then finishes this screen. getStoreList posts the request and fills the list
 * with store names in the order of mStores. The item listener maps a tapped position back to
 * mStores, so the two must stay in the same order.
 */
package cn.lanletor.toolsproject.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.lanletor.toolsproject.Constants;
import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.base.BaseActivity;
import cn.lanletor.toolsproject.bean.StoreListParser;
import cn.lanletor.toolsproject.listener.OnRequestListener;
import cn.lanletor.toolsproject.net.NetWorkUtilsK;
import cn.lanletor.toolsproject.utils.ToastUtils;
import cn.lanletor.toolsproject.views.TopBar;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 选择门店: the store a stock-out goes to; a tap opens the stock-out screen for it.
 */
public class StoreChooseAct extends BaseActivity {

    private ListView mListview;
    /**
     * Starts empty and is replaced only by a successful reply with data; positions in the list
     * view index it directly.
     */
    private List<StoreListParser.DataBean> mStores = new ArrayList<>();

    @Override
    public int getGetLayoutId() {
        return R.layout.act_store_choose;
    }

    @Override
    public void initData() {
        ((TopBar) findViewById(R.id.top_bar)).setTitle("选择门店");
        mListview = findViewById(R.id.m_listview);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StoreListParser.DataBean store = mStores.get(position);
                Intent intent = new Intent(StoreChooseAct.this, GoodOutStockAct.class);
                intent.putExtra("storeName", store.getStoreName());
                intent.putExtra("storeNo", store.getStoreNo());
                startActivity(intent);
                // Finishing here means Back from the stock-out screen skips this list.
                finish();
            }
        });
        getStoreList();
    }

    private void getStoreList() {
        Map<String, Map<String, Object>> paramsResult = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("storeNo", Constants.STORE_NO);
        paramsResult.put("data", params);
        showLoading(this);
        NetWorkUtilsK.Companion.doPostJson(Constants.STORE_LIST_URL(), paramsResult, new OnRequestListener() {
            @Override
            public void onSuccess(@NotNull String t) {
                StoreListParser parser = new Gson().fromJson(t, StoreListParser.class);
                // A reply is accepted only when status is true and code is "0" or "200". A failed
                // reply shows its message, and one that parses to null changes nothing.
                if (parser != null && parser.isStatus() && ("0".equals(parser.getCode()) || "200".equals(parser.getCode()))) {
                    // With data null the old list stays, so the view is filled from the previous
                    // stores, or left empty on first load.
                    if (parser.getData() != null) {
                        mStores = parser.getData();
                    }
                    List<String> names = new ArrayList<>();
                    for (StoreListParser.DataBean store : mStores) {
                        names.add(store.getStoreName());
                    }
                    // Rows use the app's item_spinner layout, and each row shows only the store
                    // name.
                    mListview.setAdapter(new ArrayAdapter<>(StoreChooseAct.this, R.layout.item_spinner, names));
                } else if (parser != null) {
                    ToastUtils.showToast(parser.getMessage());
                }
            }

            @Override
            public void onError(@NotNull String errorMsg) {
                ToastUtils.showToast("门店列表获取失败，请检查网络");
            }
        });
    }
}
