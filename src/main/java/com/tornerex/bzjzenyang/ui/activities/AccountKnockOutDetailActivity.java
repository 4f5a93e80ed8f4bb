/*
 * Shows one account post that arrives in the starting Intent under NEWS_BEAN: the author header,
 * text, an optional video, an optional image grid, the like count and the comment count. onCreate
 * calls getDetailData, which stores the post in newsItem and fills the views through
 * initDetailData. OnClick sends taps to follow or unfollow, like, write a comment, open the
 * comment list or share, and the callbacks update newsItem together with the matching view. The
 * activity sets RESULT_OK after the user follows, likes, writes a comment, opens the comment list
 * or reloads, so the caller can refresh. After a comment is sent or the comment screen returns,
 * the comment count is fetched again and shown through onCommentGetListSuc.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnonia.videotracker.entity.VideoInfo;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.NetModeUtil;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseAccountActivity;
import com.tornerex.bzjzenyang.beans.AccountNewsItem;
import com.tornerex.bzjzenyang.beans.FComment;
import com.tornerex.bzjzenyang.beans.ImageBean;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.adapter.AccountPicAdapter;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.SampleListener;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.io.Serializable;
import java.util.List;

public class AccountKnockOutDetailActivity extends BaseAccountActivity {

  /**
   * Intent extra key for the AccountNewsItem to display; getDetailData ignores any other type
   * stored under this key.
   */
  public final static String NEWS_BEAN = "news_bean";

  @BindView(R.id.account_avatar) protected ImageView accountAvatar;
  @BindView(R.id.account_name) protected CustomFontTextView accountName;
  @BindView(R.id.account_time) protected CustomFontTextView accountTime;
  @BindView(R.id.account_subscribe) protected ImageView accountSubscribe;
  @BindView(R.id.account_layout) protected RelativeLayout account_layout;
  @BindView(R.id.account_news_content) protected CustomFontTextView accountNewsContent;
  @BindView(R.id.news_detail_player) protected BasePlayerView videoPlayer;
  @BindView(R.id.video_img) protected ImageView videoImg;
  @BindView(R.id.video_layout) protected RelativeLayout videoLayout;
  @BindView(R.id.imgs_layout) protected RelativeLayout imgsLayout;
  @BindView(R.id.pic_list) protected RecyclerView pic_list;
  @BindView(R.id.comment_layout_number) protected CustomFontTextView commentNumber;
  @BindView(R.id.comment_layout_doup) protected CustomFontTextView commentDoup;
  @BindView(R.id.comment_layout_share) protected CustomFontTextView shareBtn;

  private AccountPicAdapter adapter;
  private Handler handler;
  private GridLayoutManager manager;
  private AccountNewsItem newsItem;

  /**
   * Request code for CommentActivity, matched again in onActivityResult to refetch the comment
   * count.
   */
  public static int REQUEST_COMMENT_CODE = 505;//跳转评论
  /**
   * Paging arguments for getCommentNews: capacity starts at 5 and is raised to the server's total
   * count in onCommentGetListSuc, while indexNumber stays 0 in this class.
   */
  private int capacity = 5, indexNumber = 0;
  /**
   * Last comment count from getCommentNews, so the comment-list button also works when newsItem's
   * own count is still 0.
   */
  private int commentCount = 0;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created before getDetailData because initDetailData posts the delayed video start on it.
    handler = new Handler();
    videoPlayer.setMute(true);
    getDetailData();
  }

  /**
   * ButterKnife.bind fills every BindView field from the layout, so it has to run after
   * setContentView. onCreate uses videoPlayer right after super.onCreate returns.
   */
  @Override protected void initInject() {
    setContentView(R.layout.activity_account_knock_out_detail);
    ButterKnife.bind(this);
  }

  @Override protected void onResume() {
    super.onResume();
    videoPlayer.setMute(videoPlayer.isMute());
  }

  /**
   * Pauses the video whenever the screen leaves the foreground; the null check matters because
   * onDestroy clears videoPlayer.
   */
  @Override protected void onPause() {
    super.onPause();
    if (videoPlayer != null) {
      videoPlayer.onVideoPause();
    }
  }

  /**
   * If the extra is missing or is not an AccountNewsItem, newsItem stays unchanged and no view is
   * filled. The click handlers still dereference newsItem.
   */
  private void getDetailData() {
    Serializable obj = getIntent().getSerializableExtra(NEWS_BEAN);
    if (obj instanceof AccountNewsItem) {
      newsItem = (AccountNewsItem) obj;
      initDetailData();
    }
  }

  /**
   * Fills every section from newsItem. The share button is shown only when a share URL exists, and
   * the follow icon depends on whether getFollowedStatus is 1.
   */
  private void initDetailData() {
    if (!TextUtils.isEmpty(newsItem.getShareURL())) {
      shareBtn.setVisibility(View.VISIBLE);
    }
    account_layout.setVisibility(View.VISIBLE);
    accountNewsContent.setText(newsItem.getNewsDetailText());
    // Disk caching is turned off for the avatar, so the image is fetched again each time this
    // screen is built.
    GlideUtil.getCircleGlid(this, newsItem.getFollowedSmallImage(), true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .transform(new GlideCircleTransform(this))
        .into(accountAvatar);
    accountName.setText(newsItem.getFollowedName());
    String time =
        DateUtils.formatDate(com.briberen.generalibrary.utils.DateUtils.getDataDate(newsItem), "");
    accountTime.setText(time);
    if (newsItem.getFollowedStatus() == 1) {
      accountSubscribe.setImageDrawable(getResources().getDrawable(R.mipmap.btn_follow));
    } else {
      accountSubscribe.setImageDrawable(getResources().getDrawable(R.mipmap.btn_nofollow));
    }

    // The video section is built only for detail type 102 with a non-empty video path. The path is
    // joined to the media base URL by UrlUtils.linkUrls.
    if (newsItem.getNewsDetailType() == 102 && !TextUtils.isEmpty(
        newsItem.getNewsDetailVideo())) {
      videoLayout.setVisibility(View.VISIBLE);
      VideoInfo info = new VideoInfo("");
      info.Cdn = "cdn";
      info.VideoOriginalName = newsItem.getNewsDetailText();
      info.VideoName = newsItem.getNewsDetailText();
      info.VideoUrl = UrlUtils.linkUrls("http://media.example/", newsItem.getNewsDetailVideo());
      info.extendProperty1 = "直播三台APP_Android";
      try {
        info.extendProperty1 = "直播三台APP_Android_" + getApplicationContext().getPackageManager()
            .getPackageInfo(getPackageName(), 0).versionName;
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
      info.extendProperty1 = NetUtils.GetNetName(this);
      info.setVideoWebChannel("///");
      // The player is prepared first. Playback is then posted 100 ms later with the same URL,
      // title and cover image, and the last argument tells whether NetModeUtil reports network
      // type 1.
      initVideoPlayer(videoPlayer, info, false);
      handler.postDelayed(new Runnable() {
        @Override public void run() {
          int netType = NetModeUtil.GetNetype(AccountKnockOutDetailActivity.this);
          actionPlay(videoPlayer,
              UrlUtils.linkUrls("http://media.example/", newsItem.getNewsDetailVideo()),
              newsItem.getNewsDetailTitle(), newsItem.getNewsDetailSmallImage(), netType == 1);
        }
      }, 100);
    }

    // Applies the liked or not-liked icon and text colour. newsDoUp repeats the same mapping after
    // a successful toggle.
    if (newsItem != null) {
      if (newsItem.isNewsDetailAttitudesStatus()) {
        Drawable down = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
        down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
        commentDoup.setDrawables(down, null, null, null);
        commentDoup.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
      } else {
        Drawable down = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
        down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
        commentDoup.setDrawables(down, null, null, null);
        commentDoup.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
      }
      commentDoup.setText(newsItem.getNewsDetailAttitudesCount() + "");
    }

    // The image grid is shown only when the image list has entries; otherwise the whole section is
    // removed from the layout with GONE.
    if (ListUtils.isListValued(newsItem.getNewsDetailImages())) {
      imgsLayout.setVisibility(View.VISIBLE);
      initView(newsItem.getNewsDetailImages());
    } else {
      imgsLayout.setVisibility(View.GONE);
    }

    refreshBottomCommentShowing(newsItem.getNewsDetailCommentCount());
  }

  /**
   * Builds a three-column grid. A second call reuses the existing adapter and hands it the new
   * list through setData.
   */
  private void initView(List<ImageBean> imgLists) {
    final int spanCout = 3;

    manager = new GridLayoutManager(this, spanCout);
    pic_list.setItemAnimator(new DefaultItemAnimator());
    pic_list.setLayoutManager(manager);
    manager.setSmoothScrollbarEnabled(true);
    manager.setAutoMeasureEnabled(true);
    pic_list.setHasFixedSize(true);
    // Stops the list from taking part in nested scrolling. Together with auto-measure, the grid
    // sizes itself to all its rows.
    pic_list.setNestedScrollingEnabled(false);

    if (adapter == null) {
      adapter = new AccountPicAdapter(this, imgLists);
    } else {
      adapter.setData(imgLists);
    }
    pic_list.setAdapter(adapter);
  }

  /**
   * Picks the label from the count: zero or less shows detail_comment_no, 1 to 99 shows the
   * number, and above 99 shows detail_comment_counts. For example, 42 gives detail_comment_count
   * formatted with 42, and 150 gives the fixed text.
   */
  private void refreshBottomCommentShowing(long commentCount) {
    String showText = getString(R.string.detail_comment_no);
    if (commentCount > 0L && commentCount <= 99L) {
      showText = getString(R.string.detail_comment_count, commentCount);
    } else if (commentCount > 99L) {
      showText = getString(R.string.detail_comment_counts);
    }
    commentNumber.setText(showText);
  }

  @OnClick({
      R.id.title_top_back, R.id.account_subscribe, R.id.comment_layout_doup,
      R.id.comment_layout_write_comment,
      R.id.comment_layout_number, R.id.comment_layout_share
  }) public void OnClick(View view) {
    switch (view.getId()) {
      case R.id.title_top_back:
        finish();
        break;
      // The follow toggle needs a logged-in user; without one it opens login and sets no result.
      case R.id.account_subscribe:
        if (newsItem != null) {
          if (UserManager.getInstance().getUser() != null) {
            setResult(Activity.RESULT_OK);
            toAttentionClick(newsItem.getFollowedStatus());
          } else {
            toLogin();
          }
        }
        break;

      case R.id.comment_layout_doup:
        newsDoUp();
        break;
      case R.id.comment_layout_write_comment:
        // Opens the comment input for this post. A successful send comes back through
        // onCommentSendSuc.
        showCommentDialog(newsItem.getNewsDetailId() + "", newsItem.getDataTitle(), null, 0);
        setResult(Activity.RESULT_OK);
        break;
      case R.id.comment_layout_number:
        // The comment list opens only when either the post's count or the last fetched count is
        // non-zero. With both at 0 the tap does nothing.
        if (newsItem.getNewsDetailCommentCount() != 0L || commentCount != 0) {
          Intent it = new Intent(this, CommentActivity.class);
          it.putExtra("ex_id", newsItem.getNewsDetailId() + "");
          it.putExtra("ex_type_news", 0);
          it.putExtra("ex_comment_type", 0);
          startActivityForResult(it, REQUEST_COMMENT_CODE);
          setResult(Activity.RESULT_OK);
        }
        break;
      case R.id.comment_layout_share:
        // Sharing needs a share URL. setNewsId is called before the share sheet opens, and the
        // share selection callback is left empty.
        if (!TextUtils.isEmpty(newsItem.getShareURL())) {
          setNewsId(newsItem.getNewsDetailId() + "");
          showShareFragment(newsItem, new ShareFragment.OnShareFragmentClickListener() {
            @Override public void onClick(Pair<String, String> contect) {
            }
          });
        } else {
          toast(R.string.share_data_wrong);
        }
        break;
      default:
        break;
    }
  }

  /**
   * A level of 1 means currently followed, so the unfollow request is sent. Each branch updates
   * newsItem and the icon only in the callback for its own request.
   */
  private void toAttentionClick(int attentionLevel) {
    if (attentionLevel == 1) {
      toUnAttentionAccount(newsItem.getFollowedId() + "", new OnAttentionListener() {
        @Override public void OnAttention(boolean isSuc, long accountId) {

        }

        // Sets the status back to 0 so the next tap sends a follow request.
        @Override public void OnUnAttention(boolean isSuc, long accountId) {
          newsItem.setFollowedStatus(0);
          accountSubscribe.setImageDrawable(getResources().getDrawable(R.mipmap.btn_nofollow));
        }
      });
    } else {
      toAttentionAccount(newsItem.getFollowedId() + "", new OnAttentionListener() {
        @Override public void OnAttention(boolean isSuc, long accountId) {
          newsItem.setFollowedStatus(1);
          accountSubscribe.setImageDrawable(getResources().getDrawable(R.mipmap.btn_follow));
        }

        @Override public void OnUnAttention(boolean isSuc, long accountId) {

        }
      });
    }
  }

  /**
   * Likes and unlikes use the same request. The server toggles the like, and the local state is
   * flipped only after isSuccess. Without a login it opens the login screen.
   */
  private void newsDoUp() {
    final String id = newsItem.getNewsDetailId() + "";
    if (UserManager.isLoginS()) {
      // Enlarges the like icon right away as tap feedback, before the network reply.
      commentDoup.setDrawableEnlarge();
      ParamsEditor editor = new ParamsEditor();
      editor.put("dynamicId", id);
      // fType 3 is sent with the dynamic id and user id. The parameters are encrypted with the
      // user's token before the call.
      editor.put("fType", 3);
      editor.put("userId", UserManager.getInstance().getUser().getUserId());
      NetUtils.getNetAdapter()
          .doUpForDynamics(getOwnerName(),
              editor.getEncryptedParams(UserManager.getInstance().getToken()),
              new AbsNetCallBack<SingleResult>(SingleResult.class) {
                @Override public void onSuc(SingleResult list) {
                  if (list.isSuccess()) {
                    if (newsItem != null) {
                      // Flips the flag and moves the count by one in the matching direction. For
                      // example, a liked post with 7 becomes unliked with 6, and an unliked post
                      // with 7 becomes liked with 8.
                      if (newsItem.isNewsDetailAttitudesStatus()) {
                        //取消点赞
                        newsItem.setNewsDetailAttitudesStatus(
                            !newsItem.isNewsDetailAttitudesStatus());
                        newsItem.setNewsDetailAttitudesCount(
                            newsItem.getNewsDetailAttitudesCount() - 1L);
                      } else {
                        //点赞
                        newsItem.setNewsDetailAttitudesStatus(
                            !newsItem.isNewsDetailAttitudesStatus());
                        newsItem.setNewsDetailAttitudesCount(
                            newsItem.getNewsDetailAttitudesCount() + 1L);
                      }

                      if (newsItem.isNewsDetailAttitudesStatus()) {
                        Drawable down = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                        down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
                        commentDoup.setDrawables(down, null, null, null);
                        commentDoup.setTextColor(
                            getResources().getColor(R.color.colorTxRedMain_));
                      } else {
                        Drawable down = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                        down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
                        commentDoup.setDrawables(down, null, null, null);
                        commentDoup.setTextColor(
                            getResources().getColor(R.color.colorOpinionSelectNo));
                      }
                      commentDoup.setText(newsItem.getNewsDetailAttitudesCount() + "");
                      // addInvitation(9, false) runs only when the post is newly liked, never on
                      // an unlike.
                      if (newsItem.isNewsDetailAttitudesStatus()) {
                        addInvitation(9, false);
                      }
                    }
                    setResult(Activity.RESULT_OK);
                  }
                }

                // Errors only go to the base handling, so the view and newsItem keep their earlier
                // state.
                @Override
                public void onError(Throwable throwable, String errorMsg, int errorCode) {
                  super.onError(throwable, errorMsg, errorCode);
                }
              });
    } else {
      toLogin();
    }
  }

  @Override
  protected void initVideoPlayer(@NonNull BasePlayerView playerView, VideoInfo info,
      boolean isPlaying) {
    // Always passes false for isPlaying to the base setup, whatever the caller gave. Touch
    // gestures on the player are then turned off.
    super.initVideoPlayer(playerView, info, false);
    playerView.setIsTouchWiget(false);
    setSampleVideoListener(new SampleListener() {

      // Turns auto-rotation on once the video is prepared, and again on resume below, so full
      // screen can follow the device orientation during playback.
      @Override public void onPrepared(String url, Object... objects) {
        super.onPrepared(url, objects);
        JLog.e("aasa   in prepare");
        boolean is = isAutoRotation();
        if (!is) setAutoRotation(true);
      }

      @Override public void onClickStop(String url, Object... objects) {
        super.onClickStop(url, objects);
        JLog.e("aasa   in click stop");
      }

      @Override public void onAutoComplete(String url, Object... objects) {
        super.onAutoComplete(url, objects);
        JLog.e("aasa   in auto complete");
      }

      @Override public void onPlayError(String url, Object... objects) {
        super.onPlayError(url, objects);
        JLog.e("aasa   in error");
      }

      @Override public void onClickStartIcon(String url, Object... objects) {
        super.onClickStartIcon(url, objects);
        JLog.e("aasa   in click start icon");
      }

      @Override public void onClickResume(String url, Object... objects) {
        super.onClickResume(url, objects);
        JLog.e("aasa   in clickResume");
        if (!isAutoRotation()) setAutoRotation(true);
      }
    });
  }

  /**
   * Focus is requested again on the player after a configuration change such as rotation, so it
   * keeps taking input.
   */
  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    videoPlayer.setFocusable(true);
    videoPlayer.setFocusableInTouchMode(true);
    videoPlayer.requestFocus();
  }

  /**
   * Playback starts only when the network prompt was accepted and the player has not been released
   * by onDestroy.
   */
  @Override public void onNetPromptCallBacked(boolean isAllowed) {
    if (isAllowed) {
      if (videoPlayer != null) {
        videoPlayer.startPlayLogic();
      }
    }
  }

  /**
   * If the server total fits in the current page size, it is stored and shown. Otherwise the page
   * size is raised to the total and the list is fetched again. For example, with capacity 5 a
   * count of 12 sets capacity to 12 and fetches again; the next reply of 12 then fits and is
   * shown.
   */
  @Override protected void onCommentGetListSuc(int count, List<FComment> list) {
    if (indexNumber >= count || count <= capacity) {
      commentCount = count;
      refreshBottomCommentShowing(count);
    } else {
      capacity = count;
      getCommentNews(newsItem.getNewsDetailId() + "", 0, capacity, indexNumber);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      // Request 303 reads the same Intent extra again and rebuilds every section from it.
      if (requestCode == 303) {
        getDetailData();
        setResult(Activity.RESULT_OK);
      } else if (requestCode == REQUEST_COMMENT_CODE) {
        // Coming back from CommentActivity with RESULT_OK refreshes the count using the current
        // paging values.
        getCommentNews(newsItem.getNewsDetailId() + "", 0, capacity, indexNumber);
      }
    }
  }

  @Override protected void onCommentSendSuc(int count) {
    super.onCommentSendSuc(count);
    // Fetches the count again after a comment is sent, so the bottom label includes the new
    // comment.
    getCommentNews(newsItem.getNewsDetailId() + "", 0, capacity, indexNumber);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (videoPlayer != null) {
      videoPlayer.onVideoPause();
      // The player is cleared after pausing, and the null checks in onPause and
      // onNetPromptCallBacked guard against this.
      videoPlayer = null;
    }
  }
}
