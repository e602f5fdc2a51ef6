package com.tortelin.havemoney;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.tortelin.havemoney.bean.UserBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.EncryptUtil;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.view.common.BaseActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;

/**
 * The app against the server stand-in: each test starts from a fresh server state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static AppServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = AppServer.start();
        }
        server.reset();
        // A phone has its external storage mounted, which FileUtil relies on.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, its clock going on as time passes, until the condition holds, for 10 s at most. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("waited for " + what);
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next activity the app starts, opened as Android would. */
    protected static <T extends Activity> T next(Class<T> type) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor("start of " + type.getSimpleName(), () -> {
            Intent intent = shadowOf(app()).getNextStartedActivity();
            if (intent != null && intent.getComponent().getClassName().equals(type.getName())) {
                started[0] = intent;
            }
            return started[0] != null;
        });
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    protected interface Step {
        void run() throws Exception;
    }

    /** Runs the step while the server fails (500) the requests that read the state's key, and waits for the app's error toast. */
    protected static void failing(String key, Step step) throws Exception {
        JsonElement kept = server.state().remove(key);
        ShadowToast.reset();
        step.run();
        waitForToast("网络错误");
        server.state().add(key, kept);
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Logs in as the app does and keeps the user and the password's hash, as LoginActivity would. */
    protected static UserBean signIn(String tel, String pwd) {
        UserBean user = (UserBean) BaseActivity.handleParams(new BaseModel().getAPi()
                .login(ParamsEncryptionImp.getInstance().login(tel, EncryptUtil.md5(pwd))).toBlocking().first(), UserBean.class);
        assertNotNull(user);
        SP.saveUserInfo(app(), user);
        SP.put(app(), "pwd", EncryptUtil.md5(pwd));
        return user;
    }

    /** The first view of the type in the tree under view (depth first), or null. */
    protected static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
