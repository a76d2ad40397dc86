// Stand-in for the zxing scanner library (com.yzq.zxinglibrary.android.CaptureActivity), written from the app's
// callers. A camera is a device, so the code is typed instead: OK answers RESULT_OK with "data_return" = the text.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        input.setSingleLine(true);
        input.setHint("输入条码");
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) return;
            Intent data = new Intent();
            data.putExtra("data_return", text);
            setResult(RESULT_OK, data);
            finish();
        });
        root.addView(input);
        root.addView(ok);
        setContentView(root);
    }
}
