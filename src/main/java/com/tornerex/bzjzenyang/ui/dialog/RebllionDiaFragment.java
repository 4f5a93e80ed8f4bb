/*
 * Single-choice dialog with five radio buttons mapped to the tags 1 to 5, stored under the
 * preference key rebllion_key with 1 as the default. initViews checks the button for the stored
 * tag, which runs onCheckedChanged and then choice. choice sends the tag to the inherited callBack
 * as Message.what, persists it, and gives the chosen button a click listener that closes the
 * dialog. Unlike in the font size dialog, the restore at start also reaches the callback.
 */
package com.tornerex.bzjzenyang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.bzjzenyang.R;

public class RebllionDiaFragment extends BaseDialogFragment implements RadioGroup.OnCheckedChangeListener {
    public static final int ONE_TAG = 1;
    public static final int TWO_TAG = 2;
    public static final int THREE_TAG = 3;
    public static final int FOUR_TAG = 4;
    public static final int FIVE_TAG = 5;
    private RadioGroup rebllion_type_rg;
    private RadioButton type_rb1;
    private RadioButton type_rb2;
    private RadioButton type_rb3;
    private RadioButton type_rb4;
    private RadioButton type_rb5;

    @Override
    protected int getContentRes() {
        return R.layout.dia_rebllion_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        rebllion_type_rg = (RadioGroup) dialog.findViewById(R.id.dia_rebllion_type_rg);
        type_rb1 = (RadioButton) dialog.findViewById(R.id.dia_rebllion_type_rb1);
        type_rb2 = (RadioButton) dialog.findViewById(R.id.dia_rebllion_type_rb2);
        type_rb3 = (RadioButton) dialog.findViewById(R.id.dia_rebllion_type_rb3);
        type_rb4 = (RadioButton) dialog.findViewById(R.id.dia_rebllion_type_rb4);
        type_rb5 = (RadioButton) dialog.findViewById(R.id.dia_rebllion_type_rb5);
        // Registered before the restore on the next line, so checking the stored button already
        // goes through choice.
        rebllion_type_rg.setOnCheckedChangeListener(this);
        saveChoiceType((int) SharedPreferencesUtil.getParam(this.getActivity(), "rebllion_key", 1));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.dia_rebllion_type_rb1:
                choice(ONE_TAG, type_rb1);
                break;
            case R.id.dia_rebllion_type_rb2:
                choice(TWO_TAG, type_rb2);
                break;
            case R.id.dia_rebllion_type_rb3:
                choice(THREE_TAG, type_rb3);
                break;
            case R.id.dia_rebllion_type_rb4:
                choice(FOUR_TAG, type_rb4);
                break;
            case R.id.dia_rebllion_type_rb5:
                choice(FIVE_TAG, type_rb5);
                break;
            default:
                break;
        }
    }


    private void choice(int tag, RadioButton typeRb1) {
        // Everything here depends on callBack: without one, a new choice is not reported or stored
        // and does not get the closing listener.
        if (null != callBack) {
            Message message = new Message();
            message.what = tag;
            callBack.onCallBackMsg(this, message);
            // The button is already checked when this runs from onCheckedChanged, so the call
            // changes nothing and no second change event fires.
            typeRb1.setChecked(true);
            SharedPreferencesUtil.setParam(this.getActivity(), "rebllion_key", tag);
            // A new listener is set on each choice; once it is set, a tap on this already checked
            // button causes no check change and runs only this listener, which closes the dialog.
            typeRb1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RebllionDiaFragment.this.dismissAllowingStateLoss();
                }
            });
        }
    }

    /**
     * Reads the stored tag back into the buttons rather than saving it. For example, key 3 checks
     * type_rb3, which leads to choice(THREE_TAG, type_rb3). A key outside 1 to 5 leaves every
     * button unchecked, and nothing is sent.
     */
    private void saveChoiceType(int key) {
        if (key == ONE_TAG) {
            type_rb1.setChecked(true);
        } else if (key == TWO_TAG) {
            type_rb2.setChecked(true);
        } else if (key == THREE_TAG) {
            type_rb3.setChecked(true);
        } else if (key == FOUR_TAG) {
            type_rb4.setChecked(true);
        } else if (key == FIVE_TAG) {
            type_rb5.setChecked(true);
        }
    }

}
