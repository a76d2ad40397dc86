/*
 * The README's start command: starts the stand-in servers (StubServers) and the app in its host here,
 * Robolectric, from the manifest's launcher, and prints each screen the app reaches.
 * Run: mvn -B test -Dtest=StartApp [-DappId=web|update]
 */
package stubserver;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import cn.lanletor.toolsproject.Constants;
import cn.lanletor.toolsproject.ToolsApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        try (StubServers servers = StubServers.start()) {
            servers.useForApp(System.getProperty("appId", "YOUR_APP_ID"));
            Constants.setEnviroment(ToolsApplication.isProEnvironment);
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
            Intent next = launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            for (int step = 0; step < 3 && next != null; step++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                Activity activity = Robolectric.buildActivity(screen, next).setup().get();
                System.out.println("Screen reached: " + screen.getSimpleName());
                next = null;
                for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
                    shadowOf(Looper.getMainLooper()).idle();
                    next = shadowOf(activity).getNextStartedActivity();
                }
                if (next != null && next.getComponent() == null) {
                    System.out.println("Handed on to the system: " + next);
                    next = null;
                }
            }
        }
    }
}
