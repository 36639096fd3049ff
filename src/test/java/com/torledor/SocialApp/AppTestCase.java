package com.torledor.SocialApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import com.alibaba.android.arouter.launcher.ARouter;
import com.library.android.http.Http;
import com.luck.picture.lib.tools.DoubleUtils;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torledor.SocialApp.wxapi.WXEntryActivity;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_login.ui.LoginNewActivity;
import com.torledor.module_main.ui.MainActivity;

import io.rong.imkit.IMCenter;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stubserver.Store;
import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the stand-in server, started once in this JVM on the
 * address the build gives the app (socialapp.base_api in pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static final StubServer server;

    static {
        try {
            server = StubServer.start(java.net.URI.create(System.getProperty("socialapp.base_api")).getPort());
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private static final AtomicLong phones = new AtomicLong(13000000000L + System.nanoTime() % 1000000 * 1000);

    /** How long a test waits for what it asserts. */
    private static final long DEADLINE = 20000;

    protected Application app;
    /** The activities this test started, closed when it ends. */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** A phone number no other test has used. */
    protected static String newPhone() {
        return String.valueOf(phones.incrementAndGet());
    }

    /** An account made at the server, with phone and password. */
    protected static Store.User newUser(String password) {
        return server.store().createUser(newPhone(), password, "用户" + phones.get() % 10000);
    }

    @Before
    public void bindRouterToThisApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Robolectric makes a new Application for each test while ARouter keeps the first one.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        // The picker's double-tap guard keeps an earlier test's time, which may be ahead of this test's.
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        // Replies to an earlier test's requests would land in this one: let them come and go first.
        settle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what they started
        }
    }

    /** No activity of a test outlives it: a late layout or reply would land in the next test. */
    @After
    public void closeActivities() {
        settle();
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).close();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until no request of the app is under way and its replies have been handled. */
    protected static void settle() {
        try {
            Field retrofit = Http.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            OkHttpClient client = (OkHttpClient) ((Retrofit) retrofit.get(Http.http)).callFactory();
            // A handled reply may start the next request: settled when none runs after the replies.
            do {
                waitFor("the requests under way", () -> client.dispatcher().runningCallsCount() == 0);
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            } while (client.dispatcher().runningCallsCount() > 0);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the user in through the login screen, as they would, and returns the main screen. */
    protected MainActivity loginAs(Store.User user) {
        HawkUtils.saveIsNotFirst(true);
        ARouter.getInstance().build("/module_login/main").navigation();
        LoginNewActivity login = next(LoginNewActivity.class);
        ((CheckBox) login.findViewById(com.torledor.module_login.R.id.cb_agreement)).setChecked(true);
        type(login, com.torledor.module_login.R.id.et_account, user.account);
        type(login, com.torledor.module_login.R.id.et_pwd, user.password);
        click(login, com.torledor.module_login.R.id.btn_login);
        return next(MainActivity.class);
    }

    /** Logs the current user out (as settings does) and the given one in. */
    protected MainActivity switchTo(Store.User user) {
        Hawk.deleteAll();
        Http.user_session = "";
        IMCenter.getInstance().logout();
        return loginAs(user);
    }

    /** Idles the main looper until the condition holds: replies arrive from worker threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        await(what, condition, Duration.ZERO);
    }

    /** Like waitFor, letting the app's time pass too (animations, delayed posts, frames). */
    protected static void settle(String what, BooleanSupplier condition) {
        await(what, condition, Duration.ofMillis(100));
    }

    private static void await(String what, BooleanSupplier condition, Duration step) {
        long deadline = System.currentTimeMillis() + DEADLINE;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the intent of the next activity the app starts. */
    protected Intent nextStarted() {
        waitFor("an activity to start", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Waits for the next activity the app starts, and starts it as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> expected) {
        Intent intent = nextStarted();
        while (!expected.equals(LoginNewActivity.class) && LoginNewActivity.class.getName().equals(intent.getComponent().getClassName())) {
            // an earlier test's session ending late; this test's own logouts expect login
            intent = nextStarted();
        }
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return build(expected, intent).setup().get();
    }

    protected <T extends Activity> T launch(Class<T> activity) {
        return build(activity, new Intent(app, activity)).setup().get();
    }

    /** The user comes back to the activity, which was paused and stopped while away. */
    protected void backTo(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) controller.pause().stop().restart().resume();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity's controller; it is closed when the test ends. */
    protected <T extends Activity> ActivityController<T> build(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent);
        controllers.add(controller);
        return controller;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitFor("the toast \"" + text + "\"", () -> text.equals(toast()));
    }

    /** Every text the activity shows. */
    protected static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The text of the showing dialog, once one shows. */
    protected static String dialogText() {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Submits the showing dialog. */
    protected static void submitDialog() {
        dialogText();
        ShadowDialog.getLatestDialog().findViewById(com.library.android.R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** WeChat answers the app's request through WXEntryActivity; returns the code it gave. */
    protected String wechatAnswers() {
        assertEquals("com.tencent.mm", nextStarted().getComponent().getPackageName());
        WXEntryActivity entry = build(WXEntryActivity.class, new Intent(app, WXEntryActivity.class)).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-" + newPhone();
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        return resp.code;
    }

    /** The first view of the tree that matches, depth first. */
    protected static View first(View view, Predicate<View> match) {
        if (match.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown view showing exactly the text; null when none does. */
    protected static View withText(View root, String text) {
        return first(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
    }

    /** The view around the text that takes taps, e.g. a message card. */
    protected static View card(View root, String text) {
        View view = withText(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in\n" + texts(root));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    /** Taps the text as a user would. */
    protected static void tap(View root, String text) {
        card(root, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text the view tree shows, for assertions on what a user reads. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), sb);
        }
    }
}
