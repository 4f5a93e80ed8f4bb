/*
 * Shows a dialog with up to three share buttons (text, single picture, multiple pictures) and a
 * title. The caller chooses which buttons appear with setShareType, sets the title, and supplies a
 * click callback through chained setters before the dialog resumes. onResume hides the title when
 * it is empty and hides the buttons and dividers that the chosen type excludes. A click passes the
 * view and its VIEW_ITEM id to the callback, and the dialog closes when there is no callback or
 * the callback returns true.
 */
package com.briberen.generalibrary.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.briberen.generalibrary.R;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;

public class SystemShareDialogFragment extends BaseDialogFragment {

    /**
     * Values accepted by setShareType. Each one names the buttons left visible; SHARE_TYPE_ALL and
     * any unlisted value keep all three.
     */
    public static final int SHARE_TYPE_TEXT = 0;
    public static final int SHARE_TYPE_TEXT_AND_PIC = 1;
    public static final int SHARE_TYPE_TEXT_AND_PICS = 2;
    public static final int SHARE_TYPE_PIC = 3;
    public static final int SHARE_TYPE_PICS = 4;
    public static final int SHARE_TYPE_ALL = 5;

    /**
     * Identifies which button was clicked when reported through OnViewClick.
     */
    public static final int VIEW_ITEM_TEXT = 0;
    public static final int VIEW_ITEM_PIC = 1;
    public static final int VIEW_ITEM_PICS = 2;

    private View mDvPicsSharing;
    private View mDvPicSharing;
    private View mDvTextSharing;
    private CustomFontTextView mBtnPicsSharing;
    private CustomFontTextView mBtnPicSharing;
    private CustomFontTextView mBtnTextSharing;
    private CustomFontTextView mTvTitle;
    private OnViewClick onViewClick;
    /**
     * Starts at SHARE_TYPE_ALL, so all buttons show unless setShareType is called before onResume.
     */
    private int mType = SHARE_TYPE_ALL;
    private String mTitleStr;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_system_share_dialog;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        mTvTitle = (CustomFontTextView) dialog.findViewById(R.id.system_share_tv_title);
        mBtnTextSharing = (CustomFontTextView) dialog.findViewById(R.id.system_share_btn_text_sharing);
        mBtnPicSharing = (CustomFontTextView) dialog.findViewById(R.id.system_share_btn_pic_sharing);
        mBtnPicsSharing = (CustomFontTextView) dialog.findViewById(R.id.system_share_btn_pics_sharing);

        mDvTextSharing = dialog.findViewById(R.id.system_share_dv_text_sharing);
        mDvPicSharing = dialog.findViewById(R.id.system_share_dv_pic_sharing);
        mDvPicsSharing = dialog.findViewById(R.id.system_share_dv_pics_sharing);

        mBtnTextSharing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback can keep the dialog open by returning false. The pos argument is
                // always 0 from these buttons.
                if (onViewClick == null || onViewClick.onViewClick(v,VIEW_ITEM_TEXT,0)) {
                    dismiss();
                }
            }
        });
        mBtnPicSharing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClick == null || onViewClick.onViewClick(v,VIEW_ITEM_PIC,0)) {
                    dismiss();
                }
            }
        });
        mBtnPicsSharing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClick == null || onViewClick.onViewClick(v,VIEW_ITEM_PICS,0)) {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // A null or empty title removes the title view entirely instead of showing a blank line.
        if (TextUtils.isEmpty(mTitleStr)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(mTitleStr);
        }

        // Each button is hidden together with its divider. Views are only ever set to GONE here,
        // never back to VISIBLE, so a type change after the first resume cannot restore hidden
        // buttons.
        switch (mType) {
            case SHARE_TYPE_TEXT:
                mBtnPicSharing.setVisibility(View.GONE);
                mDvPicSharing.setVisibility(View.GONE);
                mBtnPicsSharing.setVisibility(View.GONE);
                mDvPicsSharing.setVisibility(View.GONE);
                break;
            case SHARE_TYPE_TEXT_AND_PIC:
                mBtnPicsSharing.setVisibility(View.GONE);
                mDvPicsSharing.setVisibility(View.GONE);
                break;
            case SHARE_TYPE_TEXT_AND_PICS:
                mBtnPicSharing.setVisibility(View.GONE);
                mDvPicSharing.setVisibility(View.GONE);
                break;
            case SHARE_TYPE_PIC:
                mBtnTextSharing.setVisibility(View.GONE);
                mDvTextSharing.setVisibility(View.GONE);
                mBtnPicsSharing.setVisibility(View.GONE);
                mDvPicsSharing.setVisibility(View.GONE);
                break;
            case SHARE_TYPE_PICS:
                mBtnTextSharing.setVisibility(View.GONE);
                mDvTextSharing.setVisibility(View.GONE);
                mBtnPicSharing.setVisibility(View.GONE);
                mDvPicSharing.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Returns this so the setters can be chained before the dialog is shown.
     */
    public SystemShareDialogFragment setShareType(int type) {
        this.mType = type;
        return this;
    }

    public SystemShareDialogFragment setTitleStr(String titleStr) {
        mTitleStr = titleStr;
        return this;
    }

    public SystemShareDialogFragment setOnViewClick(OnViewClick onViewClick) {
        this.onViewClick = onViewClick;
        return this;
    }

    /**
     * Returning true tells the dialog to dismiss itself after the click.
     */
    public interface OnViewClick {
        boolean onViewClick(View view, int viewItem, int pos);
    }
}
