/*
 * Activity for composing a submission: the user writes text, attaches pictures or one video, picks
 * a category, and the screen fills in a detected city-district location before the user publishes.
 * Picker dialogs hand results back through onActivityResult into selectList and currentList, which
 * the grid adapter displays. On publish, pictures go up in one batch request. A video is first
 * compressed on a background task, then its first-frame cover is uploaded, then the video file,
 * each step chained through the shared mCallback whose int1 records the stage; publish() then
 * posts the encrypted form with the returned URLs, or posts at once when nothing is attached.
 * isPublishing, the Cache upload flag and the keep-screen-on flag are cleared on every end and
 * error path of that chain, while location runs separately through permission check, locate and
 * delayed retries.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
 * 投稿页面，上传图片、视频等
 */
public class ShareCommitActivity extends BaseActivity implements RebllionCommitAdapter.RemainListSize, TextWatcher, GaoDeLocationUtil.LocationChangeListener {

    /**
     * Fragment-manager tags for the dialogs this screen shows; REQUEST_CODE is the request code
     * for the picture preview, whose result reports deletions made there.
     */
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    public static final String REBLLION_TAG = "dia_rebllion_fragment";
    public static final String REPORT_TAG = "report_fragment";
    public static final int REQUEST_CODE = 8;
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    /**
     * Values stored in type to remember which picker was opened, so onActivityResult knows whether
     * to append (camera) or replace (gallery, video) the selection.
     */
    public static final int TYPE_CAMERA_PIC = 0;
    public static final int TYPE_PIC = 2;
    public static final int TYPE_VIDEO = 1;
    /**
     * Intent extra key holding the serializable topic list, read only in reward mode.
     */
    public static final String VALS = "vals";
    /**
     * List bound to the adapter; it is reassigned on several paths, and after a camera shot or an
     * adapter deletion callback it is the same object as currentList.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int themeId;
    private int maxSelectNum = 9;
    private int type = 0;
    /**
     * Values 1 to 5 map to labels in refreshRebellionType; on publish, 4 requires a picture and 5
     * requires a video as the first attached item.
     */
    private int rebellionType = 1;//爆料类型
    /**
     * Media actually submitted by uploadData; the publish checks look only at its first element's
     * type to decide between picture and video.
     */
    private List<LocalMedia> currentList = new ArrayList<>();

    @BindView(R.id.rebllion_commit_pic_list)
    protected RecyclerView pic_list;
    private GridLayoutManager manger;
    private RebllionCommitAdapter adapter;
    @BindView(R.id.rebllion_commit_prompt)
    protected CustomFontTextView prompt;
    @BindView(R.id.rebllion_commit_type_title)
    protected CustomFontTextView type_cv;
    @BindView(R.id.rebllion_commit_address_title)
    protected CustomFontTextView addree_cv;
    @BindView(R.id.rebllion_commit_content)
    protected CustomFontEditText rebllion_commit;
    @BindView(R.id.title_top_edit_topic)
    protected CustomFontTextView publish;

    private PicChoiceDiaFragment picChoiceDiaFragment;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    private RebllionDiaFragment rebllionDiaFragment;
    @BindView(R.id.title_top_logo_layout)
    protected LinearLayout title_top_logo_layout;
    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;
    private boolean isLongClick = true;//是否长按被点击，默认为未长点击状态
    private PermissionUtils mPermissionUtils;
    /**
     * 0 locating, 1 located, 2 failed; publish() blanks the address text unless the state is 1.
     */
    private int mLocationState = 0;//定位状态，默认为定位中
    /**
     * Compared with elapsedRealtime in getLocation so a new locate starts at most about once per
     * second.
     */
    private long mLocationTime = 0;//记录启动定位的时间戳
    /**
     * Directory on external storage where compressed videos are written; compressVideo creates it
     * on demand.
     */
    private static final String VIDEO_PATH = Environment.getExternalStorageDirectory().getPath() + "/SichuanFocus2/Camera/Video/";
    private boolean isCompressing = false;//是否正在压缩视频
    private boolean isInCurrentPage = false;//用户是否在当前页面
    private Handler mHandler;
    /**
     * Also caps automatic retries: locatingFailed schedules a new attempt only while this stays
     * below three.
     */
    private int locateFailTimes = 0;//记录定位失败的次数，只有第一次弹出提示
    private boolean reward;//是否荣誉榜
    private boolean hudong;//是否互动厅
    @BindView(R.id.id_flowlayout)
    protected TagFlowLayout flowlayout;
    @BindView(R.id.re_topic)
    protected RelativeLayout re_topic;
    @BindView(R.id.tv_rules)
    protected TextView tv_rules;
    @BindView(R.id.tv_topic)
    protected CustomFontTextView tv_topic;
    /**
     * Topic tags shown in the flow layout; filled from the intent only in reward mode, with its
     * first entry dropped.
     */
    private ArrayList<TopicContent> mVals = new ArrayList<>();
    TagAdapter<TopicContent> tagAdapter;
    /**
     * Topic last chosen in the flow layout, or null when none is selected; publish() sends its id
     * as topicId.
     */
    private TopicContent tp;
    private LayoutInflater mInflater;
    private Handler compressHandler;
    /**
     * Output path of the last compression, empty when there is none; uploadData reuses it to skip
     * compressing the same video again.
     */
    private String compressPath = "";
    /**
     * Paired with compressPath: uploadData reuses a compressed file only while this is true and
     * the file still exists.
     */
    private boolean isCompressSuccess = true;//默认压缩成功，初始状态
    private ConfirmDialogFragment confirmFragment;
    /**
     * Image JSON from a successful cover upload; publish() reads the imageUrl of its first entry
     * as coverImage.
     */
    private JsonArray images;
    private String coverImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        themeId = R.style.picture_default_style;
        mHandler = new Handler();
        // Receives the compression task's result on the main thread: what 0 is success, 4 failure.
        // Both cases carry a path in obj and continue to uploadVideo, which extracts the cover and
        // uploads from compressPath; after a failure isCompressSuccess stays false, so a later
        // publish compresses again and the file is not deleted by deleteTempVideo.
        compressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null) {
                    switch (msg.what) {
                        case 0://压缩成功
                            isCompressing = false;//压缩状态更改
                            toast("压缩成功");
                            compressPath = (String) msg.obj;
                            isCompressSuccess = true;
                            uploadVideo();
                            break;
                        case 4://压缩失败
                            toast("压缩失败");
                            compressPath = (String) msg.obj;
                            isCompressing = false;//压缩状态更改
                            isCompressSuccess = false;
                            uploadVideo();
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        // Two entry modes are chosen by string extras; they change the rules text, the topic UI,
        // the protocol text and the topicType sent. If both are set, reward wins in every if/else
        // that checks them.
        if (getIntent() != null && getIntent().getStringExtra("reward") != null && getIntent().getStringExtra("reward").equals("reward")) {
            reward = true;
        }
        if (getIntent() != null && getIntent().getStringExtra("hudong") != null && getIntent().getStringExtra("hudong").equals("hudong")) {
            hudong = true;
        }
        if (reward) {
            // The first topic in the passed list is removed before display; for example a list of
            // four topics shows three tags.
            mVals = (ArrayList<TopicContent>) getIntent().getSerializableExtra(VALS);
            if (mVals != null && mVals.size() > 0) {
                mVals.remove(0);
            }
        }

        // initView reads the mode flags and mVals set above, so it must run after them.
        initView();
    }


    /**
     * Inflates the layout and binds the annotated views; initView relies on these bindings being
     * in place.
     */
    @Override
    protected void initInject() {
        this.setContentView(R.layout.activity_share_commit);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The progress dialog is closed in onPause, so it is shown again here if a publish or
        // compression is still running when the user returns.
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
        // Only the highlighted rule name in the middle differs per mode; the surrounding
        // three-part HTML is the same in each branch.
        if (reward) {
            tv_rules.setText(Html.fromHtml("<font color=\"#989898\">" + getResources().getString(R.string.text_rules) + "</font><font color=\"#358BFF\">" + getResources().getString(R.string.text_rules_item_2) + "</font><br><font color=\"#989898\">" + getResources().getString(R.string.show_after_audit) + "</font><br>"));
        } else if (hudong) {
            tv_rules.setText(Html.fromHtml("<font color=\"#989898\">" + getResources().getString(R.string.text_rules) + "</font><font color=\"#358BFF\">" + getResources().getString(R.string.text_rules_item_4) + "</font><br><font color=\"#989898\">" + getResources().getString(R.string.show_after_audit) + "</font><br>"));
        } else {
            tv_rules.setText(Html.fromHtml("<font color=\"#989898\">" + getResources().getString(R.string.text_rules) + "</font><font color=\"#358BFF\">" + getResources().getString(R.string.text_rules_item_3) + "</font><br><font color=\"#989898\">" + getResources().getString(R.string.show_after_audit) + "</font><br>"));
        }
        publish.setVisibility(View.VISIBLE);
        publish.setText(getString(R.string.rebllion_publish));
        publish.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_banner_title_tip_bg));

        // Three-column grid; picItemClick treats the adapter's last position as the add button.
        manger = new GridLayoutManager(this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        manger.setSmoothScrollbarEnabled(true);
        manger.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        pic_list.setLayoutManager(manger);

        UiListMarginUtils marginUtils = new UiListMarginUtils();
        marginUtils.setMargin(this, pic_list, R.dimen.item_list_large_margin_left, R.dimen.item_list_large_margin_right);

        // A caller can preselect media: an ex_type above zero means ex_data holds a serialized
        // LocalMedia list, which seeds both lists and hides the empty prompt.
        if (getIntent().getIntExtra("ex_type", -1) > 0) {
            selectList = (ArrayList<LocalMedia>) getIntent().getSerializableExtra("ex_data");
            if (selectList != null) {
                currentList.addAll(selectList);
                prompt.setVisibility(View.GONE);
            }
        }
        adapter = new RebllionCommitAdapter(this, selectList).setItemInternalClick(picItemClick).setRemainListSize(this);
        adapter.setOnLongItemClick(onLongClick);
        pic_list.setAdapter(adapter);
        rebllion_commit.addTextChangedListener(this);//文本输入监听
        // The last category is read from preferences, with 1 as the default when nothing was
        // saved.
        rebellionType = (Integer) SharedPreferencesUtil.getParam(this, "rebllion_key", 1);
        refreshRebellionType();//初始状态爆料类型
        // Shows the locating text before the permission check starts the first locate.
        refreshLocationState(null);
        checkLocationPermission();//发起定位权限检查
        mInflater = LayoutInflater.from(this);
        // Renders each topic as an inflated text view showing its content; setSelected returns
        // false so no tag starts selected.
        tagAdapter = new TagAdapter<TopicContent>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, TopicContent topContent) {

                TextView tv1 = (TextView) mInflater.inflate(R.layout.flow_text, flowlayout, false);
                tv1.setText(topContent.getTopicContent());
                return tv1;
            }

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
        // Selection arrives as a set of positions; with several positions the loop leaves tp at
        // the last one iterated, and an empty or null set clears it.
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet != null && selectPosSet.size() > 0) {
                    for (Integer pos : selectPosSet) {
                        tp = tagAdapter.getItem(pos);
                    }
                } else {
                    tp = null;
                }
            }
        });
        // The topic picker is shown only in reward mode, the only mode in which mVals is filled.
        if (reward) {
            tv_topic.setVisibility(View.VISIBLE);
            re_topic.setVisibility(View.VISIBLE);
        } else {
            tv_topic.setVisibility(View.GONE);
            re_topic.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.title_top_edit_topic, R.id.rebllion_commit_type, R.id.rebllion_commit_address_title, R.id.tv_rules})
    public void rebllionClick(View view) {
        List<Pair<String, String>> infos = new ArrayList<>();
        Pair<String, String> pair = new Pair<>("页面", "投稿");
        infos.add(pair);
        switch (view.getId()) {
            case R.id.title_top_edit_topic://发布投稿
                // Publishing requires login; without it the login screen opens and none of the
                // checks below run.
                if (UserManager.getInstance().isLogin()) {//用户已登录
                    if (TextUtils.isEmpty(rebllion_commit.getText().toString())) {
                        toast(R.string.share_publish_content_empty);
                        return;
                    }
                    // pictureToVideo returns 1 for pictures and 2 for video, the same codes the
                    // preview switch uses; only the first item is checked.
                    if (rebellionType == 4) {//投稿为图片时，验证图片是否为空
                        if (!ListUtils.isListValued(currentList) || PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) != 1) {
                            toast(R.string.rebllion_publish_img_empty);
                            return;
                        }
                    }
                    if (rebellionType == 5) {//投稿为视频时，验证视频是否为空
                        if (!ListUtils.isListValued(currentList) || PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) != 2) {
                            toast(R.string.rebllion_publish_video_empty);
                            return;
                        }
                    }
                    pair = new Pair<>("行为类型", "输入");
                    infos.add(pair);
                    AlnoniaWebDissector.getInstance().trackEvent(this, "", "发布", "", 200, infos);
                    // uploadData ignores repeated taps while isPublishing is set.
                    uploadData();
                } else {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;
            case R.id.rebllion_commit_type://选择爆料类型
                // The dialog is created once and reused; its callback reports the chosen category
                // as msg.what.
                if (rebllionDiaFragment == null) {
                    rebllionDiaFragment = new RebllionDiaFragment();
                }
                pair = new Pair<>("行为类型", "输入");
                infos.add(pair);
                AlnoniaWebDissector.getInstance().trackEvent(this, "", "爆料类型", "", 200, infos);
                rebllionDiaFragment.setCallBack(rebllionCallback);
                rebllionDiaFragment.show(getSupportFragmentManager(), REBLLION_TAG);
                break;
            case R.id.rebllion_commit_address_title://地址选择
                // While locating or after a failure, a tap re-runs the permission check and
                // locate; once located (state 1) taps do nothing.
                if (mLocationState == 0) {//定位中
                    pair = new Pair<>("行为类型", "输入");
                    infos.add(pair);
                    AlnoniaWebDissector.getInstance().trackEvent(this, "", "地点", "", 200, infos);
                    checkLocationPermission();//发起定位权限检查
                } else if (mLocationState == 2) {//定位失败
                    checkLocationPermission();//发起定位权限检查
                }
                break;
            case R.id.tv_rules:
                showProtocol();
                break;
            default:
                break;
        }
    }

    private BaseDialogFragment.ICallBack rebllionCallback = new BaseDialogFragment.ICallBack() {

        @Override
        public void onCallBackMsg(BaseDialogFragment dia, Message msg) {
            // The chosen category is stored and its label refreshed immediately.
            rebellionType = msg.what;
            refreshRebellionType();
        }
    };


    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        // what 1 opens the shoot dialog and 2 the gallery. When the only selected item is a video
        // (isPictureType reports 2), shooting is refused with a message; in every other case the
        // shoot dialog opens.
        @Override
        public void onCallBackMsg(BaseDialogFragment dia, Message msg) {
            if (msg.what == 1) {
                if (selectList.size() != 0) {// 如果已选择一个视频就不在选择
                    if (PictureMimeType.isPictureType(selectList.get(0).getPictureType()) == 2) {
                        if (selectList.size() == 1) {
                            toast("只能选择一个视频");
                        } else {
                            getShotDiaFragment();
                        }
                    } else {
                        getShotDiaFragment();
                    }
                } else {
                    getShotDiaFragment();
                }
            } else if (msg.what == 2) {
                // type is recorded before launching so onActivityResult replaces both lists with
                // the gallery result.
                type = TYPE_PIC;
                PictureUtils.choicePic(ShareCommitActivity.this, themeId, selectList);
            }
        }
    };

    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dia, Message msg) {
            if (msg.what == 1) {
                // Camera shots are appended to the existing list in onActivityResult.
                type = TYPE_CAMERA_PIC;
                PictureUtils.choicePhoto(ShareCommitActivity.this);
            } else if (msg.what == 2) {
                // Recording a video clears the current selection first, since the video result
                // replaces any attached media.
                type = TYPE_VIDEO;
                if (selectList != null)
                    selectList.clear();
                PictureUtils.choiceVideo(ShareCommitActivity.this);
            }
        }
    };

    /**
     * 视频图片的单独点击监听
     */
    OnItemInternalClick picItemClick = new OnItemInternalClick() {
        /**
         * item的内部点击监听。最后一项为添加按钮，其余为预览。
         *
         * @param parent view的父view。一般为AdapterView/RecyclerView
         * @param view   被点击的view
         * @param index  item在view的位置
         */
        @Override
        public void onItemInternalClick(View parent, View view, int index) {
            // With nine or more items the add button only shows the limit message; otherwise it
            // opens the source dialog and hides the empty prompt.
            if (selectList == null)
                return;
            if (index == adapter.getItemCount() - 1) {
                if (selectList.size() < 9) {
                    if (picChoiceDiaFragment == null) {
                        picChoiceDiaFragment = new PicChoiceDiaFragment();
                    }
                    picChoiceDiaFragment.setCallBack(picCallBack);
                    // The guard keeps a second tap from showing the same fragment twice.
                    if (!picChoiceDiaFragment.isShowing())
                        picChoiceDiaFragment.show(getSupportFragmentManager(), PIC_TAG);
                    prompt.setVisibility(View.GONE);
                } else {
                    toast(getString(R.string.rebllion_publish_pic_total));
                }
            } else {
                LocalMedia media = adapter.getItem(index);
                int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                switch (pictureType) {
                    case 1:
                        // 预览图片
                        Intent intent = new Intent(ShareCommitActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("previewSelectList", (Serializable) selectList);
                        intent.putExtra("position", index);
                        intent.putExtra("directory_path", "/custom_file");
                        // Opened for result so the list after deletions made in the preview comes
                        // back under REQUEST_CODE.
                        startActivityForResult(intent, REQUEST_CODE);
                        overridePendingTransition(R.anim.a5, 0);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(ShareCommitActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(ShareCommitActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }

        }
    };

    /**
     * 长按监听
     * 可用于编辑状态
     */
    OnItemInternalClick onLongClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View parent, View view, int index) {
            // Each long press flips the adapter between editing and normal mode; isLongClick true
            // means the next press enters editing.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 188 is the picker result handled here for camera, gallery and video selections
                // alike.
                case 188://图片、视频选择结果
                    selectList = PictureSelector.obtainMultipleResult(data);
                    Log.e("path", "==pic==" + selectList.toString() + selectList.size() + type);
                    // Camera results are appended to currentList and selectList is then pointed at
                    // it, so both names share one list; for example one attached picture plus one
                    // shot gives two items, refreshed in place if the adapter already holds that
                    // list.
                    if (type == TYPE_CAMERA_PIC) {
                        currentList.addAll(selectList);
                        selectList = currentList;
                        if (adapter.getEqualDatas() == selectList) adapter.notifyDataSetChanged();
                        else
                            adapter.setData(selectList);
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
                case REQUEST_CODE://预览点击删除图片
                    // The preview returns a position and the remaining list; a pos above zero
                    // installs the returned list, while zero or a missing extra clears the adapter
                    // and both lists.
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
            }
        }
    }

    private void compressVideo(LocalMedia localMedia) {
        // Starts compression on a background task that reports to compressHandler.
        // isCompressSuccess is cleared so a stale compressPath is not reused while this runs, and
        // the screen is kept on until the publish chain ends.
        showProgress("视频处理中，请勿退出或关闭屏幕", false);
        keepWindowOn(true);
        isCompressing = true;//开始压缩，压缩状态更改
        isCompressSuccess = false;
        try {
            // The output directory is created if absent; the task gets the source path and this
            // directory.
            File dir = new File(VIDEO_PATH);
            if (!dir.exists())
                dir.mkdirs();
            VideoCompressAsyncTask compressAsyncTask = new VideoCompressAsyncTask(this, compressHandler);
            compressAsyncTask.execute(localMedia.getPath(), dir.getPath());
        } catch (Exception e) {
            // If starting the task throws, publishing is marked over and the screen may sleep
            // again.
            e.printStackTrace();
            isPublishing = false;
            keepWindowOn(false);
        }
    }

    /**
     * 压缩、上传过程中保持屏幕常亮
     *
     * @param on true为禁止屏幕关闭，false为允许屏幕自动关闭
     */
    private void keepWindowOn(boolean on) {
        if (on) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void getShotDiaFragment() {
        // One shoot dialog is reused, with the callback attached again before each show.
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getSupportFragmentManager(), SHOT_TAG);
    }

    /**
     * 刷新爆料类型
     */
    private void refreshRebellionType() {
        // Values outside 1 to 5 leave the label unchanged.
        switch (rebellionType) {
            case 1:
                type_cv.setText(getString(R.string.rebllion_type_one));//前方线索
                break;
            case 2:
                type_cv.setText(getString(R.string.rebllion_type_two));//爆料报警
                break;
            case 3:
                type_cv.setText(getString(R.string.rebllion_type_three));//事件后续
                break;
            case 4:
                type_cv.setText(getString(R.string.rebllion_type_four));//图片
                break;
            case 5:
                type_cv.setText(getString(R.string.rebllion_type_five));//视频
                break;
            default:
                break;
        }
    }

    /**
     * 对集合图片的长按、删除监听
     */
    @Override
    public void getRemainListSize(List<LocalMedia> list) {
        // The adapter reports its list after a deletion; both fields are set to it so the
        // submitted media matches what is shown.
        selectList = list;
        currentList = list;//更新投稿
        adapter.notifyDataSetChanged();

    }

    /**
     * Guards uploadData against re-entry; cleared by the end and error paths of the upload and
     * publish callbacks.
     */
    private boolean isPublishing = false;//是否正在发布
    /**
     * Local path of the extracted cover frame; deleteVideoCoverImage removes it after its upload
     * succeeds or fails.
     */
    private String mVideoCoverImage;

    public void uploadData() {
        // Entry to the publish chain. Pictures use each item's compressed path when present, else
        // its original path, and all go up in one request as stage 1. A video is uploaded directly
        // if a valid compressed file exists, else compression starts and uploadVideo runs from the
        // handler; with no media the form is posted at once.
        if (isPublishing) return;
        isPublishing = true;//发布开始
        // Marks a submission as in progress in the shared cache; every end or failure path clears
        // it again.
        Cache.getInstance().setUploadReb(true);//投稿已发起
        if (currentList.size() > 0) {
            List<String> currentPicList = new ArrayList<>();
            if (PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) == 1) {
                showProgress(getString(R.string.rebllion_publish_wait), false);
                for (int i = 0; i < currentList.size(); i++) {
                    if (TextUtils.isEmpty(currentList.get(i).getCompressPath()))
                        currentPicList.add(currentList.get(i).getPath());
                    else
                        currentPicList.add(currentList.get(i).getCompressPath());
                }
                mCallback.setInt1(1);//modelType  1图片
                NetUtils.getNetAdapter().uploadImages1(getOwnerName(), currentPicList, mCallback);
            } else if (PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) == 2) {//视频

                // A video item without a path ends publishing silently, with no message.
                if (currentList == null || currentList.size() <= 0 || TextUtils.isEmpty(currentList.get(0).getPath())) {
                    isPublishing = false;
                    return;
                }
                //视频先压缩后再上传流程，如果已经压缩完成就直接上传
                if (!TextUtils.isEmpty(compressPath) && isCompressSuccess && new File(compressPath).exists()) {
                    // A failed compression leaves isCompressSuccess false, so this branch is
                    // skipped and the video is compressed again.
                    uploadVideo();
                } else {
                    compressVideo(currentList.get(0));
                }
            }

        } else {
            publish(null, null);
        }
    }

    /**
     * 视频压缩后上传封面与视频
     */
    public void uploadVideo() {
        // Extracts the first frame of compressPath as a local image and uploads it as stage 2,
        // storing the video path in the callback's obj so the stage-2 success handler can upload
        // the video next.
        List<String> currentPicList = new ArrayList<>();
        mVideoCoverImage = UIUtils.getFirstFrameFromVideo(compressPath);
        // Without a cover frame the chain stops here and publishing is cleared so the user can try
        // again.
        if (TextUtils.isEmpty(mVideoCoverImage)) {
            closeProgress();
            isPublishing = false;
            toast(R.string.rebllion_publish_video_cover_path_empty);
            return;
        }
        showProgress(getString(R.string.rebllion_publish_wait), false);
        File tarFile = new File(compressPath);
        LocalUtils.getFileSize(tarFile);
        currentPicList.add(mVideoCoverImage);
        mCallback.setInt1(2);//modelType  2视频封面
        mCallback.setObj(compressPath);//保存视频地址
        NetUtils.getNetAdapter().uploadImages1(getOwnerName(), currentPicList, mCallback);
    }

    private void publish(SingleResult result, Object obj) {
        // Builds the form from the text, category, location, topic, mode and upload results,
        // encrypts it with the user's token and posts it. result is null when nothing was
        // attached.
        FUsers user = UserManager.getInstance().getUser();
        ParamsEditor editor = new ParamsEditor();
        editor.put("userId", user.getUserId());
        editor.put("discloseType", rebellionType);
        editor.put("contentText", rebllion_commit.getText().toString());
        // The address text is cleared when not located, so the location field below is sent empty.
        if (mLocationState == 0 || mLocationState == 2) {//定位中或定位失败时不上报地址
            addree_cv.setText("");
        }
        // No topic, or a topic with a negative id, sends an empty topicId.
        if (null != tp) {
            if (tp.getId() > -1) {
                editor.put("topicId", tp.getId());
            } else {
                editor.put("topicId", "");
            }
        } else {
            editor.put("topicId", "");
        }
        // topicType is 3 in reward mode, 4 in hudong mode and 0 otherwise.
        if (reward) {
            editor.put("topicType", 3);
        } else if (hudong) {
            editor.put("topicType", 4);
        } else {
            editor.put("topicType", 0);
        }

        editor.put("title", "");
        editor.put("phone", "");
        editor.put("isAnonymous", 0);
        editor.put("location", addree_cv.getText().toString());
        editor.put("siteNumber", "405");
        // Absent images or video URL are sent as empty strings.
        editor.put("contentImages", result != null && result.getImages() != null ? result.getImages().toString() : "");
        editor.put("contentVideo", result != null && !TextUtils.isEmpty(result.getVideoUrl()) ? result.getVideoUrl() : "");
        // images is set only by a successful cover upload, so coverImage is filled for video posts
        // from the first entry's imageUrl.
        if (images != null) {
            JsonElement je = images.get(0).getAsJsonObject().get("imageUrl");
            coverImageUrl = je.getAsString();
        }
        editor.put("coverImage", TextUtils.isEmpty(coverImageUrl) ? "" : coverImageUrl);
        editor.put("siteNumber", "405");

        NetUtils.getNetAdapter().postRebellion(getOwnerName(), editor.getEncryptedParams(user.getToken()), new AbsNetCallBack<RebllionCommitResult>(RebllionCommitResult.class) {
            @Override
            public void onSuc(RebllionCommitResult result) {
                if (result == null) return;
                toast(R.string.rebllion_publish_succ);
                // The compressed file is removed only after a successful post, so a failed post
                // can reuse it on the next attempt.
                deleteTempVideo();//删除暂存视频
                SkipUtil.skipToAddUserOperate(ShareCommitActivity.this, getOwnerName(), 11, 3, "投稿成功", result.getInfoId() + "", Cache.getInstance().getCurrentChannelId());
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
                isPublishing = false;//发布结束
                Cache.getInstance().setUploadReb(false);//投稿已上报或失败
                keepWindowOn(false);//上传完毕后允许屏幕锁屏
            }
        });
    }


    /**
     * Shared upload callback whose int1 holds the stage: 1 pictures, 2 video cover, 3 video file.
     * A response counts as success only if it reports success and carries what its stage needs:
     * images for 1, images containing imageUrl for 2, a video URL for 3. Stage 2 chains into stage
     * 3 with this same callback; stages 1 and 3 go on to publish().
     */
    AbsNetCallBack mCallback = new AbsNetCallBack<SingleResult>(SingleResult.class) {
        @Override
        public void onSuc(SingleResult result) {
            if (result != null && result.isSuccess()
                    && !(getInt1() == 1 && result.getImages() == null)
                    && !(getInt1() == 2 && (result.getImages() == null || !result.getImages().toString().contains("imageUrl")))
                    && !(getInt1() == 3 && TextUtils.isEmpty(result.getVideoUrl()))
                    ) {
                if (getInt1() == 2) {//封面上传成功后再上传视频
                    // The video path is read from obj before obj is replaced with the cover images
                    // string.
                    String obj = getObj().toString();//视频地址
                    mCallback.setInt1(3);//再传视频
                    images = result.getImages();
                    mCallback.setObj(result.getImages().toString());
                    // The local cover frame is deleted once it has been uploaded.
                    deleteVideoCoverImage();
                    NetUtils.getNetAdapter().uploadVideo(getOwnerName(), obj, mCallback);
                } else if (getInt1() == 1 || getInt1() == 3) {
                    publish(result, getObj());
                }

            } else {
                // Any unmet condition goes through the same failure path as a network error.
                onError(null, null);
            }
        }

        @Override
        public void onError(Throwable e, String msg) {
            showPublishFailure();
            closeProgress();
            Cache.getInstance().setUploadReb(false);//投稿已上报或失败
            if (getInt1() == 2) {//上传封面失败才删除封面
                deleteVideoCoverImage();
            }
            isPublishing = false;//发布结束
            keepWindowOn(false);//上传完毕后允许屏幕锁屏
        }

        @Override
        public void onEnd() {
            // Cleanup here runs only when int1 is -1; for stages 1 to 3 the flags stay set because
            // publish() or the next upload continues the chain and clears them itself.
            if (getInt1() == -1) {
                closeProgress();
                isPublishing = false;
                Cache.getInstance().setUploadReb(false);//投稿已上报或失败
                keepWindowOn(false);//上传完毕后允许屏幕锁屏
            }
        }
    };

    /**
     * 投稿失败提示
     */
    private void showPublishFailure() {
        // One confirm dialog instance is reused for every failure.
        if (confirmFragment == null) {
            confirmFragment = new ConfirmDialogFragment();
        }
        confirmFragment.show(getSupportFragmentManager(), REPORT_TAG);
    }

    /**
     * 删除视频封面图片
     */
    private void deleteVideoCoverImage() {
        // The path is cleared only when a file was actually deleted.
        if (!TextUtils.isEmpty(mVideoCoverImage)) {
            File file = new File(mVideoCoverImage);
            if (file.exists()) {
                file.delete();
                mVideoCoverImage = null;
            }
        }
    }

    private void deleteTempVideo() {
        // Deletes the compressed file only when compression succeeded, and always resets
        // compressPath so the next publish compresses again.
        if (!TextUtils.isEmpty(compressPath) && isCompressSuccess) {//删除暂存视频文件
            File file = new File(compressPath);
            if (file.exists()) {
                file.delete();
            }
        }
        compressPath = "";
    }

    /**
     * 发起定位,及时进入定位状态，距上次定位不足1秒时延迟1秒后进行定位
     */
    private void getLocation() {
        // The locating state is shown at once. For example, a call 400 ms after the last start
        // waits the full 1000 ms delay, while a call 1500 ms after starts immediately.
        mLocationState = 0;//定位中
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
     * 定位失败, 弹出提示
     *
     * @param msg 失败信息
     */
    @SuppressWarnings("ResourceCannotBeVariable")
    private void locatingFailed(String msg) {
        // Only the first failure shows the message; later ones update the label silently.
        if (locateFailTimes == 0) {//防止弹出toast过多
            toast(msg);
        }
        mLocationState = 2;//定位失败
        refreshLocationState(null);
        locateFailTimes++;

        // The counter is incremented before this check, so automatic retries follow only the first
        // and second failures; after the third, locating stops until the address line is tapped.
        if (locateFailTimes < 3) {//小于3次，重新启动定位
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getLocation();
                }
            }, 1000);
        }
    }


    /**
     * 更新页面UI显示
     */
    private void refreshLocationState(String loc) {
        // loc is used only for state 1; the other states show fixed text.
        switch (mLocationState) {
            case 0://定位中
                //以地址提示表示地址信息
                addree_cv.setText(R.string.rebllion_publish_locating);
                break;
            case 1://定位成功
                addree_cv.setText(loc);
                break;
            case 2://定位失败
                addree_cv.setText(R.string.rebllion_publish_locating_failed);
                break;
        }
    }

    /**
     * 6.0以上权限检查
     */
    private void checkLocationPermission() {
        //生成对象
        mPermissionUtils = new PermissionUtils(this);
        //获取手机状态、定位和存储权限
        mPermissionUtils.addPermission(Manifest.permission.READ_PHONE_STATE);
        // Location permissions are requested together with phone-state and storage permissions,
        // and all are listed in the explanation shown on refusal.
        mPermissionUtils.addPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        mPermissionUtils.addPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        mPermissionUtils.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        mPermissionUtils.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //添加回调方法
        mPermissionUtils.setPermissionListener(new PermissionUtils.PermissionListener() {
            @Override
            public void onUserRefusesPermissions() {
                locatingFailed("用户拒绝了权限，定位无法进行, 如需重新授予权限，请进入手机的“设置-应用程序-SiChuanFocus2Android”中打开权限");
            }
        });
        //开始检查权限，如需要则申请
        if (mPermissionUtils.checkAndRequestPermissions()) {//已有权限，触发定位
            initLocation();
            getLocation();
        } else {//权限申请中，或低于6.0版本
            // Below API 23 a false result is treated as refusal, since runtime requests do not
            // apply there.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//低于6.0版本
                locatingFailed("用户拒绝了权限，定位无法进行, 如需重新授予权限，请进入手机的“设置-应用程序-SiChuanFocus2Android”中打开权限");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1000 is handled; recheckPermissions gets the explanation listing the
        // five permissions, and locating starts only when it returns true.
        if (requestCode == 1000) {
            if (mPermissionUtils.recheckPermissions(grantResults, "本页面的定位功能需要用到以下权限：\n" +
                    "1. 读取手机状态\n" +
                    "2. 获取位置信息（基站）\n" +
                    "3. 获取位置信息（GPS）\n" +
                    "4. 读取手机存储的信息\n" +
                    "5. 写入信息到手机存储\n\n" +
                    "请授予这些权限确保定位功能可以正常运行。")) {
                initLocation();
                getLocation();
            }
        }
    }

    private void initLocation() {
        // The listener is registered before locating starts so the result reaches
        // onLocationChange.
        GaoDeLocationUtil.getInstance().registerOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().startLocate(this);
    }

    @Override
    protected void onDestroy() {
        // Stops locating and clears the shared upload flag when the screen is destroyed.
        GaoDeLocationUtil.getInstance().stopLocate();
        isInCurrentPage = false;//用户离开当前页面
        Cache.getInstance().setUploadReb(false);//投稿已上报或失败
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
        // The toast appears only when the length equals exactly 120 characters, for example on
        // typing the 120th; longer text shows nothing here.
        if (getStrLength(s.toString()) == 120) {
            toast(R.string.only_120_word);
        }
    }

    /**
     * 返回字符串长度，null 时为 0
     */
    private int getStrLength(String strStr) {
        if (strStr == null) {
            return 0;
        } else {
            return strStr.length();
        }
    }

    //高德定位回调
    @Override
    public void onLocationChange(AMapLocation location) {
        // The listener is unregistered and locating stopped on the first callback, so each start
        // yields one result. City and district must both be non-empty; the address is shown as
        // city-district, otherwise the failure path with its retries runs.
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();
        if (!TextUtils.isEmpty(location.getCity()) && !TextUtils.isEmpty(location.getDistrict())) {
            //当前仅展示行政区信息
            JLog.e("OnLocated", "-R--location =" + location.getCity());
            String addr = location.getCity() + "-";
            addr = addr + location.getDistrict();
            mLocationState = 1;//定位成功后更改定位状态
            refreshLocationState(addr);
        } else {//逆地理编码返回的数据为空
            locatingFailed("获取定位失败，未知错误");
        }
    }

    private ProtocolFragment protocolFragment;
    public static final String PROTOCOL_TAG = "protocol";


    /**
     * 显示投稿规则
     */
    private void showProtocol() {
        // The fragment and its arguments are built once, using the mode at that time; keys 1 to 6
        // carry the rule paragraphs and title carries the heading.
        if (protocolFragment == null) {
            protocolFragment = new ProtocolFragment();
            if (reward) {
                Bundle bundle = new Bundle();
                bundle.putString("1", getResources().getString(R.string.protocol_11));
                bundle.putString("2", getResources().getString(R.string.protocol_12));
                bundle.putString("3", getResources().getString(R.string.protocol_13));
                bundle.putString("4", getResources().getString(R.string.protocol_14));
                bundle.putString("5", getResources().getString(R.string.protocol_15));
                bundle.putString("6", getResources().getString(R.string.protocol_16));
                bundle.putString("title", getResources().getString(R.string.text_rules_item_2));
                protocolFragment.setArguments(bundle);
            } else if (hudong) {
                Bundle bundle = new Bundle();
                bundle.putString("1", getResources().getString(R.string.protocol_31));
                bundle.putString("2", getResources().getString(R.string.protocol_32));
                bundle.putString("3", getResources().getString(R.string.protocol_33));
                bundle.putString("4", getResources().getString(R.string.protocol_34));
                bundle.putString("5", getResources().getString(R.string.protocol_35));
                bundle.putString("6", getResources().getString(R.string.protocol_36));
                bundle.putString("title", getResources().getString(R.string.text_rules_item_4));
                protocolFragment.setArguments(bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("1", getResources().getString(R.string.protocol_21));
                bundle.putString("2", getResources().getString(R.string.protocol_22));
                bundle.putString("3", getResources().getString(R.string.protocol_23));
                bundle.putString("4", getResources().getString(R.string.protocol_24));
                bundle.putString("5", getResources().getString(R.string.protocol_25));
                bundle.putString("6", getResources().getString(R.string.protocol_26));
                bundle.putString("title", getResources().getString(R.string.text_rules_item_3));
                protocolFragment.setArguments(bundle);
            }

        }
        // The isAdded check keeps repeated taps from adding the fragment twice.
        if (!protocolFragment.isAdded()) {
            protocolFragment.show(getSupportFragmentManager(), PROTOCOL_TAG);
        }
    }

}
