/*
 * Screen for composing and publishing a user submission: text, a type from 1 to 5, an optional
 * topic tag, an address from a one-shot location fix, and either pictures or a single video. The
 * chosen media live in selectList and currentList, which the picker results, the preview screen
 * and the adapter keep in step. Publishing runs as a chain. Pictures upload in one request. A
 * video is compressed if needed, its first frame is uploaded as a cover, then the video itself is
 * uploaded. Each success hands on to publish, which posts the encrypted form. The stage in flight
 * is kept in mCallback's int1, and the isPublishing and isCompressing flags let onResume show
 * again the progress dialog that onPause closes.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.google.gson.JsonArray;
import com.alnonia.tracker.AlnoniaWebDissector;
import com.jiongbull.jlog.JLog;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.RebllionCommitResult;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.beans.TopicContent;
import com.tornerex.bzjzenyang.beans.TopicVo;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.adapter.RebllionCommitAdapter;
import com.tornerex.bzjzenyang.ui.dialog.ConfirmDialogFragment;
import com.tornerex.bzjzenyang.ui.dialog.PicChoiceDiaFragment;
import com.tornerex.bzjzenyang.ui.dialog.RebllionDiaFragment;
import com.tornerex.bzjzenyang.ui.dialog.ShotChoiceDiaFragment;
import com.tornerex.bzjzenyang.ui.utils.PermissionUtils;
import com.tornerex.bzjzenyang.ui.utils.PictureUtils;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.ui.utils.UIUtils;
import com.tornerex.bzjzenyang.ui.utils.UiListMarginUtils;
import com.tornerex.bzjzenyang.utils.GaoDeLocationUtil;
import com.tornerex.bzjzenyang.utils.LocalUtils;
import com.tornerex.bzjzenyang.utils.UserManager;
import com.tornerex.bzjzenyang.utils.VideoCompressAsyncTask;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Also serves as the adapter's listener for list changes after deletions, as the text watcher for
 * the content box, and as the location listener.
 */
public class RebllionCommitActivity extends BaseActivity implements RebllionCommitAdapter.RemainListSize, TextWatcher, GaoDeLocationUtil.LocationChangeListener {
    @BindView(R.id.rebllion_commit_type_title)
    protected CustomFontTextView type_cv;
    @BindView(R.id.title_top_edit_topic)
    protected CustomFontTextView publish;
    @BindView(R.id.rebllion_commit_address_title)
    protected CustomFontTextView addree_cv;
    @BindView(R.id.rebllion_commit_prompt)
    protected CustomFontTextView prompt;
    @BindView(R.id.id_flowlayout)
    protected TagFlowLayout flowlayout;

    @BindView(R.id.rebllion_commit_pic_list)
    protected RecyclerView pic_list;
    @BindView(R.id.rebllion_commit_content)
    protected CustomFontEditText rebllion_commit;
    private RebllionCommitAdapter adapter;
    /**
     * Media list handed to the adapter; picker results, the preview screen and deletions each
     * replace it, and after a camera pick or a deletion it is the same object as currentList.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int maxSelectNum = 9;
    private RebllionDiaFragment rebllionDiaFragment;
    /**
     * Which picker was opened last, one of the TYPE_ constants; onActivityResult uses it to decide
     * whether a result is appended or replaces the list.
     */
    private int type = 0;
    public static final int TYPE_CAMERA_PIC = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_PIC = 2;
    /**
     * Submission type sent as discloseType; type 4 requires pictures and type 5 requires a video
     * before publishing is allowed.
     */
    private int rebellionType = 1;

    public static final int REQUEST_CODE = 8;
    private PicChoiceDiaFragment picChoiceDiaFragment;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    /**
     * Media that will actually be uploaded; uploadData and the publish checks read only this list,
     * and its first item decides whether the post is pictures or a video.
     */
    private List<LocalMedia> currentList = new ArrayList<>();
    private GridLayoutManager manger;
    /**
     * True when the next long press should turn edit mode on in the adapter, false when it should
     * turn it off.
     */
    private boolean isLongClick = true;
    private PermissionUtils mPermissionUtils;
    private Handler mHandler;
    /**
     * 0 while locating, 1 once an address is shown, 2 after a failure; publish sends an address
     * only in state 1.
     */
    private int mLocationState = 0;
    /**
     * Elapsed-realtime millis of the last location start, used by getLocation to keep starts at
     * least a second apart.
     */
    private long mLocationTime = 0;
    private ConfirmDialogFragment confirmDialogFragment;
    /**
     * isCompressing and isCompressSuccess describe the last video compression, and compressPath
     * holds the file it produced; uploadData reuses that file when the compression succeeded and
     * the file still exists.
     */
    private boolean isCompressing = false;
    private boolean isCompressSuccess = true;
    private boolean isInCurrentPage = false;
    private Handler compressHandler;
    private String compressPath = "";
    /**
     * Set once a picture upload starts and cleared by the end or error callbacks, so that onResume
     * knows to show the wait dialog again.
     */
    private boolean isPublishing = false;

    public static final String REBLLION_TAG = "dia_rebllion_fragment";
    public static final String REPORT_TAG = "report_fragment";
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    private int themeId;
    private LayoutInflater mInflater;
    /**
     * Topics shown as tags, filled page by page by getData.
     */
    private ArrayList<TopicContent> mVals = new ArrayList<TopicContent>();
    /**
     * Next page to request, and the page count taken from the first response.
     */
    private int mPageNo = 0;
    private int mPageAll = 0;
    TagAdapter<TopicContent> tagAdapter;
    /**
     * Topic picked in the tag layout, or null; when set, publish sends its id with topicType 1.
     */
    private TopicContent tp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new TitleUtils(this);
        themeId = R.style.picture_default_style;
        mHandler = new Handler();
        // Receives the compression task's result. What 0 carries the compressed file path; what 4
        // marks a failure and still carries a path in obj. Either way the upload continues with
        // uploadVideo, and the success flag later decides whether deleteTempVideo removes the
        // file. Other codes are ignored.
        compressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null) {
                    switch (msg.what) {
                        case 0:
                            isCompressing = false;
                            toast("压缩成功");
                            compressPath = (String) msg.obj;
                            isCompressSuccess = true;
                            uploadVideo();
                            break;
                        case 4:
                            toast("压缩失败");
                            compressPath = (String) msg.obj;
                            isCompressing = false;
                            isCompressSuccess = false;
                            uploadVideo();
                            break;
                    }
                }
            }
        };
        // Runs after both handlers exist, because its location start can reach getLocation, which
        // posts to mHandler.
        initView();
    }

    @Override
    protected void initInject() {
        // Inflates the layout and binds the @BindView fields that initView and the click handler
        // rely on.
        setContentView(R.layout.activity_rebllion_commit);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause closes any progress dialog, so it is shown again here while an upload or a
        // compression is still running.
        if (isPublishing) {
            showProgress(getString(R.string.rebllion_publish_wait), true);
        } else if (isCompressing) {
            showProgress("视频处理中，请勿退出或关闭屏幕", true);
        }
        isInCurrentPage = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeProgress();
        isInCurrentPage = false;
    }

    private void initView() {
        publish.setVisibility(View.VISIBLE);
        publish.setText(getString(R.string.rebllion_publish));
        publish.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_banner_title_tip_bg));
        manger = new GridLayoutManager(this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        manger.setSmoothScrollbarEnabled(true);
        manger.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        pic_list.setLayoutManager(manger);
        new UiListMarginUtils().setMargin(this, pic_list, R.dimen.item_list_large_margin_left, R.dimen.item_list_large_margin_right);
        // A caller can pass media already chosen. Any ex_type above 0 means ex_data holds a
        // LocalMedia list, which seeds both lists and hides the prompt.
        int ecchoiceType = getIntent().getIntExtra("ex_type", -1);
        if (ecchoiceType > 0) {
            selectList = (ArrayList<LocalMedia>) getIntent().getSerializableExtra("ex_data");
            if (selectList != null) {
                currentList.addAll(selectList);
                prompt.setVisibility(View.GONE);
            }
        }
        adapter = new RebllionCommitAdapter(this, selectList).setItemInternalClick(picItemClick).setRemainListSize(this);
        adapter.setOnLongItemClick(onLongClick);
        pic_list.setAdapter(adapter);
        rebllion_commit.addTextChangedListener(this);
        // The submission type is read from preferences under rebllion_key, defaulting to 1.
        rebellionType = (int) SharedPreferencesUtil.getParam(this, "rebllion_key", 1);
        refreshRebellionType();
        // Shows the locating text before the permission check starts a fix.
        refreshLocationState(null);
        checkLocationPermission();
        mInflater = LayoutInflater.from(this);
        tagAdapter = new TagAdapter<TopicContent>(mVals) {

            @Override
            public View getView(FlowLayout parent, int position, TopicContent s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.flow_text,
                        flowlayout, false);
                tv.setText(s.getTopicContent());
                return tv;
            }

            @Override
            public boolean setSelected(int position, TopicContent s) {
                // Returning false leaves every tag unselected at first.
                return false;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Returns true for every tag click; the chosen topic is tracked in onSelected
                // instead.
                return true;
            }
        });
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet != null && selectPosSet.size() > 0) {
                    // If several positions are reported, tp ends as the last one iterated; an
                    // empty set clears it.
                    for (Integer position : selectPosSet) {
                        tp = tagAdapter.getItem(position);
                    }
                } else {
                    tp = null;
                }
            }
        });
        getData();
    }


    /**
     * Handles the publish button, the type row and the address label. Each case adds the page pair
     * to the tracking list, and the tracked cases add an action pair before the event is sent.
     */
    @OnClick({R.id.title_top_edit_topic, R.id.rebllion_commit_type, R.id.rebllion_commit_address_title})
    public void rebllionClick(View v) {
        List<Pair> stringList = new ArrayList<>();
        stringList.add(new Pair("页面", "投稿"));
        switch (v.getId()) {
            case R.id.rebllion_commit_type:
                if (rebllionDiaFragment == null) {
                    rebllionDiaFragment = new RebllionDiaFragment();
                }
                stringList.add(new Pair("行为类型", "输入"));
                AlnoniaWebDissector.getInstance().trackEvent(this, "", "爆料类型", "", 200, stringList);
                rebllionDiaFragment.setCallBack(rebllionCallback);
                rebllionDiaFragment.show(getSupportFragmentManager(), REBLLION_TAG);
                break;
            case R.id.title_top_edit_topic:
                if (UserManager.getInstance().isLogin()) {
                    // Empty text blocks publishing for every type.
                    if (TextUtils.isEmpty(rebllion_commit.getText().toString())) {
                        toast(R.string.rebllion_publish_content_empty);
                    } else if (rebellionType == 4 && (!ListUtils.isListValued(currentList) || PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) != 1)) {
                            toast(R.string.rebllion_publish_img_empty);
                    } else if (rebellionType == 5 && (!ListUtils.isListValued(currentList) || PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) != 2)) {
                            toast(R.string.rebllion_publish_video_empty);
                        } else {
                            stringList.add(new Pair("行为类型", "输入"));
                            AlnoniaWebDissector.getInstance().trackEvent(this, "", "发布", "", 200, stringList);
                            uploadData();
                        }
                    } else {
                        // A logged-out user is sent to the login screen without publishing.
                        startActivity(new Intent(RebllionCommitActivity.this, LoginActivity.class));
                    }
                    break;
                case R.id.rebllion_commit_address_title:
                    // Tapping the address retries location only while locating (0) or after a
                    // failure (2); once an address is shown (1) the tap does nothing. Only the
                    // locating case is tracked.
                    if (mLocationState == 0) {
                        stringList.add(new Pair("行为类型", "输入"));
                        AlnoniaWebDissector.getInstance().trackEvent(this, "", "地点", "", 200, stringList);
                        checkLocationPermission();
                    } else if (mLocationState == 2) {
                        checkLocationPermission();
                    }
                    break;
            }
        }

    /**
     * Loads topics page by page. Each success appends its page, advances mPageNo and requests the
     * next page until mPageNo reaches the count from the first response, so with pageAll 3 pages
     * 0, 1 and 2 are fetched. An empty page stops the chain without refreshing the tags.
     */
    private void getData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("page", mPageNo);
        map.put("size", pageSize);

        NetUtils.getNetAdapter().getTopicList(getOwnerName(),map, new AbsNetCallBack<TopicVo>(TopicVo.class) {
            @Override
            public void onSuc(TopicVo topicVo) {

                // Only the first response sets the total; pageAll values in later responses are
                // not read.
                if (mPageAll == 0) {
                    mPageAll = topicVo.getPageAll();
                }
                if (topicVo.getTopicList() == null || topicVo.getTopicList().size() == 0)
                    return;
                mVals.addAll(topicVo.getTopicList());
                mPageNo++;
                if (mPageNo < mPageAll)
                    getData();
                tagAdapter.notifyDataChanged();
            }

            @Override
            public void onError(Throwable e, String s) {
                // A failure on any page only shows a toast; topics from earlier pages stay shown.
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // The preview screen returns under REQUEST_CODE. A pos above 0 means it sent
                    // back the remaining list; otherwise every item is dropped from the adapter
                    // and both lists.
                    if (data.getIntExtra("pos", 0) > 0) {
                        selectList = (List<LocalMedia>) data.getSerializableExtra("pic_list");
                        currentList.clear();
                        currentList.addAll(selectList);
                        adapter.setData(selectList);
                    } else {
                        adapter.clean();
                        selectList.clear();
                        currentList.clear();
                    }
                    break;
                case 188:
                    // Picker and camera results come back under request code 188 and are read with
                    // obtainMultipleResult.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    Log.e("path", "==pic==" + selectList.toString() + selectList.size() + type);
                    // A camera shot is appended to what is already chosen, so two photos plus one
                    // shot give three. The gallery and video pickers replace the list with their
                    // result.
                    if (type == TYPE_CAMERA_PIC) {
                        currentList.addAll(selectList);
                        selectList = currentList;
                        // When the adapter already holds this very list object, a redraw is
                        // enough; otherwise the list is handed over with setData.
                        if (adapter.getEqualDatas() == selectList) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setData(selectList);
                        }
                    } else if (type == TYPE_VIDEO) {
                        adapter.setData(selectList);
                        currentList.clear();
                        currentList.addAll(selectList);
                    } else if (type == TYPE_PIC) {
                        adapter.setData(selectList);
                        currentList.clear();
                        currentList.addAll(selectList);
                    }
                    break;
            }
        }
    }

    private void compressVideo(LocalMedia localMedia) {
        // Starts background compression of the chosen video into VIDEO_PATH, creating the folder
        // first, and keeps the screen on until the upload chain ends. isCompressSuccess is cleared
        // now, so uploadData cannot reuse a half-made file. The result arrives in compressHandler.
        showProgress("视频处理中，请勿退出或关闭屏幕", false);
        keepWindowOn(true);
        isCompressing = true;
        isCompressSuccess = false;
        try {
            File videoDir = new File(VIDEO_PATH);
            if (!videoDir.exists()) {
                videoDir.mkdirs();
            }
            new VideoCompressAsyncTask(this, compressHandler)
                    .execute(localMedia.getPath(), videoDir.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            // If starting the task throws, only the screen-on flag is reset; the compressing flag
            // and the progress dialog stay as set above.
            keepWindowOn(false);
        }
    }

    private void keepWindowOn(boolean isOn) {
        if (isOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void getShotDiaFragment() {
        // Reuses one shot-choice dialog and attaches shotCallBack again before each show.
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getSupportFragmentManager(), SHOT_TAG);
    }

    private void refreshRebellionType() {
        // Shows the label for types 1 to 5; any other value leaves the label as it was.
        switch (rebellionType) {
            case 1:
                type_cv.setText(getString(R.string.rebllion_type_one));
                break;
            case 2:
                type_cv.setText(getString(R.string.rebllion_type_two));
                break;
            case 3:
                type_cv.setText(getString(R.string.rebllion_type_three));
                break;
            case 4:
                type_cv.setText(getString(R.string.rebllion_type_four));
                break;
            case 5:
                type_cv.setText(getString(R.string.rebllion_type_five));
                break;
        }
    }

    @Override
    public void getRemainListSize(List<LocalMedia> selectList) {
        // Called by the adapter after its list changes. Both fields then point at the adapter's
        // list, so uploads and the publish checks see the deletion.
        this.selectList = selectList;
        currentList = selectList;
        adapter.notifyDataSetChanged();
    }

    private BaseDialogFragment.ICallBack rebllionCallback = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment baseDialogFragment, Message msg) {
            // The dialog's message code becomes the new type; for example, what 5 selects the
            // video type.
            rebellionType = msg.what;
            refreshRebellionType();
        }
    };

    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment baseDialogFragment, Message msg) {
            // Code 1 leads to the camera choices, but when the selection is one video it is
            // blocked with a toast. Code 2 opens the gallery with the current selection and marks
            // the result as TYPE_PIC.
            if (msg.what == 1) {
                if (selectList.size() != 0) {
                    if (PictureMimeType.isPictureType(selectList.get(0).getPictureType()) == 2 && selectList.size() == 1) {
                        toast("只能选择一个视频");
                    } else {
                        getShotDiaFragment();
                    }
                } else {
                    getShotDiaFragment();
                }

            } else if (msg.what == 2) {
                type = TYPE_PIC;
                PictureUtils.choicePic(RebllionCommitActivity.this, themeId, selectList);
            }
        }
    };

    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment baseDialogFragment, Message msg) {
            // Code 1 takes a photo, which is appended on return. Code 2 records a video and
            // empties selectList first, so the video replaces any pictures.
            if (msg.what == 1) {
                type = TYPE_CAMERA_PIC;
                PictureUtils.choicePhoto(RebllionCommitActivity.this);
            } else if (msg.what == 2) {
                type = TYPE_VIDEO;
                if (selectList != null) {
                    selectList.clear();
                }

                PictureUtils.choiceVideo(RebllionCommitActivity.this);
            }
        }
    };

    OnItemInternalClick onLongClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View item, int position) {
            // Each long press flips the adapter's edit mode.
            if (isLongClick) {
                adapter.setEdting(true);
                isLongClick = false;
            } else {
                adapter.setEdting(false);
                isLongClick = true;
            }
        }
    };

    OnItemInternalClick picItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View item, int position) {
            if (selectList == null) {
                return;
            }
            // The last cell is the add cell. It opens the picture-source dialog while fewer than 9
            // items are chosen and only shows the limit toast at 9. Other cells open by media
            // kind: pictures in the preview screen, whose result comes back under REQUEST_CODE,
            // and video or audio in the library's players.
            if (position == adapter.getItemCount() - 1) {
                if (selectList.size() < 9) {
                    if (picChoiceDiaFragment == null) {
                        picChoiceDiaFragment = new PicChoiceDiaFragment();
                    }
                    picChoiceDiaFragment.setCallBack(picCallBack);
                    if (!picChoiceDiaFragment.isShowing()) {
                        picChoiceDiaFragment.show(getSupportFragmentManager(), PIC_TAG);
                    }
                    prompt.setVisibility(View.GONE);
                } else {
                    toast(getString(R.string.rebllion_publish_pic_total));
                }
            } else {
                LocalMedia localMedia = adapter.getItem(position);
                switch (PictureMimeType.pictureToVideo(localMedia.getPictureType())) {
                    case 1:
                        Intent intent = new Intent(RebllionCommitActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("previewSelectList", (Serializable) selectList);
                        intent.putExtra("position", position);
                        intent.putExtra("directory_path", "/custom_file");
                        startActivityForResult(intent, REQUEST_CODE);
                        overridePendingTransition(R.anim.a5, 0);
                        break;
                    case 2:
                        PictureSelector.create(RebllionCommitActivity.this)
                                .externalPictureVideo(localMedia.getPath());
                        break;
                    case 3:
                        PictureSelector.create(RebllionCommitActivity.this)
                                .externalPictureAudio(localMedia.getPath());
                        break;
                }
            }
        }
    };
    /**
     * Holds the cover-upload response; publish takes coverImage from the imageUrl of its first
     * entry.
     */
    private JsonArray images;
    private String coverImageUrl;
    // int1 is the upload stage: 1 = pictures, 2 = video cover image, 3 = video file
    AbsNetCallBack mCallback = new AbsNetCallBack<SingleResult>(SingleResult.class) {
        @Override
        public void onSuc(SingleResult singleResult) {
            // Every failed check below goes through onError. Stage 1 needs an images array, stage
            // 2 an images array whose text contains imageUrl, and stage 3 a non-empty video URL.
            if (singleResult == null)
                { onError(null, null); return; }
            if (!singleResult.isSuccess())
                { onError(null, null); return; }
            if (getInt1() == 1 && singleResult.getImages() == null)
                { onError(null, null); return; }
            if (getInt1() == 2) {
                if (singleResult.getImages() == null || !singleResult.getImages().toString().contains("imageUrl"))
                    { onError(null, null); return; }
            }
            if (getInt1() == 3 && TextUtils.isEmpty(singleResult.getVideoUrl()))
                { onError(null, null); return; }
            // After the cover upload, this same callback is reused for the video. obj changes from
            // the compressed path to the cover's image JSON, the local cover frame is deleted, and
            // stage 3 begins.
            if (getInt1() == 2) {
                String path = getObj().toString();
                mCallback.setInt1(3);
                images = singleResult.getImages();
                mCallback.setObj(singleResult.getImages().toString());
                deleteVideoCoverImage();
                NetUtils.getNetAdapter().uploadVideo(getOwnerName(), path, mCallback);
                return;
            }
            // Pictures (stage 1) and video (stage 3) both end in publish with their response; for
            // a video, the cover URL comes from the images kept in stage 2.
            if (getInt1() == 1
                    || getInt1() == 3) {
                publish(singleResult, getObj());
            }
        }

        @Override
        public void onError(Throwable e, String s) {
            // Shows the failure dialog and resets the upload state. The extracted cover frame is
            // still on disk only during stage 2, so it is deleted only then.
            showPublishFailure();
            closeProgress();
            Cache.getInstance().setUploadReb(false);
            if (getInt1() == 2) {
                deleteVideoCoverImage();
            }
            isPublishing = false;
            keepWindowOn(false);
        }

        @Override
        public void onEnd() {
            // Cleanup here runs only when int1 is -1. For stages 1 to 3 it happens in onError or
            // in the end callback of publish's request.
            if (getInt1() == -1) {
                closeProgress();
                isPublishing = false;
                Cache.getInstance().setUploadReb(false);
                keepWindowOn(false);
            }
        }
    };
    private static final int pageSize = 10;
    /**
     * Compressed videos are written under this folder on external storage; deleteTempVideo removes
     * them after a successful post.
     */
    private static final String VIDEO_PATH = Environment.getExternalStorageDirectory().getPath() + "/SichuanFocus2/Camera/Video/";
    private String mVideoCoverImage;

    public void uploadData() {
        // Sets the global upload flag, then chooses a path by the first item. Pictures upload the
        // picker's compressed copy where one exists and the original otherwise. A video reuses a
        // successful compression that still exists or starts a new one. An empty list publishes
        // text only.
        Cache.getInstance().setUploadReb(true);
        if (currentList.size() > 0) {
            List<String> path = new ArrayList<>();
            if (PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) == 1) {
                showProgress(getString(R.string.rebllion_publish_wait), false);
                for (int i = 0; i < currentList.size(); i++) {
                    if (TextUtils.isEmpty(currentList.get(i).getCompressPath())) {
                        path.add(currentList.get(i).getPath());
                    } else {
                        path.add(currentList.get(i).getCompressPath());
                    }
                }
                mCallback.setInt1(1);
                isPublishing = true;
                NetUtils.getNetAdapter().uploadImages1(getOwnerName(), path, mCallback);
            } else if (PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) == 2) {
                // A video with an empty path uploads nothing and leaves the upload flag set.
                if (currentList != null && currentList.size() > 0 && !TextUtils.isEmpty(currentList.get(0).getPath())) {
                    if (!TextUtils.isEmpty(compressPath) && isCompressSuccess
                            && new File(compressPath).exists()) {
                        uploadVideo();
                    } else {
                        compressVideo(currentList.get(0));
                    }
                }
            }
        } else {
            publish(null, null);
        }
    }

    public void uploadVideo() {
        List<String> list = new ArrayList<>();
        // Extracts the first frame of compressPath as a cover image file; without one the chain
        // stops here with a toast.
        mVideoCoverImage = UIUtils.getFirstFrameFromVideo(compressPath);
        if (TextUtils.isEmpty(mVideoCoverImage)) {
            closeProgress();
            toast(R.string.rebllion_publish_video_cover_path_empty);
            return;
        }
        showProgress(getString(R.string.rebllion_publish_wait), false);
        LocalUtils.getFileSize(new File(compressPath));
        list.add(mVideoCoverImage);
        // Uploads the cover as stage 2 and keeps compressPath in obj for the video upload that
        // follows.
        mCallback.setInt1(2);
        mCallback.setObj(compressPath);
        NetUtils.getNetAdapter().uploadImages1(getOwnerName(), list, mCallback);
    }

    private void publish(SingleResult singleResult, Object obj) {
        // Reached only after the login check in rebllionClick, since the user's fields are read
        // without a null check.
        FUsers user = UserManager.getInstance().getUser();
        ParamsEditor params = new ParamsEditor();
        params.put("userId", user.getUserId());
        params.put("discloseType", rebellionType);
        params.put("contentText", rebllion_commit.getText().toString());
        // While locating or after a failure, the label shows placeholder text, so it is blanked
        // here to send an empty location.
        if (mLocationState == 0 || mLocationState == 2) {
            addree_cv.setText("");
        }
        if (tp != null) {
            params.put("topicId", tp.getId());
            params.put("topicType", 1);
        } else {
            params.put("topicId", "");
            params.put("topicType", 0);
        }
        params.put("location", addree_cv.getText().toString());
        params.put("siteNumber", "405");
        // Without a response (a text-only post), contentImages and contentVideo go out as empty
        // strings.
        params.put("contentImages", singleResult == null || singleResult.getImages() == null ? "" :
                singleResult.getImages().toString());
        params.put("contentVideo", (singleResult == null || TextUtils.isEmpty(singleResult.getVideoUrl())) ? "" :
                singleResult.getVideoUrl());
        if (images != null) {
            // The cover URL comes from the imageUrl of the first entry in the cover-stage
            // response.
            coverImageUrl = images.get(0).getAsJsonObject().get("imageUrl").getAsString();
        }
        params.put("coverImage", TextUtils.isEmpty(coverImageUrl) ? "" : coverImageUrl);
        params.put("siteNumber", "405");
        NetUtils.getNetAdapter().postRebellion(getOwnerName(), params.getEncryptedParams(user.getToken()), new AbsNetCallBack<RebllionCommitResult>(RebllionCommitResult.class) {

            @Override
            public void onSuc(RebllionCommitResult rebllionCommitResult) {
                // A null result ends the request silently, with no success toast and no file
                // cleanup.
                if (rebllionCommitResult == null) {
                    return;
                }
                toast(R.string.rebllion_publish_succ);
                // The compressed video is removed only after a successful post, so a failed post
                // can retry with the same file.
                deleteTempVideo();
                SkipUtil.skipToAddUserOperate(RebllionCommitActivity.this, getOwnerName(), 11, 3,
                        "投稿成功", rebllionCommitResult.getInfoId() + "", Cache.getInstance().getCurrentChannelId());
                addInvitation(4, true);
                // The statistics report includes the phone number and post id only for a logged-in
                // user.
                if (UserManager.isLoginS()) {
                    StatisticsMainInit.reportLog(UserManager.getInstance().getUser().getPhoneNumber(), rebllionCommitResult.getInfoId() + "", rebllion_commit.getText().toString());
                } else {
                    StatisticsMainInit.reportLog("", "", rebllion_commit.getText().toString());
                }
            }

            @Override
            public void onError(Throwable e, String s) {
                showPublishFailure();
                closeProgress();
            }

            @Override
            public void onEnd() {
                // Resets the progress dialog, the flags and the screen-on state that uploadData
                // and the upload stages set.
                closeProgress();
                isPublishing = false;
                Cache.getInstance().setUploadReb(false);
                keepWindowOn(false);
            }
        });
    }

    private void deleteVideoCoverImage() {
        // Removes the extracted cover frame and forgets its path; if the file is already gone, the
        // path is kept.
        if (!TextUtils.isEmpty(mVideoCoverImage)) {
            File file = new File(mVideoCoverImage);
            if (file.exists()) {
                file.delete();
                mVideoCoverImage = null;
            }
        }
    }

    private void deleteTempVideo() {
        // Deletes the compressed video only when its compression succeeded, then always clears
        // compressPath, so the next video is compressed again.
        if (!TextUtils.isEmpty(compressPath) && isCompressSuccess) {
            File tempFile = new File(compressPath);
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }
        compressPath = "";
    }

    private void showPublishFailure() {
        // Reuses one confirm dialog for every failure.
        if (confirmDialogFragment == null) {
            confirmDialogFragment = new ConfirmDialogFragment();
        }
        confirmDialogFragment.show(getSupportFragmentManager(), REPORT_TAG);
    }

    private void getLocation() {
        // Resets to the locating state, then starts a fix at once if at least a second has passed
        // since the last start, and otherwise after a one-second delay. mLocationTime starts at 0,
        // so the first call normally starts at once.
        mLocationState = 0;
        refreshLocationState(null);
        if (SystemClock.elapsedRealtime() - mLocationTime >= 1000) {
            initLocation();
            mLocationTime = SystemClock.elapsedRealtime();
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initLocation();
                    mLocationTime = SystemClock.elapsedRealtime();
                }
            }, 1000);
        }
    }

    private void locatingFailed(String str) {
        // Shows the reason and switches the label to the failed text, which lets a tap retry.
        toast(str);
        mLocationState = 2;
        refreshLocationState(null);
    }

    private void refreshLocationState(String addr) {
        // addr is read only in state 1.
        switch (mLocationState) {
            case 0:
                addree_cv.setText(R.string.rebllion_publish_locating);
                break;
            case 1:
                addree_cv.setText(addr);
                break;
            case 2:
                addree_cv.setText(R.string.rebllion_publish_locating_failed);
                break;
            default:
                break;
        }
    }

    private void checkLocationPermission() {
        // Builds a new permission helper each time, covering phone state, both location
        // permissions and storage. If all are granted, location starts now. Below API 23 a false
        // result counts as refusal, since those versions have no runtime prompt. On newer versions
        // the outcome arrives in onRequestPermissionsResult.
        mPermissionUtils = new PermissionUtils(this);
        mPermissionUtils.addPermission(Manifest.permission.READ_PHONE_STATE);
        mPermissionUtils.addPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        mPermissionUtils.addPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        mPermissionUtils.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        mPermissionUtils.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mPermissionUtils.setPermissionListener(new PermissionUtils.PermissionListener() {
            @Override
            public void onUserRefusesPermissions() {
                locatingFailed("用户拒绝了权限，定位无法进行, 如需重新授予权限，请进入手机的“设置-应用程序-SiChuanFocus2Android”中打开权限");
            }
        });
        if (mPermissionUtils.checkAndRequestPermissions()) {
            initLocation();
            getLocation();
        } else if (Build.VERSION.SDK_INT < 23) {
            locatingFailed("用户拒绝了权限，定位无法进行, 如需重新授予权限，请进入手机的“设置-应用程序-SiChuanFocus2Android”中打开权限");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1000 is handled. recheckPermissions gets the explanation text listing
        // the five permissions and starts location only when it returns true.
        if (requestCode == 1000) {
            if (mPermissionUtils.recheckPermissions(grantResults, "本页面的定位功能需要用到以下权限：\n1. 读取手机状态\n2. 获取位置信息（基站）\n3. 获取位置信息（GPS）\n4. 读取手机存储的信息\n5. 写入信息到手机存储\n\n请授予这些权限确保定位功能可以正常运行。")) {
                initLocation();
                getLocation();
            }
        }
    }

    private void initLocation() {
        // The listener is registered before locating starts, so the first fix is not missed.
        GaoDeLocationUtil.getInstance().registerOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().startLocate(this);
    }

    @Override
    public void onLocationChange(AMapLocation location) {
        // Each fix is used once: the listener is removed and locating stopped before the result is
        // read, so a retry must go through initLocation again.
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();
        // A fix without a city or a district counts as a failure.
        if (TextUtils.isEmpty(location.getCity()) || TextUtils.isEmpty(location.getDistrict())) {
            locatingFailed("获取定位失败，未知错误");
            return;
        }
        JLog.e("OnLocated", "-R--location =" + location.getCity());
        // The address text is the city and the district joined by a hyphen.
        String str1 = location.getCity()+"-";
        str1 = str1 + location.getDistrict();
        mLocationState = 1;
        refreshLocationState(str1);
    }

    @Override
    protected void onDestroy() {
        // Detaches from the shared location helper and clears the global upload flag, so both are
        // reset when the screen goes away mid-upload.
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();
        isInCurrentPage = false;
        Cache.getInstance().setUploadReb(false);
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Warns only when the text is exactly 120 characters long. The count is in UTF-16 units
        // from String.length, so a paste that jumps past 120 shows no warning.
        if (getStrLength(s.toString()) == 120) {
            toast(R.string.only_120_word);
        }
    }

    private int getStrLength(String str) {
        // A null string counts as length 0.
        if (str == null) {
            return 0;
        }
        return str.length();
    }
}
