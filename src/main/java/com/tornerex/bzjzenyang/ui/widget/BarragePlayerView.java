/*
 * Extends the base player with a barrage (scrolling comment) switch and a bottom comment bar. The
 * switch flips isBarrageOpen only when the inherited hasBarrage flag is set. The comment bar and
 * the barrage recycler are shown only while the barrage is open. On going full screen, the new
 * full-window player receives both flags. addMsg and canBarrage forward to that player whenever it
 * is a different instance, so messages and checks follow the view on screen. setHasBarrage has to
 * run before the switch is tapped, or every tap keeps the barrage closed.
 */
package com.tornerex.bzjzenyang.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class BarragePlayerView extends BasePlayerView
{
    private CustomFontTextView commentInput;
    private RelativeLayout commentLayout;

    /**
     * Barrage display state; together with hasBarrage it decides canBarrage and whether the
     * comment bar is shown.
     */
    protected boolean isBarrageOpen;

    public BarragePlayerView(Context context, Boolean fullFlag)
    {
        super(context, fullFlag);
    }

    public BarragePlayerView(Context context)
    {
        super(context);
    }

    public BarragePlayerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void init(Context context)
    {
        super.init(context);
        vBarrageSwitch = findViewById(R.id.player_barrage_switch);
        commentLayout=findViewById(R.id.layout_bottom_comment);
        commentInput=findViewById(R.id.comment_txt);
        // Hidden at start to match isBarrageOpen being false until the switch or setBarrageOpen
        // turns it on.
        commentLayout.setVisibility(GONE);
        vBarrageSwitch.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Without hasBarrage every tap falls to the else branch, which forces the closed
                // state, so the switch can never open the barrage.
                if (BarragePlayerView.this.hasBarrage)
                {
                    if (BarragePlayerView.this.isBarrageOpen)
                    {
                        BarragePlayerView.this.isBarrageOpen = false;
                        BarragePlayerView.this.vBarrageSwitch.setText(R.string.show_barrage);
                        commentLayout.setVisibility(GONE);
                        // barrageView is inherited and may be null; the label and comment bar
                        // still change without it.
                        if (BarragePlayerView.this.barrageView != null)
                            BarragePlayerView.this.barrageView.hideRecycler();
                    } else
                    {
                        BarragePlayerView.this.isBarrageOpen = true;
                        BarragePlayerView.this.vBarrageSwitch.setText(R.string.close_barrage);
                        commentLayout.setVisibility(VISIBLE);
                        if (BarragePlayerView.this.barrageView != null)
                            BarragePlayerView.this.barrageView.showRecycler();
                    }
                } else
                {
                    BarragePlayerView.this.isBarrageOpen = false;
                    BarragePlayerView.this.vBarrageSwitch.setText(R.string.show_barrage);
                    commentLayout.setVisibility(GONE);
                    if (BarragePlayerView.this.barrageView != null)
                        BarragePlayerView.this.barrageView.hideRecycler();
                }
            }
        });
        // Tapping the comment text reads no input here; it only notifies sendListener when one is
        // set.
        commentInput.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(sendListener!=null) {
                    sendListener.onSendComment();
                }
            }
        });
    }

    @Override
    protected void onClickFullBtn()
    {
        super.onClickFullBtn();
        // Clears all barrage messages after the base full-screen toggle has run.
        barrageView.clearAllMsg();
    }

    @Override
    protected void changeUiToNormal()
    {
        super.changeUiToNormal();
        JLog.e("ccsc  "+mThumbImageView);
    }

    @Override
    public BarragePlayerView startWindowFullscreen(Context context, boolean actionBar, boolean statusBar)
    {
        // The cast throws ClassCastException unless the base method returns a BarragePlayerView.
        BarragePlayerView barrageVideoView = (BarragePlayerView) super.startWindowFullscreen(context, actionBar, statusBar);
        // setBarrageOpen runs before setHasBarrage. When the state is closed, it also resets the
        // new view's label, comment bar and recycler; when open, it only sets the flag.
        barrageVideoView.setBarrageOpen(this.isBarrageOpen);
        barrageVideoView.setHasBarrage(this.hasBarrage);
        return barrageVideoView;
    }

    @Override
    protected void exchangeFullScreen(boolean cl)
    {
        super.exchangeFullScreen(cl);
        // Nothing changes while the barrage is closed. cl true re-adds barrageView to this layout
        // and shows the comment bar; cl false only hides the bar.
        if (this.isBarrageOpen)
        {
            if (cl)
            {
                if(barrageView!=null)
                addView(barrageView);
                commentLayout.setVisibility(VISIBLE);
            } else
            {
                commentLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * @param text 需要添加的消息
     */
    public void addMsg(String text)
    {
        // When a separate full-window player exists, the message is handed to it, since that is
        // the one on screen. Otherwise it goes to this view's barrageView, and it is dropped if
        // there is none.
        BarragePlayerView view = (BarragePlayerView) getFullWindowPlayer();
        if (view != null && view != this)
        {
            view.addMsg(text);
        } else if (barrageView != null)
        {
            barrageView.addData(text);
        }
    }

    /**
     * @return 可不可以发送弹幕
     */
    public boolean canBarrage()
    {
        BarragePlayerView view = (BarragePlayerView) getFullWindowPlayer();
        if ((view != null && view != this)) return view.canBarrage();

        // Both flags must be set; for example, hasBarrage true with the switch closed gives false.
        return hasBarrage && isBarrageOpen;
    }

    /**
     * 设置是否添加弹幕功能
     *
     * @param flag 是否有弹幕
     */
    public void setHasBarrage(boolean flag)
    {
        // Only stores the flag; the UI is untouched until the next switch tap or setBarrageOpen
        // call.
        this.hasBarrage = flag;
    }

    public void setBarrageOpen(boolean barrageOpen)
    {
        isBarrageOpen = barrageOpen;
     
        // Only closing updates the UI; opening sets the flag but leaves the label and comment bar
        // as they were. The vBarrageSwitch check skips the UI work before init has looked the
        // views up.
        if (!this.isBarrageOpen && vBarrageSwitch != null)
        {
            vBarrageSwitch.setText(R.string.show_barrage);
            commentLayout.setVisibility( GONE);
            if (barrageView != null)
                barrageView.hideRecycler();
        }
    }

    @Override
    public int getLayoutId()
    {
        // This layout must contain player_barrage_switch, layout_bottom_comment and comment_txt,
        // since init dereferences all three.
        return R.layout.video_layout_barrage;
    }
}
