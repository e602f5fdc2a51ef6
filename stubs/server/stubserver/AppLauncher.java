// Stand-in for the Android host: runs the app under Robolectric and prints the screen it shows (see the class comment).
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.view.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the Android host (Robolectric is the host here): starts the server stand-in, opens the
 * app's launcher activity, starts each activity the app asks for, as Android would, and prints the
 * screen the user then sees. -Dhavemoney.guideSeen=true starts as a returning user.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        AppServer.start();
        if (Boolean.getBoolean("havemoney.guideSeen")) {
            SP.put(RuntimeEnvironment.getApplication(), "is_user_guide_shwed", true);
        }
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        long last = System.currentTimeMillis();
        while (System.currentTimeMillis() - last < 6000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
                continue;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            last = System.currentTimeMillis();
        }
        StringBuilder out = new StringBuilder("Screen: " + screen.getClass().getSimpleName() + "\n");
        texts(screen.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
