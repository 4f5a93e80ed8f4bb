/*
 * Records speech through SpeachUtils and hands the recognized text back to the caller. The record
 * button toggles between starting a fresh session and stopping one. Recognized fragments arrive
 * through OnRecordBack and are appended to a shared buffer that is shown on screen. Confirm stops
 * any active session; if the buffer holds text it finishes with RESULT_OK carrying that text,
 * otherwise it shows a toast and stays open.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.tts.SpeachUtils;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;

/**
 * 语音输入: 识别结果以 search_key 返回
 */

public class SpeakActivity extends BaseActivity implements SpeachUtils.OnVoiceRecordListener {

    @BindView(R.id.speak_result)
    protected CustomFontTextView result_tv;
    @BindView(R.id.speak_record)
    protected CustomFontTextView record_tv;

    private SpeachUtils speachUtils;
    /**
     * isRecording drives both the toggle and stopRecord, so stopRecord does nothing unless a
     * session was started here.
     */
    private boolean isRecording;
    /**
     * Accumulates fragments across callbacks within one session. For example, fragments "turn"
     * then " left" leave "turn left", which is both displayed and returned.
     */
    private StringBuilder result = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("语音输入");
        speachUtils = new SpeachUtils(this);
        speachUtils.setVoiceRecordListener(this);
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_speak);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.speak_record, R.id.speak_confirm})
    protected void click(View view) {
        switch (view.getId()) {
            case R.id.speak_record:
                if (isRecording) {
                    stopRecord();
                } else {
                    // Clearing the buffer before starting means a second session replaces the
                    // earlier text rather than extending it.
                    result.setLength(0);
                    result_tv.setText("我正在听，请说话...");
                    record_tv.setText("说完了");
                    isRecording = true;
                    speachUtils.startRecord();
                }
                break;
            case R.id.speak_confirm:
                // The session is stopped before the buffer is checked. If nothing was appended,
                // the activity stays open so the user can record again.
                stopRecord();
                if (TextUtils.isEmpty(result)) {
                    toast("没有识别到语音");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("search_key", result.toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void stopRecord() {
        if (isRecording) {
            isRecording = false;
            record_tv.setText("点击说话");
            speachUtils.stopRecord();
        }
    }

    @Override
    public void OnRecordBack(String voiceStr) {
        if (TextUtils.isEmpty(voiceStr)) {
            return;
        }
        result.append(voiceStr);
        result_tv.setText(result);
    }

    @Override
    protected void onDestroy() {
        stopRecord();
        super.onDestroy();
    }
}
