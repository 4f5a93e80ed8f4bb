/*
 * Reads publishing parameters from the query part of a stream address. It returns either the host
 * alone or a filled LiveAdvanceInfo. Keys are matched by substring and values are taken between
 * the first and second '='.
 */
package com.tornerex.bzjzenyang.ui.utils;

import android.text.TextUtils;

import com.tornerex.bzjzenyang.beans.LiveAdvanceInfo;

/**
 * 解析直播配置信息的接口
 */

public class LiveConfigParseUtils
{
    /**
     * 根据拉流的地址，获取到推流的HOST
     */
    public static String getHostAddress(String streamUrl)
    {
        if(TextUtils.isEmpty(streamUrl)) return "";
        // Only the text between the first and any second match of the separator is read as
        // &-separated key=value pairs.
        String[] frontData  = streamUrl.split("\\u003F");

        if(frontData.length > 1)
        {
            String[] data = frontData[1].split("&");
            for(int i = 0; i < data.length; i ++)
            {
                // Any pair containing publishHost matches. For publishHost=a=b, the split gives
                // [publishHost, a, b], so the result is "a".
                if(data[i].contains("publishHost"))
                {
                    String[] dataText = data[i].split("=");
                    if(dataText.length > 1)
                        return dataText[1];
                }
            }
        }
        // The result is empty rather than null when the input is empty or no usable pair exists.
        return "";
    }
    /**
     * 解析系统获取的拉流地址成为advanceInfo类
     */
    public static LiveAdvanceInfo parseAdvanceInfoAddress(String address)
    {
        // Empty input gives null; a non-empty address without query pairs gives an object with no
        // fields set.
        if(TextUtils.isEmpty(address)) return null;
        LiveAdvanceInfo advanceInfo = new LiveAdvanceInfo();
        String[] frontData  = address.split("\\u003F");
        if(frontData.length > 1)
        {
            String[] data = frontData[1].split("&");
            for(int i = 0; i < data.length; i ++)
            {
                // Keys are tested in order and the first match wins, so each pair sets at most one
                // field.
                String[] dataText = data[i].split("=");
                if(data[i].contains("publishHost"))
                {
                    if(dataText.length > 1)
                        advanceInfo.setHost(dataText[1]);
                }
                else if(data[i].contains("publishPort"))
                {
                    if(dataText.length > 1)
                        advanceInfo.setPort(Integer.parseInt(dataText[1]));
                }
                else if(data[i].contains("publishApplication"))
                {
                    if(dataText.length > 1)
                        advanceInfo.setAppName(dataText[1]);
                }
                else if(data[i].contains("publishStream"))
                {
                    if(dataText.length > 1)
                        advanceInfo.setStreamName(dataText[1]);
                }
                else if(data[i].contains("publishUseTCP"))
                {
                    // publishUseTCP 也包含 publishUser，需先排除
                }
                else if(data[i].contains("publishUser"))
                {
                    if(dataText.length > 1)
                        advanceInfo.setUserInfo(dataText[1]);
                }
            }
        }
        return advanceInfo;
    }
}
