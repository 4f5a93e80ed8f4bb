/*
 * Screen for composing and submitting a post. The user enters content, a title and a phone
 * contact, picks a post type, a department and optionally a topic tag, and attaches up to nine
 * photos or one video, while the activity fills in the detected city and district. Publishing is a
 * chain: validation in rebllionClick, then uploadData, which uploads the images, or compresses the
 * video on a background task whose handler calls uploadVideo to upload a first-frame cover and
 * then the video. The shared mCallback records its stage in its int marker (1 images, 2 cover, 3
 * video) and ends in publish, which posts the encrypted form. Location runs alongside through a
 * permission check, a throttled start and retries, and mLocationState drives the address label.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.Manifest;
import android.app.Activity;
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
import com.example.sdk.statisticssdk.StatisticsMainInit;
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
 * Acts as the adapter's removal listener, the content box's text watcher and the location
 * listener, so these callbacks all write the same fields that uploadData and publish read.
 */
public class ApplyCommitActivity extends BaseActivity implements RebllionCommitAdapter.RemainListSize, TextWatcher,
        CompoundButton.OnCheckedChangeListener, GaoDeLocationUtil.LocationChangeListener {
    /**
     * Request code for DepartmentActivity; onActivityResult reads branchName and branchId back
     * from it.
     */
    protected static final int BRANCH = 100;
    /**
     * Output directory for compressed videos under external storage; compressVideo creates it if
     * it does not exist.
     */
    private static final String VIDEO_PATH = Environment.getExternalStorageDirectory().getPath() + "/SichuanFocus2/Camera/Video/";;
    public static final String REBLLION_TAG = "dia_rebllion_fragment";
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    public static final String PROTOCOL_TAG = "protocol";
    /**
     * Intent extra key for the serialized list of topic tags that fills the flow layout.
     */
    public static final String VALS = "vals";
    /**
     * Request code for the picture preview screen; its result either replaces or clears the
     * attached media.
     */
    public static final int REQUEST_CODE = 8;
    private static final int pageSize = 10;
    private GridLayoutManager manger;
    /**
     * Topic tags shown in the flow layout. onCreate replaces this with the intent extra and drops
     * its first element before initView builds the tag adapter.
     */
    private ArrayList<TopicContent> mVals = new ArrayList<TopicContent>();
    private int mPageNo = 0, mPageAll = 0;

    @BindView(R.id.rebllion_commit_pic_list)
    protected RecyclerView pic_list;
    @BindView(R.id.title_top_logo_layout)
    protected LinearLayout title_top_logo_layout;
    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;
    @BindView(R.id.title_top_edit_topic)
    protected CustomFontTextView publish;
    @BindView(R.id.rebllion_commit_type_title)
    protected CustomFontTextView type_cv;
    @BindView(R.id.rebllion_commit_address_title)
    protected CustomFontTextView addree_cv;
    @BindView(R.id.rebllion_commit_content)
    protected CustomFontEditText rebllion_commit;
    @BindView(R.id.rebllion_commit_prompt)
    protected CustomFontTextView prompt;
    @BindView(R.id.rebllion_commit_contact)
    protected CustomFontEditText rebllion_commit_contact;
    @BindView(R.id.rebllion_commit_title)
    protected CustomFontEditText rebllion_commit_title;
    @BindView(R.id.ck_annoy)
    protected CustomCheckBox push_cb;
    @BindView(R.id.tv_rules)
    protected TextView tv_rules;
    @BindView(R.id.tv_depart)
    protected CustomFontTextView tv_depart;
    @BindView(R.id.id_flowlayout)
    protected TagFlowLayout flowlayout;
    private RebllionCommitAdapter adapter;
    /**
     * Media list shown by the adapter. After a camera capture it becomes the same object as
     * currentList, and picCallBack reads its first item to decide whether another capture is
     * allowed.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Upper bound checked when the add tile is tapped: once selectList holds nine items, the
     * chooser no longer opens.
     */
    private int maxSelectNum = 9;
    //0拍照，1拍摄视频，2相册选择
    private int type = 0;
    private int themeId;
    /**
     * Post type, 1 to 5. It is loaded from preferences under "rebllion_key" with a default of 1
     * and changed by the type dialog. Types 4 and 5 make publishing require an image or a video
     * respectively.
     */
    private int rebellionType = 1;
    /**
     * Media that is actually uploaded. uploadData looks at its first item to choose the image path
     * or the video path.
     */
    private List<LocalMedia> currentList = new ArrayList<>();
    /**
     * Toggle for the long-press handler: true means the next long press turns the adapter's
     * editing mode on.
     */
    private boolean isLongClick = true;
    private RebllionDiaFragment rebllionDiaFragment;
    private PicChoiceDiaFragment picChoiceDiaFragment;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    private ProtocolFragment protocolFragment;
    private PermissionUtils mPermissionUtils;
    private Handler mHandler;
    /**
     * Location state: 0 locating, 1 located, 2 failed. refreshLocationState maps each value to the
     * address label, and publish sends an empty location unless the state is 1.
     */
    private int mLocationState = 0;
    /**
     * Elapsed-realtime timestamp of the last location start, used by getLocation to keep starts at
     * least a second apart.
     */
    private long mLocationTime = 0;
    /**
     * True while a video compression task is running; onResume uses it to show the progress dialog
     * again.
     */
    private boolean isCompressing = false;
    private boolean isInCurrentPage = false;
    private ConfirmDialogFragment confirmFragment;
    private Handler compressHandler;
    /**
     * Image array returned by the cover-frame upload; publish takes the first element's "imageUrl"
     * as the cover image.
     */
    private JsonArray images;
    /**
     * Local file holding the extracted first frame of the video. It is deleted once the cover
     * upload succeeds, or on error while in the cover stage.
     */
    private String mVideoCoverImage;

    int branchId;
    TagAdapter<TopicContent> tagAdapter;
    private LayoutInflater mInflater;
    /**
     * Topic tag chosen in the flow layout, or null when none is chosen; publish sends its id as
     * topicId.
     */
    private TopicContent tp;
    /**
     * Set only from the department screen's result. While it is empty, publishing stops with a
     * prompt to pick a department.
     */
    String branchName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        themeId = R.style.picture_default_style;
        // Main-thread handler used for the delayed location starts and retries.
        mHandler = new Handler();
        // Receives the compression task's result. Message code 0 means success and 4 means
        // failure, and both continue with uploadVideo using the path carried in msg.obj.
        compressHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg != null){
                    switch (msg.what){
                        case 0:
                            // On success the compressed file is kept in compressPath with
                            // isCompressSuccess set, so a later retry of uploadData can skip
                            // compressing again.
                            isCompressing = false;
                            toast("压缩成功");
                            compressPath = (String) msg.obj;
                            isCompressSuccess = true;
                            uploadVideo();
                            break;
                        case 4:
                            toast("压缩失败");
                            // On failure the path from the message is still uploaded, but
                            // isCompressSuccess stays false: the next uploadData compresses again,
                            // and deleteTempVideo will not delete this file.
                            compressPath = (String) msg.obj;
                            isCompressing = false;
                            isCompressSuccess = false;
                            uploadVideo();
                            break;
                    }
                }
            }
        };
        mVals = (ArrayList<TopicContent>) getIntent().getSerializableExtra(VALS);
        // The first entry of the passed topic list is discarded before the tags are shown, so
        // position 0 of the flow layout is the list's second element.
        if (mVals != null && mVals.size() > 0) {
            mVals.remove(0);
        }
        initView();

    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_apply_commit);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause always closes the progress dialog, so it is shown again here if an upload or a
        // compression is still running when the user comes back.
        if(isPublishing){
            showProgress(getString(R.string.rebllion_publish_wait), true);
        }else if(isCompressing){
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

        // Builds the rules line as HTML: grey rules text, then the rules item in blue, a line
        // break and a grey note about display after audit. Tapping it opens the protocol dialog.
        tv_rules.setText(Html.fromHtml("<font color=\"#989898\">"+getResources().getString(R.string.text_rules)+
                "</font><font color=\"#358BFF\">"+getResources().getString(R.string.text_rules_item_1)+"</font>"+ "<br>"+"<font color=\"#989898\">"+
                getResources().getString(R.string.show_after_audit) +"</font>"+"<br>"
        ));
        publish.setVisibility(View.VISIBLE);
        publish.setText(getString(R.string.rebllion_publish));
        publish.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_banner_title_tip_bg));
        // Three-column grid for the media thumbnails; the adapter places the add tile at the last
        // position.
        manger = new GridLayoutManager(this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        manger.setSmoothScrollbarEnabled(true);
        manger.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        // Nested scrolling is turned off so the grid does not scroll on its own inside the page.
        pic_list.setNestedScrollingEnabled(false);
        pic_list.setLayoutManager(manger);
        new UiListMarginUtils().setMargin(this, pic_list, R.dimen.item_list_large_margin_left, R.dimen.item_list_large_margin_right);

        // When the caller passes a positive "ex_type", media chosen before opening this screen
        // comes in as "ex_data". It is copied into currentList so it gets uploaded, and the
        // empty-media prompt is hidden.
        if (getIntent().getIntExtra("ex_type", -1) > 0) {
            selectList = (ArrayList<LocalMedia>) getIntent().getSerializableExtra("ex_data");
            if (selectList != null) {
                currentList.addAll(selectList);
                prompt.setVisibility(View.GONE);
            }
        }
        // The adapter is given selectList itself, so later replacements of selectList must go
        // through setData or getRemainListSize to stay in sync.
        adapter = new RebllionCommitAdapter(this, selectList).setItemInternalClick(picItemClick).setRemainListSize(this);
        adapter.setOnLongItemClick(onLongClick);
        pic_list.setAdapter(adapter);
        rebllion_commit.addTextChangedListener(this);
        // Restores the last chosen post type from preferences and shows its label before the user
        // opens the type dialog.
        rebellionType = (int) SharedPreferencesUtil.getParam(this, "rebllion_key", 1);
        refreshRebellionType();


        // Shows the "locating" text at once, since mLocationState starts at 0, before the
        // permission check starts a real location request.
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

            // Returning false means no tag starts out selected.
            @Override
            public boolean setSelected(int position, TopicContent t) {

                return false;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

                // The loop leaves tp at the last position in the selection set, and an empty or
                // null set clears the topic.
                if (selectPosSet != null && selectPosSet.size() > 0) {
                    for (Integer integer : selectPosSet) {
                        tp = tagAdapter.getItem(integer);
                    }
                } else {
                    tp = null;
                }
            }
        });
    }

    /**
     * Handles the type row, the publish button, the address row, the rules text and the department
     * row. Every tracked event carries a page pair, and each branch adds its own action pair.
     */
    @OnClick({R.id.rebllion_commit_type, R.id.title_top_edit_topic, R.id.rebllion_commit_address_title, R.id.tv_rules,R.id.li_depart})
    public void rebllionClick(View v) {
        List<Pair<String,String>> params = new ArrayList<>();

        params.add(new Pair<>("页面", "投稿"));
        switch (v.getId()) {

            case R.id.li_depart:
                Intent intent = new Intent(this, DepartmentActivity.class);
                intent.putExtra("branchId",branchId);
                startActivityForResult(intent,BRANCH);
                break;
            case R.id.rebllion_commit_type:
                if (rebllionDiaFragment == null) {
                    rebllionDiaFragment = new RebllionDiaFragment();
                }
                params.add(new Pair<>("行为类型", "输入"));
                AlnoniaWebDissector.getInstance().trackEvent(ApplyCommitActivity.this,"","爆料类型","", 200, params);
                rebllionDiaFragment.setCallBack(rebllionCallback);
                rebllionDiaFragment.show(getSupportFragmentManager(), REBLLION_TAG);
                break;
            case R.id.rebllion_commit_address_title:
                // A tap while still locating (0) or after a failure (2) starts the permission
                // check and location again. Once an address is shown (1), the tap does nothing.
                if (mLocationState == 0) {
                    params.add(new Pair<>("行为类型", "输入"));
                    AlnoniaWebDissector.getInstance().trackEvent(ApplyCommitActivity.this,"","地点","", 200, params);
                    checkLocationPermission();
                    return;
                } else if (mLocationState == 2) {
                    checkLocationPermission();
                    return;
                }

                break;


            case R.id.title_top_edit_topic:
                //判断用户是否登录
                if (UserManager.getInstance().isLogin()) {
                    if (TextUtils.isEmpty(rebllion_commit.getText().toString())) {
                        toast(R.string.apply_publish_content_empty);
                        return;
                    }
                    //发布的类型为图片的时候
                    if (rebellionType == 4 && (!ListUtils.isListValued(currentList) || PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) != 1)) {
                        toast(R.string.rebllion_publish_img_empty);
                        return;
                    }
                    if (rebellionType == 5 && (!ListUtils.isListValued(currentList) || PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) != 2)) {
                        toast(R.string.rebllion_publish_video_empty);
                        return;
                    }

                    if (!checkPhone() || !checkTitle()){
                        return;
                    }
                    if (TextUtils.isEmpty(branchName)){
                        toast(R.string.rebllion_publish_branch_empty);
                        return;
                    }
                    params.add(new Pair<>("行为类型", "输入"));
                    AlnoniaWebDissector.getInstance().trackEvent(ApplyCommitActivity.this,"","发布","", 200, params);
                    uploadData();
                } else {
                    //登录
                    Intent intent1 = new Intent(this, LoginActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.tv_rules:
                showProtocol();
                break;
        }
    }


    /**
     * Values stored in type to record which picker was launched, so the CHOOSE_REQUEST result can
     * be merged accordingly.
     */
    public static final int TYPE_CAMERA_PIC = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_PIC = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case BRANCH:
                   // Both values come from DepartmentActivity. The label changes only when a
                   // non-empty name comes back, but branchId is always taken and defaults to 0.
                   branchName = data.getStringExtra("branchName");
                   branchId = data.getIntExtra("branchId", 0);
                   if (!TextUtils.isEmpty(branchName)){
                       tv_depart.setText(branchName);
                   }
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    Log.e("path", "==pic==" + selectList.toString() + selectList.size() + type);
                    // A camera capture returns only the new item, so it is appended to
                    // currentList, and selectList is made the same list object. If the adapter
                    // already returns that same instance, a refresh is enough; otherwise the list
                    // is handed over with setData.
                    if (type == TYPE_CAMERA_PIC) {
                        currentList.addAll(selectList);
                        selectList = currentList;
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
                case REQUEST_CODE:
                    int pos = data.getIntExtra("pos", 0);
                    //对预览图片进行删除或编辑
                    if (pos > 0) {
                        selectList = (List<LocalMedia>) data.getSerializableExtra("pic_list");
                        adapter.setData(selectList);
                        currentList.clear();
                        currentList.addAll(selectList);
                    } else {//清空图片
                        adapter.clean();
                        selectList.clear();
                        currentList.clear();
                    }
                    break;
            }
        }
    }
    /**
     * Keeps the screen on while a video compresses or uploads. It is turned off on a publish
     * error, at the end of publish, and when starting compression fails.
     */
    private void keepWindowOn(boolean isOn){
        if(isOn){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }else{
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Sets the compressing flags first, so onResume shows the dialog again and uploadData knows no
     * finished file exists yet. The task then reports back through compressHandler. If creating or
     * starting the task throws, only the screen-on flag is undone.
     */
    private void compressVideo(LocalMedia video){
        showProgress("视频处理中，请勿退出或关闭屏幕", false);
        keepWindowOn(true);
        isCompressing = true;
        isCompressSuccess = false;
        try {
            File desFile = new File(VIDEO_PATH);
            if (!desFile.exists()) {
                desFile.mkdirs();
            }
            VideoCompressAsyncTask compressTask = new VideoCompressAsyncTask(ApplyCommitActivity.this, compressHandler);
            compressTask.execute(video.getPath(), desFile.getPath());
        }catch (Exception e){
            e.printStackTrace();
            keepWindowOn(false);
        }
    }

    /**
     * The type dialog sends the chosen post type in msg.what, and the label is refreshed from it.
     */
    private BaseDialogFragment.ICallBack rebllionCallback = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment bf, Message msg) {
            rebellionType = msg.what;
            refreshRebellionType();
        }
    };
    /**
     * What 1 is camera or recording. When exactly one item is attached and isPictureType reports
     * it as a video (2), another capture is refused because only one video is allowed. What 2
     * opens the album, pre-filled with the current selection.
     */
    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment bf, Message msg) {
            if (msg.what == 1) {
                //相机/录像
                if(selectList.size() != 0){
                    int sourceType = PictureMimeType.isPictureType(selectList.get(0).getPictureType());
                    if(sourceType == 2 && selectList.size() == 1){
                        toast("只能选择一个视频");
                    }else{
                        getShotDiaFragment();
                    }
                }else {
                    getShotDiaFragment();
                }
            } else if (msg.what == 2) {
                //相册
                type = TYPE_PIC;
                PictureUtils.choicePic(ApplyCommitActivity.this, themeId, selectList);
            }
        }
    };
    /**
     * What 1 takes a photo, which is later appended. What 2 records a video, so selectList is
     * cleared first and the result replaces all attached media.
     */
    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment bf, Message msg) {
            if (msg.what == 1) {
                type = TYPE_CAMERA_PIC;
                PictureUtils.choicePhoto(ApplyCommitActivity.this);
            } else if (msg.what == 2) {
                type = TYPE_VIDEO;
                if (selectList != null) {
                    selectList.clear();
                }
                PictureUtils.choiceVideo(ApplyCommitActivity.this);
            }
        }
    };
    /**
     * Reuses one shot-choice dialog and attaches the callback again before each show.
     */
    private void getShotDiaFragment() {
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getSupportFragmentManager(), SHOT_TAG);
    }
    OnItemInternalClick picItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int pos) {
            if (selectList == null) {
                return;
            }
            // The last adapter position is the add tile. Below nine items it opens the source
            // chooser and hides the prompt; at nine it only shows the limit message.
            if (pos == adapter.getItemCount() - 1) {
                if (selectList.size() < maxSelectNum) {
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
                LocalMedia media = adapter.getItem(pos);
                String mimeType = media.getPictureType();
                // Other tiles preview their own media by kind from pictureToVideo: 1 opens the
                // image preview for a result under REQUEST_CODE with the whole list and the tapped
                // position, 2 plays the video, 3 plays the audio.
                switch (PictureMimeType.pictureToVideo(mimeType)) {
                    case 1:
                        Intent intent = new Intent(ApplyCommitActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("previewSelectList", (Serializable) selectList);
                        intent.putExtra("position", pos);
                        intent.putExtra("directory_path", "/custom_file");
                        startActivityForResult(intent, REQUEST_CODE);
                        overridePendingTransition(R.anim.a5, 0);
                        break;
                    case 2:
                        //预览视频
                        PictureSelector.create(ApplyCommitActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        //预览音频
                        PictureSelector.create(ApplyCommitActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        }
    };
    /**
     * Each long press flips the adapter between editing and normal mode, using isLongClick as the
     * toggle.
     */
    OnItemInternalClick onLongClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int pos) {
            if (isLongClick) {
                adapter.setEdting(true);
                isLongClick = false;
            } else {
                adapter.setEdting(false);
                isLongClick = true;
            }
        }
    };


    /**
     * Maps post types 1 to 5 to their labels. Any other value leaves the label as it was.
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

    /**
     * Called by the adapter when items are removed. Both fields are pointed at the adapter's
     * remaining list, so what is uploaded matches what is shown.
     */
    @Override
    public void getRemainListSize(List<LocalMedia> selectList) {
        this.selectList = selectList;
        currentList = selectList;
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks an upload as running in Cache, then takes one of three paths: no media publishes
     * straight away, images are uploaded in one request, and a video is compressed first unless an
     * earlier successful compression left its file on disk.
     */
    public void uploadData() {
        Cache.getInstance().setUploadReb(true);
        if (currentList.size() > 0) {

            List<String> imgUrls = new ArrayList<>();
            if (PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) == 1) {
                //上传图片
                showProgress(getString(R.string.rebllion_publish_wait), false);
                for (int i = 0; i < currentList.size(); i++) {
                    // Each image uses its compressed file when the picker produced one, and falls
                    // back to the original path otherwise.
                    if (TextUtils.isEmpty(currentList.get(i).getCompressPath())) {
                        imgUrls.add(currentList.get(i).getPath());
                    } else {
                        imgUrls.add(currentList.get(i).getCompressPath());
                    }
                }
                // Stage 1 tells mCallback that the result holds image URLs, which go straight to
                // publish.
                mCallback.setInt1(1);
                isPublishing = true;
                NetUtils.getNetAdapter().uploadImages1(getOwnerName(), imgUrls, mCallback);
            } else if (PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) == 2) {
                //视频压缩后上传视频
                if(currentList == null || currentList.size() == 0 || TextUtils.isEmpty(currentList.get(0).getPath())){
                    return;
                }
                // Compression is skipped only when compressPath is set, the last compression
                // succeeded and the file still exists. For example, a retry after a failed publish
                // reuses the file; after deleteTempVideo clears the path, the video is compressed
                // again.
                if(TextUtils.isEmpty(compressPath) || (!isCompressSuccess) || (new File(compressPath)).exists() == false){
                    compressVideo(currentList.get(0));
                }else{
                    uploadVideo();
                }


            }
        } else {
            publish(null, null);
        }


    }
    /**
     * Second step of a video post. It extracts the first frame of compressPath as a cover file and
     * uploads it as stage 2, keeping the video path in the callback's object for stage 3. Without
     * a cover frame it stops with a prompt.
     */
    public void uploadVideo(){
        List<String> videos = new ArrayList<>();
        mVideoCoverImage = UIUtils.getFirstFrameFromVideo(compressPath);
        if (TextUtils.isEmpty(mVideoCoverImage)) {
            closeProgress();
            toast(R.string.rebllion_publish_video_cover_path_empty);
            return;
        }
        showProgress(getString(R.string.rebllion_publish_wait), true);

        File compressFile = new File(compressPath);
        LocalUtils.getFileSize(compressFile);

        videos.add(mVideoCoverImage);

        mCallback.setInt1(2);
        mCallback.setObj(compressPath);
        NetUtils.getNetAdapter().uploadImages1(getOwnerName(), videos, mCallback);
    }

    /**
     * One callback object serves every upload stage, and its int marker selects both the
     * validation and the next step. A success without the fields that stage expects is routed to
     * onError.
     */
    AbsNetCallBack<SingleResult> mCallback = new AbsNetCallBack<SingleResult>(SingleResult.class) {
        @Override
        public void onSuc(SingleResult result) {
            if (result == null || !result.isSuccess() ||
                    (getInt1() == 1 && result.getImages() == null) ||
                    (getInt1() == 2 && (result.getImages() == null || !result.getImages().toString().contains("imageUrl")) ||
                            (getInt1() == 3 && TextUtils.isEmpty(result.getVideoUrl())))) {
                onError(null, null);
                return;
            }
            // After the cover upload, the marker moves to 3 and the cover image JSON replaces the
            // stored object. The local frame file is deleted before the video file is uploaded
            // with this same callback.
            if (getInt1() == 2) {
                String path = getObj().toString();
                mCallback.setInt1(3);
                images = result.getImages();
                mCallback.setObj(result.getImages().toString());
                deleteVideoCoverImage();
                NetUtils.getNetAdapter().uploadVideo(getOwnerName(), path, mCallback);
            } else if (getInt1() == 1 || getInt1() == 3) {
                publish(result, getObj());
            }

        }

        @Override
        public void onError(Throwable e, String msg) {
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
            // Cleanup here runs only when the marker is -1. For stages 1 to 3, the state is reset
            // in onError or in the end callback of publish.
            if (getInt1() == -1) {
                closeProgress();
                isPublishing = false;
                Cache.getInstance().setUploadReb(false);
                keepWindowOn(false);
            }
        }
    };

    /**
     * Builds the submission form from the fields and the upload result, encrypts it with the
     * user's token and posts it. The nested callback's onEnd resets the progress dialog, the
     * publishing flag, the Cache flag and the screen-on flag, whatever the outcome.
     */
    private void publish(SingleResult result, Object obj) {
        FUsers user = UserManager.getInstance().getUser();
        ParamsEditor params = new ParamsEditor();
        params.put("userId", user.getUserId());
        params.put("discloseType", rebellionType);
        params.put("content", rebllion_commit.getText().toString());
        // While the label still shows the locating or failed text, it is blanked here, so an empty
        // location is sent instead of that text.
        if (mLocationState == 0 || mLocationState == 2) {
            addree_cv.setText("");
        }
        // A chosen topic with id above -1 sends its id. No topic, or an id of -1 or lower, sends
        // an empty topicId.
        if (tp != null){
            if (tp.getId()>-1){
                params.put("topicId",tp.getId());
            }else {
                params.put("topicId","");
            }
        }else {
            params.put("topicId","");
        }
        params.put("branchId",branchId);
        params.put("topicType",1);
        params.put("title", TextUtils.isEmpty(rebllion_commit_title.getText().toString()) ? "" : rebllion_commit_title.getText().toString());
        params.put("contact", TextUtils.isEmpty(rebllion_commit_contact.getText().toString()) ? "" : rebllion_commit_contact.getText().toString());
        // The anonymity box sends 1 when checked and 0 otherwise.
        params.put("isAnonymous", push_cb.isChecked() ? 1 : 0);
        params.put("location", addree_cv.getText().toString());
        params.put("siteNumber", "405");
        // For an image post the image field is the returned URL array as JSON text. For a video
        // post it is the cover array stored by stage 2, and the video field holds the uploaded
        // video URL.
        params.put("image", (result != null && result.getImages() != null) ? result.getImages().toString() : "");
        params.put("video", (result != null && !TextUtils.isEmpty(result.getVideoUrl())) ? result.getVideoUrl() : "");
        // images is set only by a cover upload, so only a post that has gone through a video
        // upload gets a coverImage value; otherwise it is sent empty.
        if (images != null) {
            coverImageUrl = images.get(0).getAsJsonObject().get("imageUrl").getAsString();
        }
        params.put("coverImage", (TextUtils.isEmpty(coverImageUrl)) ? "" : coverImageUrl);
        params.put("siteNumber", "405");

        NetUtils.getNetAdapter().postWenzheng(getOwnerName(), params.getEncryptedParams(user.getToken()), new AbsNetCallBack<RebllionCommitResult>(RebllionCommitResult.class) {
            @Override
            public void onSuc(RebllionCommitResult result) {
                // A null result returns early without the success steps; onEnd still clears the
                // progress and flags.
                if (result == null) {
                    return;
                }
                toast(R.string.rebllion_publish_succ);
                // After success the compressed copy is removed, the operation is recorded with the
                // new info id, and the content is reported to statistics, with the phone number
                // only for a logged-in user.
                deleteTempVideo();
                SkipUtil.skipToAddUserOperate(ApplyCommitActivity.this, getOwnerName(), 11, 3, "投稿成功", result.getInfoId() + "", Cache.getInstance().getCurrentChannelId());
                addInvitation(4, true);
                if (UserManager.isLoginS()) {

                    StatisticsMainInit.reportLog(UserManager.getInstance().getUser().getPhoneNumber(), String.valueOf(result.getInfoId()), rebllion_commit.getText().toString());
                } else {
                    StatisticsMainInit.reportLog("", "", rebllion_commit.getText().toString());

                }
            }

            @Override
            public void onError(Throwable e, String msg) {
                showPublishFailure();
                closeProgress();
            }

            @Override
            public void onEnd() {
                closeProgress();
                isPublishing = false;
                Cache.getInstance().setUploadReb(false);
                keepWindowOn(false);
            }
        });
    }

    /**
     * Starts as true, and compressPath starts empty, so the first video publish always compresses,
     * because the path check in uploadData fails.
     */
    private boolean isCompressSuccess = true;
    private String compressPath = "";
    /**
     * Deletes the compressed file only when it came from a successful compression. compressPath is
     * always cleared, which forces a new compression next time.
     */
    private void deleteTempVideo(){
        if (!TextUtils.isEmpty(compressPath) && isCompressSuccess) {
            File videoFile = new File(compressPath);
            if (videoFile.exists()) {
                videoFile.delete();
            }
        }
        compressPath = "";
    }

    private String coverImageUrl;

    /**
     * The field is cleared only when the file existed and delete was called; if the file was
     * already gone, the path stays set.
     */
    private void deleteVideoCoverImage() {
        if (!TextUtils.isEmpty(mVideoCoverImage)) {
            File coverImage = new File(mVideoCoverImage);
            if (coverImage.exists()) {
                coverImage.delete();
                mVideoCoverImage = null;
            }
        }
    }

    public static final String REPORT_TAG = "report_fragment";

    /**
     * Reuses one confirm dialog to report a failed publish.
     */
    private void showPublishFailure() {
        if (confirmFragment == null) {
            confirmFragment = new ConfirmDialogFragment();
        }
        confirmFragment.show(getSupportFragmentManager(), REPORT_TAG);
    }

    /**
     * Shows the locating state, then starts location immediately if at least 1000 ms have passed
     * since the last start, or else after a 1000 ms delay. For example, with the last start at
     * 5000 ms, a call at 5400 ms is delayed and a call at 6000 ms starts at once.
     */
    private void getLocation() {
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

    /**
     * Counts failures for the toast and the retry limit; only locatingFailed changes it.
     */
    private int locateFailTimes = 0;

    /**
     * The reason is shown only on the first failure. The failed state is shown, and a retry is
     * scheduled one second later while the count is below 3: the first and second failures retry,
     * the third does not.
     */
    private void locatingFailed(String reason) {
        if (locateFailTimes == 0) {
            toast(reason);
        }
        mLocationState = 2;
        refreshLocationState(null);
        locateFailTimes++;
        if (locateFailTimes < 3) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getLocation();
                }
            }, 1000);
        }
    }

    /**
     * Writes the label for the current state. Only state 1 uses msg; states 0 and 2 ignore it and
     * show fixed strings.
     */
    private void refreshLocationState(String msg) {
        switch (mLocationState) {
            case 0:
                addree_cv.setText(R.string.rebllion_publish_locating);
                break;
            case 1:
                addree_cv.setText(msg);
                break;
            case 2:
                addree_cv.setText(R.string.rebllion_publish_locating_failed);
                break;
        }
    }

    /**
     * Builds a new permission helper each time with the phone-state, location and storage
     * permissions. If all are granted, location starts right away. Below API 23 a refusal counts
     * as a location failure at once; from API 23 on, the answer arrives in
     * onRequestPermissionsResult.
     */
    private void checkLocationPermission() {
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
            // getLocation also resets the label to locating and calls initLocation again under its
            // one-second throttle.
            getLocation();
        } else {
            if (Build.VERSION.SDK_INT < 23) {
                locatingFailed("用户拒绝了权限，定位无法进行, 如需重新授予权限，请进入手机的“设置-应用程序-SiChuanFocus2Android”中打开权限");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1000 is handled. recheckPermissions gets the grant results and the
        // explanation text listing the five permissions, and location starts only when it returns
        // true.
        if (requestCode == 1000) {
            String s = "本页面的定位功能需要用到以下权限：\n" +
                    "1. 读取手机状态\n" +
                    "2. 获取位置信息（基站）\n" +
                    "3. 获取位置信息（GPS）\n" +
                    "4. 读取手机存储的信息\n" +
                    "5. 写入信息到手机存储\n" +
                    "\n" +
                    "请授予这些权限确保定位功能可以正常运行。";
            if (mPermissionUtils.recheckPermissions(grantResults, s)) {
                initLocation();
                getLocation();
            }
        }
    }

    /**
     * Registers this activity as the listener before starting, so the first fix reaches
     * onLocationChange.
     */
    private void initLocation() {
        GaoDeLocationUtil.getInstance().registerOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().startLocate(this);
    }

    @Override
    protected void onDestroy() {
        // Stops location and clears the Cache upload flag, so a closed screen does not leave an
        // upload marked as running.
        GaoDeLocationUtil.getInstance().stopLocate();
        isInCurrentPage = false;
        Cache.getInstance().setUploadReb(false);
        super.onDestroy();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The toast fires only when the length is exactly 120 characters. Text that jumps past 120
        // in one paste does not trigger it.
        if (getStrLength(s.toString()) == 120) {
            toast(R.string.only_120_word);
        }
    }

    private int getStrLength(String str) {
        return str == null ? 0 : str.length();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    private boolean checkPhone() {
        // The contact must match the whole pattern: an optional leading 0, then 1 and a digit from
        // 1 to 9, then nine more digits. For example, "13812345678" (11 digits) passes, while
        // "1381234567" (10 digits) and "10812345678" fail.
        if (TextUtils.isEmpty(rebllion_commit_contact.getText().toString())||!rebllion_commit_contact.getText().toString().matches("0?(11|12|13|14|15|16|17|18|19)[0-9]{9}")) {
            toast(R.string.please_input_valued_phone);
            return false;
        }
        return true;
    }

    private boolean checkTitle() {
        if (TextUtils.isEmpty(rebllion_commit_title.getText().toString())) {
            toast(R.string.please_input_title);
            return false;
        }

        // Titles of 6 to 20 characters are accepted, both ends included. For example, a
        // 5-character title and a 21-character one both get the length warning.
        if (rebllion_commit_title.getText().toString().length()<6||rebllion_commit_title.getText().toString().length()>20) {
            toast(R.string.number_warning);
            return false;
        }
        return true;
    }

    @Override
    public void onLocationChange(AMapLocation amapLocation) {
        // Stops after the first fix, so each start yields one update.
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();

        // Both city and district must be present, and the label becomes "city-district"; for
        // example, city A and district B show "A-B". A fix missing either one counts as a failure
        // and may retry.
        if (!TextUtils.isEmpty(amapLocation.getCity()) && !TextUtils.isEmpty(amapLocation.getDistrict())) {
            JLog.e("OnLocated", "-R--location =" + amapLocation.getCity());
            String addr = amapLocation.getCity() + "-" + amapLocation.getDistrict();
            mLocationState = 1;
            refreshLocationState(addr);
        } else {
            locatingFailed("获取定位失败，未知错误");
        }
    }

    /**
     * Builds the protocol dialog once, with four text sections and the rules title as arguments,
     * and shows it only if it is not already added.
     */
    private void showProtocol() {
        if (protocolFragment == null) {
            protocolFragment = new ProtocolFragment();
            Bundle b = new Bundle();
            b.putString("1",getResources().getString(R.string.protocol_1));
            b.putString("2",getResources().getString(R.string.protocol_2));
            b.putString("3",getResources().getString(R.string.protocol_3));
            b.putString("4",getResources().getString(R.string.protocol_4));
            b.putString("title",getResources().getString(R.string.text_rules_item_1));
            protocolFragment.setArguments(b);
        }
        if (!protocolFragment.isAdded()) {
            protocolFragment.show(getSupportFragmentManager(), PROTOCOL_TAG);
        }
    }

    /**
     * True from the start of an image upload until the publish or error callbacks reset it.
     * onResume reads it to show the wait dialog again.
     */
    private boolean isPublishing = false;
}
