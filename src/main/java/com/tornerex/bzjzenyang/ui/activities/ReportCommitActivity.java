/*
 * Collects a user's report (content, title, phone, type, optional topic tag, anonymity flag,
 * located region, and up to nine images or one video) and submits it in stages. A publish tap
 * validates the form and calls uploadData. Images are uploaded in one request, and a video is
 * first compressed by VideoCompressAsyncTask, which reports back through compressHandler.
 * uploadVideo then uploads a first-frame cover, the shared mCallback uploads the video, and
 * publish posts the encrypted form. mCallback's int1 field carries the current stage (1 images, 2
 * cover, 3 video, -1 rejected) across these calls. Location runs alongside through
 * GaoDeLocationUtil, tracked by mLocationState and retried on failure.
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
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonArray;
import com.alnonia.tracker.AlnoniaWebDissector;
import com.jiongbull.jlog.JLog;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomCheckBox;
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
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.adapter.RebllionCommitAdapter;
import com.tornerex.bzjzenyang.ui.dialog.ConfirmDialogFragment;
import com.tornerex.bzjzenyang.ui.dialog.PicChoiceDiaFragment;
import com.tornerex.bzjzenyang.ui.dialog.ProtocolFragment;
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
import java.util.List;
import java.util.Set;

/**
 * 爆料投稿
 */
public class ReportCommitActivity extends BaseActivity implements RebllionCommitAdapter.RemainListSize
        , TextWatcher, CompoundButton.OnCheckedChangeListener, GaoDeLocationUtil.LocationChangeListener {

    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;
    @BindView(R.id.title_top_edit_topic)
    protected CustomFontTextView publish;
    /**
     * Tags under which each dialog is shown through the support fragment manager.
     */
    public static final String REBLLION_TAG = "dia_rebllion_fragment";
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    public static final String REPORT_TAG = "report_fragment";

    public static final String PROTOCOL_TAG = "protocol";

    /**
     * Intent extra key for the topic list; onCreate drops that list's first element before it
     * fills the tag flow layout.
     */
    public static final String VALS = "vals";

    @BindView(R.id.tv_rules)
    protected TextView tv_rules;

    private ProtocolFragment protocolFragment;//协议弹窗

    @BindView(R.id.title_top_logo_layout)
    protected LinearLayout title_top_logo_layout;

    private RebllionDiaFragment rebllionDiaFragment;
    private PicChoiceDiaFragment picChoiceDiaFragment;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    private ConfirmDialogFragment confirmFragment;

    @BindView(R.id.rebllion_commit_type_title)
    protected CustomFontTextView type_cv;

    @BindView(R.id.rebllion_commit_contact)
    protected CustomFontEditText rebllion_commit_contact;

    @BindView(R.id.rebllion_commit_title)
    protected CustomFontEditText rebllion_commit_title;

    @BindView(R.id.rebllion_commit_pic_list)
    protected RecyclerView pic_list;

    @BindView(R.id.rebllion_commit_address_title)
    protected CustomFontTextView addree_cv;

    @BindView(R.id.rebllion_commit_content)
    protected CustomFontEditText rebllion_commit;

    @BindView(R.id.rebllion_commit_prompt)
    protected CustomFontTextView prompt;

    @BindView(R.id.ck_annoy)
    protected CustomCheckBox push_cb;

    @BindView(R.id.id_flowlayout)
    protected TagFlowLayout flowlayout;

    private RebllionCommitAdapter adapter;
    /**
     * Media the adapter displays and the pickers receive; it is replaced by picker or preview
     * results, and getRemainListSize or the camera branch of onActivityResult can make it the same
     * list object as currentList.
     */
    private List<LocalMedia> selectList = new ArrayList<LocalMedia>();

    /**
     * Checked only when the add entry is tapped; once the selection reaches nine, a toast is shown
     * instead of the chooser.
     */
    private int maxSelectNum = 9;

    /**
     * Stored in type to record which picker was last opened, so onActivityResult knows whether to
     * append (camera photo) or replace (video, album).
     */
    public static final int TYPE_CAMERA_PIC = 0;

    public static final int TYPE_VIDEO = 1;

    public static final int TYPE_PIC = 2;

    /**
     * Output directory for compressed video; compressVideo creates it when it is missing.
     */
    private static final String VIDEO_PATH = Environment.getExternalStorageDirectory()
            .getPath() + "/SichuanFocus2/Camera/Video/";

    private int type = 0;//最初状态

    private GridLayoutManager manger;

    private int themeId;

    /**
     * Values 1 to 5 come from the type dialog; 4 requires the first media item to be an image and
     * 5 requires a video; initView reads the starting value from preferences, defaulting to 1.
     */
    private int rebellionType = 1;//爆料类型

    /**
     * The list uploadData actually uploads, so it must stay in step with what the adapter shows.
     */
    private List<LocalMedia> currentList = new ArrayList<>();//当前图片集合

    /**
     * When true, the next long click turns the adapter's edit mode on; each long click flips it.
     */
    private boolean isLongClick = true;

    private int mLocationState = 0;//定位状态，0为正在定位；1为已定位；2为定位失败

    /**
     * elapsedRealtime of the last location start, used by getLocation to keep starts at least 1000
     * ms apart.
     */
    private long mLocationTime = 0;

    private Handler mHandler;
    /**
     * Receives the compression result on the main thread: what 0 is success, what 4 is failure.
     */
    private Handler compressHandler;

    private PermissionUtils mPermissionUtils;

    /**
     * Set true in onResume, false in onPause and onDestroy.
     */
    private boolean isInCurrentPage = false;

    private ArrayList<TopicContent> mVals = new ArrayList<>();

    private static final int pageSize = 10;
    private int mPageNo = 0;
    private int mPageAll = 0;

    /**
     * Counts location failures; only the first shows a toast, and retries continue while it is
     * below 3; nothing shown resets it.
     */
    private int locateFailTimes = 0;

    /**
     * Local path of the frame extracted as the video cover; deleted once the cover upload succeeds
     * or when a stage-2 upload errors.
     */
    private String mVideoCoverImage;

    /**
     * Result of the last compression; uploadData reuses it only if isCompressSuccess is true and
     * the file still exists.
     */
    private String compressPath = "";//压缩之后的路径

    /**
     * Set when an upload starts so onResume can show the progress dialog again, since onPause
     * closes it.
     */
    private boolean isPublishing = false;

    private boolean isCompressing = false;

    /**
     * False while compression runs or after it fails, which forces recompression on the next
     * publish and stops deleteTempVideo from deleting that path.
     */
    private boolean isCompressSuccess = true;

    /**
     * Taken from the first element of images when publishing; it keeps its value across later
     * publishes.
     */
    private String coverImageUrl;

    /**
     * Image array from the cover upload response; publish reads its first element's imageUrl.
     */
    private JsonArray images;

    /**
     * 获取不同的爆料类型
     */
    private BaseDialogFragment.ICallBack rebllionCallback = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            // The dialog sends the chosen type number itself as msg.what.
            rebellionType = msg.what;
            refreshRebellionType();
        }
    };

    @OnClick({R.id.rebllion_commit_type, R.id.title_top_edit_topic,
            R.id.rebllion_commit_address_title, R.id.tv_rules})
    public void rebllionClick(View view) {
        // Analytics pairs; each branch adds its own behaviour pair before tracking.
        ArrayList<Pair> args = new ArrayList<>();
        args.add(new Pair<>("页面", "投稿"));
        switch (view.getId()) {
            case R.id.rebllion_commit_type://选择爆料类型
                if (rebllionDiaFragment == null)
                    rebllionDiaFragment = new RebllionDiaFragment();
                args.add(new Pair<>("行为类型", "输入"));
                AlnoniaWebDissector.getInstance().trackEvent(this, "", "爆料类型", "", 200, args);
                rebllionDiaFragment.setCallBack(rebllionCallback);
                rebllionDiaFragment.show(getSupportFragmentManager(), REBLLION_TAG);
                break;
            case R.id.title_top_edit_topic:
                if(UserManager.getInstance().isLogin()) {
                    // Checks run in order (content, type 4 image, type 5 video, phone, title), and
                    // each failure returns after its toast, so only the first problem is reported.
                    if (TextUtils.isEmpty(rebllion_commit.getText().toString())) {
                        toast(R.string.apply_publish_content_empty);
                        return;
                    }

                    // For type 4, an empty list or a first item that is not an image blocks
                    // publishing; for example, a single video with type 4 shows the image-required
                    // toast.
                    if (rebellionType == 4 && (!ListUtils.isListValued(currentList)
                            || PictureMimeType
                            .pictureToVideo(currentList.get(0).getPictureType()) != PictureConfig.TYPE_IMAGE)) {
                        toast(R.string.rebllion_publish_img_empty);
                        return;
                    }

                    if (rebellionType == 5 && (!ListUtils.isListValued(currentList)
                            || PictureMimeType
                            .pictureToVideo(currentList.get(0).getPictureType()) != PictureConfig.TYPE_VIDEO)) {
                        toast(R.string.rebllion_publish_video_empty);
                        return;
                    }
                    // With && short-circuiting, checkTitle runs only after the phone passes, so at
                    // most one of their toasts appears.
                    if(checkPhone() &&
                            checkTitle()) {
                        args.add(new Pair<>("行为类型", "输入"));
                        AlnoniaWebDissector.getInstance().trackEvent(this, "", "发布", "", 200, args);
                        uploadData();
                    }
                }else {
                    // Not logged in: the login screen opens and no validation runs.
                    startActivity(new Intent(this,LoginActivity.class));
                }
                break;
            case R.id.rebllion_commit_address_title:
                // Only the locating (0) and failed (2) states restart location; a tap after a
                // successful fix (1) does nothing, and tracking fires only in state 0.
                if (mLocationState == 0) {
                    args.add(new Pair<>("行为类型", "输入"));
                    AlnoniaWebDissector.getInstance().trackEvent(this, "", "地点", "", 200, args);
                    checkLocationPermission();
                } else if (mLocationState == 2) {
                    checkLocationPermission();
                }
                break;
            case R.id.tv_rules:
                showProtocol();
                break;
        }

    }

    private TopicContent tp;

    TagAdapter<TopicContent> tagAdapter;

    private LayoutInflater mInflater;

    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            // msg.what 1 opens the shooting options, 2 the album picker.
            if (msg.what == 1) {
                //拍摄选择
                if (selectList.size() == 0) {
                    getShotDiaFragment();
                } else if (PictureMimeType.isPictureType(selectList.get(0)
                                .getPictureType()) == 2
                        && selectList.size() == 1) {
                    toast("只能选择一个视频");
                } else {
                    getShotDiaFragment();
                }

            } else if (msg.what == 2) {
                //系统相册
                type = TYPE_PIC;
                // The current selectList is passed to the album picker, whose result replaces both
                // lists in onActivityResult.
                PictureUtils.choicePic(ReportCommitActivity.this, themeId, selectList);
            }
        }
    };

    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            if (msg.what == 1) {
                // The photo taken here is appended to currentList by onActivityResult rather than
                // replacing it.
                type = TYPE_CAMERA_PIC;
                PictureUtils.choicePhoto(ReportCommitActivity.this);
            } else if (msg.what == 2) {
                type = TYPE_VIDEO;
                //视频最多只能有一个路径，只能进行替换
                if (selectList != null) {
                    // A new video replaces any earlier selection, so the list is emptied before
                    // the recorder opens.
                    selectList.clear();
                }
                PictureUtils.choiceVideo(ReportCommitActivity.this);
            }
        }
    };

    OnItemInternalClick picItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View rootview, View layoutItem, int position) {
            //点击添加
            if (selectList == null) {
                return;
            }
            // The last adapter position is treated as the add entry.
            if (position == adapter.getItemCount() - 1) {
                if (selectList.size() < maxSelectNum) {
                    if (picChoiceDiaFragment == null) {
                        picChoiceDiaFragment = new PicChoiceDiaFragment();
                    }
                    picChoiceDiaFragment.setCallBack(picCallBack);

                    if (!picChoiceDiaFragment.isShowing())
                        picChoiceDiaFragment.show(getSupportFragmentManager(), PIC_TAG);

                    // The empty-media prompt is hidden as soon as the chooser is offered.
                    prompt.setVisibility(View.GONE);
                } else {
                    toast(getString(R.string.rebllion_publish_pic_total));
                }
            } else {

                // Other positions preview the tapped item according to its media type.
                LocalMedia media = adapter.getItem(position);
                switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片
                        Intent intent = new Intent(ReportCommitActivity.this, PictureExternalPreviewActivity.class);
                        // The preview gets the whole list and the tapped position, and its result
                        // comes back under REQUEST_CODE with the "pos" and "pic_list" extras.
                        intent.putExtra(PictureConfig.EXTRA_PREVIEW_SELECT_LIST, (Serializable) selectList);
                        intent.putExtra(PictureConfig.EXTRA_PREVIEW_POSITION, position);
                        intent.putExtra(PictureConfig.DIRECTORY_PATH, "/custom_file");
                        startActivityForResult(intent, REQUEST_CODE);
                        overridePendingTransition(R.anim.a5, 0);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(ReportCommitActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(ReportCommitActivity.this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        break;
                }
            }

        }
    };

    public static final int REQUEST_CODE = 0x08;

    /**
     * Long clicks on an item toggle the adapter's edit mode on and off using isLongClick.
     */
    OnItemInternalClick onLongClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View rootview, View layoutItem, int position) {
            if (isLongClick) {
                adapter.setEdting(true);
                isLongClick = false;
            } else {
                adapter.setEdting(false);
                isLongClick = true;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        themeId = R.style.picture_default_style;
        mHandler = new Handler();
        // Both outcomes store msg.obj in compressPath and go on to uploadVideo; only
        // isCompressSuccess differs, which affects recompression and temp-file deletion later.
        compressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null) {
                    switch (msg.what) {
                        case 0://压缩成功
                            isCompressing = false;
                            toast("压缩成功");
                            compressPath = (String) msg.obj;
                            isCompressSuccess = true;
                            uploadVideo();
                            break;
                        case 4://压缩失败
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
        Intent intent = getIntent();
        // Topics passed by the caller; the first element is removed, so [A, B, C] is shown as [B,
        // C].
        mVals = (ArrayList<TopicContent>) intent.getSerializableExtra(VALS);

        // The guard avoids removing from a missing or empty list.
        if (mVals != null && mVals.size() > 0) {
            mVals.remove(0);
        }

        initView();
    }

    @Override
    protected void initInject() {
        // Views are bound here, and initView depends on those bindings.
        setContentView(R.layout.activity_report_commit);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause closes the progress dialog, so it is shown again here while an upload or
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
        title_top_logo_layout.setVisibility(View.GONE);
        title_top_title.setVisibility(View.VISIBLE);
        title_top_title.setText(getText(R.string.tv_add));
        // Builds three parts: grey rules text, the blue protocol item, then a grey line about
        // showing after review.
        tv_rules.setText(Html.fromHtml("<font color=\"#989898\">"+ getResources().getString(R.string.text_rules) +"</font><font color=\"#358BFF\">"
                +getResources().getString(R.string.text_rules_item)+"</font><br><font color=\"#989898\">"+ getResources().getString(R.string.show_after_audit)+"</font><br>"));

        publish.setVisibility(View.VISIBLE);
        publish.setText(getString(R.string.rebllion_publish));
        publish.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_banner_title_tip_bg));
        // Media thumbnails are laid out in a three-column grid.
        manger = new GridLayoutManager(this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        manger.setSmoothScrollbarEnabled(true);
        manger.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        pic_list.setLayoutManager(manger);

        new UiListMarginUtils()
                .setMargin(this, pic_list, R.dimen.item_list_large_margin_left, R.dimen.item_list_large_margin_right);

        // A positive "ex_type" means the caller passed preselected media in "ex_data"; currentList
        // gets a copy of its items while selectList is that list itself.
        if (getIntent().getIntExtra("ex_type", -1) > 0) {
            selectList = (List<LocalMedia>) getIntent().getSerializableExtra("ex_data");
            if (selectList != null) {
                currentList.addAll(selectList);
                prompt.setVisibility(View.GONE);
            }
        }
        // The adapter receives the selectList instance, so later reassignments of selectList need
        // setData or an identity check to reach it.
        adapter = new RebllionCommitAdapter(this, selectList).setItemInternalClick(picItemClick).setRemainListSize(this);
        adapter.setOnLongItemClick(onLongClick);
        pic_list.setAdapter(adapter);
        rebllion_commit.addTextChangedListener(this);
        rebellionType = (int) SharedPreferencesUtil.getParam(this, "rebllion_key", 1);
        refreshRebellionType();
        // Passing null with state 0 shows the locating text.
        refreshLocationState(null);
        //获取定位权限
        checkLocationPermission();

        mInflater = LayoutInflater.from(this);
        tagAdapter = new TagAdapter<TopicContent>(mVals) {

            @Override
            public View getView(FlowLayout parent, int position, TopicContent o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.flow_text,
                        flowlayout, false);
                tv.setText(o.getTopicContent());
                return tv;
            }

            @Override
            public boolean setSelected(int position, TopicContent topicContent) {
                // Returning false means no tag starts out selected.
                return false;
            }

        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Returning true consumes the tap; the chosen topic is tracked through the select
                // listener instead.
                return true;
            }
        });
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet != null && selectPosSet.size() > 0) {
                    // With several positions selected, tp ends as the last one the set iterates.
                    for (Integer po : selectPosSet) {

                        tp = tagAdapter.getItem(po);
                    }

                } else {
                    // Clearing the selection clears tp, so publish sends an empty topicId.
                    tp = null;
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // A positive "pos" replaces both lists with the returned "pic_list"; 0 or a
                    // missing extra clears all media, for example when the preview hands back
                    // nothing to keep.
                    int position = data.getIntExtra("pos", 0);
                    if (position > 0) {
                        selectList = (List<LocalMedia>) data.getSerializableExtra("pic_list");

                        adapter.setData(selectList);
                        currentList.clear();
                        currentList.addAll(selectList);
                    } else {
                        adapter.clean();
                        selectList.clear();
                        currentList.clear();
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 系统相册返回数据
                    selectList = PictureSelector.obtainMultipleResult(data);
                    Log.e("path", "==pic==" + selectList.toString() + selectList.size() + type);
                    if (type == TYPE_CAMERA_PIC) {
                        // The camera path appends the new photo to currentList and then makes
                        // selectList that same object.
                        currentList.addAll(selectList);
                        selectList = currentList;
                        // Identity check: if the adapter already holds this list object, a refresh
                        // is enough; otherwise it is handed the new list.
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

    private void compressVideo(LocalMedia media) {
        showProgress("视频处理中，请勿退出或关闭屏幕", false);
        // Keeps the screen on through compression and upload; the upload callbacks' end and error
        // paths turn it off, and so does a failed start here.
        keepWindowOn(true);
        isCompressing = true;
        isCompressSuccess = false;

        try {
            File file = new File(VIDEO_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            // Runs with the source video path and the output directory, and the task reports back
            // through compressHandler.
            new VideoCompressAsyncTask(this, compressHandler).execute(media.getPath(), file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            keepWindowOn(false);
        }
    }

    private void keepWindowOn(boolean keep) {
        if (keep) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void getShotDiaFragment() {
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getSupportFragmentManager(), SHOT_TAG);
    }


    /**
     * Shows the label for types 1 to 5; any other value leaves the text unchanged.
     */
    private void refreshRebellionType() {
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
    public void getRemainListSize(List<LocalMedia> list) {
        // The adapter reports its remaining list after edits, and both fields become that one
        // object.
        selectList = list;
        currentList = list;
        adapter.notifyDataSetChanged();
    }

    /**
     * 投稿数据
     */
    public void uploadData() {
        // The cache flag stays set until an end or error path clears it, or onDestroy.
        Cache.getInstance().setUploadReb(true);
        if (currentList.size() > 0) {
            List<String> list = new ArrayList<>();
            if (PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) == PictureConfig.TYPE_IMAGE) {
                showProgress(getString(R.string.rebllion_publish_wait), false);
                for (int i = 0; i < currentList.size(); i++) {
                    if (TextUtils.isEmpty(currentList.get(i).getCompressPath()))
                        list.add(currentList.get(i).getPath());
                    else
                        list.add(currentList.get(i).getCompressPath());
                }
                // Stage 1: mCallback treats the response as the final image upload and publishes
                // straight away.
                mCallback.setInt1(1);
                isPublishing = true;
                NetUtils.getNetAdapter().uploadImages1(getOwnerName(), list, mCallback);
            } else if (PictureMimeType
                    .pictureToVideo(currentList.get(0).getPictureType()) == PictureConfig.TYPE_VIDEO) {
                if (currentList != null && currentList.size() > 0) {
                    // A video with an empty path returns silently, without progress or a message.
                    if (TextUtils.isEmpty(currentList.get(0).getPath())) {
                        return;
                    }
                    // Compresses again unless an earlier compression succeeded and its file
                    // remains; for example, publishing again after a network error reuses the
                    // compressed file.
                    if (TextUtils.isEmpty(compressPath) || !isCompressSuccess
                            || !new File(compressPath).exists()) {
                        compressVideo(currentList.get(0));
                    } else {
                        uploadVideo();
                    }
                }
            }
        } else {
            // With no media, publish gets a null result, so contentImages and contentVideo are
            // sent empty.
            publish(null, null);
        }
    }

    public void uploadVideo() {
        List<String> list = new ArrayList<>();
        // 获取封面并上传
        mVideoCoverImage = UIUtils.getFirstFrameFromVideo(compressPath);
        if (TextUtils.isEmpty(mVideoCoverImage)) {
            closeProgress();
            toast(R.string.rebllion_publish_video_cover_path_empty);
            return;
        }

        showProgress(getString(R.string.rebllion_publish_wait), false);
        // The returned size is not used.
        LocalUtils.getFileSize(new File(compressPath));
        list.add(mVideoCoverImage);
        mCallback.setInt1(2);
        // Stage 2 carries the video path in obj so the cover-upload success can start the video
        // upload.
        mCallback.setObj(compressPath);
        NetUtils.getNetAdapter().uploadImages1(getOwnerName(),list, mCallback);
    }

    AbsNetCallBack mCallback = new AbsNetCallBack<SingleResult>(SingleResult.class) {
        @Override
        public void onSuc(SingleResult obj) {
            if (obj == null) {
                return;
            }

            // Rejected when the server reports failure, stage 1 has no images, stage 2 has no
            // images or no "imageUrl" in them, or stage 3 has no videoUrl; stage -1 lets onEnd do
            // the cleanup.
            if (!obj.isSuccess() ||
                    (getInt1() == 1 && obj.getImages() == null) ||
                    (getInt1() == 2 && (obj.getImages() == null || !obj.getImages().toString().contains("imageUrl")))
                    || (getInt1() == 3 && TextUtils.isEmpty(obj.getVideoUrl()))) {
                setInt1(-1);
                return;
            }
            if (getInt1() == 2) {
                // 视频专用：
                String compressPath = getObj().toString();
                mCallback.setInt1(3);
                // Saved so publish can take coverImageUrl from the first image.
                images = obj.getImages();
                mCallback.setObj(obj.getImages().toString());
                deleteVideoCoverImage();
                NetUtils.getNetAdapter().uploadVideo(getOwnerName(), compressPath, mCallback);
            } else if (getInt1() == 1 || getInt1() == 3) {
                // Stage 1 or 3 success posts the report, using this response's images and video
                // URL.
                publish(obj, getObj());
            }
        }

        @Override
        public void onError(Throwable e, String msg) {
            showPublishFailure();
            closeProgress();
            Cache.getInstance().setUploadReb(false);
            // A stage-2 failure leaves the cover frame on disk, so it is removed here.
            if (getInt1() == 2) {
                deleteVideoCoverImage();
            }
            isPublishing = false;
            keepWindowOn(false);
        }

        @Override
        public void onEnd() {
            // Cleanup runs only for rejected responses; successful stages keep the progress dialog
            // and flags for the next stage or for publish.
            if (getInt1() == -1) {
                closeProgress();
                isPublishing = false;
                Cache.getInstance().setUploadReb(false);
                keepWindowOn(false);
            }

        }
    };

    private void publish(SingleResult result, Object tag) {
        FUsers user = UserManager.getInstance().getUser();
        ParamsEditor params = new ParamsEditor();
        params.put("userId", user.getUserId());
        params.put("discloseType", rebellionType);
        params.put("contentText", rebllion_commit.getText().toString());

        // Without a fix, the label is cleared so location is sent as an empty string rather than
        // the status text.
        if (mLocationState == 0 || mLocationState == 2) {
            addree_cv.setText("");
        }
        if (tp != null) {

            // A topic id above -1 is sent as is; any other id, or no topic, sends an empty
            // topicId.
            if (tp.getId() > -1) {
                params.put("topicId", tp.getId());
            } else{

                params.put("topicId", "");
            }
        } else {
            params.put("topicId", "");
        }
        params.put("topicType", 2);
        params.put("title", TextUtils.isEmpty(rebllion_commit_title.getText().toString()) ? "" : rebllion_commit_title.getText().toString());
        params.put("phone", TextUtils.isEmpty(rebllion_commit_contact.getText().toString()) ? "" : rebllion_commit_contact.getText().toString());
        // Anonymity is sent as 1 when the check box is ticked, otherwise 0.
        params.put("isAnonymous", push_cb.isChecked() ? 1 : 0);
        params.put("location", addree_cv.getText().toString());
        params.put("siteNumber", "405");
        params.put("contentImages", result == null || result.getImages() == null ? "" : result.getImages()
                .toString());
        params.put("contentVideo", result == null || TextUtils.isEmpty(result.getVideoUrl()) ? "" : result
                .getVideoUrl());
        if (images != null) {
            // Uses the first element of the stored cover-upload images.
            coverImageUrl = images.get(0).getAsJsonObject().get("imageUrl").getAsString();
        }
        params.put("coverImage", TextUtils.isEmpty(coverImageUrl) ? "" : coverImageUrl);

        params.put("siteNumber", "405");

        // Parameters are encrypted with the user's token before posting.
        NetUtils.getNetAdapter().postRebellion(getOwnerName(),
                params.getEncryptedParams(user.getToken()),
                new AbsNetCallBack<RebllionCommitResult>(RebllionCommitResult.class) {
                    @Override
                    public void onSuc(RebllionCommitResult obj) {
                        if (obj == null) {
                            return;
                        }
                        toast(R.string.rebllion_publish_succ);
                        // After a successful post, the compressed video is removed and
                        // compressPath reset.
                        deleteTempVideo();
                        //投稿成功的埋点
                        SkipUtil
                                .skipToAddUserOperate(ReportCommitActivity.this, getOwnerName(),
                                        11,
                                        3, "投稿成功",
                                        String.valueOf(obj.getInfoId()),
                                        Cache.getInstance().getCurrentChannelId());
                        addInvitation(4, true);
                    }

                    @Override
                    public void onError(Throwable e, String msg) {
                        showPublishFailure();
                        closeProgress();
                    }

                    @Override
                    public void onEnd() {
                        // Runs after success or error, ending the publishing state whatever the
                        // outcome.
                        closeProgress();
                        isPublishing = false;
                        Cache.getInstance().setUploadReb(false);
                        keepWindowOn(false);
                    }
                });
    }

    private void deleteVideoCoverImage() {
        if (!TextUtils.isEmpty(mVideoCoverImage)) {
            File file = new File(mVideoCoverImage);
            if (file.exists()) {
                file.delete();
                mVideoCoverImage = null;
            }
        }
    }

    private void deleteTempVideo() {
        // Only a successfully compressed file is deleted; compressPath is always reset, so the
        // next video publish compresses again.
        if (!TextUtils.isEmpty(compressPath) && isCompressSuccess) {
            File file = new File(compressPath);
            if (file.exists()) {
                file.delete();
            }
        }
        compressPath = "";
    }


    private void showPublishFailure() {
        if (confirmFragment == null) {
            confirmFragment = new ConfirmDialogFragment();
        }
        confirmFragment.show(getSupportFragmentManager(), REPORT_TAG);
    }

    private void getLocation() {
        // Each attempt starts from state 0 so the label shows locating.
        mLocationState = 0; //重设定位状态
        refreshLocationState(null);
        // Starts within 1000 ms of the last start are delayed by 1000 ms; for example, a last
        // start at 5000 ms and a call at 5400 ms lead to a start at about 6400 ms.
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

    private void locatingFailed(String msg) {
        if (locateFailTimes == 0) {
            toast(msg);
        }
        mLocationState = 2;//设置定位状态
        refreshLocationState(null);

        locateFailTimes++;
        // Failures 1 and 2 schedule another getLocation after 1000 ms; the third failure stops
        // retrying.
        if (locateFailTimes < 3) { //重试
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getLocation();
                }
            }, 1000);
        }
    }

    private void refreshLocationState(String text) {
        switch (mLocationState) {
            case 0:
                addree_cv.setText(R.string.rebllion_publish_locating);
                break;
            case 1:
                addree_cv.setText(text);
                break;
            case 2:
                addree_cv.setText(R.string.rebllion_publish_locating_failed);
                break;
        }
    }

    /**
     * 校验定位权限
     */
    private void checkLocationPermission() {
        // A new PermissionUtils is made on each call, and its listener turns a refusal into a
        // location failure.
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

        // True means every permission is already granted, so location starts at once. Below API 23
        // a false result cannot be prompted for and counts as refusal; from API 23 on, the answer
        // arrives in onRequestPermissionsResult.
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
        // Only request code 1000 is handled; on a grant, location starts as in
        // checkLocationPermission.
        if (requestCode == 1000) {
            if (mPermissionUtils.recheckPermissions(grantResults,
                    "本页面的定位功能需要用到以下权限：\n" + "1. 读取手机状态\n" + "2. 获取位置信息（基站）\n" + "3. " +
                            "获取位置信息（GPS）\n" + "4. 读取手机存储的信息\n" + "5. " + "写入信息到手机存储\n\n" +
                            "请授予这些权限确保定位功能可以正常运行。")) {
                initLocation();
                getLocation();
            }
        }
    }

    private void initLocation() {
        // The listener is registered before locating starts, and onLocationChange removes it after
        // the first result.
        GaoDeLocationUtil.getInstance().registerOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().startLocate(ReportCommitActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Stops any running location and clears the upload flag in the cache when the screen goes
        // away.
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
        // The toast appears only when the length is exactly 120.
        if (getStrLength(s.toString()) == 120) {
            toast(R.string.only_120_word);
        }
    }

    /**
     * Returns the string's char count, or 0 for null.
     */
    private int getStrLength(String str) {
        if (str == null) {
            return 0;
        }
        int length = 0;
        length = str.length();
        return length;
    }

    private boolean checkPhone() {
        if (TextUtils.isEmpty(rebllion_commit_contact.getText().toString()) ||
                !rebllion_commit_contact.getText().toString()
                        .matches("0?(11|12|13|14|15|16|17|18|19)[0-9]{9}")) {
            toast(R.string.please_input_valued_phone);
            return false;
        }
        return true;
    }

    private boolean checkTitle() {

        if (TextUtils.isEmpty(rebllion_commit_title.getText().toString()) ) {
            toast(R.string.please_input_title);
            return false;
        }
        // The title must be 6 to 20 chars inclusive; for example, a 5-char title shows the length
        // warning.
        if (rebllion_commit_title.getText().toString().length() <6 ||
                rebllion_commit_title.getText().toString().length() > 20) {
            toast(R.string.number_warning);
            return false;
        }
        return true;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onLocationChange(AMapLocation aMapLocation) {
        // Only the first result is used: the listener is removed and locating stops before the
        // result is checked.
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);

        GaoDeLocationUtil.getInstance().stopLocate();

        // Both city and district are required and shown as "city-district"; if either is missing,
        // the attempt counts as a failure and may retry.
        if (!TextUtils.isEmpty(aMapLocation.getCity()) && !TextUtils.isEmpty(aMapLocation.getDistrict())) {
            JLog.e("OnLocated", "-R--location =" + aMapLocation.getCity());
            String region = aMapLocation.getCity() + "-";
            region += aMapLocation.getDistrict();
            mLocationState = 1;
            refreshLocationState(region);
        } else {
            locatingFailed("获取定位失败，未知错误");
        }
    }

    private void showProtocol() {
        if (protocolFragment == null) {
            protocolFragment = new ProtocolFragment();
        }
        // The isAdded check stops a second tap from adding the protocol dialog again while it is
        // showing.
        if (!protocolFragment.isAdded())
            protocolFragment.show(getSupportFragmentManager(), PROTOCOL_TAG);
    }
}
