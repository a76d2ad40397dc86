/*
 * Login screen that skips itself when a login is saved. Otherwise login() trims and checks the
 * phone and password and posts them under a data wrapper. A success reply stores the session and
 * profile fields in SpUtils, sets is_login and opens MainActivity. Any other reply, or a network
 * error, shows a toast and leaves the form as it was.
 */
package cn.lanletor.toolsproject.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.lanletor.toolsproject.Constants;
import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.base.BaseActivity;
import cn.lanletor.toolsproject.bean.LoginParser;
import cn.lanletor.toolsproject.listener.OnRequestListener;
import cn.lanletor.toolsproject.net.NetWorkUtilsK;
import cn.lanletor.toolsproject.utils.ToastUtils;
import cn.lanletor.toolsproject.utils.sizetransform.SpUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 登录: phone and password; a saved login goes straight to the main screen.
 */
public class LoginActivity extends BaseActivity {

    private EditText edPhone;
    private EditText edPassword;

    @Override
    public int getGetLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        // Runs before any view lookup, so on a saved login the fields stay null and the screen
        // finishes at once; is_login is set by a successful login() below.
        if (SpUtils.getInstace(this).getBoolean("is_login", false)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        edPhone = findViewById(R.id.ed_phone);
        edPassword = findViewById(R.id.ed_password);
        Button btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // Both values are trimmed, so input of only spaces counts as empty.
        final String phone = edPhone.getText().toString().trim();
        final String password = edPassword.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtils.showToast("请输入手机号");
            return;
        }
        if (password.isEmpty()) {
            ToastUtils.showToast("请输入密码");
            return;
        }
        Map<String, Map<String, Object>> paramsResult = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("mobilePhone", phone);
        params.put("password", password);
        paramsResult.put("data", params);

        showLoading(this, "登录中...");
        NetWorkUtilsK.Companion.doPostJson(Constants.LOGIN_URL(), paramsResult, new OnRequestListener() {
            @Override
            public void onSuccess(@NotNull String t) {
                LoginParser parser = new Gson().fromJson(t, LoginParser.class);
                // A reply that parses to null gets the same message as a network error.
                if (parser == null) {
                    ToastUtils.showToast("登录失败，请检查网络");
                    return;
                }
                // Success needs status true, code "0" or "200", and non-null data; a failed reply
                // shows the server's message.
                if (parser.isStatus() && ("0".equals(parser.getCode()) || "200".equals(parser.getCode()))
                        && parser.getData() != null) {
                    LoginParser.DataBean data = parser.getData();
                    SpUtils sp = SpUtils.getInstace(getApplicationContext());
                    // The session fields are stored before is_login. The phone saved as
                    // verifyPhone is later read as the user name when goods are added.
                    sp.save("sessionId", data.getSessionId());
                    sp.save("verifyPhone", phone);
                    sp.save("password", password);
                    sp.save("nickName", data.getNickName());
                    sp.save("store_no", data.getStoreNo());
                    sp.save("store_name", data.getStoreName());
                    sp.save("userStatus", data.getUserStatus());
                    sp.save("wxUid", data.getWxUid());
                    sp.save("wxSid", data.getWxSid());
                    sp.save("is_login", true);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // finish removes the login screen, so Back from MainActivity does not return
                    // to it.
                    finish();
                } else {
                    ToastUtils.showToast(parser.getMessage());
                }
            }

            @Override
            public void onError(@NotNull String errorMsg) {
                ToastUtils.showToast("登录失败，请检查网络");
            }
        });
    }
}
