/*
 * Tests the home screen against a copy of the stub data, whose advert.json gets an extra float ad
 * at the front of the advert list. The static helpers wait for the home pager, collect tab titles,
 * and lay out lists at 1080x5000 so view holders exist for many rows. They also tick columns in
 * AddColumnActivity and hand its result back to main, read the featured adapter's items, and send
 * a pull-up drag. Other test classes use the same helpers.
 */
package com.tornerex.bzjzenyang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.bzjzenyang.AppTest;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.Titles;
import com.tornerex.bzjzenyang.ui.activities.AddColumnActivity;
import com.tornerex.bzjzenyang.ui.activities.CommodityDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.FloatAdActivity;
import com.tornerex.bzjzenyang.ui.activities.HighRiseMoreActivity;
import com.tornerex.bzjzenyang.ui.activities.LoginActivity;
import com.tornerex.bzjzenyang.ui.activities.LookBackNewsActivity;
import com.tornerex.bzjzenyang.ui.activities.MyMainActivity;
import com.tornerex.bzjzenyang.ui.activities.NewesDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.SearchActivity;
import com.tornerex.bzjzenyang.ui.adapter.GreatestAdapter;
import com.tornerex.bzjzenyang.ui.fragment.GreatestFragment;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import stubserver.BackendServer;

public class JobsBTest extends AppTest {

    /** The server's data with a float ad (position 1, news, shown up to once more per version 7) besides the bottom banner. */
    @BeforeClass
    public static void serveFloatAd() throws Exception {
        // The data is copied to a temporary directory so the float ad can be written in without
        // changing stubs/data, which other tests restart the server from.
        final Path from = new File("stubs/data").toPath(), to = Files.createTempDirectory("jobsb");
        try (Stream<Path> all = Files.walk(from)) {
            for (Path p : (Iterable<Path>) all::iterator) {
                // Files.walk yields the root first and each directory before its contents, so
                // every target directory exists before its files are copied.
                if (Files.isDirectory(p)) Files.createDirectories(to.resolve(from.relativize(p).toString()));
                else Files.copy(p, to.resolve(from.relativize(p).toString()));
            }
        }
        Path advert = to.resolve("files/sctv/advert.json");
        // The ad goes in as the first array element by replacing the array's opening text.
        // advert.json must contain exactly that text; otherwise replace changes nothing and no
        // float ad is served.
        Files.write(advert, new String(Files.readAllBytes(advert), StandardCharsets.UTF_8).replace("\"advertData\":[",
                "\"advertData\":[{\"position\":1,\"adType\":1,\"imageUrl\":\"sctv/ad/float.jpg\",\"showCount\":1,\"versionCode\":7,"
                        + "\"newsUrlList\":[{\"newsUrl\":\"sctv/article/1002.json\"}]},").getBytes(StandardCharsets.UTF_8));
        BackendServer.start(to.toFile());
    }

    /**
     * Returns only once the pager has an adapter with at least one page, so callers can read
     * titles at once.
     */
    static ViewPager homePager(Activity main) {
        final ViewPager pager = (ViewPager) main.findViewById(R.id.home_content_vp);
        waitUntil("home tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        return pager;
    }

    static List<String> tabTitles(Activity main) {
        ViewPager pager = homePager(main);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) titles.add(pager.getAdapter().getPageTitle(i).toString());
        return titles;
    }

    static RecyclerView list(View root, int id) {
        RecyclerView list = (RecyclerView) root.findViewById(id);
        // A height of 5000 px lets many rows get view holders, so findViewHolderForAdapterPosition
        // can return them; a row below that height would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** Through the home "+" : AddColumnActivity offers the columns after the first seven; ticks these and saves. */
    static void chooseColumns(MyMainActivity main, String... names) {
        homePager(main);
        click(main, R.id.home_add_iv);
        Intent intent = started(main, AddColumnActivity.class);
        AddColumnActivity add = open(AddColumnActivity.class, intent);
        RecyclerView offered = list(add.getWindow().getDecorView(), R.id.add_column_choice_list);
        for (String name : names) {
            boolean found = false;
            for (int i = 0; i < offered.getAdapter().getItemCount(); i++) {
                // This relies on the 5000-px layout done by list(); a row outside it would give a
                // null holder here.
                CompoundButton cb = (CompoundButton) offered.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_add_column_cb);
                if (cb.getText().toString().equals(name)) {
                    cb.performClick();
                    found = true;
                }
            }
            assertTrue("offered " + name, found);
        }
        click(add, R.id.title_top_edit);
        assertTrue(add.isFinishing());
        // The add page's result is passed to main by hand, and the looper is idled so the pager
        // shows the new tabs before the caller reads them.
        shadowOf(main).receiveResult(intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<IListShowData> greatestItems(MyMainActivity main) {
        RecyclerView rv = (RecyclerView) homeTab(main, "精选").getView().findViewById(R.id.can_content_view);
        // More than four items are awaited, so a partly loaded list is not read.
        waitUntil("featured list", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 4);
        GreatestAdapter a = (GreatestAdapter) rv.getAdapter();
        List<IListShowData> items = new ArrayList<>();
        // The items are copied into a new list, so later adapter updates do not change what the
        // caller holds.
        for (int i = 0; i < a.getItemCount(); i++) items.add(a.getItem(i));
        return items;
    }

    @Test
    public void b1_homeTabsComeFromTheColumnListWithSearchAndLookBack() {
        MyMainActivity main = startApp();
        assertEquals(java.util.Arrays.asList("精选", "要闻", "本地", "专题", "关注", "短视频", "直播"), tabTitles(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_add_iv).getVisibility());
        String saved = (String) SharedPreferencesUtil.getParam(main, "column_list_id", "");
        // The saved column JSON lists 恩阳 with isChoice false, though it is not among the default
        // tabs above.
        assertTrue(saved, saved.contains("\"channelName\":\"恩阳\"") && saved.contains("\"isChoice\":false"));
        click(main, R.id.home_look_back_tv);
        assertEquals("sctv/lookback/date.json", started(main, LookBackNewsActivity.class).getStringExtra("ex_url"));
        click(main, R.id.home_search_iv);
        started(main, SearchActivity.class);
    }

    @Test
    public void b2_manageColumnsAddsTabsAndTheChoiceIsRemembered() {
        MyMainActivity main = startApp();
        chooseColumns(main, "活动", "文旅");
        assertEquals(java.util.Arrays.asList("精选", "要闻", "本地", "专题", "关注", "短视频", "直播", "活动", "文旅"), tabTitles(main));
        // the next start keeps the choice (the leaders column, type 0, always shows)
        MyMainActivity again = open(MyMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyMainActivity.class));
        // A fresh MyMainActivity reads the saved choice. The wait is for ten tabs, one more than
        // before, because 高层 also appears.
        waitUntil("remembered tabs", () -> tabTitles(again).size() == 10);
        assertEquals(java.util.Arrays.asList("精选", "要闻", "本地", "专题", "关注", "短视频", "直播", "高层", "活动", "文旅"), tabTitles(again));
    }

    @Test
    public void b3b4_featuredFeedAndItsAds() {
        MyMainActivity main = startApp();
        List<IListShowData> items = greatestItems(main);
        // The loop records the last banner index, the last live index, the first Titles index and
        // the NewsItem count. The assertion needs the banner at 0, then live, then a title, and at
        // least one news item.
        int banner = -1, live = -1, title = -1, news = 0;
        for (int i = 0; i < items.size(); i++) {
            int type = items.get(i).getDataViewType();
            if (type == GreatestAdapter.VIEWTYPE_BANNER) banner = i;
            if (type == GreatestAdapter.VIEWTYPE_LIVE) live = i;
            if (items.get(i) instanceof Titles && title < 0) title = i;
            if (items.get(i) instanceof NewsItem) news++;
        }
        assertTrue(items.toString(), banner == 0 && live > banner && title > live && news > 0);

        // float ad (on showing the featured column): counted per ad version, opens the news
        Intent ad = started(main, FloatAdActivity.class);
        FloatAdActivity floatAd = open(FloatAdActivity.class, ad);
        assertEquals(1, (int) (Integer) SharedPreferencesUtil.getParam(main, "7", 0));
        click(floatAd, R.id.float_ad_img);
        NewesDetailActivity read = open(NewesDetailActivity.class, started(floatAd, NewesDetailActivity.class));
        assertEquals("sctv/article/1002.json", read.getIntent().getStringExtra("ex_url"));
        waitUntil("news read", () -> read.findViewById(R.id.newes_detail_click_count).getVisibility() == View.VISIBLE);

        // pull to refresh: the 24-hour news now show the view it got
        ((CanRefreshLayout) main.findViewById(R.id.common_refresh)).autoRefresh();
        waitUntil("view count", () -> {
            for (IListShowData item : greatestItems(main)) {
                if (item instanceof NewsItem && "1002".equals(((NewsItem) item).getNewsId()) && ((NewsItem) item).getReadCount() == 1) return true;
            }
            return false;
        });

        // bottom banner: a commodity, which asks for login first
        main.findViewById(R.id.ad_layer).performClick();
        started(main, LoginActivity.class);
        login("13800000021");
        main.findViewById(R.id.ad_layer).performClick();
        assertEquals("/mall/goods/2001.json", started(main, CommodityDetailActivity.class).getStringExtra("ex_json"));
    }

    @Test
    public void b4_floatAdStopsOnceItsShowCountIsUsed() {
        // A preset count of 1 with the ad's showCount of 1: this start still shows the ad and
        // raises the count to 2, and the next start must show none.
        SharedPreferencesUtil.setParam(RuntimeEnvironment.getApplication(), "7", 1);
        MyMainActivity main = startApp();
        greatestItems(main);
        open(FloatAdActivity.class, started(main, FloatAdActivity.class));
        assertEquals(2, (int) (Integer) SharedPreferencesUtil.getParam(main, "7", 0));
        // the next start (the splash marks it) loads the ads, the bottom banner shows its picture, but no float ad
        SharedPreferencesUtil.setParam(main, GreatestFragment.FLOAT_AD_SHOW, true);
        MyMainActivity again = open(MyMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyMainActivity.class));
        greatestItems(again);
        waitUntil("bottom ad", () -> ((ImageView) again.findViewById(R.id.ad_layer)).getDrawable() != null);
        Intent i;
        // Every intent queued by the second start is drained, and none may be FloatAdActivity.
        while ((i = shadowOf(again).getNextStartedActivity()) != null) {
            assertFalse(FloatAdActivity.class.getName().equals(i.getComponent().getClassName()));
        }
    }

    /** Drags the refresh layout up by 800 px (pull up to load more) as a finger does. */
    static void pullUp(View refresh) {
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 5000);
        long t = android.os.SystemClock.uptimeMillis();
        // Four events 50 ms apart at x 500: down at 1500, moves to 1400 and 1000, up at 700, so
        // the finger travels 800 px upward.
        float[] ys = {1500, 1400, 1000, 700};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 500, ys[i], 0));
        }
    }

    @Test
    public void b6_localColumnPagesOnPullUp() {
        MyMainActivity main = startApp();
        Fragment local = homeTab(main, "本地");
        RecyclerView rv = list(local.getView(), R.id.can_content_view);
        waitUntil("first page", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 5);
        pullUp(local.getView().findViewById(R.id.common_frg_refreshlayout));
        // Five items on the first page and nine after the pull-up, so the second page adds four.
        waitUntil("second page", () -> rv.getAdapter().getItemCount() == 9);
    }

    @Test
    public void b7_newsGroupedByDate() {
        MyMainActivity main = startApp();
        RecyclerView rv = list(homeTab(main, "要闻").getView(), R.id.can_content_view);
        waitUntil("news by date", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 8);
        com.briberen.generalibrary.ui.adapter.BaseRecylerAdapter<?, ?> a = (com.briberen.generalibrary.ui.adapter.BaseRecylerAdapter<?, ?>) rv.getAdapter();
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < a.getItemCount(); i++) {
            Object o = a.getItem(i);
            if (o instanceof Titles) seen.append("|");
            if (o instanceof NewsItem) seen.append(((NewsItem) o).getNewsId()).append(',');
        }
        // Each Titles item adds "|" and each news id adds "id,", so the pattern needs three date
        // groups in order, starting with news 1001, 1005 and 1008.
        assertTrue(seen.toString(), seen.toString().matches("\\|1001,.*\\|1005,.*\\|1008,.*"));
    }

    @Test
    public void b8_leadersColumnAndItsMorePage() {
        MyMainActivity main = startApp();
        chooseColumns(main, "高层");
        Fragment leaders = homeTab(main, "高层");
        RecyclerView rv = list(leaders.getView(), R.id.can_content_view);
        waitUntil("leaders", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // The outer list is measured and laid out again through list(), so the holder at position
        // 1 exists; its nested news_list is laid out the same way.
        View character = list(leaders.getView(), R.id.can_content_view).findViewHolderForAdapterPosition(1).itemView;
        RecyclerView news = list(character, R.id.news_list);
        assertEquals(2, news.getAdapter().getItemCount());
        View leaderNews = news.findViewHolderForAdapterPosition(0).itemView;
        // The first nested item opens article 1001, and the second carries the more link.
        tap(leaderNews, leaderNews.findViewById(R.id.new_title));
        assertEquals("sctv/article/1001.json", started(main, NewesDetailActivity.class).getStringExtra("ex_url"));
        View moreItem = news.findViewHolderForAdapterPosition(1).itemView;
        tap(moreItem, moreItem.findViewById(R.id.more_news));
        Intent more = started(main, HighRiseMoreActivity.class);
        // The more link passes the local list path, from which the more page then loads five
        // items.
        assertEquals("sctv/local/list.json", more.getStringExtra("more_high_rise_news"));
        HighRiseMoreActivity page = open(HighRiseMoreActivity.class, more);
        RecyclerView moreList = list(page.getWindow().getDecorView(), R.id.can_content_view);
        waitUntil("more news", () -> moreList.getAdapter() != null && moreList.getAdapter().getItemCount() == 5);
    }

    @Test
    public void b9_cultureAndEnYangColumns() {
        MyMainActivity main = startApp();
        chooseColumns(main, "文旅", "恩阳");
        for (String name : new String[]{"文旅", "恩阳"}) {
            RecyclerView rv = list(homeTab(main, name).getView(), R.id.can_content_view);
            // Each chosen column must load more than three items.
            waitUntil(name + " list", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 3);
        }
    }
}
