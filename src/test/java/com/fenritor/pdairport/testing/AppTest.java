package com.fenritor.pdairport.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.net.URI;
import java.util.function.BooleanSupplier;

import backend.StandInServer;
import backend.State;

import com.fenritor.pdairport.PdApplication;
import com.fenritor.pdairport.ui.home.HomeActivity;
import com.fenritor.pdairport.utils.ResourcesUtil;
import com.fenritor.pdairport.utils.SPUtil;
import com.fenritor.pdairport.utils.ToastUtil;

/**
 * Base of the tests: the stand-in backend runs on the address that the build passes in the
 * pdairport.backend property (the app's one backend setting), fresh from its seed for each test;
 * ARouter's static state is bound to the test's application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer backend;

    @Before
    public void startBackend() throws Exception {
        // Each test is a fresh start of the app: the statics that cache the previous application go.
        ReflectionHelpers.setStaticField(SPUtil.class, "sp", null);
        ReflectionHelpers.setStaticField(SPUtil.class, "editor", null);
        ReflectionHelpers.setStaticField(ToastUtil.class, "sToast", null);
        ReflectionHelpers.setStaticField(ToastUtil.class, "mViewToast", null);
        ReflectionHelpers.setStaticField(ResourcesUtil.class, "resourcesUtil", null);
        PdApplication.StopUpdatingLocation();
        backend = StandInServer.start(URI.create(System.getProperty("pdairport.backend")).getPort());
        Application app = RuntimeEnvironment.getApplication();
        Object ctx = ReflectionHelpers.getStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext");
        if (ctx != null && ctx != app) {
            destroyARouter();
            ARouter.init(app);
        }
    }

    @After
    public void stopBackend() {
        // Home's video-room poll is a static timer: it ends with the test that started it.
        java.util.Timer videoPoll = ReflectionHelpers.getStaticField(HomeActivity.class, "videoTimer");
        if (videoPoll != null) videoPoll.cancel();
        try {
            backend.stop();
        } catch (IllegalStateException alreadyStopped) {
            // a test stopped it to play a backend that is down
        }
        destroyARouter();
    }

    private static void destroyARouter() {
        try {
            ARouter.getInstance().destroy();
        } catch (InitException notInitialised) {
            // nothing to reset
        }
    }

    /** Stores a login of that seeded user as LoginActivity does, with a token the backend issued. */
    protected State.User loginAs(String account) {
        State.User user = backend.state().userByAccount(account);
        SPUtil.putString("USER_TOKEN", backend.state().issueToken(user));
        SPUtil.putString("USER_ID", user.id);
        SPUtil.putString("USER_NAME", user.fullname);
        SPUtil.putString("USER_ACCOUNT", user.account);
        SPUtil.putString("ORG_ID", user.orgId);
        return user;
    }

    /** Runs the main looper until the condition holds (the app's requests run on io threads). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits for the app to start an activity (from any context) and returns its intent; the
     * system's permission requests are passed over.
     */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        await(() -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next[0].getAction());
        });
        return next[0];
    }

    /** Waits for the app to start that activity, then creates, starts and resumes it. */
    protected static <T extends Activity> T open(Class<T> cls) {
        Intent intent = nextStarted();
        assertNotNull(intent.getComponent());
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
