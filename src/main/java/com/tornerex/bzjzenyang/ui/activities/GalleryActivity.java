/*
 * Shows a news gallery as a full-screen picture viewer. It fetches the gallery for the URL passed
 * in the launching Intent, fills the view with image URLs and captions, and then loads the saved
 * (collected) state, the like state and the comment count. Buttons inside the gallery view report
 * clicks through one listener, which dispatches on view id to close, share, comment, open the
 * comment list, like or collect. Several of these send behaviour pairs to the tracking library.
 * The fetched `item` is state that most of these actions read, and the like button is redrawn both
 * from server results and from a short enlarge animation run through a Handler.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bupt.library.picturegallery.PictureGalleryView;
import com.alnonia.tracker.AlnoniaWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.base.BaseDetailActivity;
import com.tornerex.bzjzenyang.beans.AttitudesBean;
import com.tornerex.bzjzenyang.beans.FCollect;
import com.tornerex.bzjzenyang.beans.FComment;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.Gallery;
import com.tornerex.bzjzenyang.beans.GalleyImgBean;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.utils.CollectionUtils;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：图集页（详情）
 *
 */

public class GalleryActivity extends BaseDetailActivity {
    /**
     * Assigned by ButterKnife.bind in initInject and cleared by the generated binding's unbind.
     */
    @BindView(R.id.gallery_view)
    PictureGalleryView mPictureGalleryView;

    /**
     * Parallel to describeList: the caption at index n belongs to the image at index n, and both
     * are appended together on each successful fetch.
     */
    ArrayList<String> imageList = new ArrayList<>();
    ArrayList<String> describeList = new ArrayList<>();
    /**
     * Intent extra key holding the gallery URL that onCreate reads and passes to getPicList.
     */
    public static final String EXTRA_URL = "url";

    /**
     * Last total reported by the comment-list callback; the comment-list screen is only opened
     * while this is non-zero.
     */
    private int commentNumber;
    /**
     * Like state from the server, null until getAttitudes succeeds; newsDoUp updates the button
     * only when this is non-null.
     */
    private AttitudesBean attitudes;
    /**
     * Gallery from the last successful fetch, null before it arrives.
     */
    private Gallery item;

    //收藏
    private FCollect mFCollect;

    /**
     * Comment type passed to the comment dialog and to CommentActivity; nothing in this class
     * changes it from 0.
     */
    private int types = 0;

    /**
     * Mirrors whether mFCollect is stored in CollectionUtils; setBtnCollectStyle keeps this flag
     * and the button's look in step.
     */
    private boolean isCollected = false;

    /**
     * Operation type sent with the like record through SkipUtil.
     */
    private int typeName = 6;
    /**
     * Offset and page size for getCommentNews. The page size starts at 5, and requestAll raises it
     * to the full count when the server reports more comments than that.
     */
    private int indexNumber = 0;
    private int capacity = 5;
    /**
     * Gallery URL from the Intent, also stored in the collection record as its sub-news URL.
     */
    String news_url;

    /**
     * Matched in onActivityResult to reload the comment count after CommentActivity returns.
     */
    public static int REQUEST_COMMENT_CODE = 505;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The gallery view is used immediately after this call, so it must already be bound by the
        // time super.onCreate returns.
        super.onCreate(savedInstanceState);
        final ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        mPictureGalleryView.setOnSwipeOffListener(new PictureGalleryView.OnSwipeOffListener() {
            @Override
            public void onSwipeLeft() {

            }

            @Override
            public void onSwipeRight() {
                // Swiping right closes the gallery; swiping left has no effect.
                finish();
            }
        });
        // With no URL extra, no request is made and the view stays empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_URL))) {
            news_url = getIntent().getStringExtra(EXTRA_URL);
            getPicList(news_url);
        }
        // The listener is attached while the fetch may still be pending, so a click can arrive
        // while item is still null.
        mPictureGalleryView.setImageClickListener(newsItemClick);
    }

    @Override
    protected void initInject() {
        // The layout must be in place before bind, which looks up R.id.gallery_view in it.
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
    }

    /**
     * Fetches the gallery for the URL. On success it fills the picture view and then starts the
     * follow-up loads that depend on the news id. An empty URL only shows a toast and logs the
     * error.
     */
    public void getPicList(String url) {
        if (TextUtils.isEmpty(url)) {
            toast("数据错误");
            JLog.e("int " + getClass().getSimpleName() + " url wrong ::" + url);
            return;
        }
        NetUtils.getNetAdapter().getGallery(getOwnerName(), url, new AbsNetCallBack<Gallery>(Gallery.class) {

            @Override
            public void onSuc(Gallery result) {

                item = result;
                // A null or empty image list leaves the view unfilled, but the collect, like and
                // comment loads below still run.
                if (result.getImages() != null && result.getImages().size() > 0) {
                    for (GalleyImgBean bean : result.getImages()) {
                        // Each image path is joined to a fixed file host with UrlUtils.linkUrls
                        // before it is shown.
                        imageList.add(UrlUtils.linkUrls("http://files.example/", bean.getImageUrl()));
                        describeList.add(bean.getImageDescription());
                    }
                    mPictureGalleryView.updateData(result.getNewsTitle(), imageList, describeList, null);
                }
                // All three follow-ups need item, so they start only here, after the fetch
                // succeeds; the first comment request is getCommentNews(id, 0, 5, 0).
                initCollectData();
                getAttitudes(item.getNewsId());
                getCommentNews(item.getNewsId(), 0, capacity, indexNumber);
            }

            @Override
            public void onError(Throwable e, String errMsg, int httpCode) {
                super.onError(e, errMsg, httpCode);
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }
        });

    }


    /**
     * Receives clicks on the buttons inside the gallery view and dispatches on view id.
     */
    PictureGalleryView.ImageClickListener newsItemClick = new PictureGalleryView.ImageClickListener() {
        @Override
        public void onItemInternalClick(View view) {
            // Resets the shared pairs field on every click so that behaviour pairs from an earlier
            // click are not sent again.
            pairs = new ArrayList<>();
            switch (view.getId()) {
                case R.id.iv_close:
                    finish();
                    break;
                //分享
                case R.id.comment_layout_share:
                    // Sharing needs a loaded item with a shared URL; without one, only a toast is
                    // shown.
                    if (item != null && !TextUtils.isEmpty(item.getNewsSharedUrl())) {
                        setNewsId(item.getNewsId());
                        showShareFragment(item, new ShareFragment.OnShareFragmentClickListener() {

                            @Override
                            public void onClick(Pair<String, String> pair) {
                                // A fresh list holds just the channel the user picked, which is
                                // tracked together with the news title.
                                pairs = new ArrayList<>();
                                pairs.add(pair);
                                AlnoniaWebDissector.getInstance().trackEvent(GalleryActivity.this, "", item.getNewsTitle(), "", 200, pairs);
                            }
                        });
                    } else {
                        toast(R.string.share_data_wrong);
                    }
                    break;
                //写评论
                case R.id.comment_layout_write_comment:
                    // Opens the comment dialog for this news id, with the current comment type.
                    String id = item.getNewsId();
                    showCommentDialog(id, item.getNewsTitle(), null,types);
                    pairs.add(new Pair<String, String>("行为类型", "评论"));

                    break;
                //评论数
                case R.id.comment_layout_number:
                    // Opens the comment list only when the known count is non-zero, and waits for
                    // a result under REQUEST_COMMENT_CODE.
                    if (commentNumber != 0) {
                        Intent intent = new Intent(GalleryActivity.this, CommentActivity.class);
                        intent.putExtra("ex_id", item.getNewsId());
                        intent.putExtra("ex_type_news", 0);
                        intent.putExtra("ex_comment_type", types);
                        startActivityForResult(intent, REQUEST_COMMENT_CODE);
                        pairs.add(new Pair<String, String>("行为类型", "评论"));
                    }
                    break;
                //点赞
                case R.id.comment_layout_doup:
                    newsDoUp();
                    break;
                //收藏
                case R.id.comment_layout_collection:
                    // The pair is chosen from the state before doCollect flips it: an item that is
                    // already collected records "取消收藏" (uncollect).
                    if (isCollected) {
                        pairs.add(new Pair<String, String>("行为类型", "取消收藏"));
                    } else {
                        pairs.add(new Pair<String, String>("行为类型", "收藏"));

                    }
                    // doCollect returns without doing anything when mFCollect was never built,
                    // that is, before the gallery has loaded.
                    doCollect();
                    if (item != null) {
                        AlnoniaWebDissector.getInstance().trackEvent(GalleryActivity.this, "", item.getNewsTitle(), "", 200, pairs);
                    }
                    break;
            }

        }
    };

    @Override
    protected void onCommentSendSuc(int id) {
        super.onCommentSendSuc(id);
        // After a comment is sent, the count is requested again with the current offset and page
        // size.
        getCommentNews(item.getNewsId(), 0, capacity, indexNumber);
    }

    @Override
    protected void onCommentGetListSuc(int countF, List<FComment> comments) {
        // Worked cases, starting from capacity 5. If the server reports 12: 0 < 12 and 12 > 5, so
        // requestAll(12) widens the page, and on the next callback 12 > 12 is false, so "12" is
        // shown. If it reports 3: 3 > 5 is false, so it is shown at once. If it reports 0: 0 < 0
        // is false, so the no-comment text is shown.
        if (indexNumber < countF && countF > capacity) {
            requestAll(countF);
        } else {
            commentNumber = countF;
            refreshBottomCommentShowing(countF);
        }
    }

    /**
     * Re-requests comments from offset 0 with a page as large as the reported total.
     */
    private void requestAll(int number) {
        capacity = number;
        indexNumber = 0;
        getCommentNews(item.getNewsId(), 0, capacity, indexNumber);
    }

    private void refreshBottomCommentShowing(int commentCounts) {
        String noComment = getString(R.string.detail_comment_no);
        // Counts above 99 show a fixed string without the number, 1 to 99 show the formatted
        // count, and 0 or less shows the no-comment text.
        String text = commentCounts > 0
                ? (commentCounts > 99 ? getString(R.string.detail_comment_counts) : getString(R.string.detail_comment_count, commentCounts))
                : noComment;
        mPictureGalleryView.getCommentView().setText(text);
    }

    /**
     * Toggles the saved state. When collected it removes the record by id; otherwise it adds
     * mFCollect. Then it restyles the button and shows a toast.
     */
    private void doCollect() {
        if (mFCollect == null) {
            return;
        }
        if (isCollected) {
            CollectionUtils.getInstance().removeCollection(mFCollect.getId());
            setBtnCollectStyle(false);
            toast(R.string.mine_collection_removed_toast);
            return;
        }
        CollectionUtils.getInstance().addCollection(mFCollect);
        setBtnCollectStyle(true);
        toast(R.string.mine_collection_succ_toast);
    }


    /**
     * Sets the field and the button's text, colour and background together, so the stored state
     * and the button's look match.
     */
    private void setBtnCollectStyle(boolean isCollected) {
        this.isCollected = isCollected;
        mPictureGalleryView.getCollectView().setText(isCollected ? R.string.mine_collection_succ : R.string.newes_collection);
        mPictureGalleryView.getCollectView().setTextColor(ContextCompat.getColor(this, isCollected ? R.color.color_191919 : R.color.color_989898));
        mPictureGalleryView.getCollectView().setBackgroundResource(isCollected ?
                R.drawable.bg_look_back3 : R.drawable.bg_look_back2);
    }

    /**
     * Builds the collection record from item once and reuses it afterwards. On every call it
     * re-reads the saved state from CollectionUtils. It returns false only when no gallery is
     * loaded.
     */
    private boolean initCollectData() {
        if (item == null) {
            return false;
        }
        if (mFCollect == null) {
            mFCollect = new FCollect();
            mFCollect.setId(item.getNewsId());
            String shareUrl = item.getNewsSharedUrl();
            // An empty shared URL falls back to the inherited baseUrl.
            mFCollect.setUrl(TextUtils.isEmpty(shareUrl) ? baseUrl : shareUrl);
            mFCollect.setTitle(item.getNewsTitle());
            // The cover is the first comma-separated entry: "a.jpg,b.jpg" gives "a.jpg", and a
            // value without a comma is used whole.
            String[] imgs = splitImgs(item.getNewsImage());
            mFCollect.setImg(imgs[0]);
            mFCollect.setTime(item.getPubTime());
            mFCollect.setDataType(item.getNewsType());
            mFCollect.setLable(item.getLable());
            mFCollect.setSub_news_url(news_url);
        }
        isCollected = CollectionUtils.getInstance().isCollected(mFCollect.getId());
        setBtnCollectStyle(isCollected);
        return true;
    }

    private String[] splitImgs(String imgs) {
        return imgs.split(",");
    }

    /**
     * 点赞
     **/
    private void newsDoUp() {

        // Toggles the like on the server for a logged-in user; otherwise it sends the user to
        // login.
        final String newsId = item.getNewsId();
        if(UserManager.isLoginS()){
            // The enlarge animation starts at once, before the server has answered.
            setDrawableEnlarge();

            ParamsEditor editor = new ParamsEditor();
            editor.put("dynamicId", newsId);
            // fType 3 matches the value used by getAttitudes for the same id.
            editor.put("fType", 3);
            editor.put("userId", UserManager.getInstance().getUser().getUserId());

            NetUtils.getNetAdapter()
                    .doUpForDynamics(getOwnerName(), editor.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
                        @Override
                        public void onSuc(SingleResult result) {
                            // The local like flag and count change only when the server reports
                            // success.
                            if (result.isSuccess()) {
                                SkipUtil.skipToAddUserOperate(GalleryActivity.this, getOwnerName(), 13, typeName
                                        , "新闻详情点赞/取消点赞"
                                        , newsId
                                        , Cache.getInstance().getCurrentChannelId());
                                if (attitudes != null) {
                                    // Flips the flag and moves the count with it: liked with 10
                                    // becomes unliked with 9, and unliked with 4 becomes liked
                                    // with 5.
                                    if (attitudes.isDigg()) {
                                        attitudes.setDigg(!attitudes.isDigg());
                                        attitudes.setAttitudesCount(attitudes.getAttitudesCount()-1);
                                    }else{
                                        attitudes.setDigg(!attitudes.isDigg());
                                        attitudes.setAttitudesCount(attitudes.getAttitudesCount()+1);
                                    }

                                    // Liked shows the "on" icon with red text, otherwise the "off"
                                    // icon with grey text. Through setDrawables this also stops
                                    // any pending animation steps.
                                    if (attitudes.isDigg()) {
                                        Drawable nav_up = getResources().getDrawable(R.mipmap.all_icon_dianzan_on);
                                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                        setDrawables(mPictureGalleryView.getDoUpView(), nav_up, null, null, null);
                                        mPictureGalleryView.getDoUpView().setTextColor(getResources().getColor(R.color.google_red));
                                    } else {
                                        Drawable nav_up = getResources().getDrawable(R.mipmap.all_icon_dianzan_off);
                                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                        setDrawables(mPictureGalleryView.getDoUpView(), nav_up, null, null, null);
                                        mPictureGalleryView.getDoUpView().setTextColor(getResources().getColor(R.color.color_989898));
                                    }

                                    // A count of zero or less shows empty text rather than "0".
                                    if (attitudes.getAttitudesCount() > 0) {
                                        mPictureGalleryView.getDoUpView().setText(attitudes.getAttitudesCount() + "");
                                    } else {
                                        mPictureGalleryView.getDoUpView().setText("");
                                    }
                                    // addInvitation(9, false) is called only when the toggle ends
                                    // in the liked state.
                                    if (attitudes.isDigg()) addInvitation(9, false);
                                }

                            }

                        }

                        @Override
                        public void onError(Throwable e, String errMsg, int httpCode) {
                            super.onError(e, errMsg, httpCode);
                        }
                    });
        }else{
            toLogin();
        }
    }

    /**
     * 获取点赞人数
     **/
    private void getAttitudes(String newsId) {
        // Loads the like count and whether the current user has liked the news. An anonymous user
        // is sent with an empty userId.
        ParamsEditor editor = new ParamsEditor();
        editor.put("dynamicId", newsId);
        editor.put("fType", 3);
        FUsers user = UserManager.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getUserId()))
            editor.put("userId", user.getUserId());
        else
            editor.put("userId", "");
        NetUtils.getNetAdapter()
                .getAttitudes(getOwnerName(), editor.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<AttitudesBean>(AttitudesBean.class) {
                    @Override
                    public void onSuc(AttitudesBean result) {
                        if (result != null) {
                            attitudes = result;
                            // Both branches use grey text; only the icon differs between the liked
                            // and unliked states.
                            if (result.isDigg()) {
                                Drawable nav_up = getResources().getDrawable(R.mipmap.all_icon_dianzan_on);
                                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                setDrawables(mPictureGalleryView.getDoUpView(), nav_up, null, null, null);
                                mPictureGalleryView.getDoUpView().setTextColor(getResources().getColor(R.color.color_989898));
                            } else {
                                Drawable nav_up = getResources().getDrawable(R.mipmap.all_icon_dianzan_off);
                                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                setDrawables(mPictureGalleryView.getDoUpView(), nav_up, null, null, null);
                                mPictureGalleryView.getDoUpView().setTextColor(getResources().getColor(R.color.color_989898));
                            }

                            // As in newsDoUp, zero shows empty text instead of a number.
                            if (result.getAttitudesCount() > 0) {
                                mPictureGalleryView.getDoUpView().setText(result.getAttitudesCount() + "");
                            } else {
                                mPictureGalleryView.getDoUpView().setText("");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e, String errMsg, int httpCode) {
                        super.onError(e, errMsg, httpCode);
                    }
                });
    }

    /**
     * 点赞时放大
     **/
    private boolean isSetNewDrawable = false;
    /**
     * Posts the animation steps to the thread that created the activity.
     */
    private Handler handler = new Handler();

    /**
     * Schedules ten resizes of the like button's left icon between 10 and 120 ms. Each step
     * multiplies before dividing, so a 48 px icon becomes 54, 54, 56, 57, 60, 64, 57, 60, 54 and
     * finally 48 again.
     */
    public void setDrawableEnlarge() {
        Drawable[] drawables = mPictureGalleryView.getDoUpView().getCompoundDrawables();
        if (drawables.length > 0) {
            // The flag is cleared so the steps apply. Once setDrawables installs a new icon it is
            // set again, and any steps still pending are skipped by setThisDrawable.
            isSetNewDrawable = false;
            final Drawable drawable = drawables[0];
            if (drawable != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 9 / 8, drawable.getMinimumHeight() * 9 / 8);
                        setThisDrawable(mPictureGalleryView.getDoUpView(), drawable);
                    }
                }, 10);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 8 / 7, drawable.getMinimumHeight() * 8 / 7);
                        setThisDrawable(mPictureGalleryView.getDoUpView(), drawable);
                    }
                }, 20);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 7 / 6, drawable.getMinimumHeight() * 7 / 6);
                        setThisDrawable(mPictureGalleryView.getDoUpView(), drawable);
                    }
                }, 30);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 6 / 5, drawable.getMinimumHeight() * 6 / 5);
                        setThisDrawable(mPictureGalleryView.getDoUpView(), drawable);
                    }
                }, 45);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 5 / 4, drawable.getMinimumHeight() * 5 / 4);
                        setThisDrawable(mPictureGalleryView.getDoUpView(), drawable);
                    }
                }, 65);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 4 / 3, drawable.getMinimumHeight() * 4 / 3);
                        setThisDrawable(mPictureGalleryView.getDoUpView(), drawable);
                    }
                }, 80);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 6 / 5, drawable.getMinimumHeight() * 6 / 5);
                        setThisDrawable(mPictureGalleryView.getDoUpView(), drawable);
                    }
                }, 90);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 5 / 4, drawable.getMinimumHeight() * 5 / 4);
                        setThisDrawable(mPictureGalleryView.getDoUpView(), drawable);
                    }
                }, 100);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 8 / 7, drawable.getMinimumHeight() * 8 / 7);
                        setThisDrawable(mPictureGalleryView.getDoUpView(), drawable);
                    }
                }, 110);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        setThisDrawable(mPictureGalleryView.getDoUpView(), drawable);
                    }
                }, 120);
            }
        }
    }

    /**
     * Uses only the left drawable at its minimum size; top, right and bottom are ignored. It marks
     * that a new icon has been set.
     */
    public void setDrawables(TextView tv,
                             Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (left != null) {
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            tv.setCompoundDrawables(left, null, null, null);
            isSetNewDrawable = true;
        }
    }

    /**
     * Applies an animation frame only while no new icon has replaced the one being animated.
     */
    private void setThisDrawable(TextView tv,
                                 Drawable left) {
        if (left != null && !isSetNewDrawable) {
            tv.setCompoundDrawables(left, null, null, null);
        }
    }


    /**
     * Shared by the click listener and the share callback; each click replaces it.
     */
    ArrayList<Pair<String, String>> pairs;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from CommentActivity under this code reloads the count, whatever the result
        // code.
        if (requestCode == REQUEST_COMMENT_CODE) {
            getCommentNews(item.getNewsId(), 0, capacity, indexNumber);
        }
    }
}
