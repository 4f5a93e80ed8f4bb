/*
 * Settings screen that shows and changes font size, push, cache and login state. onCreate fills
 * the version label, the font label and the push switch from stored preferences, and measures the
 * cache. onResume shows the logout entry only while a user is logged in. Clicks open a font size
 * dialog or a confirm dialog, and both report back through onCallBackMsg. That callback either
 * updates the font label, or clears the image memory cache and both cache directories and then
 * measures them again.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomCheckBox;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.ui.dialog.ConfirmDiaFragment;
import com.tornerex.bzjzenyang.ui.dialog.FontSizeDiaFragment;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.io.File;

import cn.jpush.android.api.JPushInterface;

/**
 * 我的 -- 设置界面: 字体大小、推送开关、清除缓存、账号与安全、用户协议与隐私政策、关于、退出登录
 */

public class MineSettingActivity extends BaseActivity implements BaseDialogFragment.ICallBack {

    @BindView(R.id.mine_font_size_content)
    protected CustomFontTextView font_tv;
    @BindView(R.id.mine_cache_size)
    protected CustomFontTextView cache_tv;
    @BindView(R.id.mine_push_cb)
    protected CustomCheckBox push_cb;
    @BindView(R.id.tv_version)
    protected CustomFontTextView tv_version;
    @BindView(R.id.login_out)
    protected CustomFontTextView loginOut;

    private static final String FONT_TAG = "dia_font_size";
    private static final String CLEAN_TAG = "dia_clean_cache";
    /**
     * Stays empty when the package lookup fails, and the label then reads just V.
     */
    private String versionName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("设置");
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tv_version.setText("V" + versionName);
        // 21 is the font size used when none is stored; setFontText turns it into a label.
        setFontText((int) SharedPreferencesUtil.getParam(this, "font_key", 21));
        // Push is on when nothing is stored.
        push_cb.setChecked((boolean) SharedPreferencesUtil.getParam(this, "PUSH_KEY", true));
        // The listener is set after setChecked, so restoring the stored value does not fire it and
        // repeat the push calls.
        push_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The choice is stored before push is resumed or stopped.
                SharedPreferencesUtil.setParam(MineSettingActivity.this, "PUSH_KEY", isChecked);
                if (isChecked) {
                    JPushInterface.resumePush(MineSettingActivity.this);
                    JPushInterface.setAlias(MineSettingActivity.this, 0, "scgc2_0");
                } else {
                    JPushInterface.stopPush(MineSettingActivity.this);
                }
            }
        });
        showCacheSize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is checked on every resume, so a login made on another screen shows the entry on
        // return.
        loginOut.setVisibility(UserManager.isLoginS() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_mine_setting);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.login_out, R.id.mine_font_size, R.id.mine_clean_cache, R.id.mine_account_save, R.id.mine_about, R.id.mine_rule})
    protected void mineClick(View view) {
        switch (view.getId()) {
            case R.id.login_out:
                // This call comes first, while UserManager still holds the user.
                SkipUtil.skipToAddUserOperate(this, getOwnerName(), 21, 0, "退出登录", "", "");
                // Both the current user and its cached copy are removed.
                UserManager.getInstance().setUser(this, null);
                UserManager.getInstance().delUserCache(this);
                loginOut.setVisibility(View.GONE);
                toast("已退出登录");
                // The screen stays open, with RESULT_OK set for the caller.
                setResult(RESULT_OK);
                break;
            case R.id.mine_font_size:
                FontSizeDiaFragment fontSizeDiaFragment = new FontSizeDiaFragment();
                fontSizeDiaFragment.setCallBack(this);
                safeShowDialog(fontSizeDiaFragment, FONT_TAG);
                break;
            case R.id.mine_clean_cache:
                ConfirmDiaFragment confirmDiaFragment = new ConfirmDiaFragment("确定清除缓存吗？", ConfirmDiaFragment.CLEAN_OK);
                confirmDiaFragment.setCallBack(this);
                safeShowDialog(confirmDiaFragment, CLEAN_TAG);
                break;
            case R.id.mine_account_save:
                if (UserManager.isLoginS()) {
                    startActivity(new Intent(this, UserInfoActivity.class));
                } else {
                    toLogin();
                }
                break;
            case R.id.mine_about:
                toast(getString(R.string.app_name) + " V" + versionName);
                break;
            case R.id.mine_rule:
                startActivity(new Intent(this, MyRuleAndPolicyActivity.class));
                break;
        }
    }

    @Override
    public void onCallBackMsg(BaseDialogFragment baseDialogFragment, Message message) {
        // The dialog type decides what message.what means. For the font dialog it is the chosen
        // size; for the confirm dialog, only CLEAN_OK acts.
        if (baseDialogFragment instanceof FontSizeDiaFragment) {
            setFontText(message.what);
        } else if (baseDialogFragment instanceof ConfirmDiaFragment && message.what == ConfirmDiaFragment.CLEAN_OK) {
            // The image memory cache is cleared along with the internal and external cache
            // directories, and the size label is then refreshed.
            Glide.get(this).clearMemory();
            deleteFiles(getCacheDir());
            deleteFiles(getExternalCacheDir());
            showCacheSize();
            toast("缓存已清除");
        }
    }

    /**
     * Maps a size to a label. 23 gives 大 and 20 gives 小, while any other value, including the
     * default 21, gives 中.
     */
    private void setFontText(int size) {
        if (size == 23) {
            font_tv.setText("大");
        } else if (size == 20) {
            font_tv.setText("小");
        } else {
            font_tv.setText("中");
        }
    }

    private void showCacheSize() {
        // Sums both cache directories, and Formatter renders the total as a readable size with a
        // unit.
        cache_tv.setText(Formatter.formatFileSize(this, getFilesSize(getCacheDir()) + getFilesSize(getExternalCacheDir())));
    }

    /**
     * Returns 0 for a null or missing path, and the length for a file. For a directory it returns
     * the recursive sum of its entries, and an unlistable directory adds 0. Example: a directory
     * with files of 100 and 200 bytes, plus a subdirectory holding 50 bytes, gives 350.
     */
    private static long getFilesSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFilesSize(f);
            }
        }
        return size;
    }

    /**
     * Empties a directory but keeps the directory itself. Each subdirectory is emptied before its
     * own delete, because File.delete removes only empty directories. Failed deletes are ignored.
     */
    private static void deleteFiles(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteFiles(f);
                }
                f.delete();
            }
        }
    }
}
