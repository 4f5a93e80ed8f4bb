/*
 * Turns an "H:M:S" string into total minutes and whole seconds, written as M'S".
 */
package com.tornerex.bzjzenyang.utils;

import android.text.TextUtils;

public class TimeUtils {
     /**
      * Hours are folded into minutes and fractional seconds are truncated: "1:05:30.5" gives
      * 65'30" and "0:00:00" gives 00'00", while "0:05:07" gives 5'7" with no padding. Fewer than
      * three fields returns "", and a non-numeric or empty hour or minute field throws
      * NumberFormatException.
      */
     public static String formatTimeToHM(String time){
         if(TextUtils.isEmpty(time)){
             return "";
         }
         String formatString="";
         String [] times=time.split(":");
         if(times.length>2){
             String strH=times[0];
             String strM=times[1];
             String strS=times[2];
             int hInt=0;
             int mInt=0;
             int sInt=0;
                if(strH!=null){
                    hInt=Integer.parseInt(strH);
                    if(hInt!=0) hInt=hInt*60;
                }
                if(strM!=null){
                    mInt=Integer.parseInt(strM);
                }
                if(!TextUtils.isEmpty(strS)){
                    float f=Float.parseFloat(strS);
                    sInt=(int)f;
                }
             mInt = hInt + mInt;
             if (mInt == 0) {
                 formatString = formatString + "00'";
             } else {
                 formatString = formatString + String.valueOf(mInt) + "'";
             }

             if(sInt==0){
                 formatString = formatString + "00\"";
             }else{
                 formatString = formatString + String.valueOf(sInt) + "\"";
             }
         }
         return formatString;
     }

}
