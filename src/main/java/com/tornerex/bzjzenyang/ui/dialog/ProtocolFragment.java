/*
 * Read-only text dialog that shows a title and up to six text blocks and is closed by the confirm
 * button. Its content comes from the fragment arguments, read in initViews under the keys "1" to
 * "6" and "title". Each value is passed to the matching public setter, which sets the text and
 * makes the view visible.
 */
package com.tornerex.bzjzenyang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.tornerex.bzjzenyang.R;

public class ProtocolFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Package-private, unlike the other fields; it is the only view that reacts to taps.
     */
    TextView tv_sure;
    private TextView tv_protocol_1;
    private TextView tv_protocol_2;
    private TextView tv_protocol_3;
    private TextView tv_protocol_4;
    private TextView tv_protocol_5;
    private TextView tv_protocol_6;
    private TextView tv_title;

    @Override
    protected int getContentRes() {
        return R.layout.dia_protocol_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        tv_protocol_1 = (TextView) dialog.findViewById(R.id.tv_protocol_1);
        tv_protocol_2 = (TextView) dialog.findViewById(R.id.tv_protocol_2);
        tv_protocol_3 = (TextView) dialog.findViewById(R.id.tv_protocol_3);
        tv_protocol_4 = (TextView) dialog.findViewById(R.id.tv_protocol_4);
        tv_protocol_5 = (TextView) dialog.findViewById(R.id.tv_protocol_5);
        tv_protocol_6 = (TextView) dialog.findViewById(R.id.tv_protocol_6);
        tv_title = (TextView) dialog.findViewById(R.id.tv_title);

        // When arguments are present, all seven views are made visible even for missing keys,
        // because getString returns null and setText(null) leaves the text empty. Without
        // arguments, none of the setters run here.
        if (null != getArguments()) {
            setTv_protocol_1(getArguments().getString("1"));
            setTv_protocol_2(getArguments().getString("2"));
            setTv_protocol_3(getArguments().getString("3"));
            setTv_protocol_4(getArguments().getString("4"));
            setTv_protocol_5(getArguments().getString("5"));
            setTv_protocol_6(getArguments().getString("6"));
            setTitle(getArguments().getString("title"));
        }

    }

    @Override
    public void onClick(View view) {
        if (view == tv_sure) {
            dismissAllowingStateLoss();
        }
    }


    /**
     * Each setter writes only after initViews has found the views; a call made before the dialog
     * is built is dropped without storing the text, so only the arguments carry content into a
     * dialog that is not yet built.
     */
    public void setTv_protocol_1(String tv_protocol_1Content) {
        if (null != tv_protocol_1) {
            tv_protocol_1.setText(tv_protocol_1Content);
            tv_protocol_1.setVisibility(View.VISIBLE);
        }
    }

    public void setTv_protocol_2(String tv_protocol_2Content) {
        if (null != tv_protocol_2) {
            tv_protocol_2.setText(tv_protocol_2Content);
            tv_protocol_2.setVisibility(View.VISIBLE);
        }
    }

    public void setTv_protocol_3(String tv_protocol_3Content) {
        if (null != tv_protocol_3) {
            tv_protocol_3.setText(tv_protocol_3Content);
            tv_protocol_3.setVisibility(View.VISIBLE);
        }
    }

    public void setTv_protocol_4(String tv_protocol_4Content) {
        if (null != tv_protocol_4) {
            tv_protocol_4.setText(tv_protocol_4Content);
            tv_protocol_4.setVisibility(View.VISIBLE);
        }
    }

    public void setTv_protocol_5(String tv_protocol_5Content) {
        if (null != tv_protocol_5) {
            tv_protocol_5.setText(tv_protocol_5Content);
            tv_protocol_5.setVisibility(View.VISIBLE);
        }
    }

    public void setTv_protocol_6(String tv_protocol_6Content) {
        if (null != tv_protocol_6) {
            tv_protocol_6.setText(tv_protocol_6Content);
            tv_protocol_6.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the text of the tv_title view in the layout, not the dialog window title, and follows
     * the same null rule as the other setters.
     */
    public void setTitle(String title) {
        if (null != tv_title) {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        }
    }
}
