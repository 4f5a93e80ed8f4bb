/*
 * Robolectric tests that drive the tip-off and appeal screens and the video player against the
 * stub BackendServer, then check what the server stored, the points it gave and the log entries it
 * received. Each test opens screens either through the main activity's tabs or directly with an
 * Intent carrying the extras the app itself would pass. Because loading is asynchronous, every
 * check waits on a condition instead of reading state at once. The private helpers at the bottom
 * find tabs, lists, dialogs, started intents and log entries. Each test logs in with its own phone
 * number, and points are read back per number.
 */
package com.tornerex.bzjzenyang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tornerex.bzjzenyang.AppTest;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FRebellion;
import com.tornerex.bzjzenyang.beans.ImageInfo;
import com.tornerex.bzjzenyang.beans.TopicListItem;
import com.tornerex.bzjzenyang.ui.activities.ApplyCommitActivity;
import com.tornerex.bzjzenyang.ui.activities.ApplyDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.DepartmentActivity;
import com.tornerex.bzjzenyang.ui.activities.MyMainActivity;
import com.tornerex.bzjzenyang.ui.activities.MyPageActivity;
import com.tornerex.bzjzenyang.ui.activities.ShareCommitActivity;
import com.tornerex.bzjzenyang.ui.activities.ShareDetailActivity;
import com.tornerex.bzjzenyang.ui.adapter.PlateFormPagerAdapter;
import com.tornerex.bzjzenyang.ui.fragment.PlatFormFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;

/** K: the tip-off / appeal platform; Q: behaviour log, video tracking and page tracking. */
public class JobsKqTest extends AppTest {

    /**
     * The platform tab has three pages in a fixed order; the first page's list mixes a banner, a
     * topic row and posts, and liking a post updates both the item and the server.
     */
    @Test
    public void platformTabShowsRewardTipsWithPrizeAndTopicsAndLikesThem() throws Exception {
        // startApp comes before login here because the platform tab is reached through the main
        // activity.
        final MyMainActivity main = startApp();
        login("13800000201");
        PlatFormFragment platform = platform(main);
        // The ViewPager belongs to the platform fragment's view, so platform() must have waited
        // for that view to exist.
        final ViewPager pager = (ViewPager) platform.getView().findViewById(R.id.home_content_vp);
        PlateFormPagerAdapter tabs = (PlateFormPagerAdapter) pager.getAdapter();
        // The three titles are joined with single spaces, so one assertion checks both their text
        // and their order.
        assertEquals("举报有奖 新闻报料 互动分享", tabs.getPageTitle(0) + " " + tabs.getPageTitle(1) + " " + tabs.getPageTitle(2));

        // 举报有奖: prize banner, topic chips, then the posts
        waitUntil("reward list", () -> tabs.getFragmentByPos(0) != null && list(tabs.getFragmentByPos(0)).getAdapter() != null
                && list(tabs.getFragmentByPos(0)).getAdapter().getItemCount() >= 4);
        // Waiting for at least four items ensures the banner, the topic row and at least two posts
        // are present before positions 0 to 2 are read.
        final RecyclerView list = list(tabs.getFragmentByPos(0));
        com.tornerex.bzjzenyang.ui.adapter.ShareAdapter adapter = (com.tornerex.bzjzenyang.ui.adapter.ShareAdapter) list.getAdapter();
        assertTrue(adapter.getItem(0) instanceof ImageInfo);
        assertEquals("#全部# 身边好人好事 随手拍", topics((TopicListItem) adapter.getItem(1)));
        assertEquals("公园新添健身器材", ((FRebellion) adapter.getItem(2)).getDiscloseTitle());

        // like the first post: the server counts it and the item shows 1
        list.scrollToPosition(2);
        // findViewHolderForAdapterPosition returns null until the scrolled-to row has been laid
        // out, so the click waits for it.
        waitUntil("post shown", () -> list.findViewHolderForAdapterPosition(2) != null);
        final View item = list.findViewHolderForAdapterPosition(2).itemView;
        final TextView count = (TextView) item.findViewById(R.id.tv_anchor_up_share);
        // The expected count is the current count plus one when the text is all digits, otherwise
        // 1; for example "3" gives "4", and an empty label gives "1".
        final String counted = String.valueOf(count.getText().toString().matches("\\d+") ? Integer.parseInt(count.getText().toString()) + 1 : 1);
        item.findViewById(R.id.li_doup).performClick();
        waitUntil("like counted", () -> counted.equals(count.getText().toString()));
        // The points check runs after the like is shown, so it reads the server's balance once the
        // like request has gone through.
        waitUntil("points for the like (rule 9)", () -> BackendServer.points("13800000201") == 102);

        // Q1: start and login reached the log server with their types
        assertTrue(logged("24") && logged("21"));
        // Q3: the tab switch was tracked as an event
        waitUntil("tab event tracked", () -> tracked("短视频"));
    }

    /**
     * Opens the tip detail directly, without the main activity, so only login is needed first.
     */
    @Test
    public void tipDetailShowsItsCommentsAndTakesALike() {
        login("13800000204");
        FRebellion tip = new FRebellion();
        tip.setInfoId("701");
        tip.setDiscloseTitle("公园新添健身器材");
        // The extras mirror what ShareFragment passes: the tip itself, comment type 4 and the list
        // position of the liked item.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareDetailActivity.class)
                .putExtra("ex_data", tip).putExtra("ex_comment_type", 4).putExtra("do_up_pos", 2);  // as ShareFragment opens it
        final ShareDetailActivity detail = open(ShareDetailActivity.class, intent);
        // shows() walks the whole window tree, so the comment is found wherever the detail layout
        // places it.
        waitUntil("comments", () -> shows(detail.getWindow().getDecorView(), "为公园点赞。"));

        final TextView up = (TextView) detail.findViewById(R.id.tv_anchor_up);
        // Same expected-count rule as the list test: a numeric label plus one, else 1.
        final String counted = String.valueOf(up.getText().toString().matches("\\d+") ? Integer.parseInt(up.getText().toString()) + 1 : 1);
        click(detail, R.id.tv_anchor_up);
        waitUntil("like shown", () -> counted.equals(up.getText().toString()));
        click(detail, R.id.tv_anchor_comment);
        // The comment box is a fragment added under COMMENT_TAG, so its presence in the fragment
        // manager shows that the comment button opened it.
        waitUntil("comment box", () -> detail.getSupportFragmentManager().findFragmentByTag(ShareDetailActivity.COMMENT_TAG) != null);
    }

    /**
     * Covers the full posting flow: refusal without text, picture choice and deletion in preview,
     * storage on the server, points and logs, and then the post appearing only under its own tab
     * in 我的诉求.
     */
    @Test
    public void tipWithPictureIsRefusedWithoutTextThenPostedForPointsAndShownInMySubmissionsUnderItsTabOnly() throws Exception {
        final MyMainActivity main = startApp();
        login("13800000202");
        PlatFormFragment platform = platform(main);
        tapTab(platform.getView(), "新闻报料");
        final Fragment news = ((PlateFormPagerAdapter) ((ViewPager) platform.getView().findViewById(R.id.home_content_vp)).getAdapter()).getFragmentByPos(1);
        waitUntil("新闻报料", () -> news.getView() != null);
        // iv_add starts ShareCommitActivity for result from the main activity; startedForResult
        // pulls that intent so the screen can be built from it.
        news.getView().findViewById(R.id.iv_add).performClick();
        final ShareCommitActivity commit = open(ShareCommitActivity.class, startedForResult(main, ShareCommitActivity.class));

        // Submitting before any text is entered must stop at the empty-content toast.
        click(commit, R.id.title_top_edit_topic);
        assertEquals(commit.getString(R.string.share_publish_content_empty), ShadowToast.getTextOfLatestToast());

        // "+" in the picture grid, then 相册: the chooser answers with a picture
        RecyclerView pics = (RecyclerView) commit.findViewById(R.id.rebllion_commit_pic_list);
        waitUntil("picture grid", () -> pics.findViewHolderForAdapterPosition(0) != null);
        // With no pictures yet, position 0 is the add cell, and tapping it opens the choice
        // dialog.
        pics.findViewHolderForAdapterPosition(0).itemView.performClick();
        chooseFromDialog(commit, R.id.dia_pic_choice_pic);
        // A real 8x8 JPEG is written so the paths handed back from the chooser point to files that
        // exist.
        File jpg = new File(commit.getCacheDir(), "tip.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        }
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        // A copy gives a second, distinct path, so the grid holds two separate pictures and
        // deleting one leaves the other.
        File other = new File(commit.getCacheDir(), "other.jpg");
        java.nio.file.Files.copy(jpg.toPath(), other.toPath());
        chosen.add(new LocalMedia(other.getPath(), 0, PictureMimeType.ofImage(), "image/jpeg", 8, 8));
        chosen.add(new LocalMedia(jpg.getPath(), 0, PictureMimeType.ofImage(), "image/jpeg", 8, 8));
        // Delivers the chooser's answer to the commit screen as if PictureSelectorActivity had
        // returned both pictures; startedForResult also shows that the commit screen really
        // started it.
        shadowOf(commit).receiveResult(startedForResult(commit, com.luck.picture.lib.PictureSelectorActivity.class), Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        // one of the two is deleted in the preview: only the other is posted
        waitUntil("pictures in the grid", () -> pics.findViewHolderForAdapterPosition(2) != null);
        // Tapping the first picture opens the external preview for result; its intent is pulled
        // next.
        pics.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = startedForResult(commit, com.luck.picture.lib.PictureExternalPreviewActivity.class);
        // The preview is built by hand from the captured intent, and its calling activity is set
        // so that its result can be read back and handed to the commit screen.
        org.robolectric.android.controller.ActivityController<com.luck.picture.lib.PictureExternalPreviewActivity> shown =
                org.robolectric.Robolectric.buildActivity(com.luck.picture.lib.PictureExternalPreviewActivity.class, preview);
        shadowOf(shown.get()).setCallingActivity(commit.getComponentName());
        ArrayList<View> delete = new ArrayList<>();
        // The delete control is found by its visible text, and the first match is tapped.
        shown.setup().get().getWindow().getDecorView().findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
        tap(delete.get(0));
        // Hands the preview's result intent back to the commit screen, which is what removes the
        // deleted picture from the grid.
        shadowOf(commit).receiveResult(preview, Activity.RESULT_OK, shadowOf(shown.get()).getResultIntent());

        ((EditText) commit.findViewById(R.id.rebllion_commit_content)).setText("桥头的护栏松动了");
        click(commit, R.id.title_top_edit_topic);
        // The stored record is found by its text, because the server assigns the other fields.
        waitUntil("tip stored", () -> find(BackendServer.store("disclose"), "discloseText", "桥头的护栏松动了") != null);
        Map<String, Object> tip = find(BackendServer.store("disclose"), "discloseText", "桥头的护栏松动了");
        assertEquals("0", String.valueOf(tip.get("topicType")));
        // Only one of the two chosen pictures is sent, which confirms the preview deletion took
        // effect.
        assertEquals(1, ((List<?>) tip.get("discloseImage")).size());
        waitUntil("submission logged", () -> logged("11"));
        waitUntil("publish tracked", () -> tracked("发布"));
        waitUntil("points toast (rule 4)", () -> ShadowToast.showedToast("积分+10"));
        // The balance is checked only after the points toast, so the award has been applied.
        assertEquals(110, BackendServer.points("13800000202"));

        // K9: 我的 → 我的诉求 → 新闻报料 shows the user's own post; 举报有奖 and 互动分享 beside it do not
        click(main, R.id.tab_5);
        click(main, R.id.mine_apply);
        final MyPageActivity mine = open(MyPageActivity.class, startedForResult(main, MyPageActivity.class));
        final PlateFormPagerAdapter tabs = (PlateFormPagerAdapter) pager(mine).getAdapter();
        tapTab(mine.getWindow().getDecorView(), "新闻报料");
        // All three post tabs must have loaded before comparing, or myTips would return null for a
        // tab that is still loading.
        waitUntil("my tips", () -> myTips(tabs, 1) != null && myTips(tabs, 2) != null && myTips(tabs, 3) != null);
        // List.toString prints an empty list as "[]" and one text as "[text]"; positions 1 to 3
        // are 举报有奖, 新闻报料 and 互动分享 per the test's name.
        assertEquals("[] [桥头的护栏松动了] []", myTips(tabs, 1) + " " + myTips(tabs, 2) + " " + myTips(tabs, 3));
    }

    /**
     * An appeal is refused until a branch is picked from the server's list; it is then stored,
     * listed under 我的诉求 and, once answered, its detail shows the reply.
     */
    @Test
    public void appealNeedsADepartmentFromTheServersBranchesThenShowsInMyAppealsAndDetailShowsTheReply() {
        login("13800000203");
        final ApplyCommitActivity commit = open(ApplyCommitActivity.class, new Intent(RuntimeEnvironment.getApplication(), ApplyCommitActivity.class));
        ((EditText) commit.findViewById(R.id.rebllion_commit_title)).setText("小区路灯长期不亮");
        ((EditText) commit.findViewById(R.id.rebllion_commit_content)).setText("幸福小区北门路灯坏了一个月");
        ((EditText) commit.findViewById(R.id.rebllion_commit_contact)).setText("13800000203");
        // Title, content and contact are all filled, so the only refusal left is the missing
        // branch.
        click(commit, R.id.title_top_edit_topic);
        assertEquals(commit.getString(R.string.rebllion_publish_branch_empty), ShadowToast.getTextOfLatestToast());

        click(commit, R.id.li_depart);
        Intent toDepartment = startedForResult(commit, DepartmentActivity.class);
        final DepartmentActivity department = open(DepartmentActivity.class, toDepartment);
        final RecyclerView branches = (RecyclerView) department.findViewById(R.id.can_content_view);
        // Waits for a second row, because position 1 is the branch that gets picked.
        waitUntil("branches", () -> branches.getAdapter() != null && branches.findViewHolderForAdapterPosition(1) != null);
        View branch = branches.findViewHolderForAdapterPosition(1).itemView;
        tap(branch, branch.findViewById(R.id.tv_name));
        // Passes the department screen's result back to the commit screen, just as the framework
        // would when it finishes.
        shadowOf(commit).receiveResult(toDepartment, Activity.RESULT_OK, shadowOf(department).getResultIntent());
        click(commit, R.id.title_top_edit_topic);
        waitUntil("appeal stored", () -> find(BackendServer.store("politick"), "discloseTitle", "小区路灯长期不亮") != null);
        // Only containment is checked, because the stored branch field may carry more than the
        // name.
        assertTrue(String.valueOf(find(BackendServer.store("politick"), "discloseTitle", "小区路灯长期不亮").get("branch")).contains("区交通局"));

        // K6 through 我的诉求 → 民生诉求: the appeal with its status
        final MyPageActivity mine = open(MyPageActivity.class, null);
        final PlateFormPagerAdapter tabs = (PlateFormPagerAdapter) pager(mine).getAdapter();
        waitUntil("my appeals", () -> tabs.getFragmentByPos(0) != null && list(tabs.getFragmentByPos(0)) != null
                && list(tabs.getFragmentByPos(0)).getAdapter() != null && list(tabs.getFragmentByPos(0)).getAdapter().getItemCount() > 0);

        // K8: the detail of an answered appeal shows the official reply
        FRebellion answered = new FRebellion();
        answered.setInfoId("801");
        answered.setDiscloseTitle("小区门口道路积水");
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), ApplyDetailActivity.class).putExtra("ex_data", answered);
        final ApplyDetailActivity d = open(ApplyDetailActivity.class, detail);
        waitUntil("reply", () -> d.findViewById(R.id.content) != null
                && ((TextView) d.findViewById(R.id.content)).getText().toString().startsWith("您好，已安排施工队"));
    }

    @Test
    public void watchingAVideoSendsTheTrackersViewDataToItsCollector() {
        // Sets an active, connected Wi-Fi network, so any code that checks connectivity before
        // playing or sending sees one.
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // The extra is a relative article path, passed the way SkipUtil.skipWithNewsItem opens a
        // video article.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.tornerex.bzjzenyang.ui.activities.NewesDetailActivity.class)
                .putExtra("ex_url", "sctv/article/1003.json");  // as SkipUtil.skipWithNewsItem opens a video article
        org.robolectric.android.controller.ActivityController<com.tornerex.bzjzenyang.ui.activities.NewesDetailActivity> c =
                org.robolectric.Robolectric.buildActivity(com.tornerex.bzjzenyang.ui.activities.NewesDetailActivity.class, intent).setup();
        waitUntil("video plays", () -> com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getMediaPlayer() != null
                && com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getMediaPlayer().isPlaying());
        // Thirty rounds each advance the main looper by 100 ms and sleep 100 ms in real time, so
        // playback runs about three seconds on both clocks.
        for (int k = 0; k < 30; k++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // Pausing, stopping and destroying the activity ends the playback session before the
        // collector's entries are checked.
        c.pause().stop().destroy();
        // Both entries must appear in the logs; each is matched on its path, its id and one
        // content field.
        waitUntil("view data (vd) and play state data (sd) at the collector", () -> {
            boolean vd = false, sd = false;
            for (Map<String, String> e : BackendServer.logs()) {
                vd |= "vt/vd".equals(e.get("path")) && "GVD-000001".equals(e.get("vp")) && "http://media.example/video/1003.mp4".equals(e.get("u"));
                sd |= "vt/sd".equals(e.get("path")) && "GSD-000001".equals(e.get("sp")) && "视频：恩阳河畔的清晨".equals(e.get("n"));
            }
            return vd && sd;
        });
    }

    /**
     * Starts RebllionCommitActivity with a picture already chosen, picks a topic chip, and checks
     * that the topic, type and picture are sent only once text is present.
     */
    @Test
    public void genericTipWithTheChosenPictureAndATopicIsPosted() throws Exception {
        login("13800000205");
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "generic.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        }
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(new LocalMedia(jpg.getPath(), 0, PictureMimeType.ofImage(), "image/jpeg", 8, 8));
        // EX_TYPE 1 and the chosen list under ex_data reproduce what ShareFragment sends after the
        // picture chooser returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.tornerex.bzjzenyang.ui.activities.RebllionCommitActivity.class)
                .putExtra(com.tornerex.bzjzenyang.ui.fragment.ShareFragment.EX_TYPE, 1).putExtra("ex_data", chosen);  // as ShareFragment after the chooser
        final com.tornerex.bzjzenyang.ui.activities.RebllionCommitActivity commit = open(com.tornerex.bzjzenyang.ui.activities.RebllionCommitActivity.class, intent);
        final android.view.ViewGroup topicChips = (android.view.ViewGroup) commit.findViewById(R.id.id_flowlayout);
        // Waits for exactly five chips, so the topics have loaded before the second one is read.
        waitUntil("topics", () -> topicChips.getChildCount() == 5);
        assertEquals("教育医疗", ((TextView) topicChips.getChildAt(1)).getText().toString());
        topicChips.getChildAt(1).performClick();

        // A picture and a topic are not enough; empty text still gets the content-empty toast.
        click(commit, R.id.title_top_edit_topic);
        assertEquals(commit.getString(R.string.rebllion_publish_content_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) commit.findViewById(R.id.rebllion_commit_content)).setText("学校门口需要增设斑马线");
        click(commit, R.id.title_top_edit_topic);
        waitUntil("tip stored", () -> find(BackendServer.store("disclose"), "discloseText", "学校门口需要增设斑马线") != null);
        Map<String, Object> tip = find(BackendServer.store("disclose"), "discloseText", "学校门口需要增设斑马线");
        // Topic id, topic type and picture count are joined into one string and checked together.
        assertEquals("12 1 1", tip.get("topicId") + " " + tip.get("topicType") + " " + ((List<?>) tip.get("discloseImage")).size());
    }

    // ---- helpers ----
    private static boolean shows(View v, String text) {
        // Depth-first search of the view tree; a TextView matches only when its whole text equals
        // the given text.
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Clicks the main activity's short_btn, then waits until the fragment tagged PlatFormFragment
     * exists and has a view.
     */
    private static PlatFormFragment platform(MyMainActivity main) {
        click(main, R.id.short_btn);
        waitUntil("platform tab", () -> main.getSupportFragmentManager().findFragmentByTag("PlatFormFragment") != null
                && main.getSupportFragmentManager().findFragmentByTag("PlatFormFragment").getView() != null);
        return (PlatFormFragment) main.getSupportFragmentManager().findFragmentByTag("PlatFormFragment");
    }

    /** Taps the tab title in the page's tab bar (each title is its own clickable TextView). */
    private static void tapTab(View page, String title) {
        // The tab layout's first child holds the title views; each title is compared against the
        // given text.
        android.view.ViewGroup bar = (android.view.ViewGroup) ((android.view.ViewGroup) page.findViewById(R.id.home_tablay)).getChildAt(0);
        for (int i = 0; i < bar.getChildCount(); i++)
            if (title.equals(((TextView) bar.getChildAt(i)).getText().toString())) bar.getChildAt(i).performClick();
        // Idling the main looper lets the page change and its fragment creation run before the
        // caller continues.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The texts of the posts a 我的诉求 tab lists once loaded, or null before. */
    private static List<String> myTips(PlateFormPagerAdapter tabs, int pos) {
        // Returns null while the fragment, its view, its list or the list's adapter is still
        // missing, so waitUntil keeps retrying.
        Fragment f = tabs.getFragmentByPos(pos);
        if (f == null || list(f) == null || list(f).getAdapter() == null) return null;
        com.tornerex.bzjzenyang.ui.adapter.ShareAdapter a = (com.tornerex.bzjzenyang.ui.adapter.ShareAdapter) list(f).getAdapter();
        List<String> r = new ArrayList<>();
        // Only FRebellion items are posts; any banner or topic rows in the adapter are skipped.
        for (int i = 0; i < a.getItemCount(); i++) if (a.getItem(i) instanceof FRebellion) r.add(((FRebellion) a.getItem(i)).getDiscloseText());
        return r;
    }

    private static RecyclerView list(Fragment f) {
        // Returns null until the fragment's view exists; callers treat null as not loaded.
        if (f.getView() == null) return null;
        return (RecyclerView) f.getView().findViewById(R.id.rebllion_list);
    }

    private static ViewPager pager(FragmentActivity a) {
        // Waits until the pager exists and has an adapter, so callers can cast the adapter right
        // away.
        waitUntil("my pages", () -> a.findViewById(R.id.home_content_vp) != null
                && ((ViewPager) a.findViewById(R.id.home_content_vp)).getAdapter() != null);
        return (ViewPager) a.findViewById(R.id.home_content_vp);
    }

    private static String topics(TopicListItem t) {
        StringBuilder b = new StringBuilder();
        // Joins the topic texts with single spaces and no leading space; for example two topics
        // give "A B".
        for (Object o : t.getTopicList()) b.append(b.length() > 0 ? " " : "").append(((com.tornerex.bzjzenyang.beans.TopicContent) o).getTopicContent());
        return b.toString();
    }

    private static void chooseFromDialog(FragmentActivity a, int id) {
        // Idling first lets the dialog opened by the previous click become attached.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The first dialog fragment whose dialog has the given view gets the click; an
        // AssertionError is thrown if there is none.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().findViewById(id) != null) {
                ((DialogFragment) f).getDialog().findViewById(id).performClick();
                return;
            }
        throw new AssertionError("no dialog with the choice");
    }

    private static Intent startedForResult(Activity a, Class<?> cls) {
        org.robolectric.shadows.ShadowActivity.IntentForResult r;
        // Each call removes entries from the started-for-result queue; entries ahead of the match
        // are dropped too, so later calls cannot find them.
        while ((r = shadowOf(a).getNextStartedActivityForResult()) != null) {
            if (r.intent.getComponent() != null && r.intent.getComponent().getClassName().equals(cls.getName())) return r.intent;
        }
        throw new AssertionError("no " + cls.getSimpleName() + " started");
    }

    private static boolean tracked(String action) {
        for (Map<String, String> e : BackendServer.logs())
            if ("wd".equals(e.get("path")) && "event".equals(e.get("gstype")) && action.equals(e.get("gsca"))) return true;
        return false;
    }

    private static Map<String, Object> find(List<Map<String, Object>> l, String k, String v) {
        // Compares with String.valueOf, so a stored number matches its text form; returns the
        // first match, or null if none.
        for (Map<String, Object> m : l) if (v.equals(String.valueOf(m.get(k)))) return m;
        return null;
    }
}
