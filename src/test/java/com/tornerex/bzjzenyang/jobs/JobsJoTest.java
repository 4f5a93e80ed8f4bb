/*
 * Drives the app's points features and its anchor and live features end to end. Each test logs in
 * a different phone number, opens activities through the shared test base, and checks both the
 * screens and the balances or records that `BackendServer` holds. Activities never hand results to
 * one another here, so the tests pass started intents and results along by hand, in the order a
 * device would. Small helpers work the page's JavaScript bridge, the gallery, the choice dialogs
 * and the search. Work the app posts to the main looper is run by idling that looper or by polling
 * with `waitUntil`.
 */
package com.tornerex.bzjzenyang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.briberen.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tornerex.bzjzenyang.AppTest;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.beans.ADynamicsItem;
import com.tornerex.bzjzenyang.beans.AddrInfo;
import com.tornerex.bzjzenyang.beans.LiveAdvanceInfo;
import com.tornerex.bzjzenyang.ui.activities.AddressAddActivity;
import com.tornerex.bzjzenyang.ui.activities.AddressSelectActivity;
import com.tornerex.bzjzenyang.ui.activities.AnchorHomePageActivity;
import com.tornerex.bzjzenyang.ui.activities.CommentDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.CommodityDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.CommodityExchangeSuccessActivity;
import com.tornerex.bzjzenyang.ui.activities.EarnIntegralActivity;
import com.tornerex.bzjzenyang.ui.activities.IntegralStoreActivity;
import com.tornerex.bzjzenyang.ui.activities.InvitationCodeActivity;
import com.tornerex.bzjzenyang.ui.activities.LiveBroadcastActivity;
import com.tornerex.bzjzenyang.ui.activities.MyAnchorDyActivity;
import com.tornerex.bzjzenyang.ui.activities.MyMainActivity;
import com.tornerex.bzjzenyang.ui.activities.RedemptionRecordActivity;
import com.tornerex.bzjzenyang.ui.activities.ReviewActivity;
import com.tornerex.bzjzenyang.ui.activities.SearchActivity;
import com.tornerex.bzjzenyang.ui.activities.ShareAnchorActivity;
import com.tornerex.bzjzenyang.ui.activities.SignInActivity;
import com.tornerex.bzjzenyang.ui.activities.TYFOH5Activity;
import com.tornerex.bzjzenyang.ui.activities.wowza.CameraActivity;
import com.tornerex.bzjzenyang.utils.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;

/** Jobs J (points: sign-in, mall, goods, addresses, records, rules, invitation code) and O (anchors, going live). */
public class JobsJoTest extends AppTest {

    /**
     * Runs before every test and clears the user from both `UserManager` and `Cache`, so no test
     * inherits a session; each test that needs a user calls `login` itself.
     */
    @Before
    public void loggedOut() {
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), null);
        Cache.getInstance().setUserInfo(null);
    }

    /** The intent as the receiving activity gets it on a device: its extras are copies, not the sender's objects. */
    static Intent parceled(Intent i) {
        // Writes the intent into a parcel and reads it back, so Serializable and Parcelable extras
        // come out as new objects. `setDataPosition(0)` rewinds the parcel before reading, because
        // writing leaves the position at the end. `recycle` hands the parcel back once the copy
        // exists.
        android.os.Parcel p = android.os.Parcel.obtain();
        i.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    /**
     * Sets the text straight on the field, without key events or focus. The view under the id must
     * be an `EditText`, or the cast throws.
     */
    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** A form POST to the mall as the app sends it; returns the answer. */
    static String mall(String path, String form) throws Exception {
        // Posts the form body exactly as given, without encoding it. Callers pass only digits and
        // a token, which need none. The answer is read whole through a `Scanner` split on `\A`
        // (start of input), so the body is one token. An empty body gives "".
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.example:8023/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            java.util.Scanner s = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
            return s.hasNext() ? s.next() : "";
        }
    }

    /** The points mall calls the page's bridge as its JavaScript does: bridge.callRouter(json, ""). */
    static void callBridge(WebView web, String json) throws Exception {
        // Gets the object the page registered under the name "bridge" and calls its
        // `callRouter(String, String)` by reflection. `setAccessible` lets the call go through
        // even if that class is not public. Idling the main looper afterwards runs what the bridge
        // posted, such as starting an activity, before the caller checks `started`.
        Object bridge = shadowOf(web).getJavascriptInterface("bridge");
        Method m = bridge.getClass().getMethod("callRouter", String.class, String.class);
        m.setAccessible(true);
        m.invoke(bridge, json, "");
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    // ---- J1 ----
    @Test
    public void signInAddsPointsOnceADayAndTheMonthShowsTheSignedDay() throws Exception {
        // Every test uses its own phone number, so points and records from one test never reach
        // another. This user starts at 100 points, and the sign-in should raise that to 105.
        String phone = "13800000101";
        login(phone);
        SignInActivity a = open(SignInActivity.class, new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class));
        waitUntil("signed", () -> BackendServer.points(phone) == 105);
        waitUntil("rule", () -> text(a, R.id.sign_in_rule_description).equals("每日签到可获得5积分，积分可在积分商城兑换礼品。"));
        toastIs("签到成功，积分+5");

        // the same day again: the server refuses a second sign-in, the month shows today as signed
        SignInActivity again = open(SignInActivity.class, new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class));
        // The calendar keys its marked days by date, so today is formatted as yyyyMMdd in the
        // default time zone and looked for among the key strings.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        waitUntil("today marked", () -> schemes(again).keySet().toString().contains(today));
        // The counter shows 1, and the balance stays at 105: the second opening added no points.
        assertEquals("1", text(again, R.id.sign_in_tip_days));
        assertEquals(105, BackendServer.points(phone));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> schemes(SignInActivity a) throws Exception {
        View cal = a.findViewById(R.id.sign_in_calendar);
        java.lang.reflect.Field f = cal.getClass().getDeclaredField("schemes");
        f.setAccessible(true);
        return (Map<String, Object>) f.get(cal);
    }

    // ---- J2 ----
    @Test
    public void pointsMallShowsTheBalanceAndItsBridgeOpensGoodsAndItsEntries() throws Exception {
        // The new user's balance is 100. The name shown is "用户" plus the last four digits of the
        // number: `substring(7)` of "13800000102" gives "0102".
        String phone = "13800000102";
        login(phone);
        IntegralStoreActivity store = open(IntegralStoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), IntegralStoreActivity.class));
        waitUntil("balance", () -> text(store, R.id.store_user_integral).equals("100"));
        assertEquals("用户" + phone.substring(7), text(store, R.id.store_user_name));
        WebView web = (WebView) store.findViewById(R.id.store_web);
        assertEquals("https://files.example/sctv/scgcmall/store/shop.html", shadowOf(web).getLastLoadedUrl());
        // a link to another page of the mall opens in place; one to another site goes to the browser, not into the bridged view
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://files.example/sctv/scgcmall/store/rules.html");
        assertEquals("https://files.example/sctv/scgcmall/store/rules.html", shadowOf(web).getLastLoadedUrl());
        // A link to another host goes out as an activity start that carries the URL as its data.
        // The check after it shows the web view's last URL is unchanged.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://elsewhere.example/");
        assertEquals("http://elsewhere.example/", shadowOf(store).getNextStartedActivity().getDataString());
        assertEquals("https://files.example/sctv/scgcmall/store/rules.html", shadowOf(web).getLastLoadedUrl());
        // The mall visit must show up in the logged events under the code "15".
        waitUntil("mall visit logged", () -> logged("15"));

        // With Ptype "0" the bridge passes the relative Url and Json paths as they are, as
        // `ex_url` and `ex_json`. With Ptype "1" the absolute Url goes to the H5 page as
        // `html_url` instead.
        callBridge(web, "{\"Method\":\"detailJson\",\"Data\":{\"Url\":\"/mall/goods/2001.html\",\"Json\":\"/mall/goods/2001.json\",\"Ptype\":\"0\"}}");
        Intent detail = started(store, CommodityDetailActivity.class);
        assertEquals("/mall/goods/2001.html", detail.getStringExtra("ex_url"));
        assertEquals("/mall/goods/2001.json", detail.getStringExtra("ex_json"));
        callBridge(web, "{\"Method\":\"detailJson\",\"Data\":{\"Url\":\"http://mall.example/mall/goods/2002.html\",\"Json\":\"\",\"Ptype\":\"1\"}}");
        assertEquals("http://mall.example/mall/goods/2002.html", started(store, TYFOH5Activity.class).getStringExtra("html_url"));

        // The title bar's right button leads to the redemption record, and the earn-points entry
        // leads to the rules list.
        click(store, R.id.title_top_edit);
        started(store, RedemptionRecordActivity.class);
        click(store, R.id.store_to_earn_points);
        started(store, EarnIntegralActivity.class);
    }

    // ---- J3, J4 (add from the order), J5 ----
    @Test
    public void redeemingGoodsNeedsAnAddressAndEnoughPointsThenDeductsThemAndIsRecorded() throws Exception {
        // Redeeming 3 units at 30 points takes the balance from 100 to 10. Along the way the user
        // adds an address through the same screens a device would use.
        String phone = "13800000103";
        login(phone);
        IntegralStoreActivity store = open(IntegralStoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), IntegralStoreActivity.class));
        waitUntil("balance", () -> text(store, R.id.store_user_integral).equals("100"));
        callBridge((WebView) store.findViewById(R.id.store_web),
                "{\"Method\":\"detailJson\",\"Data\":{\"Url\":\"/mall/goods/2001.html\",\"Json\":\"/mall/goods/2001.json\",\"Ptype\":\"0\"}}");
        CommodityDetailActivity detail = open(CommodityDetailActivity.class, started(store, CommodityDetailActivity.class));
        WebView web = (WebView) detail.findViewById(R.id.commodity_detail_web);
        // The detail page puts the mall host in front of both relative paths and passes the JSON
        // path to the page as the `gjson` query parameter.
        assertEquals("http://mall.example/mall/goods/2001.html?gjson=http://mall.example/mall/goods/2001.json", shadowOf(web).getLastLoadedUrl());

        // the goods detail comes from the mall; the order dialog shows its price and no address yet
        waitUntil("goods", () -> {
            // The goods detail loads asynchronously, so the redeem button is clicked on every poll
            // until the order dialog fragment tagged "commodityBuy" exists.
            click(detail, R.id.commodity_detail_redeem);
            return detail.getSupportFragmentManager().findFragmentByTag("commodityBuy") != null;
        });
        Dialog buy = dialog(detail, "commodityBuy").getDialog();
        assertEquals(detail.getString(R.string.no_addrs), ((TextView) buy.findViewById(R.id.commodity_buy_addre)).getText().toString());
        // Redeeming with no address is refused on the device, before any request is sent.
        buy.findViewById(R.id.commodity_buy_redeem).performClick();
        assertEquals("请选择收货地址!", ShadowToast.getTextOfLatestToast());

        // choose an address: the list has none, add one
        buy.findViewById(R.id.commodity_buy_addre).performClick();
        // The intent is parceled, so the select page gets copies of its extras, as it would across
        // processes. `toSelect` is kept because the result must later be delivered against it.
        Intent toSelect = parceled(started(detail, AddressSelectActivity.class));
        AddressSelectActivity select = open(AddressSelectActivity.class, toSelect);
        RecyclerView list = (RecyclerView) select.findViewById(R.id.address_select_recycler);
        // With no saved addresses the list still has one row. Clicking that row opens the add
        // form.
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Intent toAdd = started(select, AddressAddActivity.class);
        AddressAddActivity add = open(AddressAddActivity.class, toAdd);
        type(add, R.id.edt_address_add_user, "李明");
        type(add, R.id.edt_address_add_phone, "13912345678");
        type(add, R.id.edt_address_add_info, "巴中市恩阳区登科街道 1 号");
        click(add, R.id.bt_addr_add);
        // Results do not travel between activities here. Each result is delivered by hand against
        // the intent that started that page, add → select → detail, in the same order a device
        // would return them.
        waitUntil("address added", add::isFinishing);
        shadowOf(select).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitUntil("address chosen", select::isFinishing);
        shadowOf(detail).receiveResult(toSelect, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The address the user just saved now shows in the order dialog, which proves the result
        // reached `detail`.
        assertEquals("巴中市恩阳区登科街道 1 号", ((TextView) buy.findViewById(R.id.commodity_buy_addre)).getText().toString());

        // 4 x 30 points is more than the 100 the user has: refused, nothing deducted
        for (int i = 0; i < 3; i++) buy.findViewById(R.id.commodity_buy_add).performClick();
        assertEquals("4", ((TextView) buy.findViewById(R.id.commodity_buy_num)).getText().toString());
        buy.findViewById(R.id.commodity_buy_redeem).performClick();
        toastIs("积分不足");
        assertEquals(100, BackendServer.points(phone));

        // One click on "−" brings the count to 3, which is 90 points. 100 − 90 leaves the 10 in
        // the toast and on the server.
        buy.findViewById(R.id.commodity_buy_less).performClick();
        buy.findViewById(R.id.commodity_buy_redeem).performClick();
        toastIs("兑换成功,剩余积分:10");
        assertEquals(10, BackendServer.points(phone));
        // After success the detail page starts the success page and finishes itself.
        open(CommodityExchangeSuccessActivity.class, started(detail, CommodityExchangeSuccessActivity.class));
        assertTrue(detail.isFinishing());

        // J5: the record lists the order
        RedemptionRecordActivity records = open(RedemptionRecordActivity.class, new Intent(store, RedemptionRecordActivity.class));
        // The record list is read from `can_content_view`, and the empty-state layout must be gone
        // once an order exists.
        View root = records.findViewById(R.id.can_content_view);
        waitUntil("record", () -> texts(root).toString().contains("恩阳保温杯"));
        assertEquals(View.GONE, records.findViewById(R.id.record_lay_null).getVisibility());
    }

    // ---- J4 ----
    @Test
    public void addressFormRefusesEmptyFieldsAndTheChosenAddressBecomesTheDefault() throws Exception {
        // The form checks its fields in this order: name, then phone, then an 11-digit phone (the
        // 7-digit "1391234" is refused), then the address. Each refusal shows only the first
        // problem found.
        String phone = "13800000104";
        login(phone);
        AddressAddActivity add = open(AddressAddActivity.class, null);
        click(add, R.id.bt_addr_add);
        assertEquals("收货人姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edt_address_add_user, "王五");
        click(add, R.id.bt_addr_add);
        assertEquals("联系电话不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edt_address_add_phone, "1391234");
        click(add, R.id.bt_addr_add);
        assertEquals("请输入11位有效的手机号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edt_address_add_phone, "13912345678");
        click(add, R.id.bt_addr_add);
        assertEquals("详细地址不能为空", ShadowToast.getTextOfLatestToast());
        String token = BackendServer.token(phone);
        // None of the refused submissions reached the server: its address list has no entry with
        // the name.
        assertFalse(mall("getAddrList", "userId=" + phone + "&token=" + token).contains("王五"));

        // Each successful add ends the form with result code 989, which the test tells apart from
        // the 999 a chosen address returns.
        for (String where : new String[]{"恩阳区一号", "恩阳区二号"}) {
            AddressAddActivity a = open(AddressAddActivity.class, null);
            type(a, R.id.edt_address_add_user, "王五");
            type(a, R.id.edt_address_add_phone, "13912345678");
            type(a, R.id.edt_address_add_info, where);
            click(a, R.id.bt_addr_add);
            waitUntil("added " + where, a::isFinishing);
            assertEquals(989, shadowOf(a).getResultCode());
        }
        String first = mall("getAddrList", "userId=" + phone + "&token=" + token);
        // The first address saved comes back with `status` 1. The `[^}]*` part keeps the match
        // inside that address's own JSON object, as long as the objects are flat.
        assertTrue(first, first.matches(".*恩阳区一号[^}]*\"status\":1.*"));

        // the list the order page passes in; choosing the second makes it the default
        ArrayList<AddrInfo> addrs = new ArrayList<>();
        for (String where : new String[]{"恩阳区一号", "恩阳区二号"}) {
            AddrInfo i = new AddrInfo();
            i.setAddress(where);
            i.setReceiver("王五");
            // Pulls out the `addrId` that sits just before this address in the answer. The pattern
            // depends on that field order; without a match `replaceAll` returns the whole answer
            // unchanged.
            i.setAddrId(first.replaceAll(".*\"addrId\":\"(\\d+)\",\"address\":\"" + where + "\".*", "$1"));
            addrs.add(i);
        }
        AddressSelectActivity select = open(AddressSelectActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddressSelectActivity.class).putExtra("ex_data", addrs));
        RecyclerView list = (RecyclerView) select.findViewById(R.id.address_select_recycler);
        // Two addresses plus the add row give 3. The addresses come first, so row 1 is the second
        // address.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("恩阳区二号"));
        list.getChildAt(1).performClick();
        waitUntil("chosen", select::isFinishing);
        // Choosing an address returns code 999 with the chosen `AddrInfo` under `ex_data`. The
        // server then marks that address with status 1.
        assertEquals(999, shadowOf(select).getResultCode());
        assertEquals("恩阳区二号", ((AddrInfo) shadowOf(select).getResultIntent().getSerializableExtra("ex_data")).getAddress());
        String after = mall("getAddrList", "userId=" + phone + "&token=" + token);
        assertTrue(after, after.matches(".*恩阳区二号[^}]*\"status\":1.*"));
    }

    // ---- J5 ----
    @Test
    public void redemptionRecordsShowEmptyWithoutOrders() {
        // This user has never redeemed anything, so the list must end empty.
        login("13800000105");
        RedemptionRecordActivity records = open(RedemptionRecordActivity.class, null);
        com.canyinghao.canrefresh.CanRefreshLayout refresh = (com.canyinghao.canrefresh.CanRefreshLayout) records.findViewById(R.id.redemption_record_refresh);
        // The refresh stopping marks the server's answer as handled. Before that, the empty view
        // could still be in its starting state.
        waitUntil("answer", () -> !refresh.isRefreshing());
        assertEquals(View.VISIBLE, records.findViewById(R.id.record_lay_null).getVisibility());
        assertFalse(texts(records.findViewById(R.id.can_content_view)).toString().contains("牙刷"));
    }

    // ---- J6 ----
    @Test
    public void earnPointsListsTheRulesAndOpensSignIn() {
        // The rules list has 6 rows. Waiting for more than one laid-out child makes sure the row
        // views exist before their texts are read.
        login("13800000106");
        EarnIntegralActivity earn = open(EarnIntegralActivity.class, null);
        RecyclerView list = (RecyclerView) earn.findViewById(R.id.can_content_view);
        waitUntil("rules", () -> list.getAdapter().getItemCount() == 6 && list.getChildCount() > 1);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("每日签到") && shown.contains("每日签到可获得5积分") && shown.contains("手机号注册即送100积分"));
        // The first rule's action button opens sign-in.
        list.getChildAt(0).findViewById(R.id.rule_to_do).performClick();
        started(earn, SignInActivity.class);
    }

    // ---- J7 ----
    @Test
    public void invitationCodeGoesToTheMallOrTheNewsServerByItsForm() {
        String phone = "13800000107";
        login(phone);
        InvitationCodeActivity a = open(InvitationCodeActivity.class, null);
        // An empty code is refused on the device. An unknown code is refused by the server.
        click(a, R.id.invitation_code_submit);
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.invitation_code_number, "NOSUCH");
        click(a, R.id.invitation_code_submit);
        toastIs("邀请码无效");
        type(a, R.id.invitation_code_number, "EYABCD");
        click(a, R.id.invitation_code_submit);
        // The accepted code finishes the page and adds 20 points, 100 → 120.
        waitUntil("accepted", a::isFinishing);
        assertEquals(120, BackendServer.points(phone));

        InvitationCodeActivity mallCode = open(InvitationCodeActivity.class, null);
        // These codes end in "XO", the form the test's name sends to the other server. Acceptance
        // here shows the `submit_success` toast, and points are not checked.
        type(mallCode, R.id.invitation_code_number, "NOSUCHXO");
        click(mallCode, R.id.invitation_code_submit);
        toastIs("邀请码无效");
        type(mallCode, R.id.invitation_code_number, "EY2026XO");
        click(mallCode, R.id.invitation_code_submit);
        waitUntil("mall accepted", mallCode::isFinishing);
        assertEquals(mallCode.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
    }

    // ---- O ----
    static final String ANCHOR = "13800000601";

    /** Picks media through the "+" item, the picture dialog and the gallery, which answers with the chosen files. */
    static void pick(ShareAnchorActivity a, LocalMedia... media) {
        // Idling first lays out the list, so its last child, the "+" item, exists to be clicked.
        // The gallery's answer is then delivered as an OK result carrying the chosen media under
        // `EXTRA_RESULT_SELECTION`, against the intent that started the gallery.
        RecyclerView list = (RecyclerView) a.findViewById(R.id.share_anchor_pic_list);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.getChildAt(list.getChildCount() - 1).performClick();
        dialog(a, ShareAnchorActivity.PIC_TAG).getDialog().findViewById(R.id.dia_pic_choice_pic).performClick();
        Intent gallery = started(a, PictureSelectorActivity.class);
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(java.util.Arrays.asList(media))));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String file(String name, byte[] content) throws Exception {
        // Writes the bytes to a file of that name in the app's cache directory, replacing any
        // earlier file, and returns its absolute path for a `LocalMedia`.
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.nio.file.Files.write(f.toPath(), content);
        return f.getAbsolutePath();
    }

    static byte[] jpeg() {
        // Produces a real 32×18 JPEG at quality 90, so code that decodes the picture gets valid
        // image data.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(32, 18, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Posts a text-only dynamic as the logged-in anchor. */
    static void postText(String text) {
        // The caller must already be logged in as an anchor, or the post is refused and the page
        // never finishes.
        ShareAnchorActivity a = open(ShareAnchorActivity.class, null);
        type(a, R.id.share_anchor_content, text);
        click(a, R.id.title_top_edit);
        waitUntil("posted", a::isFinishing);
    }

    @Test
    public void onlyAnAnchorPostsADynamicWithPicturesOrAVideoAndItsCoverUploadedFirst() throws Exception {
        // A logged-in user who is not an anchor is refused before the content is checked. The
        // anchor is then refused for empty content.
        login("13800000110");
        ShareAnchorActivity not = open(ShareAnchorActivity.class, null);
        type(not, R.id.share_anchor_content, "我不是主播");
        click(not, R.id.title_top_edit);
        assertEquals(not.getString(R.string.share_anchor_no_anchor), ShadowToast.getTextOfLatestToast());

        login(ANCHOR);
        ShareAnchorActivity a = open(ShareAnchorActivity.class, null);
        click(a, R.id.title_top_edit);
        assertEquals(a.getString(R.string.share_content_empty), ShadowToast.getTextOfLatestToast());
        type(a, R.id.share_anchor_content, "今晚恩阳新闻联播带您走进登科古镇");
        pick(a, new LocalMedia(file("p1.jpg", jpeg()), 0, 1, "image/jpeg", 32, 18), new LocalMedia(file("p2.jpg", jpeg()), 0, 1, "image/jpeg", 32, 18));
        click(a, R.id.title_top_edit);
        waitUntil("posted with pictures", a::isFinishing);
        // The server keeps the dynamic's text, the anchor id 601, and the two picture URLs, which
        // carry the upload prefix because the pictures were uploaded first.
        Map<String, Object> d = BackendServer.store("dynamics").get(0);
        assertEquals("今晚恩阳新闻联播带您走进登科古镇", d.get("contentText"));
        assertEquals("601", d.get("anchorId"));
        List<?> images = (List<?>) d.get("contentImage");
        assertEquals(2, images.size());
        assertTrue(images.toString(), images.toString().contains("http://files.example/upload/"));

        ShareAnchorActivity v = open(ShareAnchorActivity.class, null);
        type(v, R.id.share_anchor_content, "恩阳河畔的清晨");
        // The video file is 2048 zero bytes. Its height, width, bitrate and rotation are
        // registered for its path with Robolectric's metadata shadow. Each key is stored as a
        // string and parsed back, so every row holds a key and a value.
        String video = file("v1.mp4", new byte[2048]);
        // what the device's media retriever reads from the video
        String[][] meta = {{"" + android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "180"}, {"" + android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320"},
                {"" + android.media.MediaMetadataRetriever.METADATA_KEY_BITRATE, "800000"}, {"" + android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0"}};
        for (String[] m : meta) org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video, Integer.parseInt(m[0]), m[1]);
        pick(v, new LocalMedia(video, 5000, 2, "video/mp4", 320, 180));
        click(v, R.id.title_top_edit);
        waitUntil("posted with a video", v::isFinishing);
        d = BackendServer.store("dynamics").get(0);
        assertEquals("恩阳河畔的清晨", d.get("contentText"));
        // Both the video and its cover image carry upload URLs, so each was uploaded before the
        // dynamic was saved.
        assertTrue(String.valueOf(d.get("contentVideo")), String.valueOf(d.get("contentVideo")).startsWith("http://files.example/upload/"));
        assertTrue(String.valueOf(d.get("videoImage")), String.valueOf(d.get("videoImage")).contains("http://files.example/upload/"));
    }

    @Test
    public void myDynamicsAreListedLikedCommentedAndDeleted() throws Exception {
        login(ANCHOR);
        postText("恩阳新闻联播今晚七点见");
        // The new text dynamic is the first one stored. Its id is kept so the test can show later
        // that deleting removed it.
        String id = String.valueOf(BackendServer.store("dynamics").get(0).get("dynamicId"));
        MyAnchorDyActivity my = open(MyAnchorDyActivity.class, null);
        RecyclerView list = (RecyclerView) my.findViewById(R.id.can_content_view);
        waitUntil("my dynamics", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("恩阳新闻联播今晚七点见", ((ADynamicsItem) ((com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter<?, ?>) list.getAdapter()).getItem(0)).getContentText());

        // The like count on the row becomes 1, and the like is logged under the code "13".
        list.getChildAt(0).findViewById(R.id.tv_anchor_up).performClick();
        waitUntil("liked", () -> "1".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_anchor_up)).getText().toString()));
        waitUntil("like logged", () -> logged("13"));

        list.getChildAt(0).findViewById(R.id.tv_anchor_comment).performClick();
        Intent comments = started(my, CommentDetailActivity.class);
        // Comments on a dynamic open with comment type 3 and the dynamic itself under `ex_data`.
        assertEquals(3, comments.getIntExtra("ex_comment_type", 0));
        assertEquals(id, ((ADynamicsItem) comments.getSerializableExtra("ex_data")).getDynamicId());

        // the anchor circle and the dynamics list show it among all anchors' dynamics
        com.tornerex.bzjzenyang.ui.activities.AnchorDyListActivity dyList = open(com.tornerex.bzjzenyang.ui.activities.AnchorDyListActivity.class, null);
        RecyclerView all = (RecyclerView) dyList.findViewById(R.id.anchor_home_page_list);
        // The all-anchors list holds 3 dynamics: this anchor's new post and two from other
        // anchors.
        waitUntil("all dynamics", () -> all.getAdapter() != null && all.getAdapter().getItemCount() == 3);
        // 张强's text-only post: its media block hidden, its text shown; a tap on his name opens his page
        int p = 0;
        while (!"张强".equals(((ADynamicsItem) ((com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter<?, ?>) all.getAdapter()).getItem(p)).getAnchorName())) p++;
        all.scrollToPosition(p);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View card = all.getLayoutManager().findViewByPosition(p);
        assertEquals(View.GONE, card.findViewById(R.id.item_anchor_dynamics_home_page_rl).getVisibility());
        assertTrue(card.findViewById(R.id.item_anchor_dynamics_home_page_intro).isShown());
        // A tap on the name opens that anchor's page with his id "602" as `ex_id`.
        tap(card, card.findViewById(R.id.item_anchor_dynamics_home_name));
        assertEquals("602", started(dyList, AnchorHomePageActivity.class).getStringExtra("ex_id"));
        com.tornerex.bzjzenyang.ui.activities.AnchorCircleActivity circle = open(com.tornerex.bzjzenyang.ui.activities.AnchorCircleActivity.class, null);
        RecyclerView circleList = (RecyclerView) circle.findViewById(R.id.can_content_view);
        waitUntil("anchor circle", () -> circleList.getAdapter() != null && circleList.getAdapter().getItemCount() == 3);
        // 王芳's one-picture post: a tap on her name opens her page, a tap on the picture previews it
        int q = 0;
        while (!"901".equals(((ADynamicsItem) ((com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter<?, ?>) circleList.getAdapter()).getItem(q)).getDynamicId())) q++;
        circleList.scrollToPosition(q);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View circleCard = circleList.getLayoutManager().findViewByPosition(q);
        tap(circleCard, circleCard.findViewById(R.id.item_anchor_dynamics_home_name));
        assertEquals("601", started(circle, AnchorHomePageActivity.class).getStringExtra("ex_id"));
        tap(circleCard, circleCard.findViewById(R.id.item_anchor_home_dynamics_video_coverImg));
        started(circle, com.luck.picture.lib.PictureExternalPreviewActivity.class);

        // Only the anchor's own list offers a delete action. Deleting needs the confirm dialog
        // tagged "tag_delete".
        assertFalse("the circle offers no deleting", texts(circleList).contains("删除"));
        assertTrue(texts(list).contains("删除"));
        list.getChildAt(0).findViewById(R.id.item_anchor_home_delete).performClick();
        dialog(my, "tag_delete").getDialog().findViewById(R.id.dia_show_sure).performClick();
        waitUntil("deleted", () -> list.getAdapter().getItemCount() == 0);
        // No stored dynamic keeps the deleted id.
        for (Map<String, Object> x : BackendServer.store("dynamics")) assertFalse(id.equals(String.valueOf(x.get("dynamicId"))));
    }

    @Test
    public void anchorHomePageShowsProfileProgrammesDynamicsAndItsOwnRelatedNews() {
        // The app is started before login because the anchor page is reached through the home
        // screen's search.
        MyMainActivity main = startApp();
        login("13800000111");
        AnchorHomePageActivity home = anchorPage(main, "王芳");
        RecyclerView list = (RecyclerView) home.findViewById(R.id.anchor_home_page_list);
        waitUntil("home page", () -> list.getAdapter() != null && list.getChildCount() > 2);
        // Her page lists exactly these five related news titles, in this order.
        waitUntil("her related news", () -> relatedNews(list).equals("[恩阳区召开冬季安全生产工作会议, 登科古镇迎来首批冬游客人, "
                + "恩阳区新增三所公办幼儿园, 恩阳农产品亮相西部博览会, 恩阳区开展冬季义诊活动]"));
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("王芳") && shown.contains("恩阳新闻联播"));
        // programme, related news and the anchor's dynamics are all in the page's list
        List<String> all = new ArrayList<>();
        // Each item's `toString` is collected, so the programme text can be found whichever kind
        // of item holds it.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) all.add(String.valueOf(((com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter<?, ?>) list.getAdapter()).getItem(i)));
        assertTrue(all.toString(), all.toString().contains("今晚七点恩阳新闻联播，不见不散！"));

        // the programme opens its episodes, a dynamic its comments; the related news open the full list
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled into view and laid out before it is tapped. Each view kind
            // gets its own tap: the more-news link, the programme title row, and a dynamic's row.
            list.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            View item = list.getLayoutManager().findViewByPosition(i);
            View more = item.findViewById(R.id.tv_anchor_news_more);
            if (more != null && more.getVisibility() == View.VISIBLE) more.performClick();
            if (item.findViewById(R.id.item_anchor_column_title) != null) item.performClick();
            if (item.findViewById(R.id.item_anchor_dynamics_home_page_intro) != null) item.performClick();
        }
        Map<String, Intent> opened = new java.util.HashMap<>();
        // Drains every started intent and keys it by short class name. A later start of the same
        // activity replaces an earlier one in the map.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) opened.put(i.getComponent().getShortClassName(), i);
        assertEquals("sctv/anchor/program_701.json", opened.get(".ui.activities.ReviewActivity").getStringExtra("ex_id"));
        assertEquals(3, opened.get(".ui.activities.CommentDetailActivity").getIntExtra("ex_comment_type", 0));
        Intent toNews = opened.get(".ui.activities.AnchorRelateNewsActivity");
        assertEquals("601", toNews.getStringExtra("ex_id"));
        com.tornerex.bzjzenyang.ui.activities.AnchorRelateNewsActivity news = open(com.tornerex.bzjzenyang.ui.activities.AnchorRelateNewsActivity.class, toNews);
        RecyclerView newsList = (RecyclerView) news.findViewById(R.id.can_content_view);
        // The full related news page for anchor 601 has 6 items, one more than the page showed.
        waitUntil("related news", () -> newsList.getAdapter() != null && newsList.getAdapter().getItemCount() == 6);

        // another anchor's page lists that anchor's related news
        RecyclerView his = (RecyclerView) anchorPage(main, "张强").findViewById(R.id.anchor_home_page_list);
        // 张强's page shows only his own two related news.
        waitUntil("his related news", () -> relatedNews(his).equals("[巴中至恩阳快速通道全线贯通, 视频：恩阳河畔的清晨]"));
    }

    /** The home search: the anchor's name searched, then the name in its result tapped (the row takes the touch). */
    static AnchorHomePageActivity anchorPage(MyMainActivity main, String name) {
        // Pressing Enter on the search field runs the search; only the key-down event is sent. The
        // first result must be an anchor row, and the tap lands on its name inside that row.
        main.findViewById(R.id.home_search_iv).performClick();
        SearchActivity search = open(SearchActivity.class, started(main, SearchActivity.class));
        type(search, R.id.search_key_ct, name);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView results = (RecyclerView) search.findViewById(R.id.can_content_view);
        waitUntil("anchor found", () -> results.getChildCount() > 0 && results.getChildAt(0).findViewById(R.id.item_anchor_file_name) != null);
        tap(results.getChildAt(0), results.getChildAt(0).findViewById(R.id.item_anchor_file_name));
        return open(AnchorHomePageActivity.class, started(search, AnchorHomePageActivity.class));
    }

    static String relatedNews(RecyclerView list) {
        // Collects, in adapter order, the titles of the adapter's `NewsItem` entries. A missing
        // adapter gives "[]", so `waitUntil` simply keeps polling until the list is set.
        List<String> titles = new ArrayList<>();
        com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter<?, ?> a = (com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter<?, ?>) list.getAdapter();
        for (int i = 0; a != null && i < a.getItemCount(); i++)
            if (a.getItem(i) instanceof com.tornerex.bzjzenyang.beans.NewsItem) titles.add(((com.tornerex.bzjzenyang.beans.NewsItem) a.getItem(i)).getNewsTitle());
        return titles.toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // lines are counted on real text measures
    public void dynamicCommentsShowTheDynamicTakeANewCommentAndALike() {
        login("13800000112");
        // `new String(new char[12])` is twelve NUL characters, and replacing each one with the
        // sentence repeats it 12 times. That makes the dynamic long enough to fold.
        ADynamicsItem item = new com.google.gson.Gson().fromJson("{\"dynamicId\":\"901\",\"anchorId\":\"601\",\"anchorName\":\"王芳\",\"anchorInfoUrl\":\"sctv/anchor/601.json\","
                + "\"contentText\":\"" + new String(new char[12]).replace("\0", "今晚七点恩阳新闻联播，不见不散！") + "\",\"pubTime\":\"2026-12-10 12:00:00\"}", ADynamicsItem.class);
        CommentDetailActivity c = open(CommentDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class)
                .putExtra("ex_data", item).putExtra("ex_comment_type", 3));
        RecyclerView list = (RecyclerView) c.findViewById(R.id.can_content_view);
        // The list holds only the dynamic, and the empty-comments footer shows.
        waitUntil("dynamic", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals(View.VISIBLE, c.findViewById(R.id.comment_foot_lay_empty).getVisibility());
        // a tap on the anchor's avatar opens her page
        tap(list.getChildAt(0), list.getChildAt(0).findViewById(R.id.item_anchor_home_dynamics_img));
        assertEquals("601", started(c, AnchorHomePageActivity.class).getStringExtra("ex_id"));
        // the long dynamic carries 查看全部 under it; a tap on that line folds it to its first four lines
        final TextViewExpandableAnimation intro = (TextViewExpandableAnimation) list.getChildAt(0).findViewById(R.id.item_anchor_dynamics_home_page_intro);
        // Once laid out, the expandable text adds the see-all line with a trailing space after the
        // full content.
        waitUntil("state line", () -> intro.getText().toString().endsWith(c.getString(R.string.newes_see_all) + " "));
        assertTrue(intro.getText().toString().startsWith(item.getContentText()));
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            intro.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, intro.getLayout().getLineTop(intro.getLineCount() - 1) + 1, 0));
        assertFalse(intro.getText().toString().contains(item.getContentText()));
        assertEquals(5, intro.getLineCount());

        click(c, R.id.comment_write_comment);
        // The comment is written in the dialog tagged "dia_comment_fragment". After sending, the
        // list holds the dynamic plus the new comment.
        Dialog write = dialog(c, "dia_comment_fragment").getDialog();
        ((EditText) write.findViewById(R.id.dia_comment_fragment_write_comment)).setText("期待今晚的节目");
        write.findViewById(R.id.dia_comment_fragment_write_send).performClick();
        waitUntil("comment shown", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertTrue(texts(list).toString(), texts(list).toString().contains("期待今晚的节目"));
        boolean stored = false;
        // Scans all stored comments for one on source 901 with this text.
        for (Map<String, Object> x : BackendServer.store("comments")) stored |= "901".equals(x.get("sourceId")) && "期待今晚的节目".equals(x.get("comment"));
        assertTrue(stored);

        // The like is on row 0, the dynamic itself, not on the comment.
        list.getChildAt(0).findViewById(R.id.tv_anchor_up).performClick();
        waitUntil("liked", () -> "1".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_anchor_up)).getText().toString()));
    }

    @Test
    public void programmeEpisodesListTheProgrammeAndOpenItsArticle() {
        // The programme is named by its JSON path in `ex_id`. No login is needed for this page.
        ReviewActivity r = open(ReviewActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class)
                .putExtra("ex_id", "sctv/anchor/program_701.json"));
        RecyclerView list = (RecyclerView) r.findViewById(R.id.review_list);
        waitUntil("episodes", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        assertEquals("恩阳新闻联播", text(r, R.id.item_anchor_column_title));
        // The header shows the episode count and the play count together, "总2期|播放1200次" for 2
        // episodes and 1200 plays.
        assertEquals("总2期|播放1200次", text(r, R.id.item_anchor_column_playTime));
        assertTrue(texts(list).toString(), texts(list).contains("恩阳区召开冬季安全生产工作会议"));
        click(r, R.id.item_anchor_column_ll);
        // Tapping an episode row opens the article page with the episode's article path as
        // `ex_url`.
        assertEquals("sctv/article/1001.json", started(r, com.tornerex.bzjzenyang.ui.activities.NewesDetailActivity.class).getStringExtra("ex_url"));
    }

    /** Chooses the named entry in the open choice dialog. */
    static void choose(LiveBroadcastActivity a, String name) {
        // Clicks each radio button in the open choice dialog whose text equals the name. If no
        // button matches, nothing is chosen. Idling then lets the choice reach the page.
        Dialog d = dialog(a, LiveBroadcastActivity.CHANNEL_TAG).getDialog();
        ViewGroup group = (ViewGroup) d.findViewById(R.id.dia_channel_choice_rg);
        for (int i = 0; i < group.getChildCount(); i++) {
            android.widget.RadioButton b = (android.widget.RadioButton) group.getChildAt(i).findViewById(R.id.dia_chocie_rb);
            if (b.getText().toString().equals(name)) b.performClick();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void goingLiveNeedsChannelBitrateAndSizeAndTheRefusedLicenceLeavesNoKey() {
        login(ANCHOR);
        LiveBroadcastActivity a = open(LiveBroadcastActivity.class, null);
        click(a, R.id.live_start_living);
        assertEquals(a.getString(R.string.choice_live_channel), ShadowToast.getTextOfLatestToast());
        waitUntil("push channels", () -> {
            tapText(a, "直播频道");
            return a.getSupportFragmentManager().findFragmentByTag(LiveBroadcastActivity.CHANNEL_TAG) != null;
        });
        choose(a, "恩阳直播二路");
        assertEquals("恩阳直播二路", text(a, R.id.live_choice_channel));
        click(a, R.id.live_start_living);
        assertEquals("请选择推流码率", ShadowToast.getTextOfLatestToast());
        tapText(a, "推流码率");
        choose(a, "高清");
        click(a, R.id.live_start_living);
        assertEquals("请选择推流分辨率", ShadowToast.getTextOfLatestToast());
        tapText(a, "推流分辨率");
        choose(a, "1280×720");
        click(a, R.id.live_start_living);

        // the licence server refused: the camera page gets no key and does not stream
        Intent camera = started(a, CameraActivity.class);
        // The licence server refused, so the camera page is started with an empty key. The push
        // address and the 1280×720 size chosen above still travel in the `LiveAdvanceInfo` extra.
        assertEquals("", camera.getStringExtra("key"));
        LiveAdvanceInfo info = (LiveAdvanceInfo) camera.getSerializableExtra("data");
        assertEquals("rtmp://media-files.example:1935/live/enyang2", info.getAddress());
        assertEquals(1280, info.getWidth());
        assertEquals(720, info.getHeight());
        CameraActivity c = open(CameraActivity.class, camera);
        // Without a key the camera page shows the no-licence state instead of streaming.
        assertEquals("未获取到直播授权，无法推流", text(c, R.id.camera_live_state));
    }
}
