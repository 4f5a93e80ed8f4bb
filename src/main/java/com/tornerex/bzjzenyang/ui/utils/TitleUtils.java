/*
 * Drives a shared title bar inside an activity's layout. The constructor looks up the title text,
 * exit text, back icon, logo and location icon once. Each setter then toggles visibility, text or
 * images on those views and returns the same instance, so calls can be chained. The activity is
 * held weakly and is used only to finish it on back press and to resolve colours. Only the back
 * icon is checked for absence, so the layout must contain every view that a called setter touches.
 */
package com.tornerex.bzjzenyang.ui.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

import java.lang.ref.WeakReference;

/**
 * 头部标题栏样式设置
 * 函数调用最后需要直接返回本实例才能链式调用
 */

public class TitleUtils {

    /**
     * Weak so this helper does not keep the activity reachable; every use checks for a cleared
     * reference first.
     */
    private WeakReference<Activity> activityWeak;

    private CustomFontTextView title;
    private CustomFontTextView exit;

    private ImageView backImg;
    private ImageView logoImg;
    private ImageView locationMid;
    /**
     * Optional extra action, run just before the activity is finished on back press.
     */
    private View.OnClickListener backClickListener;

    public TitleUtils(Activity activity) {
        activityWeak = new WeakReference<>(activity);
        title = activity.findViewById(R.id.title_top_title);
        exit = activity.findViewById(R.id.title_top_edit);
        backImg = activity.findViewById(R.id.title_top_back);
        // backClick is already set here because field initialisers run before the constructor
        // body, even though it is declared further down. Without the back icon the helper still
        // builds, but setBackVisible and setLogin would then throw.
        if (backImg != null) {
            backImg.setOnClickListener(backClick);
        }
        locationMid = activity.findViewById(R.id.title_top_logo_dingwei);
        logoImg = activity.findViewById(R.id.title_top_logo);
    }

    /**
     * 设置返回按钮是否展示
     *
     * @param show
     * @return
     */
    public TitleUtils setBackVisible(boolean show) {
        backImg.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 设置标题文字
     *
     * @param resId 文字的id
     * @return
     */
    public TitleUtils setTitle(@StringRes int resId) {
        title.setText(resId);
        return this;
    }

    /**
     * 设置头部为登陆展示状态
     *
     * @param logined true为登陆
     * @return
     */
    public TitleUtils setLogin(boolean logined) {
        // Logged in shows the title and location icon and hides the logo and exit text; logged out
        // is the reverse. The back icon is hidden in both cases.
        logoImg.setVisibility(logined ? View.GONE : View.VISIBLE);
        title.setVisibility(logined ? View.VISIBLE : View.GONE);
        backImg.setVisibility(View.GONE);
        exit.setVisibility(logined ? View.GONE : View.VISIBLE);
        locationMid.setVisibility(logined ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Runs the custom back listener first and then finishes the activity if it is still alive, so
     * the listener cannot stop the finish.
     */
    private View.OnClickListener backClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (backClickListener != null) {
                backClickListener.onClick(v);
            }
            if (activityWeak != null) {
                Activity activity = activityWeak.get();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    };

    /**
     * logo情况 true 为展示原本logo
     * false 表示不展示logo，变成了标题的情况，标题变成了textview的标题
     *
     * @param logo tue 原本的logo
     */
    public TitleUtils setLogo(boolean logo) {
        logoImg.setVisibility(logo ? View.VISIBLE : View.GONE);
        locationMid.setVisibility(logo ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 替换logo图像
     *
     * @param resId 图片id
     * @return
     */
    public TitleUtils setLogo(@DrawableRes int resId) {
        // Calls setLogo(true) first so that the new image and the location icon are both made
        // visible.
        setLogo(true);
        logoImg.setImageResource(resId);
        return this;
    }

    /**
     * @param title 输入标题
     * @return
     */
    public TitleUtils setTitle(String title) {
        // A null title clears the text instead of passing null to the view.
        if (title == null) {
            this.title.setText("");
        } else {
            this.title.setText(title);
        }
        return this;
    }

    /**
     * 设置退出编辑展示样式
     *
     * @param display true为退出编辑展示
     * @param showTxt 展示文字退出编辑
     * @return
     */
    public TitleUtils setExit(boolean display, String showTxt) {
        exit.setVisibility(display ? View.VISIBLE : View.GONE);
        // The text is applied even when display is false, so it is ready if the exit view is shown
        // later.
        exit.setText(showTxt);
        return this;
    }

    /**
     * logo false 并且title展示 ，并设置标题
     *
     * @param showTxt
     * @return
     */
    public TitleUtils useAndSetTxTitle(String showTxt) {
        // Hides the logo and location icon and shows the text title, switching the bar from image
        // mode to text mode.
        setLogo(false);
        title.setVisibility(View.VISIBLE);
        return setTitle(showTxt);
    }

    /**
     * logo false 并且title展示 ，并设置标题
     *
     * @param showTxt
     * @return
     */
    public TitleUtils useAndSetTxTitle(@StringRes int showTxt) {
        setLogo(false);
        title.setVisibility(View.VISIBLE);
        return setTitle(showTxt);
    }

    /**
     * 设置返回点击事件
     *
     * @param l
     * @return
     */
    public TitleUtils setBackClickListener(View.OnClickListener l) {
        this.backClickListener = l;
        return this;
    }

    /**
     * 设置标题颜色
     *
     * @param resColor
     * @return
     */
    public TitleUtils setTitleColor(@ColorRes int resColor) {
        // White also marks "nothing resolved". If the activity is gone, or the resource itself
        // resolves to white, the title colour is left unchanged.
        int color = Color.WHITE;
        if (activityWeak != null) {
            Activity activity = activityWeak.get();
            if (activity != null) {
                // Context.getColor exists from API 23; older versions use the Resources lookup.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    color = activity.getColor(resColor);
                } else {
                    color = activity.getResources().getColor(resColor);
                }
            }
        }
        if (color != Color.WHITE) {
            title.setTextColor(color);
        }
        return this;
    }
}
