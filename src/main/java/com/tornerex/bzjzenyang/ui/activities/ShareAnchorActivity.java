/*
 * Lets a logged-in user of one user type post a text entry with either up to nine images or one
 * video, then publishes it to the server. A tap on the title button checks the text and the user,
 * then branches on the first selected item's media type. Images are uploaded as a batch and their
 * returned URLs replace the local paths. A video is first compressed on a background task and
 * reported back through compressHandler; its first frame is then saved as a JPEG and uploaded as
 * the cover, the video itself is uploaded, and publish() sends everything. Shared flags
 * (isPublishing, isCompressing, isCompressSuccess) and compressPath carry state across these
 * callbacks and the activity's pause and resume.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jiongbull.jlog.JLog;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.OtherUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.ContentImage;
import com.tornerex.bzjzenyang.beans.CoverImage;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.ImageUr;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.adapter.RebllionCommitAdapter;
import com.tornerex.bzjzenyang.ui.dialog.PicChoiceDiaFragment;
import com.tornerex.bzjzenyang.ui.dialog.ShotChoiceDiaFragment;
import com.tornerex.bzjzenyang.ui.utils.KeyBoardUtils;
import com.tornerex.bzjzenyang.ui.utils.PictureUtils;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.ui.utils.UiListMarginUtils;
import com.tornerex.bzjzenyang.utils.UserManager;
import com.tornerex.bzjzenyang.utils.VideoCompressAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import wseemann.media.FFmpegMediaMetadataRetriever;

/**
 * Implements the adapter's RemainListSize callback so deletions inside the grid update this
 * screen's lists, and TextWatcher to watch the length of the post text.
 */
public class ShareAnchorActivity extends BaseActivity implements RebllionCommitAdapter.RemainListSize, TextWatcher {

    @BindView(R.id.share_anchor_pic_list)
    protected RecyclerView pic_list;
    @BindView(R.id.title_top_edit)
    protected CustomFontTextView publish;
    @BindView(R.id.share_anchor_content)
    protected CustomFontEditText content_ct;
    @BindView(R.id.share_anchor_pic_prompt)
    protected CustomFontTextView prompt;
    /**
     * Items currently shown and to be published; the first item's media type decides whether the
     * post is an image post or a video post.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridLayoutManager manager;
    private RebllionCommitAdapter adapter;
    private int maxSelectNum = 9;
    private PicChoiceDiaFragment picChoiceDiaFragment;
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    /**
     * Which picker was last opened: 0 from the shot dialog's first choice, 1 from video capture, 2
     * from the album picker. onActivityResult uses it to decide whether new results are appended
     * or replace the list.
     */
    private int type = 0;
    /**
     * Accumulates results across repeated type-0 picks so each new pick is added to earlier ones
     * instead of replacing them.
     */
    private List<LocalMedia> currentList = new ArrayList<>();
    private boolean isLongClick = true;
    private int themeId;
    /**
     * Only a user whose getUserType() equals this value may publish; anyone else gets the
     * no-anchor toast.
     */
    private int user_type = 3;
    /**
     * Images sent to the upload service; after a successful upload their URLs are overwritten with
     * the server URLs and the list is posted as contentImages.
     */
    private ArrayList<ContentImage> contentImages = new ArrayList<>();
    private JsonArray images;
    private String coverImageUrl;
    private String imgUrl;
    private FUsers mFUsers;
    public static final int REQUEST_CODE = 0x10;
    /**
     * Receives the compression result from VideoCompressAsyncTask; created in onCreate, so it runs
     * on the main thread and may touch views.
     */
    private Handler compressHandler;
    private boolean isCompressing = false;
    private boolean isInCurrentPage = false;
    /**
     * False after a failed compression; this forces a fresh compression on the next publish and
     * stops deleteTempVideo from removing that file.
     */
    private boolean isCompressSuccess = true;
    /**
     * Path of the compressed video; empty means nothing has been compressed yet, and
     * deleteTempVideo resets it to empty after a finished upload.
     */
    private String compressPath = "";
    /**
     * Set while an upload or publish is in flight so onResume can show the progress dialog again
     * after onPause closed it.
     */
    private boolean isPublishing = false;
    private FFmpegMediaMetadataRetriever media;
    private CoverImage coverImage;
    private String videoUrl;
    /**
     * Result of PictureMimeType.isPictureType for the first selected item, kept from publishClick
     * so the later upload callbacks know which branch they are in.
     */
    private int pictureType;
    /**
     * Directory handed to the compression task as its output folder; compressVideo creates it if
     * it is missing.
     */
    private static final String VIDEO_PATH = Environment.getExternalStorageDirectory().getPath()
            + "/SichuanFocus2/Camera/Video/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtils titleUtils = new TitleUtils(this);
        themeId = R.style.picture_default_style;
        // Both outcomes go on to uploadVideo using the path in msg.obj. Only isCompressSuccess
        // differs, and that flag decides whether the file is reused on a retry and deleted after
        // upload.
        compressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (null != msg) {
                    switch (msg.what) {
                        case 0:             //视频压缩成功
                            isCompressing = false;
                            toast("压缩成功");
                            compressPath = (String) msg.obj;
                            isCompressSuccess = true;
                            uploadVideo();
                            break;

                        case 4:             //视频压缩失败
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
        initView();
    }

    @Override
    protected void initInject() {
        // Called by the base activity; the layout must be set and ButterKnife bound before
        // initView in onCreate reads the bound views.
        setContentView(R.layout.activity_share_anchor);
        ButterKnife.bind(this);
    }


    @Override
    protected void onUserExpired() {
        // Result code 1 tells the calling screen that the session ran out before the login screen
        // opens.
        setResult(1);
        toLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the matching progress dialog, because onPause always closes it while the upload
        // or compression keeps running.
        if (isPublishing) {
            showProgress(getString(R.string.share_anchor_wait), true);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isInCurrentPage = false;
        closeProgress();
        // Clears the global uploading flag that publishClick set, so leaving the screen mid-upload
        // does not leave it set.
        Cache.getInstance().setUploadReb(false);
    }

    @Override
    protected void onLoginSuc() {
        super.onLoginSuc();
    }

    private void initView() {
        publish.setVisibility(View.VISIBLE);
        publish.setText(getString(R.string.rebllion_publish));
        publish.setTextColor(getResources().getColor(R.color.colorUpdate));
        // Three-column grid; the adapter supplies an extra last cell that picItemClick treats as
        // the add button.
        manager = new GridLayoutManager(this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        pic_list.setLayoutManager(manager);
        UiListMarginUtils uiListMarginUtils = new UiListMarginUtils();
        uiListMarginUtils.setMargin(this, pic_list,
                R.dimen.item_list_large_margin_left, R.dimen.item_list_large_margin_right);
        content_ct.addTextChangedListener(this);
        // The adapter is created only once and receives selectList by reference. Later list
        // replacements must therefore be pushed with setData or notifyDataSetChanged.
        if (adapter == null) {
            adapter = new RebllionCommitAdapter(this, selectList).setItemInternalClick(picItemClick).setRemainListSize(this);
            adapter.setOnLongItemClick(onLongClick);
            pic_list.setAdapter(adapter);
        }
    }

    @OnClick(R.id.title_top_edit)
    public void publishClick(View v) {
        switch (v.getId()) {
            case R.id.title_top_edit:
                // Empty text stops the post before any login or upload work starts, even when
                // media is selected.
                if (TextUtils.isEmpty(content_ct.getText().toString())) {
                    toast(R.string.share_content_empty);
                    return;
                }
                if (UserManager.getInstance().isLogin()) {
                    mFUsers = UserManager.getInstance().getUser();
                } else {
                    toLogin();
                    return;
                }
                // Marks an upload as running in the shared Cache before any network call. Each
                // failure path and publish's onEnd reset it.
                if (mFUsers.getUserType() == user_type) {
                    Cache.getInstance().setUploadReb(true);
                    if (selectList.size() > 0) {
                        KeyBoardUtils.closeKeyboard(this);
                        // The first item stands for the whole selection, since the pickers never
                        // mix a video with images.
                        pictureType = PictureMimeType.isPictureType(selectList.get(0).getPictureType());
                        if (pictureType == PictureMimeType.ofVideo()) {
                            // Only logs the size of an already compressed file; the real decision
                            // whether to compress again is made in upLoadingImage.
                            String path = compressPath;
                            JLog.e("rrsr  video path=" + path);
                            if (!TextUtils.isEmpty(path)) {
                                File file = new File(path);
                                final long fileSize = OtherUtils.getFileSize(file);
                                JLog.e("rrsr size=" + (fileSize / 1024.0 / 1024.0));
                            }
                        }
                        upLoadingImage();
                    } else {
                        publish();
                    }
                } else {
                    toast(R.string.share_anchor_no_anchor);
                    return;
                }
                break;
        }
    }

    /*-----------listeners---------*/
    //pic click
    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        // Message 1 opens the shot dialog unless the current selection is exactly one item whose
        // isPictureType value is 2, which is refused with a toast. Message 2 opens the album
        // picker with the current selection, so its result replaces the list (type 2).
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            if (msg.what == 1) {
                if (selectList.size() == 0) {
                    getShotDiaFragment();
                } else {
                    if (PictureMimeType.isPictureType(selectList.get(0).getPictureType()) == 2
                            && selectList.size() == 1) {
                        toast("只能选择一个视频");
                    } else {
                        getShotDiaFragment();
                    }
                }
            } else if (msg.what == 2) {
                type = 2;
                PictureUtils.choicePic(ShareAnchorActivity.this, themeId, selectList);
            }
        }
    };
    //pic item click
    OnItemInternalClick picItemClick = new OnItemInternalClick() {
        // The last position is the add cell: it opens the choice dialog while fewer than nine
        // items are selected. Any other cell opens a preview, chosen by pictureToVideo: 1 opens
        // the external image preview for a result on REQUEST_CODE, 2 plays a video and 3 plays
        // audio.
        @Override
        public void onItemInternalClick(View view, View mView, int position) {
            if (position == adapter.getItemCount() - 1) {
                if (selectList.size() < 9) {
                    if (picChoiceDiaFragment == null) {
                        picChoiceDiaFragment = new PicChoiceDiaFragment();
                    }
                    picChoiceDiaFragment.setCallBack(picCallBack);
                    picChoiceDiaFragment.show(getSupportFragmentManager(), PIC_TAG);
                    // Hides the hint under the grid once the user starts adding media; nothing
                    // shows it again here.
                    prompt.setVisibility(View.GONE);
                } else {
                    toast(getString(R.string.rebllion_publish_pic_total));
                }
            } else {
                LocalMedia media = adapter.getItem(position);
                switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                    case 1:
                        Intent mIntent = new Intent(ShareAnchorActivity.this, PictureExternalPreviewActivity.class);
                        mIntent.putExtra("previewSelectList", (Serializable) selectList);
                        mIntent.putExtra("position", position);
                        mIntent.putExtra("directory_path", "/custom_file");
                        startActivityForResult(mIntent, REQUEST_CODE);
                        overridePendingTransition(R.anim.a5, 0);
                        break;
                    case 2:// videoSource
                        PictureSelector.create(ShareAnchorActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:// audioSource
                        PictureSelector.create(ShareAnchorActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        }
    };
    //pic long click
    OnItemInternalClick onLongClick = new OnItemInternalClick() {
        // Each long press flips the adapter between edit mode and normal mode; isLongClick holds
        // which mode the next press switches to.
        @Override
        public void onItemInternalClick(View view, View mView, int position) {
            if (isLongClick) {
                adapter.setEdting(true);
                isLongClick = false;
            } else {
                adapter.setEdting(false);
                isLongClick = true;
            }
        }
    };
    //shot choice
    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        // Message 1 sets type 0 so the result is appended to currentList. Message 2 clears the
        // selection before opening the video picker, because a video post holds only that video.
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            if (msg.what == 1) {
                type = 0;
                PictureUtils.choicePhoto(ShareAnchorActivity.this);
            } else if (msg.what == 2) {
                type = 1;
                if (selectList != null) {
                    selectList.clear();
                }
                PictureUtils.choiceVideo(ShareAnchorActivity.this);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // The preview screen returns pos and pic_list; pos of 0 is taken to mean
                    // nothing is left, so the adapter and both lists are emptied.
                    int pos = data.getIntExtra("pos", 0);
                    if (pos > 0) {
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

                // Results for request code 188 carry the picker's selection, read through
                // PictureSelector.obtainMultipleResult.
                case 188:
                    // 图片选择
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (type == 0) {
                        currentList.addAll(selectList);
                        // After this line selectList and currentList are the same object. The
                        // comparison below checks whether the adapter already holds that exact
                        // list (reference equality), so a simple refresh is enough; otherwise the
                        // new list is handed over.
                        selectList = currentList;
                        if (adapter.getEqualDatas() == selectList) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setData(selectList);
                        }
                    } else if (type == 1) {
                        adapter.setData(selectList);
                    } else if (type == 2) {
                        // The album picker was opened with the current selection, so its result is
                        // the full new list and currentList is rebuilt from it.
                        adapter.setData(selectList);
                        currentList.clear();
                        currentList.addAll(selectList);
                    }
                    break;
            }
        }
    }

    private void getShotDiaFragment() {
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getSupportFragmentManager(), SHOT_TAG);
    }

    //video compress
    private void compressVideo(final LocalMedia media) {
        // Shows a non-cancelable progress dialog and keeps the screen on, since the task reports
        // back to this activity through compressHandler. If starting the task throws, only the
        // screen flag is cleared.
        showProgress("视频处理中，请勿退出或关闭屏幕", false);
        keepWindowOn(true);
        isCompressing = true;
        isCompressSuccess = false;
        try {
            File fileTemp = new File(VIDEO_PATH);
            if (!fileTemp.exists()) {
                fileTemp.mkdirs();
            }
            // The task is given the source path and the output directory; the compressed file's
            // path comes back in the handler message.
            new VideoCompressAsyncTask(this, compressHandler).execute(media.getPath(), fileTemp.getPath());

        } catch (Exception e) {
            e.printStackTrace();
            keepWindowOn(false);
        }
    }

    public static String getVideoName(String name) {
        // Returns the text after the last slash: "a/b/c.mp4" gives "c.mp4", and "a/b/" gives "b"
        // because split drops trailing empty pieces. Null or empty input gives "".
        String str = "";
        if (!TextUtils.isEmpty(name)) {
            String[] names = name.split("/");
            if (names != null && names.length > 0) {
                str = names[names.length - 1];
            }
        }
        return str;
    }

    //remain pic size
    @Override
    public void getRemainListSize(List<LocalMedia> list) {
        // The adapter passes back its list after a deletion, and both lists adopt it so the next
        // append and the next publish see the reduced set.
        selectList = list;
        currentList = list;
        adapter.notifyDataSetChanged();
    }

    private void upLoadingImage() {
        if (pictureType == PictureMimeType.ofVideo()) {
            if (selectList != null && selectList.size() > 0
                    && !TextUtils.isEmpty(selectList.get(0).getPath())) {
                // Compresses again when no file exists, when the last attempt failed, or when the
                // file was removed. Otherwise the earlier output is reused and the upload starts
                // straight away.
                if (TextUtils.isEmpty(compressPath) || !isCompressSuccess || !new File(compressPath).exists()) {
                    compressVideo(selectList.get(0));
                } else {
                    uploadVideo();
                }
            }
        } else if (pictureType == PictureMimeType.ofImage()) {
            contentImages = new ArrayList<>();
            for (LocalMedia media : selectList) {
                ContentImage image = new ContentImage();
                // Prefers the picker's compressed copy when one was made, and falls back to the
                // original path.
                if (TextUtils.isEmpty(media.getCompressPath())) {
                    image.setImageUrl(media.getPath());
                } else {
                    image.setImageUrl(media.getCompressPath());
                }
                image.setWidth(media.getWidth());
                image.setHeight(media.getHeight());
                contentImages.add(image);
            }
            isPublishing = true;
            showProgress(getString(R.string.share_anchor_wait), false);
            NetUtils.getNetAdapter().uploadImages(this.getOwnerName(),
                    contentImages, new AbsNetCallBack<SingleResult>(SingleResult.class) {
                        @Override
                        public void onSuc(SingleResult singleResult) {
                            // A null result or a missing images array ends here silently, with the
                            // progress dialog still showing.
                            if (singleResult != null) {
                                if (singleResult.getImages() == null) {
                                    return;
                                }
                                getImagesURL(singleResult.getImages(), contentImages);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable, String msg) {
                            super.onError(throwable, msg);
                            JLog.e("===error==" + msg);
                            toast(R.string.share_anchor_pic_fail);
                            closeProgress();
                            keepWindowOn(false);
                            isPublishing = false;
                        }

                        @Override
                        public void onEnd() {
                            super.onEnd();
                        }
                    });

        }
    }

    private void uploadVideo() {
        // Video path, step one: the cover frame is uploaded through the image service.
        // getImagesURL then sees pictureType as video and continues with upLoadVideo, which is
        // followed by publish.
        contentImages = new ArrayList<>();
        //先视频第一帧的图片上传
        coverImage = getFirstFrameFromVideo(compressPath);
        // When no frame can be read, the whole publish is abandoned and every flag set by
        // publishClick and compressVideo is reset.
        if (coverImage == null) {
            toast(R.string.share_anchor_video_pic_fail);
            closeProgress();
            isPublishing = false;
            Cache.getInstance().setUploadReb(false);
            keepWindowOn(false);
            return;
        }
        ContentImage image = new ContentImage();
        image.setHeight(coverImage.getHeight());
        image.setWidth(coverImage.getWidth());
        image.setImageUrl(coverImage.getImageUrl());
        contentImages.add(image);
        isPublishing = true;
        showProgress(getString(R.string.share_anchor_wait), false);
        NetUtils.getNetAdapter().uploadImages(ShareAnchorActivity.this.getOwnerName(),
                contentImages, new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult singleResult) {
                        if (singleResult != null) {
                            if (singleResult.getImages() == null) {
                                return;
                            }
                            getImagesURL(singleResult.getImages(), contentImages);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, String msg) {
                        super.onError(throwable, msg);
                        JLog.e("===error==" + msg);
                        toast(R.string.share_anchor_video_pic_fail);
                        closeProgress();
                        isPublishing = false;
                        keepWindowOn(false);
                    }
                });
    }

    /**
     * FLAG_KEEP_SCREEN_ON is set while a video is compressed and uploaded, and is cleared on each
     * failure path and in publish's onEnd.
     */
    private void keepWindowOn(boolean keepOn) {
        if (keepOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    //delete temporary video
    private void deleteTempVideo() {
        // Only a successfully compressed file is deleted. compressPath is cleared in every case,
        // so the next video publish compresses again.
        if (!TextUtils.isEmpty(compressPath) && isCompressSuccess) {
            File file = new File(compressPath);
            if (file.exists()) {
                file.delete();
            }
        }
        compressPath = "";
    }

    //upload video to server
    private void upLoadVideo() {
        // Step three of the video path, called from getImagesURL once the cover URL is known. On
        // success, publish() runs with videoUrl set and the temporary compressed file is removed.
        String path = compressPath;
        if (!TextUtils.isEmpty(path)) {
            NetUtils.getNetAdapter().uploadVideo(this.getOwnerName(), path,
                    new AbsNetCallBack<SingleResult>(SingleResult.class) {
                        @Override
                        public void onSuc(SingleResult singleResult) {
                            // A null result leaves the progress dialog showing and calls neither
                            // publish nor cleanup.
                            if (singleResult != null) {
                                videoUrl = singleResult.getVideoUrl();
                                publish();
                                deleteTempVideo();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable, String msg) {
                            super.onError(throwable, msg);
                            toast(R.string.share_anchor_video_fail);
                            closeProgress();
                            isPublishing = false;
                            Cache.getInstance().setUploadReb(false);
                            keepWindowOn(false);
                        }
                    });
        }
    }

    private void getImagesURL(JsonArray imageUrls, List<ContentImage> list) {
        // An empty array from the server is treated as bad data and stops the post; the uploading
        // flag in Cache is not reset on this path.
        int imageSize = imageUrls.size();
        if (imageSize == 0) {
            toast(R.string.data_wrong);
            closeProgress();
            isPublishing = false;
            return;
        }
        if (pictureType == PictureMimeType.ofVideo()) {
            // For a video only one image, the cover, was uploaded, so the first element's imageUrl
            // becomes the cover's URL.
            JsonElement imageUrl = imageUrls.get(0);
            JsonObject asJsonObject = imageUrl.getAsJsonObject();
            JsonElement picture = asJsonObject.get("imageUrl");
            coverImageUrl = picture.getAsString();
            coverImage.setImageUrl(coverImageUrl);
            upLoadVideo();
        } else if (pictureType == PictureMimeType.ofImage()) {
            images = imageUrls;
            // Each returned entry is matched to a local image by index. This relies on the server
            // returning at least one entry per uploaded image, in upload order.
            ArrayList<ImageUr> mImageUr = new Gson().fromJson(images,
                    new TypeToken<List<ImageUr>>() {
                    }.getType());
            for (int i = 0; i < list.size(); i++) {
                ImageUr imageUr = mImageUr.get(i);
                ContentImage image = list.get(i);
                image.setImageUrl(imageUr.getImageUrl());
            }
            publish();
        }
    }

    //publish
    public void publish() {
        // Fields depend on the selection: video posts send contentText, contentVideo and the cover
        // as a videoImage object; image posts send contentImages as a JSON array plus contentText;
        // text-only posts send contentText alone. Every post adds userId and siteNumber and is
        // encrypted with the user's token.
        ParamsEditor editor = new ParamsEditor();
        if (selectList.size() > 0) {
            if (pictureType == PictureMimeType.ofVideo()) {
                editor.put("contentText", content_ct.getText().toString());
                editor.put("contentVideo", videoUrl);
                editor.put("videoImage", new Gson().toJsonTree(coverImage).getAsJsonObject());
            } else {
                editor.put("contentImages", new Gson().toJsonTree(contentImages,
                        new TypeToken<List<ContentImage>>() {
                        }.getType()).getAsJsonArray());
                editor.put("contentText", content_ct.getText().toString());
            }
        } else {
            editor.put("contentText", content_ct.getText().toString());
        }
        editor.put("userId", mFUsers.getUserId());
        editor.put("siteNumber", "405");
        NetUtils.getNetAdapter().postAnchor(this.getOwnerName(), editor.getEncryptedParams(mFUsers.getToken()),
                new AbsNetCallBack<SingleResult>((Type) Boolean.class) {
                    @Override
                    public void onSuc(SingleResult singleResult) {
                        if (singleResult != null && singleResult.isSuccess()) {
                            toast(R.string.share_anchor_publish_succ);
                            // Bumps the stored data version under key 831 on success, before the
                            // screen closes.
                            mApplication.getDatasVersionManager().updateVersion(831);
                            finish();
                        } else {
                            toast(R.string.share_anchor_publish_failure);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, String msg) {
                        JLog.e("====error==" + msg);
                        toast(R.string.share_anchor_publish_failure);
                    }

                    @Override
                    public void onEnd() {
                        // onEnd runs after success or error, so the flag, the cover JPEG, the
                        // progress dialog and the screen flag are cleaned up once per publish
                        // attempt.
                        Cache.getInstance().setUploadReb(false);
                        if (pictureType == PictureMimeType.ofVideo()) {
                            deleteVideoCoverImage();
                        }
                        closeProgress();
                        keepWindowOn(false);
                    }
                });
    }

    // get video first frame
    private CoverImage getFirstFrameFromVideo(String videoPath) {
        // Tries the platform thumbnail first and falls back to FFmpegMediaMetadataRetriever at
        // time 100 with OPTION_CLOSEST_SYNC. It returns null when neither yields a bitmap or
        // anything throws.
        Bitmap bitmap = null;
        FileOutputStream fileOutputStream = null;
        try {
            bitmap = ThumbnailUtils.createVideoThumbnail(videoPath,
                    MediaStore.Images.Thumbnails.MINI_KIND);
            if (bitmap == null) {
                media = new FFmpegMediaMetadataRetriever();
                media.setDataSource(videoPath);
                bitmap = media.getFrameAtTime(100, FFmpegMediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            }
            if (bitmap == null) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        try {
            String fileDir = Environment.getExternalStorageDirectory().getPath()
                    + "/SichuanFocus2/Camera/Image/";
            File dir = new File(fileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The timestamp in the name keeps each cover file separate; deleteVideoCoverImage
            // removes it after publishing.
            File file = new File(dir, "CoverCut_" + System.currentTimeMillis() + ".jpeg");
            if (!file.exists()) {
                file.createNewFile();
            }
            // 生成JPEG图片
            fileOutputStream = new FileOutputStream(file);
            // Writes the JPEG at quality 90. The bitmap's own width and height are stored with the
            // path so the server gets the cover's size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            fileOutputStream.flush();
            fileOutputStream.close();
            CoverImage coverImage = new CoverImage();
            coverImage.setImageUrl(file.getAbsolutePath());
            coverImage.setHeight(height);
            coverImage.setWidth(width);
            return coverImage;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void deleteVideoCoverImage() {
        // coverImage is set to null only when the file was actually found and deleted.
        if (!TextUtils.isEmpty(coverImage.getImageUrl())) {
            File file = new File(coverImage.getImageUrl());
            if (file.exists()) {
                file.delete();
                coverImage = null;
            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Shows the limit toast when the text reaches exactly 120 characters; this method does not
        // cut longer text.
        int max = 120;
        String str = editable.toString();
        if (getStrLength(str) == max) {
            toast(R.string.only_120_word);
        }
    }

    /**
     * Counts UTF-16 chars with String.length(), so a character outside the Basic Multilingual
     * Plane counts as 2; null counts as 0.
     */
    private int getStrLength(String str) {
        if (str == null) {
            return 0;
        }
        return str.length();
    }

}
