/*
 * Robolectric tests that drive the app's search, specials, government and town columns, service
 * grid and web pages through their real views and check what they show, store and start. Before
 * every test, freshState re-enables ButterKnife clicks and marks the kept user signed out, so no
 * test depends on one that ran before it. Activities are never launched on their own: a click
 * records a started intent, the test reads it back with started and builds the next screen from it
 * with open. Results from a screen are handed back by hand with receiveResult. The helpers below
 * scroll list rows into being, search nested fragment managers, type Enter and synthesize pull
 * gestures.
 */
package com.tornerex.bzjzenyang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.internal.DebouncingOnClickListener;

import com.briberen.generalibrary.ui.adapter.BaseRecylerAdapter;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.bzjzenyang.AppTest;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.AFileItem;
import com.tornerex.bzjzenyang.beans.GovItemBean;
import com.tornerex.bzjzenyang.beans.LiveItem;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.SearchKeyWords;
import com.tornerex.bzjzenyang.beans.ServiceDataBean;
import com.tornerex.bzjzenyang.beans.TopicItem;
import com.tornerex.bzjzenyang.ui.activities.AddColumnActivity;
import com.tornerex.bzjzenyang.ui.activities.GovDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.H5NormalActivity;
import com.tornerex.bzjzenyang.ui.activities.LoginActivity;
import com.tornerex.bzjzenyang.ui.activities.MoreSearchActivity;
import com.tornerex.bzjzenyang.ui.activities.MyMainActivity;
import com.tornerex.bzjzenyang.ui.activities.NewH5Activity;
import com.tornerex.bzjzenyang.ui.activities.NewesDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.SearchActivity;
import com.tornerex.bzjzenyang.ui.activities.SpeakActivity;
import com.tornerex.bzjzenyang.ui.activities.TopicDetailActivity;
import com.tornerex.bzjzenyang.ui.fragment.CountryFragment;
import com.tornerex.bzjzenyang.ui.fragment.GovStuffFragment;
import com.tornerex.bzjzenyang.ui.fragment.ServiceFragment;
import com.tornerex.bzjzenyang.ui.fragment.SpecialFragment;
import com.tornerex.bzjzenyang.ui.utils.CollectionUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import stubserver.BackendServer;

/** Areas F (specials), G (search), L (government / towns), M (services and H5 pages). */
public class JobsFglmTest extends AppTest {

    // F1
    @Test
    public void specialsColumnPagesThroughTheSpecialsAndOpensOne() {
        MyMainActivity main = startApp();
        SpecialFragment special = homeTab(main, "专题");
        final RecyclerView list = (RecyclerView) special.getView().findViewById(R.id.can_content_view);
        // The first page has to be on screen before the pull, or the pull could load the first
        // page instead of a second one.
        waitUntil("first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Direction -1 starts the finger at y 900 and drags it up to y 100, which asks the refresh
        // layout for the next page.
        pull(special.getView().findViewById(R.id.common_frg_refreshlayout), -1);
        // Two more rows appear, so the stub serves the specials two to a page: 2 after the first
        // load, 4 after the second.
        waitUntil("second page", () -> list.getAdapter().getItemCount() == 4);

        // Row 3 is the last row of the second page, so this checks that paged-in rows open the
        // right special, not just the first page's rows.
        item(list, 3).performClick();
        Intent topic = started(main, TopicDetailActivity.class);
        assertEquals("sctv/special/1104.json", topic.getStringExtra("ex_url"));
    }

    // F2
    @Test
    public void specialTopicShowsHeaderSubTopicTabsCollectAndShare() {
        // The detail screen is opened straight from an intent with only ex_url set, so no main
        // activity is involved.
        TopicDetailActivity topic = open(TopicDetailActivity.class,
                new Intent().putExtra("ex_url", "sctv/special/1103.json"));
        final ViewPager tabs = (ViewPager) topic.findViewById(R.id.topic_content_vp);
        waitUntil("sub-topic tabs", () -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 3);
        assertEquals("冬季健康行", text(topic, R.id.item_top_detail_top_title));
        assertTrue(tabs.getAdapter().getPageTitle(2).toString().startsWith("专题：学习贯"));
        // the tabs show under the header: a tap on the third tab's title turns to its page
        View third = ((ViewGroup) ((ViewGroup) topic.findViewById(R.id.topic_tablay)).getChildAt(0)).getChildAt(2);
        // The tap is sent through the decor view, so the event goes through normal dispatch rather
        // than calling the tab's listener directly.
        tap(topic.getWindow().getDecorView(), third);
        assertEquals(2, tabs.getCurrentItem());

        // a special without sub-topics: a flat list under its header; collected and shared
        final TopicDetailActivity flat = open(TopicDetailActivity.class,
                new Intent().putExtra("ex_url", "sctv/special/1101.json"));
        final RecyclerView list = (RecyclerView) flat.findViewById(R.id.topic_newes_list);
        waitUntil("topic list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
        // The stored state is read first so the test passes whether or not a stored collection of
        // 1101 already exists; every expected label below is chosen from it.
        final boolean collected = CollectionUtils.getInstance().isCollected("1101");
        waitUntil("collect state shown", () -> flat.getString(collected ? R.string.mine_collection_succ : R.string.newes_collection)
                .equals(text(flat, R.id.comment_layout_collection)));
        click(flat, R.id.comment_layout_collection);
        waitUntil("collection stored", () -> collected != CollectionUtils.getInstance().isCollected("1101"));  // written async
        // After the click the label shows the opposite state: uncollected becomes
        // mine_collection_succ and collected becomes newes_collection.
        assertEquals(flat.getString(collected ? R.string.newes_collection : R.string.mine_collection_succ),
                text(flat, R.id.comment_layout_collection));
        click(flat, R.id.title_top_layout_edit);
        // The share sheet may be added to a child fragment manager, which is why the recursive
        // fragment helper is used.
        waitUntil("share sheet", () -> fragment(flat.getSupportFragmentManager(), ShareFragment.class) != null);
    }

    // G1
    @Test
    public void searchShowsHotKeywordsGroupsTheResultsAndKeepsTheHistory() {
        MyMainActivity main = startApp();
        main.findViewById(R.id.home_search_iv).performClick();
        // The search icon only records an intent; SearchActivity is built from that same intent.
        SearchActivity search = open(SearchActivity.class, started(main, SearchActivity.class));
        final RecyclerView hot = (RecyclerView) search.findViewById(R.id.search_hot_gl);
        waitUntil("hot keywords", () -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 5);

        ((EditText) search.findViewById(R.id.search_key_ct)).setText("恩阳");
        enter(search);
        final RecyclerView results = (RecyclerView) search.findViewById(R.id.can_content_view);
        waitUntil("results", () -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
        // anchors first, then lives, specials and news
        BaseRecylerAdapter<?, ?> found = (BaseRecylerAdapter<?, ?>) results.getAdapter();
        assertTrue(found.getItem(0) instanceof AFileItem);
        assertTrue(found.getItem(1) instanceof LiveItem);
        assertTrue(found.getItem(2) instanceof TopicItem);
        assertTrue(found.getItem(found.getItemCount() - 1) instanceof NewsItem);
        // The history is a single preference string split on ';', and the keyword just searched is
        // expected at the front; the default "" covers an unset preference.
        assertEquals("恩阳", ((String) SharedPreferencesUtil.getParam(search, SearchActivity.HISTORY_KEY, "")).split(";")[0]);
        // the type menu: 主播 searches the anchors only
        click(search, R.id.tv_type_menu);
        // The type menu opens as a popup window, so its ListView is found through the last popup
        // the shadow application saw, not in the activity's views.
        android.widget.ListView types = (android.widget.ListView) shadowOf(search.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_search_type_popup);
        // Position 3 of the type list is the anchors entry; the view argument is null because only
        // the position and id are used.
        types.performItemClick(null, 3, 3);
        // The same adapter is reused, and its last item changes from a NewsItem in the mixed
        // results to an AFileItem, which shows the search was narrowed.
        waitUntil("anchors only", () -> found.getItemCount() > 0 && found.getItem(found.getItemCount() - 1) instanceof AFileItem);

        // A second SearchActivity with no extras still shows the history, because the keyword was
        // written to shared preferences and not to the first activity.
        SearchActivity again = open(SearchActivity.class, null);
        final RecyclerView history = (RecyclerView) again.findViewById(R.id.search_history_list);
        assertEquals(View.VISIBLE, history.getVisibility());
        // the one keyword, and the last entry that clears the history
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals("恩阳", ((SearchKeyWords) ((BaseRecylerAdapter<?, ?>) history.getAdapter()).getItem(0)).getKeywords());
    }

    // G1: an empty keyword is refused; voice input fills in the keyword and searches
    @Test
    public void emptyKeywordIsRefusedAndVoiceInputSearches() {
        SearchActivity search = open(SearchActivity.class, null);
        ((EditText) search.findViewById(R.id.search_key_ct)).setText("  ");
        enter(search);
        assertEquals("搜索关键词不能为空", ShadowToast.getTextOfLatestToast());
        // A refused search leaves the result layout hidden.
        assertEquals(View.GONE, search.findViewById(R.id.layout_result).getVisibility());

        click(search, R.id.search_speak_iv);
        // The intent is kept so the speech result can later be routed back to SearchActivity as
        // the answer to this very request.
        Intent speakIntent = started(search, SpeakActivity.class);
        // the device has a speech recognition service
        ComponentName recognizer = new ComponentName("com.example.voice", "com.example.voice.Recognizer");
        // This is registered before SpeakActivity is opened, so the service is in place whenever
        // the activity looks for a recognizer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(recognizer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        SpeakActivity speak = open(SpeakActivity.class, speakIntent);
        // Confirming before anything was recorded gives the no-speech toast and does not finish
        // the screen.
        click(speak, R.id.speak_confirm);
        assertEquals("没有识别到语音", ShadowToast.getTextOfLatestToast());
        // Recording has to start first, so that a SpeechRecognizer exists for the shadow to report
        // as the latest one.
        click(speak, R.id.speak_record);
        Bundle heard = new Bundle();
        // The results bundle carries a one-entry list under RESULTS_RECOGNITION, the key
        // recognition results are read from.
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(java.util.Collections.singletonList("教育")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        click(speak, R.id.speak_confirm);
        // Once a result has been heard, confirming finishes SpeakActivity.
        assertTrue(speak.isFinishing());
        // The result code and intent that SpeakActivity set are delivered by hand to
        // SearchActivity, paired with the original request intent.
        shadowOf(search).receiveResult(speakIntent, shadowOf(speak).getResultCode(), shadowOf(speak).getResultIntent());

        // The heard word replaces the keyword and starts a search without a further key press.
        assertEquals("教育", ((EditText) search.findViewById(R.id.search_key_ct)).getText().toString());
        final RecyclerView results = (RecyclerView) search.findViewById(R.id.can_content_view);
        waitUntil("results", () -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
    }

    // G2
    @Test
    public void moreResultsOfOneKindListsAllSpecials() {
        SearchActivity search = open(SearchActivity.class, null);
        ((EditText) search.findViewById(R.id.search_key_ct)).setText("专题");
        enter(search);
        final RecyclerView results = (RecyclerView) search.findViewById(R.id.can_content_view);
        // For this keyword the stub gives three rows, and the third carries the more link for its
        // kind.
        waitUntil("results", () -> results.getAdapter() != null && results.getAdapter().getItemCount() == 3);
        // Only the rl_more view inside row 2 is clicked; clicking the row itself would start
        // something else.
        item(results, 2).findViewById(R.id.rl_more).performClick();
        Intent moreIntent = started(search, MoreSearchActivity.class);
        // Extra ex_type carries the kind of the clicked group; 2 is the value this specials group
        // sends.
        assertEquals(2, moreIntent.getIntExtra("ex_type", 0));

        MoreSearchActivity more = open(MoreSearchActivity.class, moreIntent);
        final RecyclerView list = (RecyclerView) more.findViewById(R.id.can_content_view);
        // The more screen lists four specials, more than the grouped results showed.
        waitUntil("all specials", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertTrue(((BaseRecylerAdapter<?, ?>) list.getAdapter()).getItem(3) instanceof TopicItem);
    }

    // L1
    @Test
    public void governmentColumnListsInstitutionsAndSubscribesWhenSignedIn() {
        MyMainActivity main = startApp();
        // The government column is not among the default home tabs, so it has to be added through
        // the chooser before homeTab can find it.
        chooseColumn(main, "政务");
        GovStuffFragment gov = homeTab(main, "政务");
        final RecyclerView list = (RecyclerView) gov.getView().findViewById(R.id.city_news_list);
        waitUntil("institutions", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("恩阳区农业农村局", text(item(list, 2), R.id.item_city_state_channel_name));
        assertEquals("恩阳农产品亮相西部博览会", text(item(list, 2), R.id.item_city_state_news_title));
        // Only a tap on the news title inside the row opens the article; the row's other views
        // have their own actions.
        tap(item(list, 2), item(list, 2).findViewById(R.id.item_city_state_news_title));
        assertEquals("sctv/article/1006.json", started(main, NewesDetailActivity.class).getStringExtra("ex_url"));

        // freshState leaves the user signed out, so subscribing starts LoginActivity instead of
        // subscribing.
        item(list, 2).findViewById(R.id.item_city_state_channel_status).performClick();
        Intent toLogin = started(main, LoginActivity.class);
        assertNotNull("subscribing asks to sign in first", toLogin);
        login("13900000013");
        // Row 0's object is captured before signing in; the reload after the login result yields
        // new objects, and the reference comparison below detects that.
        final Object before = ((BaseRecylerAdapter<?, ?>) list.getAdapter()).getItem(0);
        // A RESULT_OK with an empty intent is enough to make the list reload as signed in.
        shadowOf(main).receiveResult(toLogin, Activity.RESULT_OK, new Intent());

        final String subscribed = main.getString(R.string.city_state_subscribe);
        waitUntil("reloaded after signing in", () -> ((BaseRecylerAdapter<?, ?>) list.getAdapter()).getItem(0) != before);
        // The second tap, now signed in, subscribes the institution and its status label changes.
        item(list, 2).findViewById(R.id.item_city_state_channel_status).performClick();
        waitUntil("subscribed", () -> subscribed.equals(text(item(list, 2), R.id.item_city_state_channel_status)));
        // the server keeps it: pulled down, the list loads it subscribed and first
        item(list, 0);
        // Direction 1 drags from y 100 down to y 900, which refreshes the list from the server.
        pull(gov.getView().findViewById(R.id.city_state_refresh), 1);
        // After the refresh the subscribed institution, which was row 2, is listed first and still
        // shows as subscribed.
        waitUntil("subscribed one first", () -> "恩阳区农业农村局".equals(text(item(list, 0), R.id.item_city_state_channel_name))
                && subscribed.equals(text(item(list, 0), R.id.item_city_state_channel_status)));
    }

    // L2
    @Test
    public void townsColumnListsTownInstitutionsAndOpensOne() {
        MyMainActivity main = startApp();
        chooseColumn(main, "乡镇");
        CountryFragment towns = homeTab(main, "乡镇");
        final RecyclerView list = (RecyclerView) towns.getView().findViewById(R.id.city_news_list);
        // The towns column shows two town institutions from the stub.
        waitUntil("towns", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("柳林镇人民政府", text(item(list, 0), R.id.item_city_state_channel_name));

        // Child 0 of li_all in row 1 is the 全部 control, which opens the institution's detail page.
        tap(item(list, 1), ((ViewGroup) item(list, 1).findViewById(R.id.li_all)).getChildAt(0));  // 全部
        Intent detail = started(main, GovDetailActivity.class);
        // The whole GovItemBean travels as a Serializable extra, so its institution id can be
        // checked on the intent.
        assertEquals("452", ((GovItemBean) detail.getSerializableExtra("ex_data")).getInstitutionId());
    }

    // L3
    @Test
    public void institutionPageShowsBannerAndNewsTogglesSubscriptionAndShares() {
        // The page needs only an id and a name from its GovItemBean; everything else comes from
        // the server.
        GovItemBean org = new GovItemBean();
        org.setInstitutionId("403");
        org.setInstitutionName("恩阳区农业农村局");
        final GovDetailActivity page = open(GovDetailActivity.class, new Intent().putExtra("ex_data", org));
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.gov_list);
        // banner and the two news of the institution
        waitUntil("banner and news", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // The header shows the name from the passed-in bean.
        assertEquals("恩阳区农业农村局", text(page, R.id.item_city_state_channel_name));

        click(page, R.id.item_city_state_channel_status);
        assertNotNull("subscribing asks to sign in first", started(page, LoginActivity.class));
        login("13900000023");
        // The page stays open while the test signs in, so the second tap works without any login
        // result being delivered.
        click(page, R.id.item_city_state_channel_status);
        waitUntil("subscribed", () -> page.getString(R.string.city_state_subscribe).equals(text(page, R.id.item_city_state_channel_status)));
        // A third tap turns the subscription off again and the label changes back.
        click(page, R.id.item_city_state_channel_status);
        waitUntil("unsubscribed", () -> page.getString(R.string.city_state_no_subscribe).equals(text(page, R.id.item_city_state_channel_status)));

        tap(page.getWindow().getDecorView(), page.findViewById(R.id.title_top_share));
        waitUntil("share sheet", () -> fragment(page.getSupportFragmentManager(), ShareFragment.class) != null);
    }

    // M1
    @Test
    public void servicesTabShowsCategoriesAndServicesAndKeepsFourRecentlyUsed() {
        MyMainActivity main = startApp();
        // Tab 4 is the services tab, and its fragment appears only after the tab is chosen.
        click(main, R.id.tab_4);
        waitUntil("services tab", () -> fragment(main.getSupportFragmentManager(), ServiceFragment.class) != null);
        ServiceFragment services = fragment(main.getSupportFragmentManager(), ServiceFragment.class);
        final RecyclerView categories = (RecyclerView) services.getView().findViewById(R.id.left_list);
        final GridView grid = (GridView) services.getView().findViewById(R.id.gv_1);
        waitUntil("categories", () -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 3);
        // The grid starts out with the two services of the first category.
        assertEquals(2, grid.getAdapter().getCount());

        // five different services used: the recently used category keeps the last four
        int[][] used = {{0, 0}, {0, 1}, {1, 0}, {1, 1}, {2, 0}};
        Intent opened = null;
        for (int[] u : used) {
            // Once a service has been used, a recently used row appears at the top and the count
            // becomes 4, shifting every real category down by one; so {0,1} taps row 1, and {2,0}
            // taps row 3.
            int category = u[0] + (categories.getAdapter().getItemCount() == 4 ? 1 : 0);
            tap(item(categories, category), item(categories, category).findViewById(R.id.subscription_no_type));
            grid.performItemClick(null, u[1], u[1]);
            // getNextStartedActivity removes the intent it returns, so after the loop opened holds
            // the one started by the last pair, {2,0}.
            opened = shadowOf(main).getNextStartedActivity();  // the login-gated one asks for login
        }
        assertEquals("http://files.example/sctv/help.html", opened.getStringExtra("ex_html"));
        // The categories stay at four rows: the recently used row was added only once, however
        // many services were used.
        assertEquals(4, categories.getAdapter().getItemCount());
        // Row 0 is now the recently used category, and of the five services used it holds four.
        tap(item(categories, 0), item(categories, 0).findViewById(R.id.subscription_no_type));
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("电费", ((ServiceDataBean) grid.getAdapter().getItem(0)).getCommName());

        // the login-gated page: sign in first, then it opens in the token web page
        grid.performItemClick(null, 0, 0);
        assertNotNull(started(main, LoginActivity.class));
        login("13900000033");
        grid.performItemClick(null, 0, 0);
        NewH5Activity h5 = open(NewH5Activity.class, started(main, NewH5Activity.class));
        // The login-gated page's address gets the signed-in user's token added as a token query
        // parameter.
        assertEquals("http://files.example/logo/page.html?token=" + BackendServer.token("13900000033"),
                shadowOf((WebView) h5.findViewById(R.id.webView_h5)).getLastLoadedUrl());
    }

    // M2
    @Test
    public void tokenWebPageAsksForLoginThroughItsBridgeAndReloadsWithTheToken() throws Exception {
        // Without a signed-in user the page loads its bare address first.
        Intent intent = new Intent().putExtra("ex_html", "http://files.example/logo/page.html").putExtra("ex_title", "水费");
        NewH5Activity h5 = open(NewH5Activity.class, intent);
        WebView web = (WebView) h5.findViewById(R.id.webView_h5);
        assertEquals("http://files.example/logo/page.html", shadowOf(web).getLastLoadedUrl());

        // The page's JavaScript object is looked up by the name it was registered under, and
        // callRouter is then called on it reflectively, just as the page script would.
        Object bridge = shadowOf(web).getJavascriptInterface("bridge");
        Method callRouter = bridge.getClass().getMethod("callRouter", String.class, String.class);
        // setAccessible lets the reflective call go through whatever the access of the bridge's
        // class.
        callRouter.setAccessible(true);
        // A JSON request with Method Login makes the bridge open the login screen.
        callRouter.invoke(bridge, "{\"Method\":\"Login\",\"ActId\":\"1\"}", "");
        Intent toLogin = started(h5, LoginActivity.class);
        assertNotNull("the page's login request opens the login screen", toLogin);

        login("13900000043");
        // The login result makes the page reload its address with ?token= added.
        shadowOf(h5).receiveResult(toLogin, Activity.RESULT_OK, new Intent());
        assertEquals("http://files.example/logo/page.html?token=" + BackendServer.token("13900000043"),
                shadowOf(web).getLastLoadedUrl());

        // An address that already has a query gets the token added with &, so page.html?a=1
        // becomes page.html?a=1&token=….
        NewH5Activity signed = open(NewH5Activity.class, new Intent().putExtra("ex_html", "http://files.example/logo/page.html?a=1"));
        assertEquals("http://files.example/logo/page.html?a=1&token=" + UserManager.getInstance().getToken(),
                shadowOf((WebView) signed.findViewById(R.id.webView_h5)).getLastLoadedUrl());
    }

    // M3
    @Test
    public void genericWebViewerLoadsAddressesOrHtmlText() {
        H5NormalActivity page = open(H5NormalActivity.class,
                new Intent().putExtra("ex_html", "http://files.example/sctv/help.html").putExtra("ex_title", "帮助"));
        // An http address is loaded as a URL, and the title extra fills the title bar.
        assertEquals("http://files.example/sctv/help.html", shadowOf((WebView) page.findViewById(R.id.webView_h5)).getLastLoadedUrl());
        assertEquals("帮助", text(page, R.id.title_top_title));
        // The edit button in the title bar stays visible on this viewer.
        assertEquals(View.VISIBLE, page.findViewById(R.id.title_top_layout_edit).getVisibility());

        H5NormalActivity html = open(H5NormalActivity.class, new Intent().putExtra("ex_html", "<p>通知</p>"));
        // Text that is not an address is loaded as page content through loadDataWithBaseURL,
        // unchanged.
        assertEquals("<p>通知</p>", shadowOf((WebView) html.findViewById(R.id.webView_h5)).getLastLoadDataWithBaseURL().data);

        open(H5NormalActivity.class, new Intent());
        // An intent without ex_html gives the data error toast.
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** ButterKnife ignores a click until a runnable the previous click posted has run; a test that ended before
     *  the looper ran it would leave every later click ignored. */
    @Before
    public void freshState() throws Exception {
        // The flag is a static field that is not public, so it is reached by reflection, and
        // setBoolean takes null for the instance.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // the signed-in user is kept in a singleton that outlives a test: every test starts signed out
        UserManager.getInstance().setLoginExpired(true);
    }

    /** Adds a column beyond the first seven to the home tabs through the column chooser (home_add_iv). */
    private static void chooseColumn(MyMainActivity main, String title) {
        // The chooser is opened only once the home tabs have loaded.
        final ViewPager pager = (ViewPager) main.findViewById(R.id.home_content_vp);
        waitUntil("home tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        main.findViewById(R.id.home_add_iv).performClick();
        Intent chooser = started(main, AddColumnActivity.class);
        AddColumnActivity add = open(AddColumnActivity.class, chooser);
        RecyclerView columns = (RecyclerView) add.findViewById(R.id.add_column_choice_list);
        // Only the box whose label equals the title is checked, and boxes that are already checked
        // stay as they are.
        for (int i = 0; i < columns.getAdapter().getItemCount(); i++) {
            CompoundButton box = (CompoundButton) item(columns, i).findViewById(R.id.item_add_column_cb);
            if (title.equals(box.getText().toString())) box.setChecked(true);
        }
        // Leaving the chooser by back is what sets its result; the code and data are then read
        // from its shadow.
        add.onBackPressed();
        // The chooser's result goes back to the main activity as the answer to the intent it
        // started, so the home tabs pick up the new column.
        shadowOf(main).receiveResult(chooser, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    /**
     * The unchecked cast to T cannot fail, because cls.isInstance has just checked the fragment.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) {
        // A missing manager or fragment list means no match, so the search ends there.
        if (fm == null || fm.getFragments() == null) return null;
        // The search is depth-first: each fragment is checked before its children, and the first
        // match in list order is returned.
        for (Fragment f : fm.getFragments()) {
            if (f == null) continue;
            if (cls.isInstance(f)) return (T) f;
            T child = fragment(f.getChildFragmentManager(), cls);
            if (child != null) return child;
        }
        return null;
    }

    private static View item(final RecyclerView list, final int position) {
        // A row has no view holder until it is scrolled into view and laid out, so the scroll
        // comes first and the wait follows.
        list.scrollToPosition(position);
        waitUntil("item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        // After the wait the holder exists, so its item view can be returned without a null check.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void enter(FragmentActivity a) {
        // Both the down and the up event are sent, so a listener that reacts to either one sees
        // the key.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** A finger drags the refresh layout down (direction 1: refresh) or up (-1: load more). */
    private static void pull(View layout, int direction) {
        // Every event shares the down time t, and the event times step forward from it in steps of
        // 50 ms.
        long t = SystemClock.uptimeMillis();
        // A pull down starts near the top at y 100, and a pull up starts low at y 900.
        int from = direction > 0 ? 100 : 900;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        // There are sixteen move events, 50 to 800 pixels from the start, so direction -1 passes y
        // 850 and so on to y 100.
        for (int d = 50; d <= 800; d += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + d, MotionEvent.ACTION_MOVE, 100, from + direction * d, 0));
        }
        // The finger lifts 800 pixels from where it started, at y 900 for a refresh and at y 100
        // for loading more.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, from + direction * 800, 0));
    }
}
