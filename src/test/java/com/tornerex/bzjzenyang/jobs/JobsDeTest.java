/*
 * Robolectric tests for the video and broadcast screens: full-screen and short-video playback, TV
 * channels with an online heartbeat and replay of a picked date, look-back lists, the live column
 * with appointments, live rooms with chat and pushed messages, and reserving an upcoming live.
 * Tests drive the views and dialogs, then check GSYVideoManager's shared player, the stub
 * BackendServer's logs and stores, the DBUtils tables, and the shadows of AlarmManager and
 * NotificationManager. Two helpers are shared: wifi() makes the active network Wi-Fi, and layout()
 * gives a RecyclerView a fixed size so its holders exist.
 */
package com.tornerex.bzjzenyang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tornerex.bzjzenyang.AppTest;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.activities.MyMainActivity;
import com.tornerex.bzjzenyang.ui.activities.VideoPlayActivity;
import com.tornerex.bzjzenyang.ui.activities.VideoPlayViewActivity;
import com.tornerex.bzjzenyang.ui.fragment.ShortVideoFragment;
import com.tornerex.bzjzenyang.ui.widget.SimplePlayerView;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ExpandableListView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tornerex.bzjzenyang.ui.activities.LoginActivity;
import com.tornerex.bzjzenyang.ui.adapter.holder.VideoPlayHolder;
import com.tornerex.bzjzenyang.ui.dialog.NetModeDiaFragment;
import com.tornerex.bzjzenyang.ui.dialog.TimePopupDialog;
import com.tornerex.bzjzenyang.ui.fragment.ProgramBackFragment;
import com.tornerex.bzjzenyang.ui.fragment.TvChannelFragment;
import com.tornerex.bzjzenyang.ui.fragment.TvFragment;
import com.tornerex.bzjzenyang.ui.widget.PickerView;

import com.briberen.generalibrary.db.DBUtils;
import com.tornerex.bzjzenyang.beans.FSubscribe;
import com.tornerex.bzjzenyang.push.MyJPushReceiver;
import com.tornerex.bzjzenyang.ui.activities.LivingActivity;
import com.tornerex.bzjzenyang.ui.activities.LookBackNewsActivity;
import com.tornerex.bzjzenyang.ui.activities.MySubscribeActivity;
import com.tornerex.bzjzenyang.ui.fragment.ChatRoomFragment;
import com.tornerex.bzjzenyang.ui.fragment.LiveFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.BackendServer;
import org.robolectric.RuntimeEnvironment;

/** Jobs D (video, short video) and E (TV, radio, look-back, lives). */
public class JobsDeTest extends AppTest {

    @Test
    public void d1_videoPlaysFullScreen() {
        // The player gets its URL and cover straight from the ex_url and ex_cover extras, without
        // going through any list.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        i.putExtra("ex_url", "http://media-files.example/vod/p4001.mp4");
        i.putExtra("ex_cover", "sctv/img/1301.jpg");
        VideoPlayActivity a = open(VideoPlayActivity.class, i);
        final SimplePlayerView player = (SimplePlayerView) a.findViewById(R.id.video_play_player);
        waitUntil("playing", () -> player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);
        // GSYVideoManager is a shared singleton, so its media player's data source shows which URL
        // was actually opened.
        assertEquals("http://media-files.example/vod/p4001.mp4", GSYVideoManager.instance().getMediaPlayer().getDataSource());
    }

    @Test
    public void d2d3_shortVideoGridPagesAndOpensTheVerticalPlayerWhichWarnsOnMobileDataCountsTheViewAndAsksToLogInToLike() {
        MyMainActivity main = startApp();
        final ShortVideoFragment f = (ShortVideoFragment) homeTab(main, "短视频");
        final RecyclerView grid = (RecyclerView) f.getView().findViewById(R.id.can_content_view);
        // The first page holds 10 items; scrolling 5000 px down reaches the end and loads a second
        // page, bringing the total to 12.
        waitUntil("first page of short videos", () -> grid.getAdapter().getItemCount() == 10);
        layout(grid);
        grid.scrollBy(0, 5000);
        waitUntil("next page", () -> grid.getAdapter().getItemCount() == 12);
        // Scrolled back to the top and laid out again, so the holder for position 1 is bound
        // before it is clicked.
        grid.scrollToPosition(0);
        layout(grid);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.video_layout).performClick();
        // started returns the intent main sent for the player, and open builds the player from it.
        final VideoPlayViewActivity play = open(VideoPlayViewActivity.class, started(main, VideoPlayViewActivity.class));
        // wifi() is not called here, so the default active network, which is mobile in
        // Robolectric, makes the player show the net-mode dialog first.
        waitUntil("mobile data warning", () -> play.getSupportFragmentManager().findFragmentByTag("dia_net_mode_fragment") != null);
        NetModeDiaFragment dia = (NetModeDiaFragment) play.getSupportFragmentManager().findFragmentByTag("dia_net_mode_fragment");
        java.util.ArrayList<View> says = new java.util.ArrayList<>();
        // findViewsWithText searches the dialog's whole view tree; exactly one view must hold the
        // warning text.
        dia.getDialog().getWindow().getDecorView().findViewsWithText(says, "继续播放将消耗流量", View.FIND_VIEWS_WITH_TEXT);
        assertEquals("the warning says playing uses mobile data", 1, says.size());
        dia.getDialog().findViewById(R.id.net_mode_fragment_ok).performClick();
        final RecyclerView list = (RecyclerView) play.findViewById(R.id.can_content_view);
        // Position 1 in the player's list is the video tapped in the grid.
        final VideoPlayHolder holder = (VideoPlayHolder) list.findViewHolderForAdapterPosition(1);
        waitUntil("the tapped video plays", () -> holder.videoPlayer.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);
        // The stub's getViews for type 0 and id 1302 must report one view, so this play was
        // counted once.
        waitUntil("view counted", () -> post("getViews", "type=0&id=1302").contains("\"views\":1"));
        holder.doUp.performClick();
        // Still logged out, the like starts LoginActivity.
        assertTrue("like asks to log in", started(play, LoginActivity.class) != null);
        holder.share.performClick();
        waitUntil("share panel", () -> play.getSupportFragmentManager().findFragmentByTag(VideoPlayViewActivity.SHARE_TAG) != null);
        // The share panel must carry the tapped video's title.
        assertEquals("古镇里的年味", ((com.briberen.generalibrary.ui.dialog.ShareFragment) play.getSupportFragmentManager()
                .findFragmentByTag(VideoPlayViewActivity.SHARE_TAG)).getShares().getShareTitle());
    }

    @Test
    public void e1e2_tvChannelPlaysWithHeartbeatAndReplayOfAPickedDatePlays() {
        // Wi-Fi is set before the app starts, so channel playback does not stop at the mobile-data
        // dialog.
        wifi();
        MyMainActivity main = startApp();
        homeTab(main, "精选");
        click(main, R.id.tab_2);
        // Idling the main looper lets the tab switch finish, so TvFragment can be found by its
        // tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        final TvFragment tv = (TvFragment) main.getSupportFragmentManager().findFragmentByTag("TvFragment");
        final ViewPager pager = (ViewPager) tv.getView().findViewById(R.id.view_pager);
        waitUntil("tv tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // instantiateItem returns the page fragment for position 0 without scrolling to it.
        TvChannelFragment channels = (TvChannelFragment) pager.getAdapter().instantiateItem(pager, 0);
        final RecyclerView list = (RecyclerView) channels.getView().findViewById(R.id.can_content_view);
        waitUntil("channels", () -> list.getAdapter().getItemCount() == 2);
        layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The second row is channel 2; its stream must be the shared player's data source, and the
        // player must be playing.
        waitUntil("channel 2 plays", () -> GSYVideoManager.instance().getMediaPlayer() != null
                && "http://media-files.example/tv/2.m3u8".equals(GSYVideoManager.instance().getMediaPlayer().getDataSource())
                && GSYVideoManager.instance().listener().getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);
        // BackendServer.logs records each request's path; an addUserOnline entry shows the
        // heartbeat was sent while the channel played.
        waitUntil("online heartbeat", () -> {
            for (java.util.Map<String, String> l : BackendServer.logs()) if ("addUserOnline".equals(l.get("path"))) return true;
            return false;
        });

        // Switches to the replay page without a smooth scroll, so the change is immediate.
        pager.setCurrentItem(1, false);
        final ProgramBackFragment back = (ProgramBackFragment) pager.getAdapter().instantiateItem(pager, 1);
        final ExpandableListView programmes = (ExpandableListView) back.getView().findViewById(R.id.program_back_list);
        waitUntil("programmes", () -> programmes.getExpandableListAdapter() != null
                && programmes.getExpandableListAdapter().getChildrenCount(0) == 1);
        // One second of main-looper time runs any delayed work on the programme list before its
        // header view is built.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // getGroupView builds a fresh header for group 0 instead of using the list's own row, so
        // its date button is clicked directly.
        View group = programmes.getExpandableListAdapter().getGroupView(0, true, null, programmes);
        group.findViewById(R.id.item_look_back_date).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TimePopupDialog picker = (TimePopupDialog) main.getSupportFragmentManager().findFragmentByTag(ProgramBackFragment.TIME_TAG);
        ((PickerView) picker.getDialog().findViewById(R.id.year_pv)).setData(java.util.Arrays.asList("2026"), 0);
        ((PickerView) picker.getDialog().findViewById(R.id.month_pv)).setData(java.util.Arrays.asList("12"), 0);
        ((PickerView) picker.getDialog().findViewById(R.id.date_pv)).setData(java.util.Arrays.asList("9"), 0);
        // Each picker was given one value at index 0, so confirming chooses exactly that day; the
        // list must then show that day's programme title.
        picker.getDialog().findViewById(R.id.sure_cv).performClick();
        waitUntil("programmes of 2026-12-09", () -> "恩阳新闻联播 12月09日".equals(
                ((com.tornerex.bzjzenyang.beans.FProgram) programmes.getExpandableListAdapter().getChild(0, 0)).getProgrammeTitle()));
        // onChildClick is called on the fragment with group 0 and child 0, as the list would call
        // it on a tap of that row.
        back.onChildClick(programmes, null, 0, 0, 0);
        waitUntil("replay plays", () -> "http://media-files.example/vod/p4101.mp4".equals(GSYVideoManager.instance().getMediaPlayer().getDataSource())
                && GSYVideoManager.instance().listener().getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);
    }

    static void wifi() {
        // The connectivity shadow's active network is replaced with a connected Wi-Fi NetworkInfo,
        // so the app sees Wi-Fi until a test changes it.
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    static void layout(RecyclerView list) {
        // Fixed 1080 by 600 px with exact specs; rows that fall below 600 px stay unbound, so
        // tests scroll or lay out again before asking for holders further down.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
    }

    @Test
    public void e3_homeLookBackListsProgrammesByDateAndPlaysOne() {
        wifi();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LookBackNewsActivity.class);
        // The date list is read from this path on the stub server.
        i.putExtra("ex_url", "sctv/lookback/date.json");
        LookBackNewsActivity a = open(LookBackNewsActivity.class, i);
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.can_content_view);
        waitUntil("programmes", () -> list.getAdapter().getItemCount() > 0);
        layout(list);
        // 300 ms of main-looper time lets posted work finish before the play button in row 0 is
        // clicked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_play).performClick();
        // Only the URL prefix is checked, so any programme whose URL starts with it passes.
        waitUntil("programme plays", () -> GSYVideoManager.instance().getMediaPlayer() != null
                && GSYVideoManager.instance().getMediaPlayer().getDataSource().startsWith("http://media-files.example/vod/p42")
                && GSYVideoManager.instance().listener().getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);
    }

    @Test
    public void e4e7_liveColumnShowsAppointmentsLivesAndRetrospectAndOpensAppointmentsToReserveAndTheRoom() throws Exception {
        MyMainActivity main = startApp();
        final LiveFragment f = (LiveFragment) homeTab(main, "直播");
        final RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.can_content_view);
        // At least six rows must load before the section types are read.
        waitUntil("live sections", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 6);
        java.util.List<Integer> types = new java.util.ArrayList<>();
        for (int k = 0; k < list.getAdapter().getItemCount(); k++) types.add(list.getAdapter().getItemViewType(k));
        // View type 2 must come first; type 3 must appear at least twice after it, and type 4
        // somewhere in the list.
        assertEquals("appointments first, then living now and retrospect", (Integer) 2, types.get(0));
        assertTrue(types.toString(), types.indexOf(3) > 0 && types.lastIndexOf(3) > types.indexOf(3) && types.contains(4));
        layout(list);
        // Row 0, the appointments section, opens MySubscribeActivity with the advance list as
        // ex_url.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent mine = started(main, MySubscribeActivity.class);
        assertEquals("sctv/live/advance.json", mine.getStringExtra("ex_url"));
        MySubscribeActivity subs = open(MySubscribeActivity.class, mine);
        final RecyclerView subList = (RecyclerView) subs.findViewById(R.id.can_content_view);
        // Only two lives are offered for reserving, because the past one is left out.
        waitUntil("lives to reserve, the past one left out", () -> subList.getAdapter().getItemCount() == 2);
        layout(subList);
        // Tapping the first row's status reserves that live and schedules an alarm.
        subList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_item_mysubscribe_status).performClick();
        android.app.AlarmManager am = (android.app.AlarmManager) subs.getSystemService(Context.ALARM_SERVICE);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        // The expected time is parsed with SimpleDateFormat in the default time zone and must
        // equal the alarm's trigger time in milliseconds.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-12-31 19:20").getTime(), alarm.triggerAtTime);
        // Sending the alarm's PendingIntent by hand and then idling the looper delivers the
        // reminder as notification 3005.
        alarm.operation.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.NotificationManager nm = (android.app.NotificationManager) subs.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(nm).getNotification(3005).extras.getString("android.text").contains("新年音乐会"));
        waitUntil("stored", () -> DBUtils.getInstance().findAll(FSubscribe.class) != null);
        // A second tap on the same status cancels the reservation, and its alarm must go with it.
        subList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_item_mysubscribe_status).performClick();
        assertTrue("cancelled with its alarm", shadowOf(am).getScheduledAlarms().isEmpty());
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The retrospect row is found at the first position whose view type is 4.
        View retrospect = list.findViewHolderForAdapterPosition(types.indexOf(4)).itemView;
        tap(retrospect, retrospect.findViewById(R.id.item_live_item_title));
        Intent room = started(main, LivingActivity.class);
        assertEquals("sctv/live/3001.json", room.getStringExtra("ex_url"));
    }

    @Test
    public void e5_liveRoomShowsDynamicsAndChatAndPushedMessagesReachIt() throws Exception {
        // The live room is opened as a logged-in user so liking and chatting go through.
        login("13800005555");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LivingActivity.class);
        i.putExtra("ex_url", "sctv/live/3001.json");
        i.putExtra("ex_id", "3001");
        final LivingActivity a = open(LivingActivity.class, i);
        final android.widget.TextView intro = (android.widget.TextView) a.findViewById(R.id.living_tx_intro);
        waitUntil("live info", () -> intro.getText().toString().contains("欢迎收看恩阳年货节开幕式"));
        // Type 1 marks a live view, where short videos used type 0; views 1 shows this room was
        // counted once.
        waitUntil("view counted", () -> post("getViews", "type=1&id=3001").contains("\"views\":1"));
        click(a, R.id.living_tab_room_chat);
        // findChat is called again on each check because the chat fragment's view only exists once
        // its tab is shown.
        waitUntil("chat list", () -> findChat(a) != null && findChat(a).getAdapter() != null && findChat(a).getAdapter().getItemCount() == 2);
        final RecyclerView chat = findChat(a);
        // The push is delivered straight to the receiver with a JSON payload for live 3001; the
        // chat list must grow from 2 to 3.
        Intent push = new Intent(MyJPushReceiver.ACTION_MESSAGE_RECEIVED);
        push.putExtra(MyJPushReceiver.EXTRA_MESSAGE, "{\"data\":[{\"liveId\":\"3001\",\"commentId\":\"c9\",\"nickName\":\"网友\","
                + "\"comment\":\"现场真热闹\",\"pubTime\":\"2026-12-10 09:30:00\"}]}");
        new MyJPushReceiver().onReceive(a, push);
        waitUntil("pushed chat message", () -> chat.getAdapter().getItemCount() == 3);

        final android.widget.TextView like = (android.widget.TextView) a.findViewById(R.id.comment_layout_doup);
        like.performClick();
        // A like in the room shows 1 once the server answers.
        waitUntil("liked", () -> "1".equals(like.getText().toString()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(a, R.id.chat_room_comment);
        waitUntil("comment dialog", () -> a.getSupportFragmentManager().findFragmentByTag("dia_comment_fragment") != null);
        android.support.v4.app.DialogFragment d = (android.support.v4.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dia_comment_fragment");
        ((android.widget.EditText) d.getDialog().findViewById(R.id.dia_comment_fragment_write_comment)).setText("开幕式真精彩");
        d.getDialog().findViewById(R.id.dia_comment_fragment_write_send).performClick();
        // The chat message must be stored as a comment with sourceId 3001 and commentType 2;
        // commentType is compared as text, so a number or a string both pass.
        waitUntil("chat message stored as a live comment", () -> {
            for (java.util.Map<String, Object> c : BackendServer.store("comments"))
                if ("开幕式真精彩".equals(c.get("comment")) && "3001".equals(c.get("sourceId")) && "2".equals(String.valueOf(c.get("commentType")))) return true;
            return false;
        });
    }

    static RecyclerView findChat(LivingActivity a) {
        // Returns the list of the first attached ChatRoomFragment whose view exists, or null when
        // none is attached or its view has not been created yet.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatRoomFragment && f.getView() != null) return (RecyclerView) f.getView().findViewById(R.id.can_content_view);
        }
        return null;
    }

    @Test
    public void e6_reservingAnUpcomingLiveStoresItSetsTheAlarmWhichPostsTheReminder() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LivingActivity.class);
        i.putExtra("ex_url", "sctv/live/3005.json");
        // ADVANCE_TYPE and the start time open the room as an upcoming live that can be reserved.
        i.putExtra(LivingActivity.ADVANCE_TYPE, true);
        i.putExtra(LivingActivity.ADVANCE_START_TIME, "2026-12-31 19:30:00");
        final LivingActivity a = open(LivingActivity.class, i);
        final android.widget.Button sub = (android.widget.Button) a.findViewById(R.id.living_sub);
        // Waits for both the label and a click listener, so the click is not sent before the
        // button is wired.
        waitUntil("reserve button", () -> "预约".equals(sub.getText().toString()) && sub.hasOnClickListeners());
        sub.performClick();
        // The label changes at once on click, before the database write is confirmed.
        assertEquals("已预约", sub.getText().toString());
        // findAll is checked for null before its size; exactly one FSubscribe row must exist.
        waitUntil("stored", () -> DBUtils.getInstance().findAll(FSubscribe.class) != null
                && DBUtils.getInstance().findAll(FSubscribe.class).size() == 1);
        android.app.AlarmManager am = (android.app.AlarmManager) a.getSystemService(Context.ALARM_SERVICE);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        assertTrue("alarm set", alarm != null);
        // Firing the alarm's PendingIntent by hand and idling the looper posts the reminder as
        // notification 3005.
        alarm.operation.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.NotificationManager nm = (android.app.NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(nm).getNotification(3005).extras.getString("android.text").contains("新年音乐会"));

        Intent mine = new Intent(a, MySubscribeActivity.class);
        // With ex_type 2, the list must show the one live reserved above.
        mine.putExtra("ex_type", 2);
        MySubscribeActivity subs = open(MySubscribeActivity.class, mine);
        final RecyclerView subList = (RecyclerView) subs.findViewById(R.id.can_content_view);
        waitUntil("my appointments", () -> subList.getAdapter().getItemCount() == 1);
    }
}
