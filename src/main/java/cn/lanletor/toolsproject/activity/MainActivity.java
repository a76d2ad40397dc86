/*
 * Home screen of the staff app. On setup it shows the saved nickname and store name, loads the
 * store number into Constants.STORE_NO and asks for any camera or storage permission not yet
 * granted. The count of orders not yet received is fetched again on every resume and on each
 * "refresh_quick_store" event, and it drives the badge. Menu taps open other screens, while the
 * self-pickup tile opens the QR scanner, whose result opens OrderGoodsListActivity. Logout clears
 * the saved login data, and two back presses within 2 seconds end the app.
 */
package cn.lanletor.toolsproject.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanletor.toolsproject.Constants;
import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.ToolsApplication;
import cn.lanletor.toolsproject.base.AppManager;
import cn.lanletor.toolsproject.base.BaseActivity;
import cn.lanletor.toolsproject.bean.CommonRequest;
import cn.lanletor.toolsproject.bean.StoreInNumParser;
import cn.lanletor.toolsproject.listener.OnRequestListener;
import cn.lanletor.toolsproject.net.NetWorkUtilsK;
import cn.lanletor.toolsproject.utils.ToastUtils;
import cn.lanletor.toolsproject.utils.sizetransform.SpUtils;
import cn.lanletor.toolsproject.views.TopBar;

import com.google.gson.Gson;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 首页
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.mBtnExit)
    Button mBtnExit;
    /**
     * Starts at 0, so the first back press always shows the toast, because the current time minus
     * 0 is far above 2000 ms.
     */
    private Long mExitTime = 0L;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_CAMERA = 2;
    List<String> mPermissionList = new ArrayList<>();
    String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Request code for the scanner launch; onActivityResult only handles results that carry it.
     */
    private static final int REQUEST_CODE_SCAN = 10000;
    @BindView(com.lsyparllay.toolsproject.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_un_store_in_num)
    TextView mTvUnStoreInNum;
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;

    @Override
    public int getGetLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        String nickname = SpUtils.getInstace(ToolsApplication.getContext()).getString("nickName", "");
        // getUnStoreInNum and the pickup request in OrderGoodsListActivity both read this global,
        // so it must be set before the first count request.
        Constants.STORE_NO = SpUtils.getInstace(ToolsApplication.getContext()).getString("store_no", "");
        tvName.setText(nickname);
        topBar.setBackVisiable(View.GONE);
        applyForPermissions();
        String storeName = SpUtils.getInstace(this).getString("store_name", "");
        tvStoreName.setText(storeName);
        topBar.setTitle("105爆品员工端");
    }

    /**
     * The int payload is ignored. Any post with this tag simply asks the server for the count
     * again.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refresh_quick_store")
    private void refresh(int num) {
        getUnStoreInNum();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUnStoreInNum();
    }

    /**
     * 权限检测
     */
    private void applyForPermissions() {
        // Cleared first so that a repeated call does not collect the same permission twice.
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            // Only permissions not yet granted are collected. When both are already granted, no
            // system dialog appears.
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (!mPermissionList.isEmpty()) {
            //未授予的权限为空表示都授予了
            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);// 将列表转换为数组
            ActivityCompat.requestPermissions(this, permissions, MY_PERMISSIONS_REQUEST_CALL_CAMERA);
        }
    }


    @OnClick({R.id.mLlCreatGoods, R.id.mLlOrderCash, R.id.mLlStockTool, R.id.mLlStoreOut, R.id.mLlStoreIn, R.id.mBtnExit, R.id.mLlOrderSelf})
    public void onViewClicked(View view) {
        // One Intent is shared by all cases, and each click runs exactly one case.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.mLlCreatGoods:
                intent.setClass(getApplicationContext(), GoodsAddActivity.class);
                startActivity(intent);
                break;
            case R.id.mLlOrderCash:
                intent.setClass(getApplicationContext(), OrderCashAct.class);
                startActivity(intent);
                break;
            case R.id.mLlStockTool:
                intent.setClass(getApplicationContext(), GoodsToolAct.class);
                startActivity(intent);
                break;
            case R.id.mLlStoreIn:
                intent.setClass(getApplicationContext(), GoodInStockRecordAct.class);
                startActivity(intent);
                break;
            case R.id.mLlStoreOut:
                intent.setClass(getApplicationContext(), GoodOutStockRecordAct.class);
                startActivity(intent);
                break;
            case R.id.mBtnExit:
                new AlertDialog.Builder(this).setTitle("确认退出吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Runs only on "确定". The null negative listener just closes the
                                // dialog.
                                logout();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.mLlOrderSelf:
                scanQrCode();
                break;
            default:
                break;
        }
    }

    /**
     * 扫码自提订单
     */
    private void scanQrCode() {
        Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        // Hides the scanner's bottom bar, turns on beep and vibration and tints the scan frame.
        // The config travels to CaptureActivity as the "zxingConfig" extra.
        config.setShowbottomLayout(false);
        config.setPlayBeep(true);
        config.setShake(true);
        config.setReactColor(R.color.blue_70);
        intent.putExtra("zxingConfig", config);
        //点击按钮跳转到二维码界面，设置回调并传入zxingConfig参数
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        };
        // The scanner opens one second after the call. A re-scan started from onActivityResult
        // goes through the same delay.
        handler.postDelayed(runnable, 1000);//延迟一秒执行一次runnable
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_CAMERA) {
            for (int i = 0; i < grantResults.length; i++) {
                // A toast appears for a denied permission only when the system says a rationale
                // should be shown. If the user chose not to be asked again, that check returns
                // false and nothing is shown.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    if (showRequestPermission) {
                        ToastUtils.showToast("权限未申请");
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 退出登錄
     */
    private void logout() {
        // Keys are overwritten with false or "" rather than removed. LoginActivity is started and
        // this screen is finished, so Back does not return here.
        SpUtils.getInstace(getApplicationContext()).save("is_login", false);
        SpUtils.getInstace(getApplicationContext()).save("verifyPhone", "");
        SpUtils.getInstace(getApplicationContext()).save("password", "");
        SpUtils.getInstace(getApplicationContext()).save("sessionId", "");
        SpUtils.getInstace(getApplicationContext()).save("store_name", "");
        SpUtils.getInstace(getApplicationContext()).save("store_no", "");
        SpUtils.getInstace(getApplicationContext()).save("nickName", "");
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (null == data) {
                return;
            }
            String content = data.getStringExtra("data_return");
            // The marker "refresh" reopens the scanner. Any other content, null included, is
            // passed on as the order id.
            if ("refresh".equals(content)) {//扫码回退刷新
                scanQrCode();
            } else {
                //扫码获取订单号,跳转到查看订单界面
                Intent intent = new Intent(getApplicationContext(), OrderGoodsListActivity.class);
                intent.putExtra("orderId", content);
                startActivity(intent);
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Worked case: mExitTime 0 and a press at 10000 ms gives a toast and sets mExitTime to
            // 10000. A press at 11500 ms (1500 ≤ 2000) closes every activity and exits. A press at
            // 12500 ms instead (2500 > 2000) shows the toast again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtils.showToast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().finishAllActivity();
                System.exit(0);
                finish();
            }
            // Returning true consumes Back, so the default finish never runs on a single press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取未收货的订单数量
     */
    private void getUnStoreInNum() {
        CommonRequest request = new CommonRequest();
        CommonRequest.DataBean requestData = new CommonRequest.DataBean();
        requestData.setReceivedStoreNo(Constants.STORE_NO);
        // Asks for page 1 with up to 1000 rows, but the badge uses the server's total field and
        // not the number of rows returned.
        requestData.setPage(1);
        requestData.setSize(1000);
        request.setData(requestData);
        NetWorkUtilsK.Companion.doPostJson(Constants.STORE_IN_LIST(), request, new OnRequestListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(@NotNull String t) {
                StoreInNumParser storeInNumParser = new Gson().fromJson(t,StoreInNumParser.class);

                int total = storeInNumParser.getTotal();
                // A total of 0 or less hides the badge. onError hides it too, so an old count is
                // never left on screen after a failed refresh.
                if (total > 0) {
                    mTvUnStoreInNum.setVisibility(View.VISIBLE);
                    mTvUnStoreInNum.setText(total + "");
                } else {
                    mTvUnStoreInNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(@NotNull String errorMsg) {
                mTvUnStoreInNum.setVisibility(View.GONE);
            }
        });
    }
}
