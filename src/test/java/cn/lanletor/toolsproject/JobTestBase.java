package cn.lanletor.toolsproject;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import cn.lanletor.toolsproject.activity.LoginActivity;
import cn.lanletor.toolsproject.activity.MainActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServers;

import static org.junit.Assert.assertEquals;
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
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("condition not reached");
            Thread.sleep(20);
        }
    }

    protected void idleUntilToast(final String text) throws Exception {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for `from` to start `screen`, then starts it with that intent as the system would. */
    protected <T extends Activity> T follow(final Activity from, Class<T> screen) throws Exception {
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return launch(screen, next[0]);
    }

    /** Waits for `from` to ask `screen` for a result; runs it with `answer` and hands its result back. */
    protected <T extends Activity> T answer(final Activity from, Class<T> screen, ScreenAnswer<T> answer) throws Exception {
        final ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        idleUntil(() -> (request[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
        assertEquals(screen.getName(), request[0].intent.getComponent().getClassName());
        T child = launch(screen, request[0].intent);
        answer.run(child);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("screen gave no result", shadowOf(child).getResultIntent());
        shadowOf(from).receiveResult(request[0].intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        return child;
    }

    protected interface ScreenAnswer<T> {
        void run(T screen) throws Exception;
    }

    /** Types `text` into the first EditText of the screen and taps its first Button. */
    protected void typeAndConfirm(Activity screen, String text) {
        View root = screen.findViewById(android.R.id.content);
        ((EditText) first(root, EditText.class)).setText(text);
        first(root, Button.class).performClick();
    }

    protected static View first(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through LoginActivity as the seeded staff member and returns the main screen it opens. */
    protected MainActivity login() throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.ed_phone, PHONE);
        type(login, R.id.ed_password, PASSWORD);
        click(login, R.id.btn_login);
        return follow(login, MainActivity.class);
    }
}
