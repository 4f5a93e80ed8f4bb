/*
 * Robolectric tests driving the app's activities against BackendServer for login, profile, the
 * mine page, login expiry, collections, history and followed accounts. Every test begins logged
 * out through the @Before method, and uses helpers inherited from AppTest such as open, click,
 * started, toastIs, login and waitUntil to open pages, click views, take the intent a page started
 * and poll asynchronous results. The static helpers item, has, posts and attentionTab find list
 * rows by shown text, count post rows and locate the attention column on the home pager; the
 * attention-feed tests build on them. Many steps read codes, tokens and stored comments directly
 * from BackendServer to check what the client sent.
 */
package com.tornerex.bzjzenyang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.briberen.generalibrary.db.DBUtils;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tornerex.bzjzenyang.AppTest;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.AccountNewsItem;
import com.tornerex.bzjzenyang.beans.FCollect;
import com.tornerex.bzjzenyang.beans.FHistory;
import com.tornerex.bzjzenyang.ui.activities.AccountDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.AccountKnockOutDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.AccountNewsDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.AccountSearchActivity;
import com.tornerex.bzjzenyang.ui.activities.BindPhoneActivity;
import com.tornerex.bzjzenyang.ui.activities.HistoriesActivity;
import com.tornerex.bzjzenyang.ui.activities.LoginActivity;
import com.tornerex.bzjzenyang.ui.activities.MoreAccountActivity;
import com.tornerex.bzjzenyang.ui.activities.MyAttentionActivity;
import com.tornerex.bzjzenyang.ui.activities.MyCollectionActivity;
import com.tornerex.bzjzenyang.ui.activities.MyMainActivity;
import com.tornerex.bzjzenyang.ui.activities.NewesDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.UserInfoActivity;
import com.tornerex.bzjzenyang.ui.adapter.AttentionAdapter;
import com.tornerex.bzjzenyang.ui.fragment.AttentionFragment;
import com.tornerex.bzjzenyang.utils.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubserver.BackendServer;

/** Jobs H (login, profile, mine page, login expiry) and I (collection, history, followed accounts). */
public class JobsHiTest extends AppTest {

    @Before
    public void loggedOut() {
        // Clearing the user before each test keeps sessions from leaking between tests; tests that
        // need one call login.
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), null);
    }

    // ---- H1 ----
    @Test
    public void smsLoginRefusesABadPhoneAndAWrongCodeThenLogsInAndSavesTheUser() {
        LoginActivity a = open(LoginActivity.class, null);
        ((EditText) a.findViewById(R.id.login_et_phone)).setText("1380000");
        click(a, R.id.login_btn_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.authCode("1380000"));

        String phone = "13800000001";
        ((EditText) a.findViewById(R.id.login_et_phone)).setText(phone);
        click(a, R.id.login_btn_code);
        // Requesting a code is asynchronous, so the test polls BackendServer until a code exists
        // for the phone.
        waitUntil("auth code", () -> BackendServer.authCode(phone) != null);
        ((CheckBox) a.findViewById(R.id.agree_check)).setChecked(true);
        click(a, R.id.login_btn_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Chooses a code that surely differs from the real one: 111111 if the real code is 000000,
        // else 000000.
        String wrong = BackendServer.authCode(phone).equals("000000") ? "111111" : "000000";
        ((EditText) a.findViewById(R.id.login_et_code)).setText(wrong);
        click(a, R.id.login_btn_login);
        toastIs("登录失败");
        assertFalse(UserManager.isLoginS());

        // The saved user must match BackendServer's phone and token, and the user.o file is polled
        // because it is written after login returns.
        login(phone);
        assertEquals(phone, UserManager.getInstance().getUser().getPhoneNumber());
        assertEquals(BackendServer.token(phone), UserManager.getInstance().getUser().getToken());
        waitUntil("user saved", () -> RuntimeEnvironment.getApplication().getFileStreamPath("user.o").length() > 0);
    }

    // ---- H2 ----
    @Test
    public void thirdPartyLoginOfAnUnboundAccountBindsAPhoneThenLogsInDirectly() {
        LoginActivity a = open(LoginActivity.class, null);
        // Without the agreement box checked, the first tap only shows the agreement toast.
        click(a, R.id.login_thir_qq);
        assertEquals("请先阅读《用户协议》与《隐私政策》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.agree_check)).setChecked(true);
        click(a, R.id.login_thir_qq);
        // An unbound third-party account leads to the bind page, which is opened from the intent
        // the login page started.
        BindPhoneActivity bind = open(BindPhoneActivity.class, started(a, BindPhoneActivity.class));
        String phone = "13800000002";
        ((EditText) bind.findViewById(R.id.bind_et_phone)).setText(phone);
        click(bind, R.id.bind_btn_code);
        waitUntil("auth code", () -> BackendServer.authCode(phone) != null);
        ((EditText) bind.findViewById(R.id.bind_et_code)).setText(BackendServer.authCode(phone));
        click(bind, R.id.bind_btn_bind);
        // Both conditions are needed: the user is logged in and the bind page has finished.
        waitUntil("bound and logged in", () -> UserManager.isLoginS() && bind.isFinishing());
        assertEquals(phone, UserManager.getInstance().getUser().getPhoneNumber());

        // After logging out, the same QQ login is expected to log straight in as the phone bound
        // above, with no bind page.
        UserManager.getInstance().setUser(a, null);
        LoginActivity again = open(LoginActivity.class, null);
        ((CheckBox) again.findViewById(R.id.agree_check)).setChecked(true);
        click(again, R.id.login_thir_qq);
        waitUntil("QQ login", UserManager::isLoginS);
        assertEquals(phone, UserManager.getInstance().getUser().getPhoneNumber());
    }

    // ---- H4, H5 ----
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // real text widths: every entry fits the screen
    public void signedOutMinePageHidesTheAnchorEntriesAndShowsItsEntriesAndLogin() {
        MyMainActivity main = startApp();
        click(main, R.id.tab_5);
        waitUntil("mine page", () -> main.findViewById(R.id.mine_username) != null);
        // Signed out, the anchor share entry is not shown.
        assertFalse(main.findViewById(R.id.mine_share_anchor).isShown());
        tapText(main, "我的预约");
        started(main, com.tornerex.bzjzenyang.ui.activities.MySubscribeActivity.class);
        tapText(main, "设置");
        started(main, com.tornerex.bzjzenyang.ui.activities.MineSettingActivity.class);
        tapText(main, "登录/注册");
        started(main, LoginActivity.class);
    }

    @Test
    public void minePageShowsTheUserAndOpensItsEntriesAndA401LogsOut() throws Exception {
        String phone = "13800000004";
        MyMainActivity main = startApp();
        login(phone);
        click(main, R.id.tab_5);
        waitUntil("mine page", () -> main.findViewById(R.id.mine_username) != null);
        final TextView name = (TextView) main.findViewById(R.id.mine_username);
        // The default nickname is the prefix plus the phone's last four digits: substring(7) of
        // "13800000004" gives "0004".
        waitUntil("nickname", () -> name.getText().toString().equals("用户" + phone.substring(7)));
        assertEquals("not an anchor: no anchor block", View.GONE, main.findViewById(R.id.mine_anchor_lay).getVisibility());
        // seeded unread messages light the message dot
        final android.widget.ImageView dot = (android.widget.ImageView) main.findViewById(R.id.message_center);
        waitUntil("message dot", () -> dot.getDrawable() != null && shadowOf(dot.getDrawable()).getCreatedFromResId() == R.mipmap.mine_message);
        // Each row pairs a clickable view id with the activity it must start; the loop clicks it,
        // opens the started intent and checks the page did not finish at once.
        Object[][] entries = {
                {R.id.mine_setting, com.tornerex.bzjzenyang.ui.activities.MineSettingActivity.class},
                {R.id.mine_integral_mall, com.tornerex.bzjzenyang.ui.activities.IntegralStoreActivity.class},
                {R.id.to_sign_in, com.tornerex.bzjzenyang.ui.activities.SignInActivity.class},
                {R.id.mine_points_layout, com.tornerex.bzjzenyang.ui.activities.EarnIntegralActivity.class},
                {R.id.message_center_layout, com.tornerex.bzjzenyang.ui.activities.MyMessageCenterActivity.class},
                {R.id.mine_apply, com.tornerex.bzjzenyang.ui.activities.MyPageActivity.class},
                {R.id.mine_help_center, com.tornerex.bzjzenyang.ui.activities.HelpCenterActivity.class},
                {R.id.mine_login_collection, com.tornerex.bzjzenyang.ui.activities.MyCollectionActivity.class},
                {R.id.mine_login_history, com.tornerex.bzjzenyang.ui.activities.HistoriesActivity.class},
                {R.id.mine_login_invitation_number, com.tornerex.bzjzenyang.ui.activities.InvitationCodeActivity.class},
                {R.id.mine_login_subscribe, com.tornerex.bzjzenyang.ui.activities.MySubscribeActivity.class},
                {R.id.mine_icon, com.tornerex.bzjzenyang.ui.activities.UserInfoActivity.class},
        };
        for (Object[] e : entries) {
            click(main, (Integer) e[0]);
            @SuppressWarnings("unchecked") Class<? extends Activity> cls = (Class<? extends Activity>) e[1];
            Activity page = open(cls, started(main, cls));
            // The class name as message tells which entry failed.
            assertFalse(cls.getSimpleName(), page.isFinishing());
        }

        // the same number logs in on another phone: this session's token is no longer valid
        post("getAuthCode", "phoneNumber=" + phone);
        post("accountLogin", "isOpenLogin=false&phoneNumber=" + phone + "&authCode=" + BackendServer.authCode(phone));
        // back from the earn-points page the mine page reloads the user: the server answers 401
        click(main, R.id.mine_points_layout);
        Intent earn = started(main, com.tornerex.bzjzenyang.ui.activities.EarnIntegralActivity.class);
        shadowOf(main).receiveResult(earn, Activity.RESULT_OK, null);
        // The header's text returning to the login label shows the 401 logged the user out.
        waitUntil("logged-out header", () -> name.getText().toString().equals("登录/注册"));
        assertFalse(UserManager.isLoginS());
        assertNull(UserManager.getInstance().getUser());

        // the expired user is not kept: a new start does not restore it; an anchor logging in here sees the anchor block
        waitUntil("saved user deleted", () -> !RuntimeEnvironment.getApplication().getFileStreamPath("user.o").exists());
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);  // the start's read of the saved user, at once
        UserManager.init(main);
        // Restores the default executor so later async tasks run as before.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(null);
        assertNull(UserManager.getInstance().getUser());
        assertEquals(View.GONE, main.findViewById(R.id.mine_anchor_lay).getVisibility());
        click(main, R.id.mine_username);
        Intent toLogin = started(main, LoginActivity.class);
        login("13800000601");
        shadowOf(main).receiveResult(toLogin, Activity.RESULT_OK, null);
        // Width above 0 shows the anchor block was laid out, not only made visible, before its
        // text is tapped.
        waitUntil("anchor block", () -> main.findViewById(R.id.mine_living).isShown() && main.findViewById(R.id.mine_living).getWidth() > 0);
        tapText(main, "我要直播");
        started(main, com.tornerex.bzjzenyang.ui.activities.LiveBroadcastActivity.class);
    }

    // ---- H3 ----
    @Test
    public void profileChangesNicknameAndAvatarBindsAndUnbindsQqAndLogsOut() throws Exception {
        login("13800000003");
        UserInfoActivity u = open(UserInfoActivity.class, null);
        click(u, R.id.btn_change_name);
        Dialog d = dialog(u, "changeName").getDialog();
        ((EditText) d.findViewById(R.id.alert_edit)).setText("王");
        d.findViewById(R.id.alert_ok).performClick();
        assertEquals(u.getString(R.string.user_info_edit), ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.alert_edit)).setText("恩阳小王");
        d.findViewById(R.id.alert_ok).performClick();
        final TextView name = (TextView) u.findViewById(R.id.btn_change_name);
        waitUntil("new nickname", () -> name.getText().toString().equals("恩阳小王"));
        assertEquals("恩阳小王", UserManager.getInstance().getUser().getNickName());

        // avatar: the picture chooser hands back a picture, which is uploaded
        click(u, R.id.iv_user_img);
        dialog(u, "changeImg").getDialog().findViewById(R.id.dia_pic_choice_pic).performClick();
        Intent chooser = started(u, PictureSelectorActivity.class);
        File png = new File(u.getCacheDir(), "avatar.png");
        try (FileOutputStream o = new FileOutputStream(png)) {
            // A real 8x8 PNG is written so the upload has an actual file to send.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        LocalMedia m = new LocalMedia(png.getPath(), 0, PictureMimeType.ofImage(), "image/png", 8, 8);
        m.setCompressPath(png.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(m);
        shadowOf(u).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // String.valueOf turns a null avatar into "null", so polling fails the check instead of
        // throwing.
        waitUntil("avatar uploaded", () -> String.valueOf(UserManager.getInstance().getUser().getAvatar()).startsWith("http://files.example/upload/"));

        final TextView qq = (TextView) u.findViewById(R.id.btn_bind_qq);
        assertEquals("未绑定", qq.getText().toString());
        // The first tap binds QQ directly; the second asks for confirmation in the unbind dialog
        // before unbinding.
        click(u, R.id.btn_bind_qq);
        waitUntil("QQ bound", () -> qq.getText().toString().equals("已绑定"));
        click(u, R.id.btn_bind_qq);
        dialog(u, "unbind").getDialog().findViewById(R.id.alert_ok).performClick();
        waitUntil("QQ unbound", () -> qq.getText().toString().equals("未绑定"));

        // Confirming this dialog clears the user, starts the login page and finishes the profile.
        click(u, R.id.btn_unreg);
        dialog(u, UserInfoActivity.SHOW_TAG).getDialog().findViewById(R.id.dia_show_sure).performClick();
        assertNull(UserManager.getInstance().getUser());
        started(u, LoginActivity.class);
        assertTrue(u.isFinishing());
    }

    // ---- I1, I2 ----
    @Test
    public void readArticleIsInHistoryAndCollectedOneInCollectionBothOpenAndClear() throws Exception {
        // The article is opened by its ex_url, and collecting it from the comment bar also leaves
        // it in history through the visit.
        NewesDetailActivity n = open(NewesDetailActivity.class, new Intent().putExtra("ex_url", "sctv/article/1001.json"));
        waitUntil("article", () -> n.findViewById(R.id.comment_layout_collection) != null);
        click(n, R.id.comment_layout_collection);
        toastIs(n.getString(R.string.mine_collection_succ_toast));

        Class<?>[] pages = {MyCollectionActivity.class, HistoriesActivity.class};
        // The same checks run on both pages, differing only in the title view id and the
        // empty-view id.
        for (Class<?> cls : pages) {
            @SuppressWarnings("unchecked") Activity a = open((Class<? extends Activity>) cls, null);
            final RecyclerView list = (RecyclerView) a.findViewById(R.id.can_content_view);
            // Exactly one item and one child view are awaited, so getChildAt(0) is that item.
            waitUntil(cls.getSimpleName() + " list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
            int titleId = cls == MyCollectionActivity.class ? R.id.item_tv_title : R.id.item_histories_title;
            TextView title = (TextView) list.getChildAt(0).findViewById(titleId);
            assertEquals("恩阳区召开冬季安全生产工作会议", title.getText().toString());
            list.getChildAt(0).performClick();
            assertEquals("sctv/article/1001.json", started(a, NewesDetailActivity.class).getStringExtra("ex_url"));
            // The edit button clears the list, and the empty view must then appear.
            click(a, R.id.title_top_edit);
            int empty = cls == MyCollectionActivity.class ? R.id.my_collection_no : R.id.my_history_no;
            waitUntil(cls.getSimpleName() + " cleared", () -> a.findViewById(empty).getVisibility() == View.VISIBLE);
        }
        // Clearing both pages must also empty both database tables.
        assertTrue(DBUtils.getInstance().findAll(FCollect.class).isEmpty());
        assertTrue(DBUtils.getInstance().findAll(FHistory.class).isEmpty());
    }

    /** The view holder of the list item showing this text (the list scrolled to it). */
    static View item(RecyclerView list, String text) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // Each position is scrolled to and the main looper advanced 50 ms so the row is bound;
            // only rows with a bound holder are searched.
            list.scrollToPosition(p);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            RecyclerView.ViewHolder vh = list.findViewHolderForAdapterPosition(p);
            if (vh != null && has(vh.itemView, text)) return vh.itemView;
        }
        // Reaching the end means no row shows the text, so calling item also serves as an
        // assertion.
        throw new AssertionError("no item " + text);
    }

    /**
     * Depth-first search through the view tree; only shown TextViews count, so hidden views with
     * the same text are ignored.
     */
    static boolean has(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (has(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Counts only AccountNewsItem rows, skipping header and entry rows; a feed with one header row
     * and four posts gives 4.
     */
    static int posts(RecyclerView list) {
        int n = 0;
        AttentionAdapter ad = (AttentionAdapter) list.getAdapter();
        for (int p = 0; p < ad.getItemCount(); p++) if (ad.getItem(p) instanceof AccountNewsItem) n++;
        return n;
    }

    /** Home: the "关注" column (type 16). */
    static AttentionFragment attentionTab(MyMainActivity main) {
        final ViewPager pager = (ViewPager) main.findViewById(R.id.home_content_vp);
        // Waits until the pager has more than four pages, so the column list has loaded.
        waitUntil("home tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 4);
        // Selects the page whose title matches; if several match, the last one wins.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) if ("关注".equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) pager.setCurrentItem(i);
        // A one-element array lets the lambda store the fragment it finds.
        final AttentionFragment[] f = new AttentionFragment[1];
        waitUntil("attention column", () -> {
            // The column lives in a child fragment manager, so each top fragment's children are
            // searched, and only a fragment with a created view is accepted.
            for (Fragment h : main.getSupportFragmentManager().getFragments())
                if (h != null && h.getChildFragmentManager().getFragments() != null)
                    for (Fragment c : h.getChildFragmentManager().getFragments()) if (c instanceof AttentionFragment && c.getView() != null) f[0] = (AttentionFragment) c;
            return f[0] != null;
        });
        return f[0];
    }

    // ---- I3 ----
    @Test
    public void attentionTabRecommendsPostsToFollowAndUnfollowThenShowsTheFollowedAccountsPostsWithLike() {
        MyMainActivity main = startApp();
        login("13800000011");
        AttentionFragment f = attentionTab(main);
        final RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.can_content_view);
        // Before following anything, the column shows four recommended posts.
        waitUntil("recommended posts", () -> list.getAdapter() != null && posts(list) == 4);
        item(list, "大家都在关注");
        // Three taps toggle follow, unfollow and follow again; the row is looked up each time
        // because rebinding can replace its views.
        item(list, "恩阳区冬季供暖保障有力").findViewById(R.id.to_subscribe).performClick();
        toastIs("关注成功");
        item(list, "恩阳区冬季供暖保障有力").findViewById(R.id.to_subscribe).performClick();
        toastIs("取消关注成功");
        item(list, "恩阳区冬季供暖保障有力").findViewById(R.id.to_subscribe).performClick();
        toastIs("关注成功");

        // Refreshing after the follow shows only the followed account's two posts.
        f.onRefresh();
        waitUntil("followed account's posts", () -> posts(list) == 2);
        item(list, "一起来看恩阳古镇的冬日美景。");
        View post = item(list, "恩阳区冬季供暖保障有力");
        post.findViewById(R.id.attention_news_digg).performClick();
        final TextView digg = (TextView) post.findViewById(R.id.attention_news_digg);
        waitUntil("liked", () -> digg.getText().toString().equals("1"));

        // Clicking the row passes the post itself as a serializable extra to the detail page.
        post.performClick();
        Intent detail = started(main, AccountNewsDetailActivity.class);
        assertEquals("恩阳区冬季供暖保障有力", ((AccountNewsItem) detail.getSerializableExtra("news_bean")).getNewsDetailTitle());
    }

    // ---- I4, I5 ----
    @Test
    public void accountDirectoryFollowsAnAccountListedInMyAttentionWhereItsPageUnfollowsIt() {
        MyMainActivity main = startApp();
        login("13800000012");
        final RecyclerView feed = (RecyclerView) attentionTab(main).getView().findViewById(R.id.can_content_view);
        waitUntil("attention entries", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1);
        // Scrolling to 0 and idling makes sure the entry header row has a bound holder.
        feed.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The header view is kept and clicked again later, after the account is followed.
        View entries = feed.findViewHolderForAdapterPosition(0).itemView;
        entries.findViewById(R.id.mine_more_layout).performClick();
        MoreAccountActivity more = open(MoreAccountActivity.class, started(main, MoreAccountActivity.class));
        final RecyclerView accounts = (RecyclerView) more.findViewById(R.id.can_content_view);
        waitUntil("accounts", () -> accounts.getAdapter() != null && accounts.getAdapter().getItemCount() > 0);
        View jiaojing = item(accounts, "恩阳交警");
        jiaojing.performClick();
        assertEquals("502", started(more, AccountDetailActivity.class).getStringExtra("account_id"));
        ((android.widget.EditText) more.findViewById(R.id.input_key)).setText("交警");
        // Pressing Enter on the page runs the search with the typed key.
        more.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        AccountSearchActivity search = open(AccountSearchActivity.class, started(more, AccountSearchActivity.class));
        final RecyclerView found = (RecyclerView) search.findViewById(R.id.can_content_view);
        waitUntil("search result", () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        item(found, "恩阳交警");

        // The account page is opened directly with id 502, separate from the intent the list
        // started.
        AccountDetailActivity page = open(AccountDetailActivity.class, new Intent().putExtra("account_id", "502"));
        final TextView follow = (TextView) page.findViewById(R.id.account_detail_attention);
        waitUntil("account page", () -> text(page, R.id.account_detail_name).equals("恩阳交警") && follow.getText().toString().equals("+ 关注"));
        click(page, R.id.account_detail_attention);
        waitUntil("followed", () -> follow.getText().toString().equals("已关注"));

        // Idling lets pending work finish before the saved header view is clicked again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        entries.findViewById(R.id.mine_attention_layout).performClick();
        MyAttentionActivity mine = open(MyAttentionActivity.class, started(main, MyAttentionActivity.class));
        final RecyclerView followed = (RecyclerView) mine.findViewById(R.id.can_content_view);
        waitUntil("my followed accounts", () -> followed.getAdapter() != null && followed.getAdapter().getItemCount() > 0);
        item(followed, "恩阳交警").performClick();
        assertEquals("502", started(mine, AccountDetailActivity.class).getStringExtra("account_id"));
        // Unfollows on the same page instance opened earlier, which the header link did not
        // replace.
        click(page, R.id.account_detail_attention);
        waitUntil("unfollowed", () -> follow.getText().toString().equals("+ 关注"));
    }

    // ---- I6, I7 ----
    @Test
    public void accountPostDetailTakesALikeACommentAndAFollowAndTheVideoPostALike() {
        MyMainActivity main = startApp();
        login("13800000013");
        final RecyclerView list = (RecyclerView) attentionTab(main).getView().findViewById(R.id.can_content_view);
        waitUntil("recommended posts", () -> list.getAdapter() != null && posts(list) == 4);
        item(list, "恩阳区冬季供暖保障有力").performClick();
        AccountNewsDetailActivity d = open(AccountNewsDetailActivity.class, started(main, AccountNewsDetailActivity.class));
        final TextView title = (TextView) d.findViewById(R.id.account_news_title);
        waitUntil("post", () -> title.getText().toString().equals("恩阳区冬季供暖保障有力"));
        // a picture of the body opens the preview at its place in the body's images
        Object js = shadowOf((WebView) d.findViewById(R.id.account_news_content)).getJavascriptInterface("jsObj");
        // The image call is retried inside waitUntil because the body's image list is parsed
        // asynchronously; it passes once the preview activity is started, and setAccessible allows
        // the reflective call on the interface object.
        waitUntil("body images parsed", () -> {
            java.lang.reflect.Method m = js.getClass().getMethod("HtmlcallJava2", String.class);
            m.setAccessible(true);
            m.invoke(js, "sctv/img/1001_1.jpg");
            Intent i = shadowOf(d).getNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(PictureExternalPreviewActivity.class.getName());
        });
        click(d, R.id.comment_layout_doup);
        final TextView like = (TextView) d.findViewById(R.id.comment_layout_doup);
        waitUntil("liked", () -> like.getText().toString().equals("1"));
        click(d, R.id.comment_layout_write_comment);
        waitUntil("comment box", () -> d.getSupportFragmentManager().findFragmentByTag("dia_comment_fragment") != null);
        DialogFragment box = (DialogFragment) d.getSupportFragmentManager().findFragmentByTag("dia_comment_fragment");
        // The fragment's view may be null, in which case the fields are found through its dialog
        // window.
        View v = box.getView() != null ? box.getView() : box.getDialog().getWindow().getDecorView();
        ((EditText) v.findViewById(R.id.dia_comment_fragment_write_comment)).setText("供暖很及时");
        v.findViewById(R.id.dia_comment_fragment_write_send).performClick();
        // Checks BackendServer's stored comments for one on source 5101 with the typed text.
        waitUntil("comment stored", () -> {
            for (java.util.Map<String, Object> c : BackendServer.store("comments"))
                if ("5101".equals(c.get("sourceId")) && "供暖很及时".equals(c.get("comment"))) return true;
            return false;
        });
        // the post had five comments: the sixth is counted at the bottom too
        waitUntil("six comments counted", () -> text(d, R.id.comment_layout_number).equals("6"));
        // Following the account from the post detail gives the success toast.
        click(d, R.id.account_subscribe);
        toastIs("关注成功");

        // The video post from the same feed opens its detail page with the video area visible.
        item(list, "一起来看恩阳古镇的冬日美景。").performClick();
        AccountKnockOutDetailActivity k = open(AccountKnockOutDetailActivity.class, started(main, AccountKnockOutDetailActivity.class));
        assertEquals(View.VISIBLE, k.findViewById(R.id.video_layout).getVisibility());
        click(k, R.id.comment_layout_doup);
        final TextView kLike = (TextView) k.findViewById(R.id.comment_layout_doup);
        waitUntil("video post liked", () -> kLike.getText().toString().equals("1"));
    }

}
