/*
 * Robolectric tests of the launch flow against the stub BackendServer. They cover the first-run
 * agreement, the start-page ad, the upgrade logout, permissions, update dialogs, main-shell tabs
 * and back-to-exit, settings and the message centre. The splash, idle and app helpers are shared
 * by most tests. Server state is static, so the @After method resets the offered version, and
 * tests that stop the server restart it from stubs/data in finally.
 */
package com.tornerex.bzjzenyang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.bzjzenyang.AppTest;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.ui.activities.MessageInfoActivity;
import com.tornerex.bzjzenyang.ui.activities.MessageSettingActivity;
import com.tornerex.bzjzenyang.ui.activities.MineSettingActivity;
import com.tornerex.bzjzenyang.ui.activities.MyMainActivity;
import com.tornerex.bzjzenyang.ui.activities.MyMessageCenterActivity;
import com.tornerex.bzjzenyang.ui.activities.MyRuleAndPolicyActivity;
import com.tornerex.bzjzenyang.ui.activities.NewesDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.SplashActivity;
import com.tornerex.bzjzenyang.ui.activities.UserAgreementActivity;
import com.tornerex.bzjzenyang.ui.dialog.UpdateDialogFragment;
import com.tornerex.bzjzenyang.utils.UserManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import stubserver.BackendServer;

/** Jobs A (start, agreement, splash ad, update, main shell), N (settings) and P (messages). */
public class JobsAnpTest extends AppTest {

    /**
     * The one account every login here uses; the points assertion reads BackendServer.points for
     * this same number.
     */
    private static final String PHONE = "13800000021";

    /** Starts SplashActivity as the launcher does; with the agreement asked, agrees to it. */
    private static SplashActivity splash(boolean agree) {
        // Robolectric's setup() drives the activity through create, start and resume and makes it
        // visible, so the agreement dialog can be looked up as soon as this returns.
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        if (agree) {
                        // Confirming the agreement is what the first-run test shows leads on to
                        // the main screen; tests that pass true rely on this click to get past the
                        // dialog.
                        dialog(splash, "").getDialog().findViewById(R.id.dia_show_sure).performClick();
        }
        return splash;
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper, so posted work such as fragment
        // transactions and click handlers is done before the next assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The update tests offer a later version; the others start with the app's own. */
    @After
    public void serverOffersTheAppsOwnVersion() {
        // The server's latest version outlives each test. Without this reset, a higher version set
        // by an update test would bring the update dialog into every later start.
        BackendServer.setLatestVersion(20, "2.0.0", false);
    }

    @Test
    public void agreementOnFirstRunLinksToTheRulesAndAgreeGoesOnWhileALaterStartAsksNothingAndSkips() {
        // Built directly instead of through splash(), so the agreement dialog stays open for
        // inspection.
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
                TextView content = dialog(splash, "").getDialog().findViewById(R.id.content);
        // The text must hold exactly two clickable spans. The first starts the agreement page with
        // rule_type 0; the second starts it with rule_type 1, which the page loads as PRIVACY_URL.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        assertEquals(0, started(splash, UserAgreementActivity.class).getIntExtra("rule_type", -1));
        links[1].onClick(content);
        Intent privacy = started(splash, UserAgreementActivity.class);
        assertEquals(1, privacy.getIntExtra("rule_type", -1));
        UserAgreementActivity page = open(UserAgreementActivity.class, privacy);
        assertEquals(UserAgreementActivity.PRIVACY_URL, shadowOf((WebView) page.findViewById(R.id.webView_h5)).getLastLoadedUrl());

        // After agreeing, the main screen is started and 20 is stored under APP_VERSION_KEY; the
        // second start below then finds no dialog fragment.
        dialog(splash, "").getDialog().findViewById(R.id.dia_show_sure).performClick();
        open(MyMainActivity.class, started(splash, MyMainActivity.class));
        assertEquals(20, SharedPreferencesUtil.getParam(app(), SplashActivity.APP_VERSION_KEY, 0));

        // the next start asks nothing; the ad's skip goes straight on
        final SplashActivity again = splash(false);
        // The skip button is only clicked once the ad view is visible, which needs the ad to have
        // loaded from the stub server.
        waitUntil("start-page ad", () -> again.findViewById(R.id.act_aplash_ad).getVisibility() == View.VISIBLE);
        assertNull(again.getSupportFragmentManager().findFragmentByTag(""));
        click(again, R.id.splash_skip);
        assertNotNull(started(again, MyMainActivity.class));
        assertTrue(again.isFinishing());
    }

    @Test
    public void startPageAdCountsDownAndTappingItOpensTheMainScreenAndTheArticle() {
        final SplashActivity splash = splash(true);
        waitUntil("start-page ad", () -> splash.findViewById(R.id.act_aplash_ad).getVisibility() == View.VISIBLE);
        final TextView time = (TextView) splash.findViewById(R.id.splash_time);
        // Seeing the text "2" shows the countdown is running, not just drawn.
        waitUntil("countdown", () -> "2".equals(time.getText().toString()));
        final ViewPager pages = findPager(splash.findViewById(R.id.splash_images));
        // The stub data serves two ads, hence two pages.
        assertEquals(2, pages.getAdapter().getCount());
        assertTrue(pages.isShown());
        waitUntil("ad page", () -> pages.getChildCount() > 0);
        // Tapping the first ad page starts two activities, and the test does not fix their order.
        pages.getChildAt(0).performClick();
        Intent[] both = {shadowOf(splash).getNextStartedActivity(), shadowOf(splash).getNextStartedActivity()};
        // Both intents are taken off the queue. Whichever one is not the main screen must be the
        // article detail, and the other must be the main screen.
        Intent detail = both[0].getComponent().getClassName().equals(MyMainActivity.class.getName()) ? both[1] : both[0];
        assertEquals(MyMainActivity.class.getName(), (detail == both[0] ? both[1] : both[0]).getComponent().getClassName());
        assertEquals(NewesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("sctv/article/1002.json", detail.getStringExtra("ex_url"));
        assertTrue(splash.isFinishing());
    }

    /**
     * A depth-first, pre-order search: v itself, then each child in index order, so the first
     * ViewPager met wins; returns null when there is none.
     */
    private static ViewPager findPager(View v) {
        if (v instanceof ViewPager) return (ViewPager) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ViewPager p = findPager(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    @Test
    public void withoutServerAndAdTheSplashGoesStraightToTheMainScreen() throws Exception {
        // Stopping the static server affects every later test, so finally restarts it from
        // stubs/data whatever the outcome.
        BackendServer.stop();
        try {
            SplashActivity splash = splash(true);
            started(splash, MyMainActivity.class);
            // With no server the ad view stays GONE, yet the splash still starts the main screen.
            assertEquals(View.GONE, splash.findViewById(R.id.act_aplash_ad).getVisibility());
        } finally {
            BackendServer.start(new File("stubs/data"));
        }
    }

    @Test
    public void withoutServerTheSplashShowsTheLastSavedStartPageAd() throws Exception {
        // Marking external storage as mounted lets files be written under
        // getExternalStorageDirectory, where the SCAdPic folder is checked.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        startApp();
        final File saved = new File(Environment.getExternalStorageDirectory(), "SCAdPic");
        // saved.list() is null until the folder exists; two files match the two ads the stub
        // serves.
        waitUntil("start-page ads saved", () -> saved.list() != null && saved.list().length == 2);
        BackendServer.stop();
        try {
            SplashActivity splash = splash(false);
            final ImageView ad = (ImageView) splash.findViewById(R.id.splash_img);
            waitUntil("saved ad shown", () -> ad.isShown() && ad.getDrawable() != null);
            started(splash, MyMainActivity.class);
        } finally {
            BackendServer.start(new File("stubs/data"));
        }
    }

    @Test
    public void startLogsOutTheSavedUserAfterAnUpgradeAsksPermissionsLocatesAndLogsTheStart() {
        login(PHONE);
        final File saved = app().getFileStreamPath("user.o");
        waitUntil("user file", saved::exists);
        // Cleared here so the StatisticsSDK check below only sees logs from this start.
        ShadowLog.clear();
        SplashActivity splash = splash(true);
        // the user file goes (the user read back from it in parallel may still linger in memory for this run)
        waitUntil("forced logout", () -> !saved.exists());
        // After this start versionTemp holds 20, the same value the next test sets by hand so that
        // its start does not delete user.o.
        assertEquals(20, SharedPreferencesUtil.getSharedPreferenceInstance(app()).getInt("versionTemp", 0));

        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.ACCESS_COARSE_LOCATION));
        shadowOf((Application) app()).grantPermissions(asked);
        int[] granted = new int[asked.length]; // all PERMISSION_GRANTED, as the user allows them
        // The permissions are granted in the shadow application before the callback, so any
        // permission check inside the callback also finds them allowed.
        splash.onRequestPermissionsResult(101, asked, granted);
        // A log line under StatisticsSDK that starts with appStart|tornerex| marks that the
        // located start was reported.
        waitUntil("located start", () -> ShadowLog.getLogsForTag("StatisticsSDK").stream()
                .anyMatch(l -> l.msg.startsWith("appStart|tornerex|")));

        // The stub server records each request; the start shows up as an addUserOperate call whose
        // resurceType is "24".
        waitUntil("start logged", () -> BackendServer.logs().stream().anyMatch(l -> "addUserOperate".equals(l.get("path"))
                && "24".equals(l.get("resurceType"))));
    }

    @Test
    public void savedUserIsRestoredAndTheMainShellLoadsPointsSwitchesTabsAndExitsOnSecondBack() throws Exception {
        login(PHONE);
        final File saved = app().getFileStreamPath("user.o");
        waitUntil("user file", saved::exists);
        java.lang.reflect.Field user = UserManager.class.getDeclaredField("user");
        user.setAccessible(true);
        user.set(UserManager.getInstance(), null); // a new process: only the file knows the user
        // Setting versionTemp to 20 matches what a start after the upgrade stores, so this start
        // keeps user.o instead of forcing a logout.
        SharedPreferencesUtil.setParams(app(), "versionTemp", 20);
        // With PUSH_KEY false, the shell is expected to set "stopped" in the preferences checked
        // below.
        SharedPreferencesUtil.setParam(app(), "PUSH_KEY", false);
        // Emptying the cached user info lets the points wait below see the value loaded by this
        // start.
        Cache.getInstance().setUserInfo(null);

        MyMainActivity main = startApp();
        assertTrue(UserManager.isLoginS());
        waitUntil("points", () -> Cache.getInstance().getUserInfo() != null);
        assertEquals(BackendServer.points(PHONE), Cache.getInstance().getUserInfo().getIntegral());
        assertTrue(app().getSharedPreferences("jpush_stand_in", 0).getBoolean("stopped", false));

        // tags[i] belongs to tabs[i]. After each click, only that tab's fragment may be visible,
        // and the other four must be hidden or absent; the loop ends back on the home tab.
        String[] tags = {"TvFragment", "PlatFormFragment", "NewServiceFragment", "MineFragment", "HomeFragment"};
        int[] tabs = {R.id.tab_2, R.id.short_btn, R.id.tab_4, R.id.tab_5, R.id.tab_1};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            idle();
            for (String tag : tags) {
                Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
                // The tag is used as the assertion message, so a failure names the fragment whose
                // visibility was wrong.
                assertEquals(tag, tag.equals(tags[i]), f != null && f.isVisible());
            }
        }
        // recreated from its saved state (say, after a change of display setting): the home tab alone shows
        android.os.Bundle state = new android.os.Bundle();
        // A separate activity instance is used for the recreate check, so main stays alive for the
        // back presses at the end.
        org.robolectric.android.controller.ActivityController<MyMainActivity> shell = Robolectric.buildActivity(MyMainActivity.class, main.getIntent()).setup();
        click(shell.get(), R.id.tab_4);
        // The state is saved while the NewServiceFragment tab is chosen, so the check below shows
        // the restore ignores that choice and shows home.
        shell.saveInstanceState(state).pause().stop().destroy();
        MyMainActivity restored = Robolectric.buildActivity(MyMainActivity.class, main.getIntent()).setup(state).get();
        idle();
        for (String tag : tags) {
            Fragment f = restored.getSupportFragmentManager().findFragmentByTag(tag);
            assertEquals(tag, tag.equals("HomeFragment"), f != null && f.isVisible());
        }
        main.onBackPressed();
        // The first back press only shows the exit toast and keeps the activity; the second one
        // finishes it.
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void appUpdateShowsTheDialogDownloadsWithProgressAndHandsTheApkToTheInstaller() throws Exception {
        // A newer, non-forced version 21 makes the splash offer the update under tag_notice.
        BackendServer.setLatestVersion(21, "2.1.0", false);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Together with the mounted storage, this lets the download be written to
        // download/2.1.0.apk, which is read back below.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final SplashActivity splash = splash(true);
                UpdateDialogFragment update = dialog(splash, "tag_notice");
        assertFalse(update.isForce());
        assertEquals("以后再说", ((TextView) update.getDialog().findViewById(R.id.alert_cancle)).getText().toString());
        // OK starts the download. executePendingTransactions makes the tag_download dialog
        // findable at once, instead of after the next looper pass.
        update.getDialog().findViewById(R.id.alert_ok).performClick();
        splash.getSupportFragmentManager().executePendingTransactions();
        final ProgressBar progress = ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("tag_download")).getDialog()
                .findViewById(R.id.update_progress);
        // The test waits for the unknown-sources settings request, and only then expects progress
        // above zero and the file on disk.
        waitUntil("unknown-sources request", () -> shadowOf(splash).peekNextStartedActivityForResult() != null
                && Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(shadowOf(splash).peekNextStartedActivityForResult().intent.getAction()));
        assertTrue(progress.getProgress() > 0);
        File apk = new File(Environment.getExternalStorageDirectory(), "download/2.1.0.apk");
        assertEquals("stand-in APK 2.1.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));

        Intent ask = shadowOf(splash).getNextStartedActivityForResult().intent;
        // Answering RESULT_OK to the settings request lets the splash go on to install. The loop
        // then drains every started intent and keeps the last ACTION_VIEW one.
        shadowOf(splash).receiveResult(ask, Activity.RESULT_OK, null);
        Intent install = null, i;
        while ((i = shadowOf(splash).getNextStartedActivity()) != null) if (Intent.ACTION_VIEW.equals(i.getAction())) install = i;
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data URI uses the app's own provider authority, not a plain file URI.
        assertEquals("com.tornerex.bzjzenyang.provider", install.getData().getAuthority());
    }

    @Test
    public void forcedUpdateOffersOnlyUpdateOrExit() {
        BackendServer.setLatestVersion(22, "2.2.0", true);
        final SplashActivity splash = splash(true);
                UpdateDialogFragment update = dialog(splash, "tag_notice");
        assertTrue(update.isForce());
        // The dialog cannot be cancelled, and its second button reads "退出" instead of "以后再说", so
        // the only ways on are to update or to leave.
        assertFalse(update.isCancelable());
        assertEquals("退出", ((TextView) update.getDialog().findViewById(R.id.alert_cancle)).getText().toString());
        // Every started intent is drained, and none may be the main screen: a forced update blocks
        // the way on.
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertFalse(i.getComponent() != null && i.getComponent().getClassName().equals(MyMainActivity.class.getName()));
        }
    }

    @Test
    public void settingsChangeFontPushCacheShowRulesAndVersionAndLogOut() throws Exception {
        MyMainActivity main = startApp();
        login(PHONE);
        click(main, R.id.tab_5);
        idle();
        click(main, R.id.mine_setting);
        MineSettingActivity set = open(MineSettingActivity.class, started(main, MineSettingActivity.class));
        assertEquals("V2.0.0", ((TextView) set.findViewById(R.id.tv_version)).getText().toString());

        click(set, R.id.mine_font_size);
        idle();
        // The big option stores 23 under font_key; the 21 passed to getParam is only the fallback
        // of this read.
        dialog(set, "dia_font_size").getDialog().findViewById(R.id.dia_font_big_rb).performClick();
        idle();
        assertEquals("大", ((TextView) set.findViewById(R.id.mine_font_size_content)).getText().toString());
        assertEquals(23, SharedPreferencesUtil.getParam(set, "font_key", 21));

        // Unchecking push must write false to PUSH_KEY and set the stopped flag.
        click(set, R.id.mine_push_cb);
        assertEquals(false, SharedPreferencesUtil.getParam(set, "PUSH_KEY", true));
        assertTrue(set.getSharedPreferences("jpush_stand_in", 0).getBoolean("stopped", false));

        // 4096 bytes in the cache directory give it a nonzero size, so the label must no longer
        // start with "0" until the cache is cleaned.
        try (FileOutputStream out = new FileOutputStream(new File(set.getCacheDir(), "junk.bin"))) {
            out.write(new byte[4096]);
        }
        // Reopened so that the size label is computed with junk.bin present.
        set = open(MineSettingActivity.class, null);
        TextView cache = (TextView) set.findViewById(R.id.mine_cache_size);
        assertFalse(cache.getText().toString().startsWith("0"));
        click(set, R.id.mine_clean_cache);
        idle();
        dialog(set, "dia_clean_cache").getDialog().findViewById(R.id.dia_show_sure).performClick();
        idle();
        assertTrue(cache.getText().toString().startsWith("0"));
        assertFalse(new File(set.getCacheDir(), "junk.bin").exists());

        click(set, R.id.mine_rule);
        MyRuleAndPolicyActivity rules = open(MyRuleAndPolicyActivity.class, started(set, MyRuleAndPolicyActivity.class));
        click(rules, R.id.mine_user_agreement);
        assertEquals(0, started(rules, UserAgreementActivity.class).getIntExtra("rule_type", -1));

        idle(); // ButterKnife lets the next click through once the last one is done
        click(set, R.id.login_out);
        assertFalse(UserManager.isLoginS());
        assertEquals(View.GONE, set.findViewById(R.id.login_out).getVisibility());
        // A logged request with resurceType "21" marks the logout on the server.
        waitUntil("logout logged", () -> BackendServer.logs().stream().anyMatch(l -> "21".equals(l.get("resurceType"))));
    }

    @Test
    public void messageCentreListsOpensAndMarksReadAndTheMineTabDotFollowsUnread() {
        MyMainActivity main = startApp();
        login(PHONE);
        click(main, R.id.tab_5);
        idle();
        final ImageView dot = (ImageView) main.findViewById(R.id.message_center);
        // While messages are unread the dot shows mine_message; after both are read the test
        // expects mine_message_un.
        waitUntil("unread dot", () -> dot.getDrawable() != null && shadowOf(dot.getDrawable()).getCreatedFromResId() == R.mipmap.mine_message);

        click(main, R.id.message_center_layout);
        Intent toCentre = started(main, MyMessageCenterActivity.class);
        final MyMessageCenterActivity centre = open(MyMessageCenterActivity.class, toCentre);
        final android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) centre.findViewById(R.id.can_content_view);
        waitUntil("messages", () -> list.getAdapter().getItemCount() == 2);
        // Measured and laid out at 1080x1920 so the RecyclerView creates child views for both rows
        // before getChildAt is used.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        for (int n = 0; n < 2; n++) {
            View item = list.getChildAt(n);
            assertEquals(View.VISIBLE, item.findViewById(R.id.read_tip).getVisibility());
            // Each tap must start MessageInfoActivity, and that page must show the same content
            // text as the row.
            item.findViewById(R.id.message_layout).performClick();
            Intent info = started(centre, MessageInfoActivity.class);
            MessageInfoActivity page = open(MessageInfoActivity.class, info);
            assertEquals(((TextView) item.findViewById(R.id.message_content)).getText().toString(),
                    ((TextView) page.findViewById(R.id.message_info_content)).getText().toString());
        }
        idle();
        // After idling, the first row's read tip is INVISIBLE, which marks it as read.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.read_tip).getVisibility());
        // both read on the server: back on the mine tab the dot goes
        waitUntil("dot cleared", () -> {
            // The centre's result is delivered to main again on every poll, until the dot's
            // drawable reflects the read state from the server.
            shadowOf(main).receiveResult(toCentre, shadowOf(centre).getResultCode(), null);
            return shadowOf(dot.getDrawable()).getCreatedFromResId() == R.mipmap.mine_message_un;
        });

        click(centre, R.id.title_top_edit);
        MessageSettingActivity settings = open(MessageSettingActivity.class, started(centre, MessageSettingActivity.class));
        click(settings, R.id.message_setting_clean);
        idle();
        dialog(settings, "dia_clean_message").getDialog().findViewById(R.id.dia_show_sure).performClick();
        // The toast text is the sign that clearing the messages finished.
        waitUntil("cleared", () -> "消息已清空".equals(ShadowToast.getTextOfLatestToast()));
    }
}
