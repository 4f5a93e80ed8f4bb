/*
 * Wraps the platform SpeechRecognizer for a press-to-talk flow. startRecord creates the recognizer
 * on first use and starts listening for free-form zh-CN speech. stopRecord ends capture, and the
 * internal listener passes the first recognized string to the listener that was set. Both a result
 * and an error destroy the recognizer, so the next startRecord builds a fresh one. Setting a
 * listener is optional; without one, results are dropped.
 */
package com.tornerex.bzjzenyang.tts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.jiongbull.jlog.JLog;

import java.util.ArrayList;

/**
 * 语音输入(系统 SpeechRecognizer): 按下开始录音, 松开结束, 识别结果回调
 */
public class SpeachUtils {
    private final Context context;
    private SpeechRecognizer recognizer;
    private OnVoiceRecordListener voiceRecordListener;

    public SpeachUtils(Context context) {
        this.context = context;
    }

    public void setVoiceRecordListener(OnVoiceRecordListener listener) {
        this.voiceRecordListener = listener;
    }

    public void startRecord() {
        // When the device has no recognition service this logs and returns, so no result callback
        // ever follows.
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            JLog.e("SpeachUtils", "speech recognition is not available");
            return;
        }
        // The recognizer is created lazily and reused until release sets it to null after a result
        // or an error.
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            recognizer.setRecognitionListener(recognitionListener);
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        // SpeechRecognizer must be driven from the main thread, so callers should invoke
        // startRecord and stopRecord from there.
        recognizer.startListening(intent);
    }

    /**
     * 结束录音, 识别结果通过 {@link OnVoiceRecordListener#OnRecordBack(String)} 返回
     */
    public void stopRecord() {
        // Does nothing when no recognizer exists, for example before startRecord or after a result
        // has already released it.
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    private void release() {
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
    }

    private final RecognitionListener recognitionListener = new RecognitionListener() {
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onError(int error) {
            JLog.e("SpeachUtils", "recognize error " + error);
            // After this destroy, stopRecord does nothing until startRecord runs again.
            release();
        }

        @Override
        public void onResults(Bundle results) {
            ArrayList<String> list = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            // Only the first candidate is passed on; an empty or missing list gives no callback
            // but still releases the recognizer.
            if (list != null && list.size() > 0 && voiceRecordListener != null) {
                voiceRecordListener.OnRecordBack(list.get(0));
            }
            release();
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    };

    /**
     * 语音识别结果
     */
    public interface OnVoiceRecordListener {
        void OnRecordBack(String voiceStr);
    }
}
