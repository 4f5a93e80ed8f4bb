/*
 * Collects request parameters and computes an HMAC-SHA256 signature over their values. Each put
 * variant lazily creates the map and a running value buffer. getEncryptedParams rebuilds that
 * buffer from the values in ascending key order, signs it, and stores the signature in the map.
 * encryptParams signs the buffer as it stands. release drops both so the editor can be filled
 * again.
 */
package com.tornerex.bzjzenyang.http;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.HmacSHA256Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ParamsEditor {
    private ArrayMap<String, Object> map;
    private StringBuffer sb;

    /**
     * The first put of any variant creates the map and buffer together, so sb is non-null whenever
     * map is. Putting the same key twice replaces the map value, but the buffer keeps both values.
     */
    public synchronized ParamsEditor put(String key,Object value){
        if (map == null){
            map = new ArrayMap<>();
            sb = new StringBuffer();
        }
        map.put(key,value);
        sb.append(value);
        return this;
    }

    /**
     * Joins the values with commas, for example put("ids","a","b","c") stores "a,b,c". With null
     * or no args nothing is stored, though the map and buffer are still created.
     */
    public synchronized ParamsEditor put(String key, String...args){
        if (map == null){
            map = new ArrayMap<>();
            sb = new StringBuffer();
        }
        if (args != null && args.length > 0){
            StringBuffer joined = new StringBuffer(args[0]);
            for (int i = 1; i < args.length; i++) {
                joined.append("," + args[i]);
            }
            map.put(key,joined.toString());
            sb.append(joined);
        }

        return this;
    }

    /**
     * Stores the array's JSON text in the map. In the buffer it appends each element object's flag
     * member, or each element as a string when flag is empty. A null or empty array adds nothing.
     */
    public synchronized ParamsEditor put(String key, JsonArray args,String flag){
        if (map == null){
            map = new ArrayMap<>();
            sb = new StringBuffer();
        }
        if (args != null && args.size() > 0){
            map.put(key,args.toString());
            if (!TextUtils.isEmpty(flag)) {
                for (int i = 0; i < args.size(); i++) {
                    sb.append(args.get(i).getAsJsonObject().get(flag));
                }
            }else {
                for (int i = 0; i < args.size(); i++) {
                    sb.append(args.get(i).getAsString());
                }
            }
        }
        return this;
    }

    /**
     * When either key is empty, or no put has run, the map is returned as is, possibly null. The
     * signature is stored under key, so a later call would also sign that stored value.
     */
    public ArrayMap<String, Object> getEncryptedParams(String key,String encryptKey){
        if (!TextUtils.isEmpty(encryptKey) && !TextUtils.isEmpty(key)) {
            if (map != null) {
                ArrayList<String> temptoken = new ArrayList<>();
                for (int i = 0; i < map.size(); i++) {
                    temptoken.add(map.keyAt(i));
                }
                // Keys are ordered by String.compareTo. For example, keys "b" and "a" give a
                // buffer of value(a) followed by value(b).
                Collections.sort(temptoken, new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        return o1.compareTo(o2);
                    }
                });
                // Replaces the put-order buffer, so an encryptParams call after this one signs the
                // sorted values.
                sb = new StringBuffer();
                StringBuffer tt = new StringBuffer();
                for (int i = 0; i < temptoken.size(); i++) {
                    sb.append(map.get(temptoken.get(i)));
                    tt.append(temptoken.get(i) + "  ");
                }
                JLog.e("ssds   " + tt.toString());
                String encrypt = HmacSHA256Utils.digest(encryptKey, sb.toString());
                JLog.e("encrypt  content=" + sb.toString() + "  \n" + encrypt);
                map.put(key, encrypt);
            }
        }
        return map;
    }

    /**
     * Uses "token" as the map key for the signature.
     */
    public ArrayMap<String, Object> getEncryptedParams(String encryptKey){
       return getEncryptedParams("token",encryptKey);
    }

    /**
     * Signs the buffer built by the put calls, or by the last getEncryptedParams. With no prior
     * put, or after release, sb is null and this throws NullPointerException.
     */
    public String encryptParams(String encryptKey){
        String encrypt = HmacSHA256Utils.digest(encryptKey,sb.toString());
        return encrypt;
    }

    public void release(){
        map = null;
        sb = null;
    }
}
