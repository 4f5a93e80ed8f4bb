package com.tornerex.bzjzenyang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tornerex.bzjzenyang.ui.activities.LoginActivity;
import com.tornerex.bzjzenyang.ui.activities.MyMainActivity;
import com.tornerex.bzjzenyang.ui.activities.SplashActivity;
import com.tornerex.bzjzenyang.utils.UserManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import stubserver.BackendServer;

/** Starts the backend replacement and the app as Android starts it: Application, SplashActivity, MyMainActivity. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The path is relative to the working directory the tests run from.
        BackendServer.start(new File("stubs/data"));
    }

    /** Frees the ports for the next test class (each class may get its own sandbox, with its own BackendServer class). */
    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    /** ButterKnife shuts clicks until a posted runnable opens them again; a test's end drops that runnable. */
    @Before
    public void openButterKnifeClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so it is set on null for every listener.
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper until the condition holds: network answers arrive on other threads. */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        // A 30-second wall-clock budget, because replies come from real threads.
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                // Runs whatever is already queued on the main looper before checking.
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                Thread.sleep(20);
                // Advances the looper's clock by 100 ms so that delayed posts, like splash timers,
                // can fire.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            }
        } catch (Exception e) {
            // An exception thrown by the condition becomes a failure named after what was awaited.
            throw new AssertionError(what, e);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() drives the activity through create, start, resume and visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Splash: agree to the agreement, let the splash run its course, then open the main screen it starts. */
    public static MyMainActivity startApp() {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The agreement dialog is expected to be the splash's first fragment.
        waitUntil("agreement dialog", () -> splash.getSupportFragmentManager().getFragments().size() > 0);
        ((android.support.v4.app.DialogFragment) splash.getSupportFragmentManager().getFragments().get(0))
                .getDialog().findViewById(R.id.dia_show_sure).performClick();
        // Robolectric does not launch started activities, so the splash's intent is replayed here.
        return open(MyMainActivity.class, started(splash, MyMainActivity.class));
    }

    /** Logs in through LoginActivity as a user does: asks for the SMS code the server issues, types it, agrees, logs in and sees the page close. */
    public static void login(String phone) {
        final LoginActivity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.login_et_phone)).setText(phone);
        click(login, R.id.login_btn_code);
        // The stub server records the code it issues for each phone number.
        waitUntil("auth code", () -> BackendServer.authCode(phone) != null);
        ((EditText) login.findViewById(R.id.login_et_code)).setText(BackendServer.authCode(phone));
        ((CheckBox) login.findViewById(R.id.agree_check)).setChecked(true);
        click(login, R.id.login_btn_login);
        waitUntil("login", UserManager::isLoginS);
        waitUntil("login page to toast and close", login::isFinishing);  // 1.5 s later; its toast would land in the next steps
    }

    public static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        View v = activity.findViewById(id);
        // Fails with a clear message instead of a NullPointerException.
        assertTrue("view to click", v != null);
        tap(v);
    }

    public static void tap(View v) {
        v.performClick();
        // ButterKnife lets the next click through only once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on what the user sees: down and up at the middle of v, given to the view that holds it
     *  (a listener on a parent gets a tap on its child this way, not through the child's performClick). */
    public static void tap(View holder, View v) {
        assertTrue("shown", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        // Adds each view's offset up to holder, less the parent's scroll. holder must be an
        // ancestor of v.
        for (View p = v; p != holder; p = (View) p.getParent()) {
            x += p.getX() - ((View) p.getParent()).getScrollX();
            y += p.getY() - ((View) p.getParent()).getScrollY();
        }
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events have time 0 and meta state 0; only the position matters to the views.
            holder.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on the one shown view with this text, within the page's scrolled column. */
    public static void tapText(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view may carry the text; a duplicate fails here.
        assertEquals(text, 1, found.size());
        View column = found.get(0);
        while (!(column instanceof android.widget.ScrollView)) column = (View) column.getParent();
        tap(column, found.get(0));
    }

    /** The next activity of this class that the given one starts (waiting for it: some start after a server answer). */
    public static Intent started(Activity from, Class<?> cls) {
        final Intent[] found = new Intent[1];
        waitUntil(cls.getSimpleName() + " to be started", () -> {
            Intent i;
            // Drains started intents and drops those of other classes, so a later call cannot see
            // them.
            while (found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null) {
                // Intents without a component are skipped.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The dialog fragment shown under this tag, once its dialog is up. */
    @SuppressWarnings("unchecked")
    public static <T extends DialogFragment> T dialog(FragmentActivity a, String tag) {
        waitUntil("dialog " + tag, () -> a.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return (T) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    public static void toastIs(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the home tab with this title and returns its fragment, once it has its view. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T homeTab(Activity main, String title) {
        final ViewPager pager = (ViewPager) main.findViewById(R.id.home_content_vp);
        waitUntil("home tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) {
                pager.setCurrentItem(i, false);
                // Asks the adapter for the fragment it holds at this position.
                final Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, i);
                waitUntil("home tab " + title, () -> f.getView() != null);
                return (T) f;
            }
        }
        throw new AssertionError("no home tab " + title);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The texts a view shows: its visible TextViews, depth first. */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, even children set to VISIBLE.
        if (view.getVisibility() != View.VISIBLE) return found;
        if (view instanceof TextView && ((TextView) view).getText() != null && ((TextView) view).getText().length() > 0) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return found;
    }

    /** Whether the log server received a user operation of this type. */
    public static boolean logged(String resurceType) {
        for (Map<String, String> l : BackendServer.logs())
            if ("addUserOperate".equals(l.get("path")) && resurceType.equals(l.get("resurceType"))) return true;
        return false;
    }

    /** What the API answers to a form post (to act as another client, or read what the server stored). */
    public static String post(String path, String form) {
        try {
            RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form);
            // A separate OkHttpClient, outside the app's own HTTP setup. Error statuses are
            // returned as their body, not thrown.
            return new OkHttpClient().newCall(new Request.Builder().url("http://api.example:8083/" + path).post(body).build())
                    .execute().body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
