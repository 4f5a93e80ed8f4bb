/*
 * Queues tracking messages and sends each one to every configured destination by HTTP GET, on one
 * background thread per message and destination. send returns early while
 * Config.getUpdateSucceed() is false, leaving messages queued for a later enqueue or send.
 * Real-time and ordinary messages use separate destination lists, and a sampling check on the
 * cookie ID decides whether anything is sent at all.
 */
package com.alnonia.videotracker.util;

import android.content.Context;

import com.alnonia.videotracker.VideoTracker;
import com.alnonia.videotracker.core.Config;
import com.alnonia.videotracker.debug.TrackerLog;
import com.alnonia.videotracker.entity.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class SendQueue
{
	private static SendQueue _instance;
	private Context _context;	
	private String _cookieId = null;
	private String _vdProfileID = null;
	private String _sdProfileID = null;
	private String _targertUrl = null;
	
	private List<DataInfo> _messageQueue = new ArrayList<DataInfo>();

	public static synchronized SendQueue getInstance()
	{
		if (_instance == null)
		{
			_instance = new SendQueue();
		}
		return _instance;
	}

	private SendQueue()
	{
		
	}
	
	public void initialize(String vdProfileID, String sdProfileID,Context context){
	    
	    this._vdProfileID= vdProfileID;
	    this._sdProfileID = sdProfileID;
	    this._context = context;
	    
	    // With no vdProfileID, Config is not initialized here.
	    if(this._vdProfileID == null || this._vdProfileID.equals(""))
	        return;
		
	    // Strips the "GVD-" prefix and parses the rest as an integer, so "GVD-0042" gives "42" for
	    // Config. A non-numeric remainder throws NumberFormatException to the caller.
	    String temp = vdProfileID.replace("GVD-", "");
	    Integer sProfileId = Integer.valueOf(temp);
	    temp = sProfileId.toString();
	    
	    Config.getInstance().initialize(temp, context);
	}

	public synchronized void enqueue(String message, Boolean isRealTimeData) {
        
		DataInfo info = new DataInfo(message, isRealTimeData);
		_messageQueue.add(info);
		send();
		
	}

	public synchronized void send() {
		
		if (!Config.getInstance().getUpdateSucceed())
			return; //还未获取配置文件
		
		try {
			List<String> destinations = Config.getInstance().getDestinationAddresses();
			List<String> realTimeDestinations = Config.getInstance().getRealDestinationAddresses();
			// When a destination list is missing or empty, or this device is not sampled, the
			// whole queue is dropped rather than kept.
			if (destinations == null || destinations.isEmpty() || realTimeDestinations == null || realTimeDestinations.isEmpty() || !getIsSelected()) {
			    _messageQueue = new ArrayList<DataInfo>();
				return;
			} 
			
			boolean hasMsg = _messageQueue.size() > 0;
			// Drains the queue in FIFO order. Each message is removed before its threads start, so
			// a later send cannot pick it up again.
			while(hasMsg) {
				
				DataInfo info = _messageQueue.get(0);
				_messageQueue.remove(0);
		        hasMsg = _messageQueue.size() > 0;
				String message = info.getMessage();        
				boolean isRealTimeData = info.isRealTimeData();
				
				TrackerLog.i("Info","发送数据"+ message);  
				
				for (final String destination : isRealTimeData ? realTimeDestinations : destinations) {
					
						try {
	                         new Thread() {
	                                 public void run() {
	 									boolean isSuccess = HttpHelper.httpGet(destination, message);
	 									
	 									// non-real-time data is retried up to 3 more times
	 									int times = 0;
	                                    // While httpGet returns false, an ordinary message gets up
	                                    // to 3 retries, or 4 attempts in all; a real-time message
	                                    // gets one attempt.
	                                    while (!isSuccess  && !isRealTimeData && times < 3) {
	                                    	isSuccess = HttpHelper.httpGet(destination,
	    										message);	
	                                    	times++;
	                                    }
	                                 }
	                             }.start();   
							
						} catch (Exception ex) {
							TrackerLog.e("Error",
									"SendQueue.send - Exception occurred while sending: "
											+ ex.getMessage(), ex);
						}
				}
			}
		} catch (Exception ex) {
			TrackerLog
					.e("Error",
							"SendQueue.send - Exception occurred while sending: "
									+ ex.getMessage(), ex);
		}
	}

	private boolean getIsSelected() {
		// With a sampling rate of 0.25 the threshold is 250, so an ID code of 249 mod 1000 is
		// selected and 250 is not. The cookie ID is cached, so the decision stays the same as long
		// as the rate does.
		int temp = UniqueIDGenerator.GetCodeOfID(getCookieId()) % 1000;
		if (temp < Config.getInstance().getSamplingRate() * 1000)
			return true;
		return false;
	}

	private String getCookieId() {
		if (_cookieId == null) {
			_cookieId = VideoTracker.getInstance(_vdProfileID, _sdProfileID, _context).getCookieID();
		}
		return _cookieId;
	}
		
    private static final int SAMPLING_BASE = 1000;
	
}
