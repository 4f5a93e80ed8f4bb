/*
 * Sends single HTTP requests with the Apache HttpClient, creating a new DefaultHttpClient for each
 * call and shutting its connection manager down once the response is handled. httpGet's boolean
 * tells the caller whether to try again, and httpPost returns the response body or null.
 */
package com.alnonia.videotracker.util;

import com.alnonia.videotracker.debug.TrackerLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Http请求操作
 */
public class HttpHelper
{
    private static final int _MAX_TRY_TIMES = 3;

    private static int _currentTime;

    /**
     * Returns true on status 200 or on an UnknownHostException, ClientProtocolException or non-IO
     * exception. Returns false on any other status or any other IOException. SendQueue retries
     * only on false, so a timeout or a non-200 reply is retried while an unknown host is not.
     */
    public static boolean httpGet(String url, String query)
    {
        int statusCode = 0;
        boolean result = true;

        try
        {
                // query is appended after '?' without encoding. A malformed URI makes the HttpGet
                // constructor throw, which lands in the last catch and returns true.
                HttpGet httpGet = new HttpGet(url+"?"+query);
    
                HttpParams httpParameters = new BasicHttpParams();
                // The connect and read timeouts are both 10 seconds; a timeout surfaces as an
                // IOException and so returns false.
                HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
                HttpConnectionParams.setSoTimeout(httpParameters, 10000);
                HttpClient client = new DefaultHttpClient(httpParameters);
                
                HttpResponse httpResponse = client.execute(httpGet);
                statusCode = httpResponse.getStatusLine().getStatusCode();
                
                client.getConnectionManager().shutdown();
                
                if (statusCode == 200)
                {                      
                    return true;
                }
                else
                {
                	result= false;
                }      
        } catch (UnknownHostException ex)
        {
        	// Both this catch and the ClientProtocolException one must stay before the IOException
        	// catch, since both types extend IOException and could not be reached otherwise.
        	result= true;
            TrackerLog.e("Error", "HttpHelper.httpGet - UnknownHostException occurred while sending: " + ex.getMessage(), ex);
        } catch (ClientProtocolException ex)
        {
            result= true;
            TrackerLog.e("Error", "HttpHelper.httpGet - ClientProtocolException occurred while sending: " + ex.getMessage(), ex);
        } catch (IOException ex)
        {
            result= false;
            TrackerLog.e("Error", "HttpHelper.httpGet - IOException occurred while sending: " + ex.getMessage(), ex);
        } catch (Exception ex)
        {
        	result= true;
            TrackerLog.e("Error", "HttpHelper.httpGet - Exception occurred while sending: " + ex.getMessage(), ex);
        }
                
        return result;
    }
    
    /**
     * Posts query as a UTF-8 body and returns the response body for any status below 400. Returns
     * null for 400 and above, or on any exception, which is only logged.
     */
    public static String httpPost(String url, String query)
    {
    	try
		{
					
			HttpPost httpPost = new HttpPost(url);
			StringEntity jsonString = new StringEntity(query,HTTP.UTF_8);
			httpPost.setEntity(jsonString);
			
			// 发送请求
			HttpParams httpParameters = new BasicHttpParams();
			// These timeouts are 5 seconds, half of httpGet's.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
			HttpConnectionParams.setSoTimeout(httpParameters, 5000);
			HttpClient client = new DefaultHttpClient(httpParameters);
			HttpResponse httpResp = client.execute(httpPost);
			// 判断响应状态
			if (httpResp.getStatusLine().getStatusCode() < 400) {
				// read response string
		        if (httpResp.getEntity().isStreaming()) {
		        	
		        	// A streaming entity is read line by line and the lines are joined without
		        	// their terminators, so a multi-line body comes back as one line. Otherwise
		        	// EntityUtils reads the body whole.
		        	BufferedReader reader = new BufferedReader(
		            		new InputStreamReader(httpResp.getEntity().getContent()));          
					
			        StringBuilder strBuilder = new StringBuilder();
			        String line = null;
			        while ((line = reader.readLine()) != null)            	
			            strBuilder.append(line);
			        reader.close();
			        client.getConnectionManager().shutdown();
			        return strBuilder.toString();
		        } else {
		        	
		        	String body = EntityUtils.toString(httpResp.getEntity());
		        	client.getConnectionManager().shutdown();
		        	return body;
		        }
			}else{			
			client.getConnectionManager().shutdown();
			}
		}catch (UnknownHostException ex)
        {
            TrackerLog.e("Error", "HttpHelper.httpGet - UnknownHostException occurred while sending: " + ex.getMessage(), ex);
        } catch (ClientProtocolException ex)
        {
            TrackerLog.e("Error", "HttpHelper.httpGet - ClientProtocolException occurred while sending: " + ex.getMessage(), ex);
        } catch (IOException ex)
        {
            TrackerLog.e("Error", "HttpHelper.httpGet - IOException occurred while sending: " + ex.getMessage(), ex);
        } catch (Exception ex)
        {
            TrackerLog.e("Error", "HttpHelper.httpGet - Exception occurred while sending: " + ex.getMessage(), ex);
        }
		return null;
    }
}
