/*
 * Builds URL-encoded query strings for playback-statistics and ad reports from a
 * GeneralStatisticsVideoResult, and returns each string to the caller. A string is queued on
 * SendQueue only when it carries at least one profile ID. SendGeneralStatistics writes one of two
 * payloads: a short real-time one keyed by the SD profile, or a full one keyed by the VD profile.
 * SendAdInfo writes a separate ad payload. Both use the private formatters for event lists,
 * bitrates, clip views and fixed-decimal numbers. Both compare against the string given to the
 * constructor through isEqual, so a payload that differs only in its serial number is not queued
 * again; each queued send then increments evt_result.serialNumber.
 */
package com.alnonia.videotracker.core;

import com.alnonia.videotracker.config.VideoTrackerConfig;
import com.alnonia.videotracker.debug.TrackerLog;
import com.alnonia.videotracker.entity.ActionInfo;
import com.alnonia.videotracker.entity.VideoInfo;
import com.alnonia.videotracker.entity.VodMetaInfo;
import com.alnonia.videotracker.util.SDKErrorReporter;
import com.alnonia.videotracker.util.SendQueue;
import com.alnonia.videotracker.util.StringCompresser;
import com.alnonia.videotracker.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

class DataSender {


    /**
     * Twenty one-character symbols indexed by a clip's view count, so a count of 0 to 9 becomes a
     * digit and 10 to 19 becomes a letter from A to J. GetCVCSSendingFormat clamps counts to 0
     * through 19 before it looks them up.
     */
    private static  final String[] _cvcsViewCount = {
        "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C",
        "D", "E", "F", "G", "H", "I",
        "J"
    };


    /**
     * Set to true whenever a cv value longer than 200 characters is built; this class only ever
     * sets it to true.
     */
    public boolean cvcsCheck=false;

    /**
     * Baseline payload for isEqual. It is set only by the constructor, and null means every
     * payload counts as new.
     */
    private String _previousData = null;
    public DataSender(String previousData) {
        _previousData = previousData;
    }
    /**
     * Each parameter is written as key=value and followed by '&', so the order of the appends is
     * the order of the query string. isRealTimeData picks the payload shape, and isHidden and
     * isBackground only affect the real-time lc value.
     */
    public String SendGeneralStatistics(GeneralStatisticsVideoResult evt_result, Boolean isRealTimeData, Boolean isBackground, Boolean isHidden)
    {
        try
        {
            TrackerLog.i("Info", "准备发送数据，等待测试点");
            String urlParameters = "";

            VideoInfo vidInfo = evt_result.vidInfo;

            urlParameters += "gsve=" + encodeUrl(VideoTrackerConfig.getVersion());
            urlParameters += "&";
            urlParameters += "gscm=" + encodeUrl(evt_result.getCmd());
            urlParameters += "&";
            TrackerLog.i("Info", "VdProfileID:" + evt_result.getVdProfileID() + "SDProfileID:" + evt_result.getSdProfileID());
            // Counts the profile IDs written into the payload (sp or vp). If it stays at zero, the
            // string is still returned but never queued.
            int count = 0;
            urlParameters += "sn=" + encodeUrl(String.valueOf(evt_result.serialNumber));
            TrackerLog.i("Info", "serialNumber = " + evt_result.serialNumber);
            urlParameters += "&";
            urlParameters += "v=" + encodeUrl(evt_result.getCookieID());
            urlParameters += "&";
            urlParameters += "p=" + encodeUrl(evt_result.getPlayID());
            urlParameters += "&";
            urlParameters += "n=" + encodeUrl(vidInfo.VideoName);
            urlParameters += "&";
            urlParameters += "ch=" + encodeUrl(vidInfo.VideoTVChannel);
            urlParameters += "&";
            urlParameters += "l=" + evt_result.getLoadingTime();
            urlParameters += "&";
            TrackerLog.i("Info", "LoadingTime = " + evt_result.getLoadingTime());
            urlParameters += "f=" + encodeUrl(String.valueOf(getFailedFormat(evt_result)));
            urlParameters += "&";
            // Rounded to a whole number before encoding, so a playing time of 12.5 is sent as
            // "13".
            int playingtime=Math.round(evt_result.getPlayingTime());
            urlParameters += "pt=" + encodeUrl(String.valueOf(playingtime));
            urlParameters += "&";
            TrackerLog.i("Info", "播放时长 = " + playingtime);
            urlParameters += "cdn=" + encodeUrl(vidInfo.Cdn);
            urlParameters += "&";
            urlParameters += "vd=" + encodeUrl(vidInfo.VideoID);
            urlParameters += "&";
            urlParameters += "ed=" + encodeUrl(evt_result.getEditorListString());
            urlParameters += "&";
            // The real-time payload only adds fields when the SD profile ID is non-empty;
            // otherwise it holds just the common fields above, leaves count at zero and is not
            // queued.
            if (isRealTimeData)
            {
                if (evt_result.getSdProfileID() != null && !evt_result.getSdProfileID().equals("")) {
                    urlParameters += "sp=" + encodeUrl(evt_result.getSdProfileID());
                    urlParameters += "&";
                    count++;
                }
                if (evt_result.getSdProfileID() != null && !evt_result.getSdProfileID().equals("")) {

                    // The stick count for the configured recent window is passed on to
                    // getRecentStickDuration, so rs and rss describe the same set of sticks.
                    int returnStickTimes = evt_result.getRecentStickTimes(VideoTrackerConfig.getRecentLength());
                    urlParameters += "rs=" + returnStickTimes;
                    urlParameters += "&";
                    urlParameters += "rss=" + evt_result.getRecentStickDuration(returnStickTimes);
                    urlParameters += "&";
                    urlParameters += "rf=" + encodeUrl(String.valueOf(evt_result.getRecentFluency(VideoTrackerConfig.getRecentLength())));
                    urlParameters += "&";
                    urlParameters += "rpt=" + encodeUrl(String.valueOf(evt_result.recentPlayingTime));
                    urlParameters += "&";
                    // A hidden player always reports lc=0, even when it is also in the background.
                    // Otherwise background uses the background setting and foreground uses the
                    // send frequency.
                    if (isHidden) {
                        urlParameters += "lc=" + 0;
                        urlParameters += "&";
                    }
                    else if (isBackground) {
                        urlParameters += "lc=" + Config.getInstance().getBackgroundlc();
                        urlParameters += "&";
                    } else {
                        urlParameters += "lc=" + Config.getInstance().getSendFrequency();
                        urlParameters += "&";
                    }
                }
                if (evt_result.getSdProfileID() != null && !evt_result.getSdProfileID().equals("")) {
                    if (evt_result.getMetaData() != null) {

                        // The pattern "#0" rounds to a whole number of kbps with no decimals. When
                        // the bitrate can change, the live currentBitrateKbps is used; otherwise
                        // the fixed bitrate from the metadata is used.
                        DecimalFormat df = new DecimalFormat();
                        String style = "#0";
                        df.applyPattern(style);
                        if (evt_result.getMetaData().getIsBitrateChangeable()) {
                            urlParameters += "cr=" + df.format(evt_result.currentBitrateKbps);
                        } else {
                            urlParameters += "cr=" + df.format(evt_result.getMetaData().getBitrateKbps());
                        }
                        urlParameters += "&";
                    }
                }
            }
            else
            {
                // The full payload: vp is written only when the VD profile ID is non-empty, and
                // that is the only field that raises count in this branch.
                if (evt_result.getVdProfileID() != null && !evt_result.getVdProfileID().equals("")) {
                    urlParameters += "vp=" + encodeUrl(evt_result.getVdProfileID());
                    urlParameters += "&";
                    count++;
                }
                // Sampling rate with three decimals, so 0.5 becomes "0.500".
                urlParameters += "sr=" + DoubleToFixed(Config.getInstance().getSamplingRate(),3);
                urlParameters += "&";
                // A vopl command sends the clip-view string and the viewed rate; an sfpl command
                // sends only the clip-view string. Any other command sends neither.
                if(evt_result.getCmd() == "vopl"){
                    String cvcs = GetCVCSSendingFormat(evt_result);
                    if(cvcs.length()>200){
                        cvcsCheck=true;
                    }
                    urlParameters += "cv=" + encodeUrl(cvcs);
                    urlParameters += "&";
                    urlParameters += "vr=" + encodeUrl(GetViewedRate(evt_result));
                    urlParameters += "&";
                }else if(evt_result.getCmd() == "sfpl"){
                    String cvcs = GetCVCSSendingFormat(evt_result);
                    if(cvcs.length()>200){
                        cvcsCheck=true;
                    }
                    urlParameters += "cv=" + encodeUrl(cvcs);
                    urlParameters += "&";
                }
                urlParameters += "adc=" + evt_result.ownedAdvs.size();
                urlParameters += "&";
                urlParameters += "ab=" + evt_result.getIsAdvBounced();
                urlParameters += "&";
                urlParameters += "ba=" + evt_result.getBouncedAdvID();
                urlParameters += "&";
                urlParameters += "at=" + encodeUrl(String.valueOf(evt_result.totalPlayTime));
                urlParameters += "&";

                // Whole-session stick count, total stick duration and fluency are sent only
                // alongside a VD profile.
                if (evt_result.getVdProfileID() != null && !evt_result.getVdProfileID().equals("")) {
                    urlParameters += "s=" + encodeUrl(String.valueOf(evt_result.getStickTimes()));
                    urlParameters += "&";
                    urlParameters += "ss=" + encodeUrl(String.valueOf(evt_result.getTotalStickDuration()));
                    urlParameters += "&";
                    urlParameters += "fl=" + encodeUrl(String.valueOf(evt_result.getFluency()));
                    urlParameters += "&";
                }
                urlParameters += "uid=" + encodeUrl(StringUtil.getSubstring(StringUtil.trim(evt_result.getUserID(), " "), 32));
                urlParameters += "&";
                urlParameters += "b=" + (evt_result.isBounce ? "1" : "0");
                urlParameters += "&";
                urlParameters += "tz=" + encodeUrl(String.valueOf(evt_result.clientTimeZone));
                urlParameters += "&";
                urlParameters += "ge=" + encodeUrl(evt_result.geography);
                urlParameters += "&";
                TrackerLog.i("Info", "geography = " + evt_result.geography);
                urlParameters += "on=" + encodeUrl(vidInfo.VideoOriginalName);
                urlParameters += "&";
                // Any '/' in the web channel is replaced by '~' before encoding; a null channel
                // goes to encodeUrl as null and is sent as "-". The tg field below does the same.
                urlParameters += "wch=" + encodeUrl(vidInfo.VideoWebChannel != null ? vidInfo.VideoWebChannel.replace('/', '~') : null);
                urlParameters += "&";
                urlParameters += "fo=" + encodeUrl(vidInfo.VideoFocus);
                urlParameters += "&";
                urlParameters += "tg=" + encodeUrl(vidInfo.VideoTag != null ? vidInfo.VideoTag.replace('/', '~') : null);
                urlParameters += "&";
                urlParameters += "pc=" + encodeUrl(String.valueOf(evt_result.playedCount));
                urlParameters += "&";
                if (evt_result.getMetaData() != null) {
                    if(evt_result.getCmd().equals("vopl")){
                        // The duration is sent only for vopl, and reading it requires the metadata
                        // to be a VodMetaInfo. It is rounded to a whole number, so 125.6 becomes
                        // "126".
                        urlParameters += "d=" + encodeUrl(String.valueOf((int)Math.round(Double.valueOf(((VodMetaInfo)evt_result.getMetaData()).videoDuration))));
                        urlParameters += "&";
                    }
                    if (evt_result.getVdProfileID() != null && !evt_result.getVdProfileID().equals("")) {

                        // For a changeable bitrate, r lists each bitrate with its accumulated
                        // value. Otherwise it is a single entry of the metadata bitrate and the
                        // playing time, e.g. "800!42.0~".
                        if (evt_result.getMetaData().getIsBitrateChangeable()) {
                            urlParameters += "r=" + GetBitrateSendingFormat(evt_result.getAllBitrates());
                        } else {
                            urlParameters += "r=" + evt_result.getMetaData().getBitrateKbps() + "!" + evt_result.getPlayingTime() + "~";
                        }
                        urlParameters += "&";
                    }
                    urlParameters += "fr=" + evt_result.getMetaData().getFramesPerSecond();
                    urlParameters += "&";
                    urlParameters += "af=" + DoubleToFixed(evt_result.getAverageFramerate(), 2);
                    urlParameters += "&";

                }

                // The action list and error list are flattened by the two
                // GetEventListSendingFormat overloads and then URL-encoded as one value each.
                urlParameters += "pf=" + encodeUrl(evt_result.platform);
                urlParameters += "&";
                urlParameters += "ac=" + encodeUrl(GetEventListSendingFormat(evt_result.getUserActions()));
                urlParameters += "&";
                urlParameters += "e=" + encodeUrl(GetEventListSendingFormat(evt_result.getErrors()));
                urlParameters += "&";
                urlParameters += "os=" + encodeUrl(evt_result.os);
                urlParameters += "&";
                urlParameters += "bs=" + encodeUrl(evt_result.browser);
                urlParameters += "&";
                urlParameters += "t=" + encodeUrl(evt_result.hostingPageTitle);
                urlParameters += "&";
                urlParameters += "u=" + encodeUrl(vidInfo.VideoUrl);
                urlParameters += "&";
                // pu is the last field of the full payload and gets no trailing '&'. The o field
                // is added after it only when the original page URL differs from the current one.
                urlParameters += "pu=" + encodeUrl(evt_result.hostingPageUrl);
                if(!evt_result.hostingPageUrl.equals(evt_result.hostingPageOriginalUrl)){
                    urlParameters += "&";
                    urlParameters += "o=" + encodeUrl(evt_result.hostingPageOriginalUrl);
                }
                TrackerLog.i("Info", "profileCount=" + count);
            }

            // isLocal always returns false, so sending depends only on count.
            if (count > 0 && !isLocal())
            {
                TrackerLog.i("Info", "这是一次网络运行");
                // A real-time payload with an SD profile is queued every time. Any other payload
                // is queued only if it differs from _previousData in something besides the sn
                // value.
                if (!isEqual(_previousData, urlParameters) || (evt_result.getSdProfileID() != null && !evt_result.getSdProfileID().equals(""))) {

                    final String sendString = urlParameters;
                    // Enqueueing runs on its own thread, so the caller does not wait on SendQueue.
                    // Anything the thread throws goes to SDKErrorReporter.
                    Thread sender = new Thread(new Runnable() {
                        @Override
                        public void run() {

                            SendQueue.getInstance().enqueue(sendString, isRealTimeData);
                        }
                    });
                    sender.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

                        @Override
                        public void uncaughtException(Thread thread, Throwable ex) {
                            SDKErrorReporter.getInstance().Report(ex.getMessage());
                        }
                    });
                    sender.start();
                    // The queued string was captured before this increment, so it keeps the old
                    // sn, and the next payload built gets the new number.
                    evt_result.serialNumber++;
                }
            }
            return urlParameters;
        }
        catch(Throwable ex){
            return "";
        }
    }

    /**
     * Builds the ad report, which always has sampling rate 1. notBounce is inverted into b, so
     * true sends b=0. Unlike the statistics payload, each present profile ID here adds to count.
     */
    public String SendAdInfo(GeneralStatisticsVideoResult evt_result, Boolean notBounce){
        String urlParameters="";

        urlParameters += "gsve=" + encodeUrl(VideoTrackerConfig.getVersion());
        urlParameters += "&";

        int count=0;

        TrackerLog.i("Info", "VdProfileID:" + evt_result.getVdProfileID() + "SDProfileID:" + evt_result.getSdProfileID());
        if(evt_result.getVdProfileID() != null && evt_result.getVdProfileID()!="")
        {
            urlParameters += "vp=" + encodeUrl(evt_result.getVdProfileID());
            urlParameters += "&";
            count++;
        }
        if(evt_result.getSdProfileID() != null && evt_result.getSdProfileID()!="")
        {
            urlParameters += "sp=" + encodeUrl(evt_result.getSdProfileID());
            urlParameters += "&";
            count++;
        }
        urlParameters += "uid=" + encodeUrl(StringUtil.getSubstring(StringUtil.trim(evt_result.getUserID(), " "), 32));
        urlParameters += "&";
        // gscm is written without URL encoding, unlike in SendGeneralStatistics.
        urlParameters += "gscm=" + evt_result.getCmd();
        urlParameters += "&";
        urlParameters += "sr=" + 1;
        urlParameters += "&";
        urlParameters += "sn=" + encodeUrl(String.valueOf(evt_result.serialNumber));
        urlParameters += "&";
        urlParameters += "v=" + encodeUrl(evt_result.getCookieID());
        urlParameters += "&";
        urlParameters += "p=" + encodeUrl(evt_result.getPlayID());
        urlParameters += "&";
        urlParameters += "pp=" + encodeUrl(evt_result.getParentPlayID());
        urlParameters += "&";
        urlParameters += "l=" + evt_result.getLoadingTime();
        urlParameters += "&";
        urlParameters += "f=" + encodeUrl(String.valueOf(getFailedFormat(evt_result)));
        urlParameters += "&";

        urlParameters += "b=" + (notBounce? "0":"1");
        urlParameters += "&";
        urlParameters += "vd=" + encodeUrl(evt_result.vidInfo.VideoID);
        urlParameters += "&";
        urlParameters += "on=" + encodeUrl(evt_result.vidInfo.VideoOriginalName);
        urlParameters += "&";
        urlParameters += "tg=" + encodeUrl(evt_result.vidInfo.VideoTag);
        urlParameters += "&";
        urlParameters += "u=" + encodeUrl(evt_result.vidInfo.VideoUrl);
        urlParameters += "&";
        // cdn falls back to "-" when evt_result or vidInfo is null. The fields above already read
        // vidInfo directly, so this fallback only covers the cdn value itself.
        urlParameters += "cdn=" + encodeUrl(evt_result != null && evt_result.vidInfo != null ? evt_result.vidInfo.Cdn : "-");
        urlParameters += "&";
        if (evt_result.getMetaData() != null)
        {
            // The duration is written raw, without encoding or rounding, and as the last field it
            // has no trailing '&'. It requires the metadata to be a VodMetaInfo.
            urlParameters += "d=" + ((VodMetaInfo)evt_result.getMetaData()).videoDuration;
        }
        // Same rule as the statistics payload: send only with a profile ID and only when the
        // payload differs from _previousData in something besides sn; the send is queued as
        // non-real-time.
        if (count > 0 && !isLocal())
        {
            TrackerLog.i("Info", "这是一次网络运行");
            if (!isEqual(_previousData, urlParameters)) {

                final String sendString = urlParameters;
                Thread sender = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SendQueue.getInstance().enqueue(sendString,false);
                    }
                });
                sender.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

                    @Override
                    public void uncaughtException(Thread thread, Throwable ex) {
                        SDKErrorReporter.getInstance().Report(ex.getMessage());
                    }
                });
                sender.start();
                evt_result.serialNumber++;
            }
        }
        return urlParameters;
    }

    private Boolean isLocal(){
        return false;
    }

    // Compares two payloads while ignoring the serial number parameter.
    private Boolean isEqual(String a,String b){
        // A null on either side counts as new data, so the first payload after construction with
        // null is always sent.
        if(a==null||b==null){
            TrackerLog.i("Info", "此次发送的是新信息");
            return false;
        }

        // Cuts out the "sn=" value up to the next '&' and compares what remains. For
        // "a=1&sn=4&v=c" and "a=1&sn=5&v=c", both prefixes are "a=1&" and both suffixes are
        // "&v=c", so the result is true. Both Send methods always write "sn=...&", which this
        // slicing relies on.
        int aindex=a.indexOf("sn=");
        int bindex=b.indexOf("sn=");
        String as=a.substring(0,aindex);
        String bs=b.substring(0,bindex);
        aindex=a.indexOf("&",aindex);
        bindex=b.indexOf("&",bindex);
        a=a.substring(aindex);
        b=b.substring(bindex);
        if(as.equals(bs)&&a.equals(b)){
            TrackerLog.i("Info", "此次发送的信息和上次相同");
            return true;
        }else{
            TrackerLog.i("Info", "此次发送的是新信息");
            return false;
        }
    }

    private String encodeUrl(String str) {
	    try {
	        // A null or empty input is sent as "-", so an absent value still produces a key=value
	        // pair. All other strings are encoded as UTF-8 for use in a URL.
	        if (str == null || str == "") {
	            return "-";
	        }
	        return URLEncoder.encode(str, "UTF-8");
	    } catch (UnsupportedEncodingException e) {
	        TrackerLog.e("Error", e.getLocalizedMessage());
	        return "-";
	    }
	}

    /**
     * Flattens a name-to-count map into "name!count~" entries, e.g. {seek: 3} becomes "seek!3~".
     * Entries follow HashMap iteration order, and an empty map gives "".
     */
    private String GetEventListSendingFormat(HashMap<String, Integer> eventList) {
        String strEvents = "";
        for (String strName : eventList.keySet()) {
            strEvents += strName + "!" + String.valueOf(eventList.get(strName)) + "~";
        }
        return strEvents;
    }

    /**
     * Writes each action as name!category!label!value!type!duration!times~. The duration is
     * converted from milliseconds to seconds with three decimals, so 1500 becomes "1.500", while 0
     * stays as the plain "0".
     */
    private String GetEventListSendingFormat(ArrayList<ActionInfo> list) {
        StringBuilder actionsStr = new StringBuilder("");
        for(int i =0;i<list.size();i++) {
            ActionInfo ai = list.get(i);
            String duration = "0";
            if (ai.getDuration()!=0) {
                duration = DoubleToFixed((double) ai.getDuration() / 1000, 3);
            }
            actionsStr.append(ai.getActionName() + "!" +
                    ai.getCategory() + "!" + ai.getLabel() + "!"
                    + ai.getValue() + "!" + ai.getType() + "!" + duration + "!" + ai.getTimes() + "~");
        }
        return actionsStr.toString();
    }


    /**
     * Builds the pattern "#0." followed by dNum zeros, so dNum 2 gives "#0.00" and 3.14159 is
     * formatted as "3.14". At least one integer digit is always shown.
     */
    private String DoubleToFixed(double d, int dNum) {
        DecimalFormat df = new DecimalFormat();
        String style = "#0.";
        for (int i = 0; i < dNum; i++) {
            style += "0";
        }
        df.applyPattern(style);
        return df.format(d);
    }

    /**
     * Each entry becomes key!value/1000 rounded to a whole number, followed by "~". For example
     * {2: 150000.0} gives "2!150~".
     */
    private String GetBitrateSendingFormat(HashMap<Integer, Double> rateList) {
        String strRate = "";
        for (Integer key : rateList.keySet()) {
            int i = key;
            DecimalFormat df = new DecimalFormat();
            String style = "#0";
            df.applyPattern(style);
            strRate += i + "!" + df.format(rateList.get(i) / 1000) + "~";
        }
        return strRate;
    }

    /**
     * Maps the play-failed state to the code that is sent: 0 stays 0, 1 becomes 2, and any other
     * value becomes 1.
     */
    private int getFailedFormat(GeneralStatisticsVideoResult eventResult){
        int isPlayFailed=eventResult.isPlayFailed;
        int loadingTime=eventResult.getLoadingTime()/1000;
        if(isPlayFailed==0){
            return 0;
        }else if(isPlayFailed==1){
            return 2;
        }else{
            return 1;
        }
    }

    /**
     * Returns "start~packed", where packed is the StringCompresser output of one symbol per clip.
     * With no clips, it returns "0~0".
     */
    private String GetCVCSSendingFormat(GeneralStatisticsVideoResult eventResult) {
        ClipView[] cvs = eventResult.getClipViews();
        if (cvs == null || cvs.length == 0){
            return "0~0";
        }
        String result = "";
        int clipViewBegin=0;
        if(eventResult.getCmd() == "vopl"){
            clipViewBegin = 0;
        }
        else{
            clipViewBegin = eventResult.clipViewBegin;
        }
        int count = cvs.length;
        int c = _cvcsViewCount.length;
        int startindex=0;
        // For sfpl, leading unviewed clips are dropped and the start offset moves past them. With
        // clipViewBegin 5 and counts [0,0,3,25,-1], the offset becomes 7 and the symbols become
        // "3J0", since 25 is clamped to J and -1 to 0.
        if(eventResult.getCmd() == "sfpl"){
            // skip leading clips that were never viewed
            while(startindex < count && cvs[startindex].getViewCount()<=0){
                startindex++;
                clipViewBegin++;
            }
        }
        for (int i = startindex; i < count; i++) {
            int t = cvs[i].getViewCount();
            t = t < 0 ? 0 : (t >= c ? (c - 1) : t);
            result += _cvcsViewCount[t];
        }
        TrackerLog.d("cv",result);
        return String.valueOf(clipViewBegin)+"~"+ StringCompresser.compress(result);
    }

    /**
     * The share of clips viewed at least once, with three decimals. For example, 3 viewed out of 4
     * clips gives "0.750", and no clips gives "0.000".
     */
    private String GetViewedRate(GeneralStatisticsVideoResult eventResult) {
        ClipView[] cvs = eventResult.getClipViews();
        if (cvs == null || cvs.length == 0){
            return "0.000";
        }
        int count = cvs.length;
        int value = 0;
        for (int i = 0; i < count; i++) {
            if(cvs[i].getViewCount()>0)value++;
        }
        DecimalFormat df = new DecimalFormat();
        String style = "#0.000";
        df.applyPattern(style);
        return df.format((double)value/count);
    }

}
