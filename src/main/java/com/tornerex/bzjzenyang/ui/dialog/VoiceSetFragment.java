/*
 * Lets the user pick a speech speed, a font size and a voice template, and holds the choices in
 * three fields until confirm writes them to SharedPreferences. Each RadioGroup reports to
 * onCheckedChanged. That method calls choiceVoice, choiceFont or choiceTemplate to restyle the
 * buttons and store the value. A pick from the list adapter replaces the template field directly.
 * initViews restores saved values by checking buttons after the listeners are registered, so the
 * restore runs through the same path and fills the fields. Confirm saves all three values, passes
 * the font size to the callback in Message.what, and dismisses the dialog.
 */
package com.tornerex.bzjzenyang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.VoiceTemplateBean;
import com.tornerex.bzjzenyang.ui.adapter.VoiceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：播音设置界面
 */
public class VoiceSetFragment extends BaseDialogFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, VoiceAdapter.OnItemBtnClick {
    private RadioGroup voice_rg, font_rg, template_rg;
    private RadioButton voice_speed_fast_rb, voice_speed_mid_rb, voice_speed_slow_rb;
    private RadioButton big_rb, mid_rb, small_rb, pt_rb, sc_rb;
    private RecyclerView voiceTemplateList;
    private CustomFontTextView preview_cv, confirm;
    private CustomFontTextView speedView,templateView;
    /**
     * Pending selections, written to preferences only on confirm; fontSize stays 0 if no font
     * button ever gets checked.
     */
    private String template = "";
    private String speed = "0";
    private int fontSize = 0;
    private boolean isIniting = true;

    private List<VoiceTemplateBean> templateList;
    private VoiceAdapter adapter;

    /**
     * Template names stored for the two radio buttons; PT_TEMPLATE is also the default when
     * nothing is saved.
     */
    public static final String SC_TEMPLATE = "xiaorong";
    public static final String PT_TEMPLATE = "vixy";

    @Override
    protected int getContentRes() {
        return R.layout.dia_voice_set_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        voice_rg = dialog.findViewById(R.id.dia_voice_speed_rg);
        voice_speed_fast_rb = dialog.findViewById(R.id.dia_voice_speed_big_rb);
        voice_speed_mid_rb = dialog.findViewById(R.id.dia_voice_speed_mid_rb);
        voice_speed_slow_rb = dialog.findViewById(R.id.dia_voice_speed_small_rb);
        speedView = dialog.findViewById(R.id.dia_voice_speed);
        confirm = dialog.findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        templateView = dialog.findViewById(R.id.voice_template);

        voiceTemplateList = dialog.findViewById(R.id.template_content_view);
        voiceTemplateList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        voiceTemplateList.setItemAnimator(new DefaultItemAnimator());
        // Item taps come back through onItemBtnClick, which overwrites the template field.
        adapter = new VoiceAdapter(getContext(), templateList, this);
        voiceTemplateList.setAdapter(adapter);
        voice_rg.setOnCheckedChangeListener(this);
        font_rg = dialog.findViewById(R.id.dia_font_choice_rg);
        big_rb = dialog.findViewById(R.id.dia_font_big_rb);
        mid_rb = dialog.findViewById(R.id.dia_font_mid_rb);
        small_rb = dialog.findViewById(R.id.dia_font_small_rb);
        preview_cv = dialog.findViewById(R.id.dia_font_font_preview);
        preview_cv.setOnClickListener(this);
        font_rg.setOnCheckedChangeListener(this);
        template_rg = dialog.findViewById(R.id.dia_voice_template_rg);
        pt_rb = dialog.findViewById(R.id.dia_voice_template_pt);
        sc_rb = dialog.findViewById(R.id.dia_voice_template_sc);
        template_rg.setOnCheckedChangeListener(this);
        // These restore steps must come after the setOnCheckedChangeListener calls above.
        // setChecked fires onCheckedChanged, which copies the saved values into fontSize, speed
        // and template. The default 21 checks mid_rb and sets fontSize to 21. A saved value other
        // than 23, 21 or 20 checks nothing and leaves fontSize at 0.
        int font = (Integer) SharedPreferencesUtil.getParam(getActivity(), "font_key", 21);
        if (23 == font) {
            big_rb.setChecked(true);
        } else if (21 == font) {
            mid_rb.setChecked(true);
        } else if (20 == font) {
            small_rb.setChecked(true);
        }
        // Speed is kept as a string: "80", "65" (the default) and "45" map to fast, mid and slow,
        // compared ignoring case; any other value checks no speed button but is still saved again
        // on confirm.
        speed = (String) SharedPreferencesUtil.getParam(getActivity(), "voice_speed_key", "65");
        if ("80".equalsIgnoreCase(speed)) {
            voice_speed_fast_rb.setChecked(true);
        } else if ("65".equalsIgnoreCase(speed)) {
            voice_speed_mid_rb.setChecked(true);
        } else if ("45".equalsIgnoreCase(speed)) {
            voice_speed_slow_rb.setChecked(true);
        }
        // Any saved template other than "vixy" checks sc_rb. The choiceTemplate call that follows
        // sets template to "xiaorong", so an earlier list pick is replaced in the field until the
        // user chooses again.
        template = (String) SharedPreferencesUtil.getParam(getActivity(), "voice_template_key", PT_TEMPLATE);
        if (PT_TEMPLATE.equalsIgnoreCase(template)) {
            pt_rb.setChecked(true);
        } else {
            sc_rb.setChecked(true);
        }
        // Fake bold thickens the glyphs through the Paint without needing a bold typeface.
        preview_cv.getPaint().setFakeBoldText(true);
        speedView.getPaint().setFakeBoldText(true);
        templateView.getPaint().setFakeBoldText(true);
    }

    private void initData() {
        templateList = new ArrayList<>();
        VoiceTemplateBean bean1 = new VoiceTemplateBean("小燕—女青、中英、普通话", "xiaoyan");
        templateList.add(bean1);
        VoiceTemplateBean bean2 = new VoiceTemplateBean("小宇—男青、中英、普通话", "xiaoyu");
        templateList.add(bean2);
        VoiceTemplateBean bean3 = new VoiceTemplateBean("小研—女青、中英、普通话", "vixy");
        templateList.add(bean3);
        VoiceTemplateBean bean4 = new VoiceTemplateBean("小琪—女青、中英、普通话", "xiaoqi");
        templateList.add(bean4);
        VoiceTemplateBean bean5 = new VoiceTemplateBean("小峰—男青、中英、普通话", "vixf");
        templateList.add(bean5);
        VoiceTemplateBean bean6 = new VoiceTemplateBean("小梅—女青、中英、粤语", "xiaomei");
        templateList.add(bean6);
        VoiceTemplateBean bean7 = new VoiceTemplateBean("小莉—女青、中英、台湾话", "xiaolin");
        templateList.add(bean7);
        VoiceTemplateBean bean8 = new VoiceTemplateBean("小蓉—女青、中、四川话", "xiaorong");
        templateList.add(bean8);
        VoiceTemplateBean bean9 = new VoiceTemplateBean("小芸—女青、中、东北话", "xiaoqian");
        templateList.add(bean9);
        VoiceTemplateBean bean10 = new VoiceTemplateBean("小坤—男青、中、河南话", "xiaokun");
        templateList.add(bean10);
        VoiceTemplateBean bean11 = new VoiceTemplateBean("小强—男青、中、湖南话", "xiaoqiang");
        templateList.add(bean11);
        VoiceTemplateBean bean12 = new VoiceTemplateBean("小莹—女青、中、陕西话", "vixying");
        templateList.add(bean12);
        VoiceTemplateBean bean13 = new VoiceTemplateBean("小新—男童、中、普通话", "xiaoxin");
        templateList.add(bean13);
        VoiceTemplateBean bean14 = new VoiceTemplateBean("楠楠—女童、中、普通话", "nannan");
        templateList.add(bean14);
        VoiceTemplateBean bean15 = new VoiceTemplateBean("老孙—男老、中、普通话", "vils");
        templateList.add(bean15);
        adapter.setDataList(templateList);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm id is handled; clicks on any other registered view fall through the
        // switch.
        switch (v.getId()) {
            case R.id.confirm:
                // Values are saved first, then the callback runs, then the dialog closes;
                // dismissAllowingStateLoss runs whether or not a callback is set.
                SharedPreferencesUtil.setParam(getActivity(), "voice_template_key", template);
                SharedPreferencesUtil.setParam(getActivity(), "voice_speed_key", speed);
                SharedPreferencesUtil.setParam(getActivity(), "font_key", fontSize);
                if(callBack != null) {
                    Message msg = new Message();
                    // Message.what carries the font size (23, 21, 20, or 0 if unset) rather than a
                    // status code, so the receiver can apply the new size.
                    msg.what = fontSize;
                    callBack.onCallBackMsg(VoiceSetFragment.this, msg);
                }
                VoiceSetFragment.this.dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onItemBtnClick(VoiceTemplateBean bean) {
        // Stores the item's English name, e.g. "xiaoyu". The template radio buttons keep their
        // checked state, so a later radio change overwrites this value.
        this.template = bean.getEnName();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case passes the checked button first, then its siblings, then the value it stands
        // for, so the helper can highlight one button, dim the others and record the value.
        switch (checkedId) {
            case R.id.dia_voice_speed_big_rb:
                choiceVoice(voice_speed_fast_rb, voice_speed_mid_rb, voice_speed_slow_rb, "80");
                break;
            case R.id.dia_voice_speed_mid_rb:
                choiceVoice(voice_speed_mid_rb, voice_speed_fast_rb, voice_speed_slow_rb, "65");
                break;
            case R.id.dia_voice_speed_small_rb:
                choiceVoice(voice_speed_slow_rb, voice_speed_fast_rb, voice_speed_mid_rb, "45");
                break;
            case R.id.dia_font_big_rb:
                choiceFont(big_rb, mid_rb, small_rb, 23);
                break;
            case R.id.dia_font_mid_rb:
                choiceFont(mid_rb, big_rb, small_rb, 21);
                break;
            case R.id.dia_font_small_rb:
                choiceFont(small_rb, big_rb, mid_rb, 20);
                break;
            case R.id.dia_voice_template_pt:
                choiceTemplate(pt_rb, sc_rb, PT_TEMPLATE);
                break;
            case R.id.dia_voice_template_sc:
                choiceTemplate(sc_rb, pt_rb, SC_TEMPLATE);
                break;
            default:
                break;
        }
    }

    /**
     * Highlights rb with choice_bg and white text, dims the other two with choice_no_bg and gray,
     * then records the speed; choiceFont does the same for the font group.
     */
    private void choiceVoice(RadioButton rb, RadioButton checkedRb, RadioButton checkedRb1, String speed) {
        rb.setBackgroundResource(R.drawable.choice_bg);
        rb.setTextColor(getResources().getColor(R.color.white));
        checkedRb.setBackgroundResource(R.drawable.choice_no_bg);
        checkedRb.setTextColor(getResources().getColor(R.color.colorGray98));
        checkedRb1.setBackgroundResource(R.drawable.choice_no_bg);
        checkedRb1.setTextColor(getResources().getColor(R.color.colorGray98));
        this.speed = speed;
    }

    private void choiceFont(RadioButton rb, RadioButton checkedRb, RadioButton checkedRb1, int fontSize) {
        rb.setBackgroundResource(R.drawable.choice_bg);
        rb.setTextColor(getResources().getColor(R.color.white));
        checkedRb.setBackgroundResource(R.drawable.choice_no_bg);
        checkedRb.setTextColor(getResources().getColor(R.color.colorGray98));
        checkedRb1.setBackgroundResource(R.drawable.choice_no_bg);
        checkedRb1.setTextColor(getResources().getColor(R.color.colorGray98));
        this.fontSize = fontSize;
    }

    /**
     * Two-button version of the same styling for the template group, recording the template name.
     */
    private void choiceTemplate(RadioButton rb, RadioButton checkedRb, String template) {
        rb.setBackgroundResource(R.drawable.choice_bg);
        rb.setTextColor(getResources().getColor(R.color.white));
        checkedRb.setBackgroundResource(R.drawable.choice_no_bg);
        checkedRb.setTextColor(getResources().getColor(R.color.colorGray98));
        this.template = template;
    }
}
