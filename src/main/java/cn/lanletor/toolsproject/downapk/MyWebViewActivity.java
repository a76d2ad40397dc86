package cn.lanletor.toolsproject.downapk;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.base.BaseActivity;

/**
 * Shows the page whose address the splash screen passes in the "url" extra.
 */
public class MyWebViewActivity extends BaseActivity {

    @Override
    public int getGetLayoutId() {
        return R.layout.activity_my_web_view;
    }

    @Override
    public void initData() {
        // JavaScript is turned on for the loaded page.
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without the extra nothing is loaded and the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
