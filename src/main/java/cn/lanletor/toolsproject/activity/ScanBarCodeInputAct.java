/*
 * Takes a barcode, typed by a scan gun or by hand, and returns it to the caller. Enter from the
 * device, the keyboard's Done action and the confirm button all lead to submit(). submit() checks
 * the trimmed code, sets RESULT_OK with the code and the isGun flag, and finishes.
 */
package cn.lanletor.toolsproject.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.base.BaseActivity;
import cn.lanletor.toolsproject.utils.ToastUtils;
import cn.lanletor.toolsproject.views.TopBar;

/**
 * 扫码枪输入: a scan gun types the code into the field and ends with Enter; the code goes back to
 * the caller as data_return with isGun true.
 */
public class ScanBarCodeInputAct extends BaseActivity {

    private EditText edBarCode;

    @Override
    public int getGetLayoutId() {
        return R.layout.act_scan_bar_code_input;
    }

    @Override
    public void initData() {
        ((TopBar) findViewById(R.id.top_bar)).setTitle("扫码枪输入");
        edBarCode = findViewById(R.id.ed_bar_code);
        // Focus goes to the field at start, so scanned characters land there without a tap.
        edBarCode.requestFocus();
        edBarCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A null event is a soft-keyboard action; only Done submits, and other actions are
                // left to the system.
                if (event == null) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        submit();
                        return true;
                    }
                    return false;
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Enter comes as a down and an up event; the code is sent once, on the down.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        submit();
                    }
                    // Both the down and the up event of Enter are consumed, so the field does not
                    // also handle the key.
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Guards against a second trigger, such as Enter followed by the button, after the result
        // is already set and finish has run.
        if (isFinishing()) {
            return;
        }
        String code = edBarCode.getText().toString().trim();
        if (code.isEmpty()) {
            ToastUtils.showToast("请输入条形码");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("data_return", code);
        intent.putExtra("isGun", true);
        setResult(RESULT_OK, intent);
        finish();
    }
}
