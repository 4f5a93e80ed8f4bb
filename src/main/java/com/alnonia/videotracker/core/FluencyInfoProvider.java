/*
 * Static helpers that turn recorded sticks into counts, summed durations and a 0–100 fluency
 * score. Duration lists hold one Double per stick, and the recent counters take oldest-first Date
 * lists.
 */
package com.alnonia.videotracker.core;

import com.alnonia.videotracker.debug.TrackerLog;

import java.util.ArrayList;
import java.util.Date;

class FluencyInfoProvider {
	public FluencyInfoProvider() {}

	public static int getFluency(ArrayList<Double> stickData, double playingTime){

		if(playingTime<1)
			playingTime=1;
		int stt = getStickTimes(stickData);
		double tst = getTotalStickDuration(stickData);

		// Each stick costs 2 plus its duration, and that sum is doubled. For example, 100 playing,
		// 2 sticks and 3 total gives 10000/114, which rounds to 88.
		return (int) Math.round(100*playingTime/(playingTime+(stt*2+tst*1.0)*2.0));
	}

	public static int getStickTimes(ArrayList<Double> stickList) {
		if (stickList == null) 
			return 0;
		return stickList.size();
	}

	public static double getTotalStickDuration(ArrayList<Double> stickList) {
		if (stickList == null)
			return 0;
		double tst = 0;
		for (int i = 0; i < stickList.size(); i++) {
			tst += stickList.get(i);
		}
		return tst;
	}

	public static int getRecentStickTimes(ArrayList<Date> stickList,int length){
		if(length <=0 )
			return 0;
		double timeMillis = length*60*1000;
		if(stickList == null)
			return 0;
		Date now = new Date();
		// Removes expired entries from the caller's list itself, so older timestamps are gone for
		// later calls.
		while(stickList.size()>0 && (now.getTime()-stickList.get(0).getTime())>timeMillis){
			stickList.remove(0);
		}
		return stickList.size();
	}

	public static int getRecentMinuteStickTimes(ArrayList<Date> stickList,int length){
		if(length <=0 )
			return 0;
		double timeMillis = length*60*1000;
		if(stickList == null)
			return 0;
		Date now = new Date();
		int i=0;
		// Counts without removing anything: it skips the expired leading entries and returns how
		// many remain.
		for(i=0;i<stickList.size();i++){
			if((now.getTime()-stickList.get(i).getTime())>timeMillis)
				continue;
			else
				break;
		}
		return stickList.size()-i;
	}

	public static int getRecentFluency(ArrayList<Double> stickList,int length,double offset){
		if(offset<1)
			offset=1;
		double tst = getRecentTotalStickDuration(stickList,length);
		TrackerLog.i("Info", "最近卡的时长为 "+tst);
		// Only the last length entries count, so the stick count is capped at length.
		double stickScore=((stickList == null ? 0 : Math.min(length, stickList.size()))*2+tst*1.0);
		TrackerLog.i("Info", "stickScore = "+stickScore);
		return (int) Math.round(100 * offset / (offset + stickScore*2.0));
	}

	public static double getRecentTotalStickDuration(ArrayList<Double> stickList,int length) {
		if (stickList == null)
			return 0;
		double tst = 0;
		if(stickList.size()<length){
			length = stickList.size();
		}

		for(int i=0;i<length;i++){
			tst += stickList.get(stickList.size()-1-i);
		}

		return tst;
	}
}
