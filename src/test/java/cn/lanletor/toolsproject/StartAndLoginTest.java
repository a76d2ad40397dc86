/*
 * Covers the launch path from the splash screen, which asks a config server what to do and then
 * opens login, a web page or an APK download. It also covers login, the main screen and logout.
 * servers.useForApp picks the config server's answer for a test, and login() from the base class
 * reaches the main screen. Stored session state is read back through SpUtils to check what login
 * and logout write.
 */
package cn.lanletor.toolsproject;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.lanletor.toolsproject.activity.LoginActivity;
import cn.lanletor.toolsproject.activity.MainActivity;
import cn.lanletor.toolsproject.activity.SplashActivity;
import cn.lanletor.toolsproject.downapk.DownApkActivity;
import cn.lanletor.toolsproject.downapk.MyWebViewActivity;
import cn.lanletor.toolsproject.utils.sizetransform.SpUtils;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, web page, update, log in, main screen. */
public class StartAndLoginTest extends JobTestBase {

    @Test
    public void startWithNormalAnswerOrNoConfigServerOpensLogin() throws Exception {
        // The default answer opens login. So does a config URL on port 1, where no server answers,
        // which means a failed config request must still lead to login.
        follow(launch(SplashActivity.class, new Intent()), LoginActivity.class);
        System.setProperty("toolsproject.config", "http://127.0.0.1:1/web/user/getAppMsg/none");
        follow(launch(SplashActivity.class, new Intent()), LoginActivity.class);
    }

    @Test
    public void webAnswerShowsThePage() throws Exception {
        servers.useForApp("web");
        MyWebViewActivity web = follow(launch(SplashActivity.class, new Intent()), MyWebViewActivity.class);
        WebView view = (WebView) web.findViewById(R.id.web_view);
        // The page URL is expected on the config server's host, with the config path
        // "/web/user/getAppMsg/x" swapped for "/page/notice.html".
        assertEquals(servers.configUrl("x").replace("/web/user/getAppMsg/x", "/page/notice.html"), shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void updateAnswerDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        servers.useForApp("update");
        final DownApkActivity down = follow(launch(SplashActivity.class, new Intent()), DownApkActivity.class);
        final Intent[] install = new Intent[1];
        // The one-element array holds the started intent because a lambda cannot assign a local.
        // The download runs asynchronously, so wait until an activity start is recorded.
        idleUntil(() -> (install[0] = shadowOf(down).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is written under files/apk, and the progress text reports completion.
        assertTrue(new File(down.getFilesDir(), "apk/update.apk").length() > 0);
        assertEquals("下载完成", text(down, R.id.tv_progress));
    }

    @Test
    public void loginSavesTheSessionAndLaterStartsSkipTheForm() throws Exception {
        MainActivity main = login();
        SpUtils sp = SpUtils.getInstace(main);
        assertTrue(sp.getBoolean("is_login", false));
        assertEquals("S00000001", sp.getString("store_no", ""));
        // The session id must be non-empty before the log scan below, since contains with an empty
        // string would match every message.
        assertTrue(sp.getString("sessionId", "").length() > 0);
        // a build that is not debuggable writes no request or reply to the log
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg, item.msg.contains(sp.getString("sessionId", "")));
        // With the saved session, launching login goes straight on to the main screen.
        follow(launch(LoginActivity.class, new Intent()), MainActivity.class);
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", toast());
        type(login, R.id.ed_phone, PHONE);
        click(login, R.id.btn_login);
        assertEquals("请输入密码", toast());
        type(login, R.id.ed_password, "000000");
        click(login, R.id.btn_login);
        idleUntilToast("账号或密码错误");
        // A wrong password starts no further screen.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void mainScreenShowsStaffStoreAndUnreceivedCount() throws Exception {
        final MainActivity main = login();
        final TextView badge = (TextView) main.findViewById(R.id.tv_un_store_in_num);
        idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        // The badge shows the one pending stock-in order the backend begins with.
        assertEquals("1", badge.getText().toString());
        assertEquals("王敏", text(main, R.id.tv_name));
        assertEquals("总仓", text(main, R.id.tv_store_name));

        // One back press only shows a warning and leaves the app open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
    }

    @Test
    public void logoutAsksClearsTheSessionAndReturnsToLogin() throws Exception {
        MainActivity main = login();
        click(main, R.id.mBtnExit);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        follow(main, LoginActivity.class);
        // The default "x" would come back if the key were absent, so "" shows that logout stored
        // an empty session. The default true for is_login likewise proves that false was written.
        assertEquals("", SpUtils.getInstace(main).getString("sessionId", "x"));
        assertTrue(!SpUtils.getInstace(main).getBoolean("is_login", true));
    }
}
