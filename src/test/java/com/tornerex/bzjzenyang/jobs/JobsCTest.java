/*
 * Robolectric tests for the article screens. Each test starts the app, finds a news item in the
 * home list's adapter and opens it through SkipUtil, as the list would. It then drives the detail,
 * comment, vote, speech and dialog views. Checks cover the screen, the stub BackendServer's stores
 * and the local DBUtils database. The helpers at the top chain together: homeItem waits for the
 * item, openArticle checks the started intent through openStarted and builds that activity, and
 * article also waits for the title. Several tests reopen the same article to read back counts the
 * server kept from the first visit.
 */
package com.tornerex.bzjzenyang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.briberen.generalibrary.db.DBUtils;
import com.briberen.generalibrary.ui.adapter.BaseRecylerAdapter;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tornerex.bzjzenyang.AppTest;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FHistory;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.activities.CommentActivity;
import com.tornerex.bzjzenyang.ui.activities.CountyNewsDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.H5NormalActivity;
import com.tornerex.bzjzenyang.ui.activities.LoginActivity;
import com.tornerex.bzjzenyang.ui.activities.MyCollectionActivity;
import com.tornerex.bzjzenyang.ui.activities.MyMainActivity;
import com.tornerex.bzjzenyang.ui.activities.NewesDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.SpeakActivity;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;

/**
 * Every test relies on the helpers inherited from AppTest: startApp, login, open, click, tap,
 * text, dialog and waitUntil.
 */
public class JobsCTest extends AppTest {

    /** The news item the home list (精选) holds with this id. */
    static NewsItem homeItem(MyMainActivity main, String newsId) {
        // A one-element array, because the lambda can only capture effectively final locals; it
        // carries the match out of the waitUntil condition.
        final NewsItem[] found = new NewsItem[1];
        waitUntil("home list item " + newsId, () -> {
            RecyclerView list = (RecyclerView) main.findViewById(R.id.can_content_view);
            // Returns false instead of failing while the list or its adapter is not in place yet,
            // so the condition can be checked again until the home list has loaded.
            if (list == null || !(list.getAdapter() instanceof BaseRecylerAdapter)) return false;
            BaseRecylerAdapter<?, ?> a = (BaseRecylerAdapter<?, ?>) list.getAdapter();
            // Scans every position instead of stopping at the first hit, so with duplicate ids the
            // last matching item wins; entries that are not NewsItem are skipped.
            for (int i = 0; i < a.getItemCount(); i++) {
                Object o = a.getItem(i);
                if (o instanceof NewsItem && newsId.equals(((NewsItem) o).getNewsId())) found[0] = (NewsItem) o;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the article as the list does: SkipUtil with the item it holds, then the activity that starts. */
    static <T extends Activity> T openArticle(MyMainActivity main, String newsId, Class<T> cls) {
        // skipWithNewsItem must return true for the very item the adapter holds, with an empty map
        // of extras; the activity it starts is then picked up below.
        assertTrue(SkipUtil.skipWithNewsItem(main, homeItem(main, newsId), new HashMap<String, String>()));
        return openStarted(main, cls);
    }

    static <T extends Activity> T openStarted(Activity from, Class<T> cls) {
        // The shadow hands out started intents from a queue, so each call consumes one; asking
        // again for the same start gets null.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("an activity started", started);
        // Class names are compared so that starting the wrong screen fails here, with both names
        // in the message, before open tries to build it.
        assertEquals(cls.getName(), started.getComponent().getClassName());
        // open builds the activity from the intent the app itself sent, so the page sees exactly
        // the extras the app put there.
        return open(cls, started);
    }

    static NewesDetailActivity article(MyMainActivity main, String newsId) {
        NewesDetailActivity a = openArticle(main, newsId, NewesDetailActivity.class);
        // An empty title means the article has not been bound yet; waiting on it keeps callers
        // from reading a half-filled page.
        waitUntil("article title", () -> text(a, R.id.newes_detail_title).length() > 0);
        return a;
    }

    static int count(RecyclerView list) {
        // A list with no adapter counts as empty, so wait conditions can call this before the
        // adapter is set.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static RecyclerView list(Activity a, int id) {
        RecyclerView l = (RecyclerView) a.findViewById(id);
        // Measured 480 px wide and up to 4000 px tall, then laid out to the measured height;
        // without this the list may have no child views, and getChildAt or
        // findViewHolderForAdapterPosition would return null.
        l.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        l.layout(0, 0, 480, l.getMeasuredHeight());
        return l;
    }

    static View dialogView(DialogFragment d, int id) {
        // Looks in the fragment's own view first and falls back to the dialog window, because a
        // DialogFragment that builds its content in onCreateDialog has no getView().
        View v = d.getView() != null ? d.getView().findViewById(id) : null;
        return v != null ? v : d.getDialog().findViewById(id);
    }

    /** Types a comment in the comment dialog of the page and sends it; waits until the server holds it. */
    static void sendComment(FragmentActivity a, String comment) {
        DialogFragment d = dialog(a, "dia_comment_fragment");
        ((EditText) dialogView(d, R.id.dia_comment_fragment_write_comment)).setText(comment);
        dialogView(d, R.id.dia_comment_fragment_write_send).performClick();
        // Waits on the server store instead of the screen, so callers continue once the comment is
        // saved and then check the list themselves.
        waitUntil("comment stored", () -> commentOnServer(comment) != null);
    }

    static Map<String, Object> commentOnServer(String comment) {
        // Linear scan of the stub's comments store: it returns the first entry in store order
        // whose comment equals the argument, or null when none does.
        for (Map<String, Object> c : BackendServer.store("comments")) if (comment.equals(c.get("comment"))) return c;
        return null;
    }

    static List<String> commentTexts(RecyclerView l) {
        List<String> r = new ArrayList<>();
        BaseRecylerAdapter<?, ?> a = (BaseRecylerAdapter<?, ?>) l.getAdapter();
        // Every item is cast to FComment, so a list holding any other type throws
        // ClassCastException; String.valueOf turns a null comment into the text "null".
        for (int i = 0; i < a.getItemCount(); i++) r.add(String.valueOf(((com.tornerex.bzjzenyang.beans.FComment) a.getItem(i)).getComment()));
        return r;
    }

    // C1
    @Test
    public void readArticleShowsBodyImagesRelatedNewsAndRecordsViewAndHistory() throws Exception {
        MyMainActivity main = startApp();
        NewesDetailActivity a = article(main, "1001");
        assertEquals("恩阳区召开冬季安全生产工作会议", text(a, R.id.newes_detail_title));
        // The body WebView is the first child of the container, not a view with its own id.
        WebView web = (WebView) ((ViewGroup) a.findViewById(R.id.news_detail_web_container)).getChildAt(0);
        assertEquals("http://media.example/sctv/article/1001.html", shadowOf(web).getLastLoadedUrl());
        waitUntil("related news", () -> count(list(a, R.id.newes_detail_relate_list)) > 0);
        waitUntil("view count shown", () -> a.findViewById(R.id.newes_detail_click_count).getVisibility() == View.VISIBLE);
        // History is looked up in the local database by newsId, so reading the article must write
        // a history row on the device.
        waitUntil("history stored", () -> DBUtils.getInstance().findFirstByColumn(FHistory.class, new String[]{"newsId"}, new String[]{"1001"}) != null);
        // a picture of the body opens the preview at its place in the body's images
        Object js = shadowOf(web).getJavascriptInterface("jsObj");
        // Retried inside waitUntil because the preview only opens with the right position once the
        // body's images are known; the first image path must map to position 0.
        waitUntil("body images parsed", () -> {
            java.lang.reflect.Method m = js.getClass().getMethod("HtmlcallJava2", String.class);
            m.setAccessible(true);
            m.invoke(js, "sctv/img/1001_1.jpg");
            Intent i = shadowOf(a).getNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(PictureExternalPreviewActivity.class.getName()) && i.getIntExtra("position", -1) == 0;
        });
        // a link in the body opens the titled H5 page (C8)
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://files.example/sctv/help.html");
        H5NormalActivity h5 = openStarted(a, H5NormalActivity.class);
        assertEquals("http://files.example/sctv/help.html", shadowOf((WebView) h5.findViewById(R.id.webView_h5)).getLastLoadedUrl());
        assertTrue(((TextView) h5.findViewById(R.id.title_top_title)).getText().toString().contains("恩阳区召开冬季安全生产工作会议"));
        // the view was counted on the server: the next reading shows one more
        waitUntil("view count shown", () -> text(a, R.id.newes_detail_click_count).matches("\\d+阅读"));
        // The label is digits followed by 阅读; stripping the suffix gives the count, e.g. "57阅读"
        // gives 57.
        int views = Integer.parseInt(text(a, R.id.newes_detail_click_count).replace("阅读", ""));
        assertTrue(views > 0);
        // Opening the article again counts another view, so the new label must be exactly one
        // higher, e.g. 57 then "58阅读".
        NewesDetailActivity again = article(main, "1001");
        waitUntil("next view counted", () -> text(again, R.id.newes_detail_click_count).equals((views + 1) + "阅读"));
    }

    // C1: embedded video
    @Test
    public void videoArticlePlaysItsVideo() {
        MyMainActivity main = startApp();
        NewesDetailActivity a = article(main, "1003");
        StandardGSYVideoPlayer player = (StandardGSYVideoPlayer) a.findViewById(R.id.news_detail_player);
        // getOriUrl is the URL the player was given, so this proves the article's video was handed
        // to the player.
        waitUntil("video set", () -> "http://media.example/video/1003.mp4".equals(player.getOriUrl()));
    }

    // C2
    @Test
    public void likeCollectAndShareArticle() {
        MyMainActivity main = startApp();
        // Liking needs a logged-in user, so login comes before the article opens.
        login("13800000021");
        NewesDetailActivity a = article(main, "1001");
        // Waits for the server's zero before clicking, so a later 1 can only come from this like.
        waitUntil("like count", () -> text(a, R.id.comment_layout_doup).equals("0"));
        click(a, R.id.comment_layout_doup);
        waitUntil("liked", () -> text(a, R.id.comment_layout_doup).equals("1"));
        // A second page for the same article reads the count from the server, which proves the
        // like was stored and not only drawn locally.
        NewesDetailActivity again = article(main, "1001");
        waitUntil("like kept on the server", () -> text(again, R.id.comment_layout_doup).equals("1"));

        click(a, R.id.comment_layout_collection);
        // Collecting swaps the button text to the success string at once, with no wait.
        assertEquals(a.getString(R.string.mine_collection_succ), text(a, R.id.comment_layout_collection));
        // Opened with no intent; the collection list must show exactly this one article.
        MyCollectionActivity mine = open(MyCollectionActivity.class, null);
        waitUntil("collection listed", () -> {
            RecyclerView l = list(mine, R.id.can_content_view);
            return count(l) == 1 && ((com.tornerex.bzjzenyang.beans.FCollect) ((BaseRecylerAdapter<?, ?>) l.getAdapter()).getItem(0)).getTitle().equals("恩阳区召开冬季安全生产工作会议");
        });

        click(a, R.id.comment_layout_share);
        DialogFragment share = dialog(a, "dia_share_fragment");
        GridView grid = (GridView) dialogView(share, R.id.share_list);
        // performItemClick with a null view picks the first share target in the grid; a success
        // toast is expected afterwards.
        grid.performItemClick(null, 0, 0);
        waitUntil("shared", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    // C3
    @Test
    public void voteInArticleSendsTheChoiceAndShowsResults() {
        MyMainActivity main = startApp();
        NewesDetailActivity a = article(main, "1004");
        waitUntil("poll shown", () -> a.findViewById(R.id.newes_detail_opinion_ll).getVisibility() == View.VISIBLE
                && count(list(a, R.id.news_detail_vote_list)) == 3);
        assertEquals("您最希望新幼儿园开设哪些课程？", text(a, R.id.news_detail_vote_title));
        // no choice: refused
        click(a, R.id.newes_detail_vote);
        assertEquals(a.getString(R.string.please_select_vote_option), ShadowToast.getTextOfLatestToast());
        RecyclerView votes = list(a, R.id.news_detail_vote_list);
        // getChildAt(1) is the second laid-out row, which is why the list is laid out through
        // list() just above.
        tap(votes.getChildAt(1).findViewById(R.id.item_vote_check));
        // not anonymous: logged out, the vote asks to log in
        click(a, R.id.newes_detail_vote);
        // A logged-out user is sent to LoginActivity instead of voting; reading that intent also
        // takes it off the queue.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        login("13800000031");
        click(a, R.id.newes_detail_vote);
        // The vote button is hidden once results replace the choices.
        waitUntil("results shown", () -> a.findViewById(R.id.newes_detail_vote).getVisibility() == View.GONE);
        RecyclerView shown = list(a, R.id.news_detail_vote_list);
        // After one vote, the picked second option reads one vote and the first none, and the
        // server's poll records voteHeadCount 1.
        assertEquals("1票", text(shown.getChildAt(1), R.id.item_vote_count));
        assertEquals("0票", text(shown.getChildAt(0), R.id.item_vote_count));
        assertEquals(1, ((Number) BackendServer.store("votes").get(0).get("voteHeadCount")).intValue());
    }

    @Test
    public void anonymousVoteIsNotOfferedAgainToTheSameDevice() throws Exception {
        // The first stored poll is marked anonymous before the app starts, so the page loads it
        // that way; the finally block restarts the stub server from stubs/data so the change does
        // not reach other tests.
        BackendServer.store("votes").get(0).put("isAnonymous", true);
        try {
            MyMainActivity main = startApp();
            NewesDetailActivity a = article(main, "1004");
            waitUntil("poll shown", () -> count(list(a, R.id.news_detail_vote_list)) == 3);
            tap(list(a, R.id.news_detail_vote_list).getChildAt(1).findViewById(R.id.item_vote_check));
            click(a, R.id.newes_detail_vote);
            waitUntil("voted", () -> a.findViewById(R.id.newes_detail_vote).getVisibility() == View.GONE);
            NewesDetailActivity again = article(main, "1004");
            waitUntil("poll shown again", () -> count(list(again, R.id.news_detail_vote_list)) == 3);
            // The poll is listed again but with no vote button, so the device remembers its
            // anonymous vote without any login.
            assertEquals(View.GONE, again.findViewById(R.id.newes_detail_vote).getVisibility());
        } finally {
            BackendServer.start(new File("stubs/data"));
        }
    }

    // C4
    @Test
    public void listenToArticlePausesAndResumes() throws Exception {
        MyMainActivity main = startApp();
        NewesDetailActivity a = article(main, "1001");
        click(a, R.id.news_voice_play);
        waitUntil("speaking", () -> text(a, R.id.news_voice_play).equals("正在播放"));
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // onInit is delivered by hand with SUCCESS; the asserts after it show the title, ending
        // with a full stop, is spoken first and the body follows.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("恩阳区召开冬季安全生产工作会议。", tts.getSpokenTextList().get(0));
        assertTrue(tts.getLastSpokenText(), tts.getLastSpokenText().contains("各项工作正有序推进"));
        // pause while it speaks (the engine reports the end of each part on the main looper)
        openButterKnifeClicks();
        a.findViewById(R.id.news_voice_play).performClick();
        assertEquals("继续播放", text(a, R.id.news_voice_play));
        // Pausing stops the engine and switches the label to the resume text.
        assertTrue(tts.isStopped());
        int spoken = tts.getSpokenTextList().size();
        openButterKnifeClicks();
        a.findViewById(R.id.news_voice_play).performClick();
        assertEquals("正在播放", text(a, R.id.news_voice_play));
        // Resuming queues more text than had been spoken before the pause.
        assertTrue(tts.getSpokenTextList().size() > spoken);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the remaining parts have ended, the label returns to its idle text.
        assertEquals("听新闻", text(a, R.id.news_voice_play));
    }

    // C5
    @Test
    public void textSizeAndCopyDialogs() {
        MyMainActivity main = startApp();
        NewesDetailActivity a = article(main, "1001");
        click(a, R.id.newes_detail_font_size);
        DialogFragment font = dialog(a, NewesDetailActivity.FONT_TAG);
        ((android.widget.RadioButton) font.getDialog().findViewById(R.id.dia_font_big_rb)).setChecked(true);
        WebView web = (WebView) ((ViewGroup) a.findViewById(R.id.news_detail_web_container)).getChildAt(0);
        // Checking the big radio button applies at once: the WebView's text size becomes LARGEST
        // and 23 is saved under font_key.
        assertEquals(android.webkit.WebSettings.TextSize.LARGEST, web.getSettings().getTextSize());
        assertEquals(23, com.briberen.generalibrary.utils.SharedPreferencesUtil.getParam(a, "font_key", 0));

        // A long press on the title opens a confirmation dialog whose OK button copies the title
        // to the clipboard.
        a.findViewById(R.id.newes_detail_title).performLongClick();
        DialogFragment copy = dialog(a, "dia_net_mode_fragment");
        copy.getDialog().findViewById(R.id.btn_ok).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("恩阳区召开冬季安全生产工作会议", cm.getText().toString());
    }

    // C6
    @Test
    public void commentsListRepliesAndWriting() {
        MyMainActivity main = startApp();
        NewesDetailActivity a = article(main, "1001");
        // contains("2") is loose: any count label holding a 2 passes.
        waitUntil("comment count", () -> text(a, R.id.comment_layout_number).contains("2"));
        // logged out: writing asks to log in
        click(a, R.id.comment_layout_write_comment);
        DialogFragment d = dialog(a, "dia_comment_fragment");
        ((EditText) dialogView(d, R.id.dia_comment_fragment_write_comment)).setText("先看看");
        dialogView(d, R.id.dia_comment_fragment_write_send).performClick();
        waitUntil("login asked", () -> {
            Intent i = shadowOf(a).getNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
        // The dialog is dismissed by hand before logging in, so a fresh one opens later in
        // CommentActivity.
        d.dismiss();
        login("13800000041");

        click(a, R.id.comment_layout_number);
        CommentActivity c = openStarted(a, CommentActivity.class);
        waitUntil("comment list", () -> count(list(c, R.id.can_content_view)) == 2);
        RecyclerView l = list(c, R.id.can_content_view);
        // The two stored comments must come back in this order.
        assertEquals("[安全生产责任重于泰山。, 支持！]", commentTexts(l).toString());

        click(c, R.id.comment_write_comment);
        // voice input fills the comment
        DialogFragment cd = dialog(c, "dia_comment_fragment");
        dialogView(cd, R.id.dia_comment_fragment_voice).performClick();
        Intent voice = shadowOf(c).getNextStartedActivity();
        assertEquals(SpeakActivity.class.getName(), voice.getComponent().getClassName());
        // the device has a speech recognition service
        android.content.pm.ResolveInfo recognizer = new android.content.pm.ResolveInfo();
        recognizer.serviceInfo = new android.content.pm.ServiceInfo();
        recognizer.serviceInfo.packageName = "com.example.recognizer";
        recognizer.serviceInfo.name = "com.example.recognizer.Service";
        shadowOf(c.getPackageManager()).addResolveInfoForIntent(new Intent(android.speech.RecognitionService.SERVICE_INTERFACE), recognizer);
        SpeakActivity speak = open(SpeakActivity.class, voice);
        click(speak, R.id.speak_record);
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(java.util.Collections.singletonList("很好的会议")));
        // Results are pushed through the shadow of the most recently created recognizer, as if the
        // phrase had been heard.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        click(speak, R.id.speak_confirm);
        // The result goes back to CommentActivity with the same intent that started SpeakActivity,
        // so it matches that request; the comment box must then hold the heard text.
        shadowOf(c).receiveResult(voice, Activity.RESULT_OK, shadowOf(speak).getResultIntent());
        assertEquals("很好的会议", ((EditText) dialogView(cd, R.id.dia_comment_fragment_write_comment)).getText().toString());
        sendComment(c, "很好的会议");
        waitUntil("new comment listed", () -> commentTexts(list(c, R.id.can_content_view)).contains("很好的会议"));

        // reply to the first comment
        RecyclerView shown = list(c, R.id.can_content_view);
        // The reply button is found through the row holding the first comment's text, not a fixed
        // index, so it works wherever the list placed the new comment.
        tap(shown.findViewHolderForAdapterPosition(commentTexts(shown).indexOf("安全生产责任重于泰山。")).itemView.findViewById(R.id.item_topic_detail_comment_reply));
        sendComment(c, "同意");
        // The server stores the reply against comment 101 through answerToCommentId.
        assertEquals("101", commentOnServer("同意").get("answerToCommentId"));
        // indexOf > 0 only shows the reply is listed below the top row.
        waitUntil("reply listed under its comment", () -> commentTexts(list(c, R.id.can_content_view)).indexOf("同意") > 0);
    }

    // C7
    @Test
    public void countyArticleShowsBodyRelatedNewsAndRecordsHistory() {
        MyMainActivity main = startApp();
        // A county item is routed to CountyNewsDetailActivity instead of the normal detail page.
        CountyNewsDetailActivity a = openArticle(main, "1007", CountyNewsDetailActivity.class);
        waitUntil("county title", () -> text(a, R.id.newes_detail_title).equals("柳林镇：小小茶叶铺就致富路"));
        // The body WebView may be added to the container later, so its type is checked before its
        // URL.
        waitUntil("body", () -> {
            View w = ((ViewGroup) a.findViewById(R.id.news_detail_web_container)).getChildAt(0);
            return w instanceof WebView && "http://files.example/sctv/article/1007.html".equals(shadowOf((WebView) w).getLastLoadedUrl());
        });
        waitUntil("related news", () -> count(list(a, R.id.newes_detail_relate_list)) > 0);
        waitUntil("history stored", () -> DBUtils.getInstance().findFirstByColumn(FHistory.class, new String[]{"newsId"}, new String[]{"1007"}) != null);
        click(a, R.id.comment_layout_collection);
        // Collecting works the same as on the normal article page, switching to the success text
        // at once.
        assertEquals(a.getString(R.string.mine_collection_succ), text(a, R.id.comment_layout_collection));
    }
}
