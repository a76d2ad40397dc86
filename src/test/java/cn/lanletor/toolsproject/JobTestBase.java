package cn.lanletor.toolsproject;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanletor.toolsproject.activity.LoginActivity;
import cn.lanletor.toolsproject.activity.MainActivity;
import cn.lanletor.toolsproject.activity.ScanBarCodeInputAct;

import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServers;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in servers for each test and drives screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";
    protected StubServers servers;

    @Before
    public void startServers() throws Exception {
        servers = StubServers.start();
        servers.useForApp("YOUR_APP_ID");
        Constants.setEnviroment(ToolsApplication.isProEnvironment);
    }

    @After
    public void stopServers() {
        servers.close();
    }

    /** Runs the main looper until the condition holds, for up to 10 seconds. */
    protected void idleUntil(Callable<Boolean> condition) throws Exception {
        // The limit is in real time because network replies arrive on OkHttp threads, and idling
        // alone cannot bring them.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // This runs posted main-thread work, including the listener calls NetWorkUtils posts.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            // fail throws AssertionError, which started() catches to report what was started
            // instead.
            if (System.currentTimeMillis() > end) fail("condition not reached");
            // The pause gives background threads time between idles.
            Thread.sleep(20);
        }
    }

    protected void idleUntilToast(final String text) throws Exception {
        // This passes as soon as the latest toast has this text, even if that toast was shown
        // before the wait began.
        idleUntil(() -> text.equals(toast()));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start, resume and visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for `from` to start `screen`, then starts it with that intent as the system would. */
    protected <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
        return launch(screen, started(from, screen, false).intent);
    }

    /** Waits for `from` to ask `screen` for a result; runs it with `answer` and hands its result back. */
    protected <T extends Activity> T answer(Activity from, Class<T> screen, ScreenAnswer<T> answer) throws Exception {
        IntentForResult request = started(from, screen, true);
        T child = launch(screen, request.intent);
        answer.run(child);
        // This lets the child finish and set its result before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("screen gave no result", shadowOf(child).getResultIntent());
        // The result is delivered through the original request, so from's onActivityResult gets
        // its request code.
        shadowOf(from).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        return child;
    }

    /** Waits for `from` to ask `screen` for a result (a scanner reopened after a scan) and backs out of it. */
    protected void backOut(Activity from, Class<? extends Activity> screen) throws Exception {
        // The scanner is never run, so from receives no result for it.
        started(from, screen, true);
    }

    /**
     * Robolectric logs every start on two stacks (plain, for a result), newest first, and keeps them until read.
     * Waits for a start of `screen` (for a result if asked), skipping the other entries; once found, every start
     * logged before it is history and both stacks are emptied.
     */
    private IntentForResult started(Activity from, Class<?> screen, boolean forResult) throws Exception {
        final ShadowActivity shadow = shadowOf(from);
        final IntentForResult[] found = new IntentForResult[1];
        final List<String> skipped = new ArrayList<>();
        try {
            idleUntil(() -> {
                // Plain starts also show up on this stack with a negative request code, which is
                // why forResult checks requestCode >= 0.
                for (IntentForResult next; found[0] == null && (next = shadow.getNextStartedActivityForResult()) != null; ) {
                    // An implicit intent has no component, so its text is recorded among the
                    // skipped starts.
                    String name = next.intent.getComponent() == null ? String.valueOf(next.intent) : next.intent.getComponent().getClassName();
                    if (name.equals(screen.getName()) && (!forResult || next.requestCode >= 0)) found[0] = next;
                    else skipped.add(name + (next.requestCode >= 0 ? " for result" : ""));
                }
                return found[0] != null;
            });
        } catch (AssertionError e) {
            // The skipped starts are listed so a failure shows where the flow went instead.
            fail(screen.getSimpleName() + " was not started" + (forResult ? " for a result" : "") + "; started: " + skipped);
        }
        while (shadow.getNextStartedActivityForResult() != null) continue;
        while (shadow.getNextStartedActivity() != null) continue;
        // Both stacks were emptied above, so later calls see only starts made after this point.
        return found[0];
    }

    protected interface ScreenAnswer<T> {
        void run(T screen) throws Exception;
    }

    /** Answers the camera stand-in with a scanned code. */
    protected void scanByCamera(Activity from, String code) throws Exception {
        // The first EditText and first Button of CaptureActivity's screen take the code.
        answer(from, CaptureActivity.class, c -> typeAndConfirm(c, code));
    }

    /** Answers the scan-gun screen with a scanned code. */
    protected void scanByGun(Activity from, String code) throws Exception {
        answer(from, ScanBarCodeInputAct.class, s -> {
            type(s, R.id.ed_bar_code, code);
            click(s, R.id.btn_sure);
        });
    }

    /** Types `text` into the first EditText of the screen and taps its first Button. */
    protected void typeAndConfirm(Activity screen, String text) {
        // The search starts from the content view, so decor and action bar views are skipped.
        View root = screen.findViewById(android.R.id.content);
        ((EditText) first(root, EditText.class)).setText(text);
        first(root, Button.class).performClick();
    }

    protected static View first(View view, Class<?> type) {
        // The search is depth-first in child order, and the view itself counts when it matches; it
        // returns null when nothing matches.
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The child views a list (or any view group) draws now. */
    protected static List<View> rows(View list) {
        List<View> rows = new ArrayList<>();
        // Only attached views are returned: a ListView holds rows for its visible part only.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) rows.add(((ViewGroup) list).getChildAt(i));
        return rows;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Waits for a popup on screen and returns its content. */
    protected View popup() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // isShowing is checked at each idle, since the latest popup may be an earlier one already
        // closed.
        idleUntil(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        return app.getLatestPopupWindow().getContentView();
    }

    /** Taps the view with that id in the popup on screen. */
    protected void popupClick(int id) throws Exception {
        popup().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // This runs the work the click posted before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through LoginActivity as the seeded staff member and returns the main screen it opens. */
    protected MainActivity login() throws Exception {
        return login(PHONE, PASSWORD);
    }

    protected MainActivity login(String phone, String password) throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.ed_phone, phone);
        type(login, R.id.ed_password, password);
        click(login, R.id.btn_login);
        // follow fails unless MainActivity is started within 10 seconds.
        return follow(login, MainActivity.class);
    }
}
