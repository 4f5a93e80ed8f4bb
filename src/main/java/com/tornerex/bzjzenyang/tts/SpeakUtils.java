/*
 * Reads text aloud in segments with the platform TextToSpeech engine. Each segment is queued with
 * an utterance id made of the prefix plus its index. The progress listener parses that id to track
 * currentIndex, which lets pause and resume restart from the segment being spoken. Calls made
 * before the engine finishes initializing only set pendingSpeak, and onInit replays them from
 * currentIndex. Speed and voice come from shared preferences and are read again by
 * refreshVoiceSet.
 */
package com.tornerex.bzjzenyang.tts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import com.briberen.generalibrary.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 语音朗读(系统 TextToSpeech): 按段朗读, 可暂停/继续, 读完回调
 * 语速、发音人取语音设置(voice_speed_key、voice_template_key)
 */
public class SpeakUtils {
    /**
     * Prefix of every utterance id; getIndex strips it to recover the segment index, so the two
     * must stay in step.
     */
    private static final String UTTERANCE_PREFIX = "speak_";

    private final Context context;
    private final OnSpeakComplementListener listener;
    /**
     * Progress callbacks may arrive off the main thread, so the completion listener is posted
     * through this handler to run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TextToSpeech tts;
    private boolean isReady;
    /** 初始化完成前请求的朗读 */
    private boolean pendingSpeak;
    private List<String> speakList = new ArrayList<>();
    /** 正在朗读的段落序号 */
    private int currentIndex;
    private String speed;
    private String template;

    public SpeakUtils(Context context, OnSpeakComplementListener listener) {
        // The application context is used so the engine does not keep an activity alive.
        this.context = context.getApplicationContext();
        this.listener = listener;
        readVoiceSet();
        tts = new TextToSpeech(this.context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Any status other than SUCCESS leaves isReady false; later speak calls then only
                // mark a pending request and never play.
                isReady = status == TextToSpeech.SUCCESS;
                if (isReady) {
                    applyVoiceSet();
                    if (pendingSpeak) {
                        pendingSpeak = false;
                        speakFrom(currentIndex);
                    }
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                // Keeps currentIndex on the segment being spoken, so a pause resumes from that
                // segment.
                currentIndex = getIndex(utteranceId);
            }

            @Override
            public void onDone(String utteranceId) {
                // Only the last segment ends the run. With three segments the ids are speak_0 to
                // speak_2, and only onDone for speak_2 (2 >= 3 - 1) resets the index and fires the
                // listener. An empty list gives -1, so any finished utterance counts as the end.
                if (getIndex(utteranceId) >= speakList.size() - 1) {
                    currentIndex = 0;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.OnComplement();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String utteranceId) {
                // Errors count as done, so a failing last segment still reports completion.
                onDone(utteranceId);
            }
        });
    }

    private int getIndex(String utteranceId) {
        try {
            // An id with no number after the prefix falls back to 0.
            return Integer.parseInt(utteranceId.substring(UTTERANCE_PREFIX.length()));
        } catch (Exception e) {
            return 0;
        }
    }

    private void readVoiceSet() {
        // When nothing is stored the defaults are speed 65 and template vixy; the casts expect
        // both stored values to be strings.
        speed = (String) SharedPreferencesUtil.getParam(context, "voice_speed_key", "65");
        template = (String) SharedPreferencesUtil.getParam(context, "voice_template_key", "vixy");
    }

    private void applyVoiceSet() {
        float rate = 1f;
        try {
            // The stored speed is scaled so that 50 gives the normal rate 1.0, and the default 65
            // gives 1.3. A value that is not a number keeps 1.0, and a rate of 0 or below is
            // replaced by 1.0.
            rate = Integer.parseInt(speed) / 50f;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        tts.setSpeechRate(rate > 0 ? rate : 1f);
        Locale locale = Locale.CHINA;
        // xiaomei selects Hong Kong Chinese and xiaolin Taiwan Chinese; any other template uses
        // Locale.CHINA.
        if ("xiaomei".equals(template)) {
            locale = new Locale("zh", "HK");
        } else if ("xiaolin".equals(template)) {
            locale = Locale.TAIWAN;
        }
        tts.setLanguage(locale);
    }

    /**
     * 重新读取语音设置
     *
     * @return 设置是否有改变
     */
    public boolean refreshVoiceSet() {
        String oldSpeed = speed;
        String oldTemplate = template;
        readVoiceSet();
        // TextUtils.equals treats two nulls as equal, so a missing value does not count as a
        // change by itself.
        boolean changed = !TextUtils.equals(oldSpeed, speed) || !TextUtils.equals(oldTemplate, template);
        // If the engine is not ready yet, onInit applies the new values later.
        if (changed && isReady) {
            applyVoiceSet();
        }
        return changed;
    }

    public void setSpeakList(List<String> list) {
        // The list is copied, so changes the caller makes afterwards cannot shift the queued
        // indexes; null becomes an empty list.
        speakList = list == null ? new ArrayList<String>() : new ArrayList<>(list);
        currentIndex = 0;
    }

    /**
     * 从头朗读设置的段落
     */
    public void speakList() {
        speakFrom(0);
    }

    /**
     * 朗读一段文字
     */
    public void speak(String text) {
        List<String> list = new ArrayList<>();
        list.add(text);
        setSpeakList(list);
        speakFrom(0);
    }

    private void speakFrom(int index) {
        currentIndex = index;
        if (!isReady) {
            pendingSpeak = true;
            return;
        }
        // Clears anything already queued before queuing again, so QUEUE_ADD below starts from an
        // empty queue.
        tts.stop();
        for (int i = index; i < speakList.size(); i++) {
            String text = speakList.get(i);
            // A null segment is spoken as an empty string, so its index still gets an utterance
            // and the last-segment check still reaches it.
            tts.speak(text == null ? "" : text, TextToSpeech.QUEUE_ADD, null, UTTERANCE_PREFIX + i);
        }
    }

    /**
     * 暂停(停止朗读, 记住当前段落)
     */
    public void pauseSpeak() {
        // Cancels a speak request waiting on init but keeps currentIndex, so speakResume continues
        // from the same segment.
        pendingSpeak = false;
        if (isReady) {
            tts.stop();
        }
    }

    /**
     * 从暂停的段落继续朗读
     */
    public void speakResume() {
        speakFrom(currentIndex);
    }

    public void stop() {
        pendingSpeak = false;
        // Resetting to 0 makes a later speakResume start again from the first segment.
        currentIndex = 0;
        if (isReady) {
            tts.stop();
        }
    }

    public void onDestroy() {
        // A TextToSpeech instance cannot be used after shutdown; reading aloud again needs a new
        // SpeakUtils.
        tts.shutdown();
        isReady = false;
    }

    /**
     * 朗读完成
     */
    public interface OnSpeakComplementListener {
        void OnComplement();
    }
}
