/*
 * Sends the app's HTTP requests through Retrofit and OkHttp and delivers the results to
 * INetCallback objects. Each public method builds a Call on one of three lazily created clients
 * (main, mall and log hosts), all of which use the same NetRetrofitInfs interface. It passes the
 * Call to one of four runners (list, paged envelope, single object, raw string) and returns the
 * Call to the caller. Each runner executes its Call synchronously inside an AsyncTask on the
 * thread pool and unwraps the response envelope. The callback can then rework the data in the
 * background, and onSuc or onError, followed by onEnd, is reported on the main thread only while
 * the owner is still alive. In the list, page and object runners, a 401 from either the HTTP
 * status or the envelope marks the login as expired in UserManager.
 */
package com.tornerex.bzjzenyang.http.retrofit;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.GeneraLifeObser;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.application.Constances;
import com.tornerex.bzjzenyang.beans.ADynamicsItem;
import com.tornerex.bzjzenyang.beans.AFileItem;
import com.tornerex.bzjzenyang.beans.AHomePageItem;
import com.tornerex.bzjzenyang.beans.ARecomdList;
import com.tornerex.bzjzenyang.beans.AccountBean;
import com.tornerex.bzjzenyang.beans.AccountNewsItem;
import com.tornerex.bzjzenyang.beans.AccountNewsVo;
import com.tornerex.bzjzenyang.beans.AccountNodeBean;
import com.tornerex.bzjzenyang.beans.AccountTagBean;
import com.tornerex.bzjzenyang.beans.AccountVo;
import com.tornerex.bzjzenyang.beans.AdPicItem;
import com.tornerex.bzjzenyang.beans.AddrInfo;
import com.tornerex.bzjzenyang.beans.AddrInfoItem;
import com.tornerex.bzjzenyang.beans.AdvertDataVo;
import com.tornerex.bzjzenyang.beans.AnchorList;
import com.tornerex.bzjzenyang.beans.AttitudesBean;
import com.tornerex.bzjzenyang.beans.BranchBean;
import com.tornerex.bzjzenyang.beans.ChatItem;
import com.tornerex.bzjzenyang.beans.ChooseCityVo;
import com.tornerex.bzjzenyang.beans.ContentImage;
import com.tornerex.bzjzenyang.beans.ConvertRecordBean;
import com.tornerex.bzjzenyang.beans.FCityItem;
import com.tornerex.bzjzenyang.beans.FCityState;
import com.tornerex.bzjzenyang.beans.FComment;
import com.tornerex.bzjzenyang.beans.FLive;
import com.tornerex.bzjzenyang.beans.FLiveDy;
import com.tornerex.bzjzenyang.beans.FNews;
import com.tornerex.bzjzenyang.beans.FOrganDetail;
import com.tornerex.bzjzenyang.beans.FProgram;
import com.tornerex.bzjzenyang.beans.FRebellion;
import com.tornerex.bzjzenyang.beans.FScribeState;
import com.tornerex.bzjzenyang.beans.FSubscribe;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.FVersionInfo;
import com.tornerex.bzjzenyang.beans.FocusColumn;
import com.tornerex.bzjzenyang.beans.Gallery;
import com.tornerex.bzjzenyang.beans.GalleryBean;
import com.tornerex.bzjzenyang.beans.GoodsBeanInfo;
import com.tornerex.bzjzenyang.beans.GovBean;
import com.tornerex.bzjzenyang.beans.GovDetailBean;
import com.tornerex.bzjzenyang.beans.HighRiseBean;
import com.tornerex.bzjzenyang.beans.HomePopular;
import com.tornerex.bzjzenyang.beans.IntegralAddBean;
import com.tornerex.bzjzenyang.beans.InvitationRuleVo;
import com.tornerex.bzjzenyang.beans.LicenseKeyItem;
import com.tornerex.bzjzenyang.beans.LiveAdvance;
import com.tornerex.bzjzenyang.beans.LiveItem;
import com.tornerex.bzjzenyang.beans.LookBackBean;
import com.tornerex.bzjzenyang.beans.LookBackDateBean;
import com.tornerex.bzjzenyang.beans.MessageListVo;
import com.tornerex.bzjzenyang.beans.MessageStateBean;
import com.tornerex.bzjzenyang.beans.NewsClickBean;
import com.tornerex.bzjzenyang.beans.NewsDate;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.NewsListClickVo;
import com.tornerex.bzjzenyang.beans.PrizeImage;
import com.tornerex.bzjzenyang.beans.RebllionCommitResult;
import com.tornerex.bzjzenyang.beans.ReplyDetail;
import com.tornerex.bzjzenyang.beans.ResidualIntegral;
import com.tornerex.bzjzenyang.beans.SearchKeyWords;
import com.tornerex.bzjzenyang.beans.SearchResult;
import com.tornerex.bzjzenyang.beans.ServiceCityListVo;
import com.tornerex.bzjzenyang.beans.ServiceConfigBean;
import com.tornerex.bzjzenyang.beans.ServiceVo;
import com.tornerex.bzjzenyang.beans.SignInfo;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.beans.SpecialInfo;
import com.tornerex.bzjzenyang.beans.TodayNews;
import com.tornerex.bzjzenyang.beans.TopicVo;
import com.tornerex.bzjzenyang.beans.TvLivingList;
import com.tornerex.bzjzenyang.beans.UserInfoBean;
import com.tornerex.bzjzenyang.beans.VoteInfo;
import com.tornerex.bzjzenyang.beans.VoteOption;
import com.tornerex.bzjzenyang.http.INetAdapter;
import com.tornerex.bzjzenyang.http.INetCallback;
import com.tornerex.bzjzenyang.http.IPage;
import com.tornerex.bzjzenyang.http.NetResponseObject;
import com.tornerex.bzjzenyang.http.NetResponseObjectArray;
import com.tornerex.bzjzenyang.http.NetServer;
import com.tornerex.bzjzenyang.http.Params;
import com.tornerex.bzjzenyang.http.retrofit.inf.NetRetrofitInfs;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Implements both NetServer and INetAdapter with one set of methods. Clients and service proxies
 * are cached in instance fields, so callers that reuse one instance share connections and avoid
 * rebuilding Retrofit for every request.
 */
public class RetrofitNetServer implements NetServer, INetAdapter {

	/**
	 * Suffix of static list files. getPageUrl inserts a page number only into URLs that end with
	 * it, so "x.json" can become "x_3.json".
	 */
	public static final String LIST_URL_END = ".json";

	/**
	 * Base URL of the main client. Most endpoints below go through the service built on it,
	 * including those whose path is first expanded by getHoleUrl.
	 */
	private final String baseUrl = "http://api.example:8083";

	/**
	 * Base URL of the mall client. getMallHoleUrl also prefixes relative paths with it, so mall
	 * data files and mall endpoints share a host.
	 */
	private final String mallBaseUrl = "http://api.example:8023/";

	/**
	 * Base URL of the log client, which only the user-operation and online-report calls near the
	 * end use.
	 */
	private final String logBaseUrl = "http://api.example:8085/";

	// owner 为 "test" 时不走网络，随机延时后直接回调本地的 doInBackground 结果
	private final String TEST_TAG = "test";

	/**
	 * Prefix of the onError message when a runner catches an exception. The exception's toString
	 * follows after a space, for example "catch_error java.net.SocketTimeoutException: timeout".
	 */
	public final String ERROR_CATCH = "catch_error";

	public final String ERROR_FAILD = "faild_error";
	
	/**
	 * One Retrofit per host. Each stays null until its getter first runs and is reused afterwards.
	 */
	private Retrofit retrofit;

	private Retrofit mallRetrofit;

	private Retrofit logRetrofit;
	
	/**
	 * Builds the main client on first use. The logging interceptor prints full request and
	 * response bodies only when Constances.IS_TESTING is set, and is silent otherwise. Reads and
	 * writes time out after 30 seconds each. Retrofit asks converter factories in registration
	 * order. Gson accepts every type, so the scalars factory must come first for Call<String>
	 * methods to receive the raw body text instead of a JSON-parsed string.
	 */
	private Retrofit getRetrofit() {
		if (retrofit == null) {

			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
			// The level is fixed when the client is built, so changing Constances.IS_TESTING later
			// does not affect an already built client.
			loggingInterceptor.setLevel(Constances.IS_TESTING?HttpLoggingInterceptor.Level.BODY:HttpLoggingInterceptor.Level.NONE);
			OkHttpClient client = new OkHttpClient.Builder().addInterceptor(loggingInterceptor)
					.readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS)
					.build();
			retrofit = new Retrofit.Builder()
					.client(client)
					.baseUrl(baseUrl)
					.addConverterFactory(ScalarsConverterFactory.create())
					.addConverterFactory(GsonConverterFactory.create())
					.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
					.build();
		}
		return retrofit;
	}

	/**
	 * Same configuration as getRetrofit, but for the mall host. Because it builds its own
	 * OkHttpClient, mall requests use a separate connection pool from the main client.
	 */
	private Retrofit getMallRetrofit() {
		if (mallRetrofit == null) {

			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
			loggingInterceptor.setLevel(Constances.IS_TESTING?HttpLoggingInterceptor.Level.BODY:HttpLoggingInterceptor.Level.NONE);
			OkHttpClient client = new OkHttpClient.Builder().addInterceptor(loggingInterceptor)
					.readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS)
					.build();
			mallRetrofit = new Retrofit.Builder()
					.client(client)
					.baseUrl(mallBaseUrl)
					.addConverterFactory(ScalarsConverterFactory.create())
					.addConverterFactory(GsonConverterFactory.create())
					.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
					.build();
		}
		return mallRetrofit;
	}

	/**
	 * Same configuration again for the log host, with its own OkHttpClient and connection pool.
	 */
	private Retrofit getLogRetrofit() {
		if (logRetrofit == null) {

			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
			loggingInterceptor.setLevel(Constances.IS_TESTING?HttpLoggingInterceptor.Level.BODY:HttpLoggingInterceptor.Level.NONE);
			OkHttpClient client = new OkHttpClient.Builder().addInterceptor(loggingInterceptor)
					.readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS)
					.build();
			logRetrofit = new Retrofit.Builder()
					.client(client)
					.baseUrl(logBaseUrl)
					.addConverterFactory(ScalarsConverterFactory.create())
					.addConverterFactory(GsonConverterFactory.create())
					.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
					.build();
		}
		return logRetrofit;
	}

	/**
	 * Expands temps to a full file URL and adds a page suffix only for ".json" lists with a
	 * positive page. Example: "news/list.json" with page 3 ends in "news/list_3.json". With page
	 * 0, a negative page, or a path not ending in ".json", the expanded URL is returned unchanged,
	 * so page 0 fetches the base file.
	 */
	private String getPageUrl(String temps, int page) {
		temps = getHoleUrl(temps);
		if (temps.endsWith(LIST_URL_END)) {
			if (page > 0) {
				// The last dot in a URL ending with ".json" is the one before "json", so the cut
				// keeps everything up to the file name stem.
				int  rawPointIndex = temps.lastIndexOf(".");
				if (rawPointIndex > 0) {
					temps = temps.substring(0, rawPointIndex) + "_" + page + LIST_URL_END;
				}
			}
		}
		return temps;
	}
	
	/**
	 * Joins a relative path to the fixed file host with UrlUtils.linkUrls. Most getters that take
	 * temps or url pass through here before calling the main service.
	 */
	private String getHoleUrl(String temps) {
		return UrlUtils.linkUrls("http://file.example/", temps);
	}

	/**
	 * Joins a relative path to the mall base URL. getMallStringData, getInvitationRuleList and
	 * getServiceCityList use it.
	 */
	private String getMallHoleUrl(String temps) {
		return UrlUtils.linkUrls(mallBaseUrl, temps);
	}

	/**
	 * Cached proxy for the main host. Retrofit.create builds a new proxy on each call, so caching
	 * avoids rebuilding it for every request.
	 */
	private NetRetrofitInfs netRetrofitInfs;
	
	/**
	 * Creating the proxy also forces getRetrofit to build the main client if it does not exist
	 * yet.
	 */
	private NetRetrofitInfs getNetAdapterService() {
		if (netRetrofitInfs == null) {
			netRetrofitInfs = getRetrofitService(NetRetrofitInfs.class);
		}
		return netRetrofitInfs;
	}
	
	private <T> T getRetrofitService(Class<T> serviceInterface) {
		return getRetrofit().create(serviceInterface);
	}

	//====>商城接口服务
	private NetRetrofitInfs mallNetRetrofitInfs;

	/**
	 * Mall counterpart of getNetAdapterService. It uses the same interface, so any interface
	 * method can be sent to the mall host through this proxy.
	 */
	private NetRetrofitInfs getMallNetAdapterService() {
		if (mallNetRetrofitInfs == null) {
			mallNetRetrofitInfs = getMallRetrofitService(NetRetrofitInfs.class);
		}
		return mallNetRetrofitInfs;
	}

	private <T> T getMallRetrofitService(Class<T> serviceInterface) {
		return getMallRetrofit().create(serviceInterface);
	}
	//日志接口服务
	private NetRetrofitInfs logNetRetrofitInfs;

	/**
	 * Log host counterpart. Only addUserOperate and addUserOnline call it.
	 */
	private NetRetrofitInfs getLogNetAdapterService() {
		if (logNetRetrofitInfs == null) {
			logNetRetrofitInfs = getLogRetrofitService(NetRetrofitInfs.class);
		}
		return logNetRetrofitInfs;
	}

	private <T> T getLogRetrofitService(Class<T> serviceInterface) {
		return getLogRetrofit().create(serviceInterface);
	}

	/**
	 * Runner for list envelopes. On a worker thread it executes the call, records msg, result,
	 * throwable and netcode, lets the callback transform the list, and flags 401s. On the main
	 * thread it then calls onSuc with the list or onError, followed by onEnd. logTag is used only
	 * to prefix the JLog lines written in onPostExecute.
	 */
	private <T> void doNetAsync(String owner, Call<NetResponseObjectArray<T>> call, INetCallback<List<T>> callback, final String logTag) {
		new NetAsync<NetResponseObjectArray<T>, List<T>>(owner, call, callback) {
			String msg;
			NetResponseObjectArray<T> result;
			Throwable throwable;
			// Starts at 32, which is neither 200 nor 401. If execute throws before any code is
			// read, the run can't count as a success or trigger login expiry.
			int netcode = 32;

			@Override
			protected Void doInBackground(Void... params) {
				try {
					// Blocks this pool thread until the response arrives or a timeout throws. A
					// Retrofit Call can be executed only once, so the Call returned to the caller
					// is useful for cancel but not for a second execute.
					final Response<NetResponseObjectArray<T>> responseResult = call.execute();
					if (responseResult == null) {
						msg = "can't get response";
						netcode = 30;
					} else if (!responseResult.isSuccessful()) {
						msg = responseResult.message();
						if (TextUtils.isEmpty(msg)) {
							msg = responseResult.errorBody().string();
						}
						netcode = responseResult.code();
					} else {
						result = responseResult.body();
						// The whole envelope reaches an IPage callback before the null check, so
						// the callback may receive null here.
						setPageResponse(callbackTemp, result);
						if (result == null) {
							msg = "response is return null body";
							netcode = responseResult.code();
						} else if (!result.isNetOk() || !GeneraLifeObser.isOwnerLife(ownerString)) {
							msg = result.getError();
							netcode = result.getRs();
						} else {
							// The callback may replace the list off the main thread. A null return
							// keeps the server list, and any other object is written back into the
							// envelope data.
							List<T> newResult = callbackTemp.doInBackground(result.getData().getList());
							if (newResult != null && newResult != result.getData()) {
								result.getData().setList(newResult);
							}
							// Runs the envelope's own post-success hook on this worker thread,
							// after the callback's transform.
							result.whenSucdoOthers(result);
							// netcode is the envelope's rs here, not the HTTP status.
							// onPostExecute reports success only if rs is 200. For example, HTTP
							// 200 with rs 500 ends in onError with code 500.
							netcode = result.getRs();
						}

					}
					// Login expiry is flagged whether 401 came from the HTTP status or the
					// envelope. publishProgress runs only if whenLoginExpiredBackGround returns
					// true, and it schedules onProgressUpdate on the main thread. The callback
					// still receives onError afterwards.
					if(netcode==401){
						UserManager.getInstance().setLoginExpired(true);
						JLog.e("====NET_CODE_USER_ERROR=======","netcode="+netcode);
						if(callbackTemp.whenLoginExpiredBackGround()) {
							publishProgress();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					throwable = e;
					msg = ERROR_CATCH + " " + e.toString();
				}
				return null;
			}

			// Runs on the main thread after publishProgress, so UserManager.onUserExpired can
			// touch UI.
			@Override
			protected void onProgressUpdate(Void... values) {
				UserManager.onUserExpired();
			}

			// If the owner is gone, none of onSuc, onError or onEnd run, so screens that closed
			// are not updated. Success needs an empty msg, a non-null envelope and netcode 200.
			@Override
			protected void onPostExecute(Void result) {
				if (!GeneraLifeObser.isOwnerLife(ownerString)) {
					return;
				}
				if (TextUtils.isEmpty(msg) && this.result != null && netcode == 200) {
					// Logs the delivered list at error level on success too, using logTag to tell
					// requests apart.
					JLog.e( logTag + " $ in onSuc :  msg:" + this.result.getData().getList());
					callbackTemp.onSuc(this.result.getData().getList());
				} else {
					JLog.e( logTag + " $ in error :  msg:" + msg + "  nr:" + this.result);

					callbackTemp.onError(throwable, msg, netcode);
				}
				callbackTemp.onEnd();
			}
		}.ex();
	}

	/**
	 * Paged runner. Unlike doNetAsync, the callback receives and may replace the whole envelope,
	 * so paging fields outside the list stay available. No setPageResponse call is made. On 401,
	 * publishProgress runs regardless of whenLoginExpiredBackGround.
	 */
	private <T> void doNetPageAsync(String owner, Call<NetResponseObjectArray<T>> call, INetCallback<NetResponseObjectArray<T>> callback) {
		new NetAsync<NetResponseObjectArray<T>, NetResponseObjectArray<T>>(owner, call, callback) {
			String msg;
			NetResponseObjectArray<T> result;
			Throwable throwable;
			int netcode = 32;

			@Override
			protected Void doInBackground(Void... params) {
				try {
					final Response<NetResponseObjectArray<T>> responseResult = call.execute();
					if (responseResult == null) {
						msg = "can't get response";
						netcode = 30;
					} else if (!responseResult.isSuccessful()) {
						msg = responseResult.message();
						if (TextUtils.isEmpty(msg)) {
							msg = responseResult.errorBody().string();
						}
						netcode = responseResult.code();
					} else {
						result = responseResult.body();
						if (result == null) {
							msg = "response is return null body";
							netcode = responseResult.code();
						} else if (!result.isNetOk() || !GeneraLifeObser.isOwnerLife(ownerString)) {
							msg = result.getError();
							netcode = result.getRs();
						} else {
							// A non-null envelope returned by the callback replaces the server's
							// envelope. The post-success hook and rs are then taken from the
							// replacement.
							NetResponseObjectArray<T> newResult = callbackTemp.doInBackground(result);
							if (newResult != null && newResult != result) {
								result = newResult;
							}
							result.whenSucdoOthers(result);
							netcode = result.getRs();
						}

					}
					// Marks the login as expired and always schedules UserManager.onUserExpired on
					// the main thread, without asking the callback first.
					if(netcode==401){
						JLog.e("====NET_CODE_USER_ERROR=======","netcode="+netcode);
						UserManager.getInstance().setLoginExpired(true);
						publishProgress();
					}
				} catch (Exception e) {
					e.printStackTrace();
					throwable = e;
					msg = ERROR_CATCH + " " + e.toString();
				}
				return null;
			}

			@Override
			protected void onProgressUpdate(Void... values) {
				UserManager.onUserExpired();
			}

			@Override
			protected void onPostExecute(Void result) {
				if (!GeneraLifeObser.isOwnerLife(ownerString)) {
					return;
				}
				// Success is judged as in doNetAsync, but onSuc receives the full envelope instead
				// of its list.
				if (TextUtils.isEmpty(msg) && this.result != null && netcode == 200) {
					callbackTemp.onSuc(this.result);
				} else {
					callbackTemp.onError(throwable, msg, netcode);
				}
				callbackTemp.onEnd();
			}
		}.ex();
	}

	/**
	 * Single-object runner. It follows the same steps as doNetAsync, but the callback transforms
	 * and receives the envelope's data object, and no IPage hook is involved.
	 */
	private <T> void doNetObjAsync(String owner, Call<NetResponseObject<T>> call, INetCallback<T> callback) {
		new NetAsync<NetResponseObject<T>, T>(owner, call, callback) {
			String msg;
			NetResponseObject<T> result;
			Throwable throwable;
			int netcode = 32;

			@Override
			protected Void doInBackground(Void... params) {
				try {
					// Executed synchronously on the pool thread. As in the other runners, a thrown
					// exception skips the rest of the block and goes to the catch below.
					final Response<NetResponseObject<T>> responseResult = call.execute();
					if (responseResult == null) {
						msg = "can't get response";
						netcode = 30;
					} else if (!responseResult.isSuccessful()) {
						msg = responseResult.message();
						if (TextUtils.isEmpty(msg)) {
							msg = responseResult.errorBody().string();
						}
						netcode = responseResult.code();
					} else {
						result = responseResult.body();
						if (result == null) {
							msg = "response is return null body";
							netcode = responseResult.code();
						} else if (!result.isNetOk() || !GeneraLifeObser.isOwnerLife(ownerString)) {
							// With an error envelope, msg may still be empty. The result then
							// counts as success only if rs is 200, so an error envelope carrying
							// rs 200 and no error text would be delivered as data.
							msg = result.getError();
							netcode = result.getRs();
						} else {
							// A non-null object different from the server's data replaces it
							// inside the envelope. Returning null keeps the server's object.
							T newResult = callbackTemp.doInBackground(result.getData());
							if (newResult != null && newResult != result.getData()) {
								result.setData(newResult);
							}
							result.whenSucdoOthers(result);
							netcode = result.getRs();
						}
					}
					if(netcode==401){
						JLog.e("====NET_CODE_USER_ERROR=======","netcode="+netcode);
						// Login expiry is recorded before the callback is consulted, so it is set
						// even when the callback declines the follow-up step.
						UserManager.getInstance().setLoginExpired(true);

						if(callbackTemp.whenLoginExpiredBackGround()) {//如果有后续操作就继续把操作放在后台  反之就不执行后面任务
							publishProgress();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					throwable = e;
					msg = ERROR_CATCH + " " + e.toString();
				}
				return null;
			}

			@Override
			protected void onProgressUpdate(Void... values) {
				UserManager.onUserExpired();
			}

			@Override
			protected void onPostExecute(Void result) {
				if (!GeneraLifeObser.isOwnerLife(ownerString)) {
					return;
				}
				if (TextUtils.isEmpty(msg) && this.result != null && netcode == 200) {
					// onSuc receives the data object, which may be null if the envelope reported
					// success without data.
					callbackTemp.onSuc(this.result.getData());
				} else {
					callbackTemp.onError(throwable, msg, netcode);
				}
				callbackTemp.onEnd();
			}
		}.ex();
	}

	/**
	 * Raw string runner for Call<String>. The scalars converter returns the body text unparsed, so
	 * there is no envelope. netcode is the HTTP status, and success means HTTP 200 with a non-null
	 * body. There is no login-expiry branch, so 401 reaches onError like any other status.
	 */
	private void doNetStringAsync(String owner, Call<String> call, INetCallback<String> callback) {
		new NetAsync<String, String>(owner, call, callback) {
			String msg;
			String result;
			Throwable throwable;
			int netcode = 32;

			@Override
			protected Void doInBackground(Void... params) {
				try {
					final Response<String> responseResult = call.execute();
					if (responseResult == null) {
						msg = "can't get response";
						netcode = 30;
					} else if (!responseResult.isSuccessful()) {
						// -------------in error happen
						setRequestUrl(callbackTemp, responseResult);

						// setRequestUrl, just before this, has already stored the URL that was
						// actually requested on the callback. This happens on both the failure and
						// the success path.
						msg = responseResult.message();
						if (TextUtils.isEmpty(msg)) {
							msg = responseResult.errorBody().string();
						}
						netcode = responseResult.code();
					} else {
						//---------------------------in success get result
						setRequestUrl(callbackTemp, responseResult);

						// Retrofit returns a null body for 204 and 205 responses without calling
						// the converter. Those statuses end in onError with the "null body"
						// message and the status code.
						result = responseResult.body();
						netcode = responseResult.code();
						if (result == null) {
							msg = "response is return null body";
							netcode = responseResult.code();
						} else if (GeneraLifeObser.isOwnerLife(ownerString)) {
							String newResult = callbackTemp.doInBackground(result);
							if (newResult != null && !TextUtils.equals(newResult, result)) {
								result = newResult;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					throwable = e;
					msg = ERROR_CATCH + " " + e.toString();
				}
				return null;
			}

			@Override
			protected void onProgressUpdate(Void... values) {
				UserManager.onUserExpired();
			}

			@Override
			protected void onPostExecute(Void r) {
				// Same owner gate as the other runners, so callbacks of closed owners get no onEnd
				// either.
				if (!GeneraLifeObser.isOwnerLife(ownerString)) {
					return;
				}
				if (TextUtils.isEmpty(msg) && this.result != null && netcode == 200) {
					callbackTemp.onSuc(this.result);
				} else {
					callbackTemp.onError(throwable, msg, netcode);
				}
				callbackTemp.onEnd();
			}
		}.ex();
	}

	/**
	 * Generic object request in which owner is passed to the service method as the request target.
	 * The test tag returns null and does no network work, so callers must check for null before
	 * cancelling. nullParam selects between the two service variants. The runner receives an empty
	 * owner instead of this string.
	 */
	@Override
	public <T> Call<NetResponseObject<T>> getObj(String owner, boolean nullParam, INetCallback<T> callback) {
		if(TEST_TAG.equals(owner)){
			doTestObjAsync(callback);
			return null;
		}
		Call<NetResponseObject<T>> call1 = null;
		if(nullParam){
			call1 = getNetAdapterService()
					.getObjNullParam(owner);
		}else{
			call1 = getNetAdapterService()
					.getObjNullParamP(owner);
		}
		doNetObjAsync("", call1, callback);
		return call1;
	}

	/**
	 * List counterpart of getObj. The owner string also becomes the runner's log tag, so log lines
	 * name the endpoint.
	 */
	@Override
	public <T> Call<NetResponseObjectArray<T>> getArray(String owner, boolean nullParam, INetCallback<List<T>> callback) {
		if(TEST_TAG.equals(owner)){
			doTestAsync(callback);
			return null;
		}
		Call<NetResponseObjectArray<T>> call1 = null;
		if(nullParam){
			call1 = getNetAdapterService()
					.getArrayNullParam(owner);
		}else {
			call1 = getNetAdapterService()
					.getArrayNullParamP(owner);
		}
		doNetAsync("", call1, callback, owner);
		return call1;
	}

	/**
	 * A null or empty post map uses the no-parameter endpoint, and any entries switch to
	 * postArrayParam. The Call is held as Call<?> and cast to the array envelope type expected by
	 * doNetAsync.
	 */
	@Override
	public <T> Call<?> getArrayPost(String owner, Map<String, Object> post, INetCallback<List<T>> callback) {
		if(TEST_TAG.equals(owner)){
			doTestAsync(callback);
			return null;
		}
		Call<?> call1 = null;
		if(post == null || post.size()==0){
			call1 = getNetAdapterService()
					.postArrayNullParam(owner);
		}else {
			call1 = getNetAdapterService()
					.postArrayParam(owner, post);
		}
		doNetAsync("", (Call<NetResponseObjectArray<T>>)call1, callback, owner);
		return call1;
	}

	/**
	 * Object counterpart of getArrayPost, with the same rule for choosing between the empty and
	 * non-empty map endpoints.
	 */
	@Override
	public <T> Call<NetResponseObject<T>> getObjPost(String owner, Map<String, Object> post, INetCallback<T> callback) {
		if(TEST_TAG.equals(owner)){
			doTestObjAsync(callback);
			return null;
		}
		Call<NetResponseObject<T>> call1 = null;
		if(post == null || post.size()==0){
			call1 = getNetAdapterService()
					.postObjNullParam(owner);
		}else {
			call1 = getNetAdapterService()
					.postObjParam(owner, post);
		}
		doNetObjAsync("", call1, callback);
		return call1;
	}

	/**
	 * Sends the same requests as getArrayPost, but through the paged runner. The callback gets the
	 * whole envelope, and the test tag uses the paged test runner.
	 */
	@Override
	public <T> Call<?> getArrayPostPage(String owner, Map<String, Object> post, INetCallback<NetResponseObjectArray<T>> callback) {
		if(TEST_TAG.equals(owner)){
			doTestPageAsync(callback);
			return null;
		}
		Call<?> call1 = null;
		if(post == null || post.size()==0){
			call1 = getNetAdapterService()
					.postArrayNullParam(owner);
		}else {
			call1 = getNetAdapterService()
					.postArrayParam(owner, post);
		}
		doNetPageAsync("", (Call<NetResponseObjectArray<T>>)call1, callback);
		return call1;
	}

	@Override
	public Call<NetResponseObjectArray<FocusColumn>> getChannelArray(String owner, String temps, INetCallback<List<FocusColumn>> callback) {
		final Call<NetResponseObjectArray<FocusColumn>> call1 = getNetAdapterService()
				.getChannelArray(getHoleUrl(temps));
		doNetAsync(owner, call1, callback, temps);
		return call1;
	}

	@Override
	public Call<NetResponseObjectArray<NewsItem>> getNewsArray(String owner, String temps, INetCallback<List<NewsItem>> callback) {
		final Call<NetResponseObjectArray<NewsItem>> call1 = getNetAdapterService()
				.getNewsArray(getHoleUrl(temps));
		doNetAsync(owner, call1, callback, temps);
		return call1;
	}

	@Override
	public Call<NetResponseObjectArray<NewsDate>> getNewsDateArray(String owner, String temps, INetCallback<List<NewsDate>> callback) {
		final Call<NetResponseObjectArray<NewsDate>> call1 = getNetAdapterService()
				.getNewsDate(getHoleUrl(temps));
		doNetAsync(owner, call1, callback, temps);
		return call1;
	}

	@Override
	public Call<NetResponseObjectArray<NewsItem>> getNewsPage(String owner, String temps, int page,
                                                              INetCallback<List<NewsItem>> callback) {
		String pageUrl = getPageUrl(temps, page);
		final Call<NetResponseObjectArray<NewsItem>> call1 = getNetAdapterService()
				.getNewsArray(pageUrl);
		doNetAsync(owner, call1, callback, temps);
		return call1;
	}

	@Override
	public Call<NetResponseObjectArray<LiveItem>> getLiveArray(String owner, String temps,
                                                               INetCallback<List<LiveItem>> callback) {
		final Call<NetResponseObjectArray<LiveItem>> call1 = getNetAdapterService()
				.getLiveArray(getHoleUrl(temps));
		doNetAsync(owner, call1, callback, temps);
		return call1;
	}

	@Override
	public Call<NetResponseObject<HighRiseBean>> getHighRiseList(String owner, String temps,
                                                                 INetCallback<HighRiseBean> callback) {
		final Call<NetResponseObject<HighRiseBean>> call = getNetAdapterService()
				.getHighRiseList(getHoleUrl(temps));
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<FProgram>> getProgramArray(String owner, String temps,
                                                                  INetCallback<List<FProgram>> callback) {
		final Call<NetResponseObjectArray<FProgram>> call1 = getNetAdapterService()
				.getProgramArray(getHoleUrl(temps));
		doNetAsync(owner, call1, callback, temps);
		return call1;
	}

	@Override
	public Call<NetResponseObjectArray<ADynamicsItem>> getDynamicsPage(String owner, String temps, int page,
			INetCallback<List<ADynamicsItem>> callback) {
		String pageUrl = getPageUrl(temps, page);
		final Call<NetResponseObjectArray<ADynamicsItem>> call = getNetAdapterService()
				.getDynamicsPage(pageUrl);
		doNetAsync(owner, call, callback, temps);
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<FRebellion>> getRebellionPage(String owner, String temps, int page,
			INetCallback<List<FRebellion>> callback) {
		String pageUrl = getPageUrl(temps, page);
		final Call<NetResponseObjectArray<FRebellion>> call = getNetAdapterService()
				.getRebellionArray(pageUrl);
		doNetAsync(owner, call, callback, temps);
		return call;
	}

	@Override
	public Call<NetResponseObject<TvLivingList>> getTvLivingList(String owner, String temps,
                                                                 INetCallback<TvLivingList> callback) {
		final Call<NetResponseObject<TvLivingList>> call = getNetAdapterService()
				.getTvLivingList(getHoleUrl(temps));
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<FLive>> getLiveInfo(String owner, String temps, INetCallback<FLive> callback) {
		final Call<NetResponseObject<FLive>> call = getNetAdapterService()
				.getLiveInfo(getHoleUrl(temps));
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<AnchorList>> getAnchorList(String owner, String temps, INetCallback<AnchorList> callback) {
		final Call<NetResponseObject<AnchorList>> call = getNetAdapterService()
				.getAnchorList(getHoleUrl(temps));
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<AHomePageItem>> getAHomePageList(String owner, String temps, int page,
                                                                   INetCallback<AHomePageItem> callback) {
		String pageUrl = getPageUrl(temps, page);
		final Call<NetResponseObject<AHomePageItem>> call = getNetAdapterService()
				.getAHomePageList(pageUrl);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<ARecomdList>> getRecommList(String owner, String temps, int page,
                                                              INetCallback<ARecomdList> callback) {
		String pageUrl = getPageUrl(temps, page);
		final Call<NetResponseObject<ARecomdList>> call = getNetAdapterService()
				.getRecommList(pageUrl);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<FProgram>> getProgramList(String owner, String temps, int page,
                                                                 INetCallback<List<FProgram>> callback) {
		String pageUrl = getPageUrl(temps, page);
		final Call<NetResponseObjectArray<FProgram>> call = getNetAdapterService()
				.getProgramList(pageUrl);
		doNetAsync(owner, call, callback, temps);
		return call;
	}

	@Override
	public Call<NetResponseObject<FCityItem>> getStateList(String owner, String temps, INetCallback<FCityItem> callback) {
		final Call<NetResponseObject<FCityItem>> call = getNetAdapterService()
				.getStateList(getHoleUrl(temps));
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<FOrganDetail>> getOrganList(String owner, String temps, int page,
                                                              INetCallback<FOrganDetail> callback) {
		String pageUrl = getPageUrl(temps, page);
		final Call<NetResponseObject<FOrganDetail>> call = getNetAdapterService()
				.getOrganList(pageUrl);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<TodayNews>> getTodayNews(String owner, String temps, INetCallback<TodayNews> callback) {
		final Call<NetResponseObject<TodayNews>> call = getNetAdapterService()
				.getTodayNews(getHoleUrl(temps));
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<SpecialInfo>> getSpecial(String owner, String temps, INetCallback<SpecialInfo> callback) {
		final Call<NetResponseObject<SpecialInfo>> call = getNetAdapterService()
				.getSpecial(getHoleUrl(temps));
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<FSubscribe>> getSubscribeListPage(String owner, String temps, int page,
                                                                         INetCallback<List<FSubscribe>> callback) {
		String pageUrl = getPageUrl(temps, page);
		final Call<NetResponseObjectArray<FSubscribe>> call = getNetAdapterService()
				.getSubscribeListPage(pageUrl);
		doNetAsync(owner, call, callback, temps);
		return call;
	}

	@Override
	public Call<NetResponseObject<SingleResult>> postGetSingle(String owner, String url, Map<String, Object> post, INetCallback<SingleResult> callback) {
		final Call<NetResponseObject<SingleResult>> call = getNetAdapterService()
				.postGetSingle(url,post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<FUsers>> postLogin(String owner, Map<String, Object> post, INetCallback<FUsers> callback) {
		final Call<NetResponseObject<FUsers>> call = getNetAdapterService()
				.postLogin(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<RebllionCommitResult>> postRebellion(String owner, ArrayMap<String, Object> post, INetCallback<RebllionCommitResult> callback) {
		final Call<NetResponseObject<RebllionCommitResult>> call = getNetAdapterService()
				.postRebellion(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<SingleResult>> postAnchor(String owner, ArrayMap<String, Object> post, INetCallback<SingleResult> callback) {
		final Call<NetResponseObject<SingleResult>> call = getNetAdapterService()
				.postAnchor(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<SingleResult>> modifyAvatar(String owner, ArrayMap<String, Object> post,String avatarPath, INetCallback<SingleResult> callback) {
		MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		for(int i=0;i<post.size();i++){
			multipartBuilder.addFormDataPart(post.keyAt(i),""+post.valueAt(i));
		}
			File file = new File(avatarPath);
		RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
		multipartBuilder.addFormDataPart("avatar", file.getName(), requestBody);


		final Call<NetResponseObject<SingleResult>> call = getNetAdapterService()
				.modifyAvatar(multipartBuilder.build());
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<FCityState>> getUserOrganList(String owner, ArrayMap<String, Object> post, INetCallback<List<FCityState>> callback) {
		final Call<NetResponseObjectArray<FCityState>> call = getNetAdapterService()
				.getUserOrganList(post);
		doNetAsync(owner, call, callback, "getUserOrganList");
		return call;
	}

	@Override
	public Call<NetResponseObject<FScribeState>> getSubscribeState(String owner, Map<String, Object> post, INetCallback<FScribeState> callback) {
		final Call<NetResponseObject<FScribeState>> call = getNetAdapterService()
				.getSubscribeState(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public <T> void post(String owner, Params post, INetCallback<T> callback) {

	}

	@Override
	public Call<NetResponseObject<AdPicItem>> getAdList(String owner, String temps, INetCallback<AdPicItem> callback) {
		final Call<NetResponseObject<AdPicItem>> call = getNetAdapterService()
				.getAdList(getHoleUrl(temps));
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<FVersionInfo>> getVersion(String owner, String temps, INetCallback<FVersionInfo> callback) {
		final Call<NetResponseObject<FVersionInfo>> call = getNetAdapterService()
				.getVersion(getHoleUrl(temps));
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<AdvertDataVo>> getAdInfo(String owner, String temps, INetCallback<AdvertDataVo> callback) {
		final Call<NetResponseObject<AdvertDataVo>> call = getNetAdapterService()
				.getAdInfo(getHoleUrl(temps));
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<SearchResult>> getSearchResult(String owner, Map<String, Object> post, INetCallback<SearchResult> callback) {
		final Call<NetResponseObject<SearchResult>> call = getNetAdapterService()
				.getSearchResult(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<SearchResult>> keywordOptionSearchFulltext(String owner, Map<String, Object> post, INetCallback<SearchResult> callback) {
		final Call<NetResponseObject<SearchResult>> call = getNetAdapterService()
				.keywordOptionSearchFulltext(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<LiveAdvance>> getLiveConfig(String owner, Map<String, Object> post, INetCallback<LiveAdvance> callback) {
		final Call<NetResponseObject<LiveAdvance>> call = getNetAdapterService()
				.getLiveConfig(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<LicenseKeyItem>> getLicensekey(String owner, Map<String, Object> post, INetCallback<LicenseKeyItem> callback) {
		final Call<NetResponseObject<LicenseKeyItem>> call = getNetAdapterService()
				.getLicensekey(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<String> getStringContent(String owner, String temps, INetCallback<String> callback) {
		temps = getHoleUrl(temps);
		if (callback != null) {
			callback.setSome(temps);
		}
		final Call<String> call = getNetAdapterService()
				.getStringContent(temps);
		doNetStringAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<VoteInfo>> getVoteInfo(String owner, Map<String, Object> post, INetCallback<VoteInfo> callback) {
		final Call<NetResponseObject<VoteInfo>> call = getNetAdapterService()
				.getVoteInfo(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<VoteInfo>> getVoteInfo(String owner, String url, Map<String, Object> post, INetCallback<VoteInfo> callback) {
		final Call<NetResponseObject<VoteInfo>> call = getNetAdapterService()
				.getVoteInfo(url,post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<FNews>> getNewsInfo(String owner, String temps, INetCallback<FNews> callback) {
		final Call<NetResponseObject<FNews>> call = getNetAdapterService()
				.getNewsInfo(getHoleUrl(temps));
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<HomePopular>> getHomePopular(String owner, String temps, INetCallback<HomePopular> callback) {
		final Call<NetResponseObject<HomePopular>> call = getNetAdapterService()
				.getHomePopular(getHoleUrl(temps));
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<FComment>> getCommentList(String owner, String temps, int size, int page, int newsSource, INetCallback<List<FComment>> callback) {
		final Call<NetResponseObjectArray<FComment>> call = getNetAdapterService()
				.getCommentList(temps, size, page, newsSource);
		doNetAsync(owner, call, callback, "getCommentList");
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<FComment>> getCommentList(String owner, String temps, String token, int size, int page, int newsSource, INetCallback<List<FComment>> callback) {
		final Call<NetResponseObjectArray<FComment>> call = getNetAdapterService()
				.getCommentList(temps, token, size, page, newsSource);
		doNetAsync(owner, call, callback, "getCommentList");
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<LiveItem>> getLiveListPage(String owner, String temps, int page, INetCallback<List<LiveItem>> callback) {
		String pageUrl = getPageUrl(temps, page);
		final Call<NetResponseObjectArray<LiveItem>> call = getNetAdapterService()
				.getLiveListPage(pageUrl);
		doNetAsync(owner, call, callback, "getLiveListPage");
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<ChatItem>> getLiveChatList(String owner, String url, INetCallback<List<ChatItem>> callback) {
		final Call<NetResponseObjectArray<ChatItem>> call = getNetAdapterService()
				.getLiveChatList(url);
		doNetAsync(owner, call, callback, "getLiveChatList");
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<ChatItem>> getLiveChatList(String owner, String url, String token, INetCallback<List<ChatItem>> callback) {
		final Call<NetResponseObjectArray<ChatItem>> call = getNetAdapterService()
				.getLiveChatList(url, token);
		doNetAsync(owner, call, callback, "getLiveChatList");
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<VoteOption>> accountVOte(String owner, Map<String, Object> post, INetCallback<List<VoteOption>> callback) {
		final Call<NetResponseObjectArray<VoteOption>> call = getNetAdapterService()
				.accountVote(post);
		doNetAsync(owner, call, callback, "accountVote");
		return call;
	}

	@Override
	public Call<NetResponseObject<SingleResult>> uploadImages1(String owner, List<String> images, INetCallback<SingleResult> callback) {
		MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		multipartBuilder.addFormDataPart("siteNumber", "405");
		for(int i=0;i<images.size();i++){
			String imagePath = images.get(i);
			if(!TextUtils.isEmpty(imagePath)) {
				File file = new File(imagePath);
				RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
				multipartBuilder.addFormDataPart("imageData", file.getName(), requestBody);
			}
		}

		final Call<NetResponseObject<SingleResult>> call = getNetAdapterService()
				.uploading("uploadingPictures", multipartBuilder.build());
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<SingleResult>> uploadImages(String owner, List<ContentImage> images, INetCallback<SingleResult> callback) {
			MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
			multipartBuilder.addFormDataPart("siteNumber", "405");
			for(int i=0;i<images.size();i++){
				String imagePath = images.get(i).getImageUrl();
				if(!TextUtils.isEmpty(imagePath)) {
					File file = new File(imagePath);
					RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
					multipartBuilder.addFormDataPart("imageData", file.getName(), requestBody);
				}
			}

			final Call<NetResponseObject<SingleResult>> call = getNetAdapterService()
					.uploading("uploadingPictures", multipartBuilder.build());
			doNetObjAsync(owner, call, callback);
			return call;
	}

	@Override
	public Call<NetResponseObject<SingleResult>> uploadVideo(String owner, String videoPath, INetCallback<SingleResult> callback) {

		File videoFile = new File(videoPath);
		RequestBody videoBody =
				RequestBody.create(MediaType.parse("multipart/form-data"), videoFile);
		MultipartBody.Part videoPart = MultipartBody.Part.createFormData("videoData", videoFile.getName(), videoBody);
		ArrayMap<String,Object> p = new ArrayMap<>();
		p.put("siteNumber", "405");
		final Call<NetResponseObject<SingleResult>> call = getNetAdapterService()
				.uploading2("uploadingVideos", p, videoPart);

		JLog.e("vvav  call is "+call);

		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<SearchKeyWords>> getHotKeyWords(String owner, Map<String, Object> post, INetCallback<SearchKeyWords> callback) {

		final Call<NetResponseObject<SearchKeyWords>> call = getNetAdapterService()
				.getHotKeyword(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<NewsItem>> getRelateNews(String owner, String termUrl, String kindsIds, INetCallback<List<NewsItem>> callback) {
		final Call<NetResponseObjectArray<NewsItem>> call = getNetAdapterService()
				.getRelateNews(termUrl, kindsIds, "405");
		doNetAsync(owner, call, callback, "getRelateNews");
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<NewsItem>> getRelateNews(String owner, String url, String sort, String newsId, INetCallback<List<NewsItem>> callback) {
		final Call<NetResponseObjectArray<NewsItem>> call = getNetAdapterService()
				.getRelateNews(url, sort, newsId,"405");
		doNetAsync(owner, call, callback, "getRelateNews");
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<FLiveDy>> getLiveDynamicList(String owner, String url, INetCallback<List<FLiveDy>> callback) {
		final Call<NetResponseObjectArray<FLiveDy>> call = getNetAdapterService()
				.getLiveDynamicList(url);
		doNetAsync(owner, call, callback, "getLiveDynamicList");
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<FLiveDy>> getLiveDynamicList(String owner, String url, String id, INetCallback<List<FLiveDy>> callback) {
		final Call<NetResponseObjectArray<FLiveDy>> call = getNetAdapterService()
				.getLiveDynamicList(url, id);
		doNetAsync(owner, call, callback, "getLiveDynamicList");
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<ADynamicsItem>> getTimelineList(String owner, Map<String, Object> post, INetCallback<List<ADynamicsItem>> callback) {
		final Call<NetResponseObjectArray<ADynamicsItem>> call = getNetAdapterService()
				.getTimelineList( post);
		doNetAsync(owner, call, callback, "getTimelineList");
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<NewsItem>> getAnchorRelateNewsList(String owner, Map<String, Object> post, INetCallback<List<NewsItem>> callback) {
		final Call<NetResponseObjectArray<NewsItem>> call = getNetAdapterService()
				.getAnchorRelateNewsList( post);
		doNetAsync(owner, call, callback, "getAnchorRelateNews");
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<AFileItem>> getRadioHostDoc(String owner, Map<String, Object> post, INetCallback<List<AFileItem>> callback) {
		final Call<NetResponseObjectArray<AFileItem>> call = getNetAdapterService()
				.getRadioHostDoc(post);
		doNetAsync(owner, call, callback, "getRadioHostDoc");
		return call;
	}

	@Override
	public Call<NetResponseObject<SingleResult>> doUpForDynamics(String owner, Map<String, Object> post, INetCallback<SingleResult> callback) {
		final Call<NetResponseObject<SingleResult>> call = getNetAdapterService()
				.doUp( post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<ADynamicsItem>> getMyAnchorDynamicList(String owner, Map<String, Object> post, INetCallback<List<ADynamicsItem>> callback) {
		final Call<NetResponseObjectArray<ADynamicsItem>> call = getNetAdapterService()
				.getMyAnchorDynamicList( post);
		doNetAsync(owner, call, callback, "getRelateNews");
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<NewsItem>> getShortVideos(String owner, Map<String, Object> post, INetCallback<List<NewsItem>> callback) {
		final Call<NetResponseObjectArray<NewsItem>> call = getNetAdapterService()
				.getShortVideos( post);
		doNetAsync(owner, call, callback, "getShortVideos");
		return call;
	}

	@Override
	public Call<NetResponseObject<NewsClickBean>> getNewOrLivingClick(String owner, Map<String, Object> post, INetCallback<NewsClickBean> callback) {
		final Call<NetResponseObject<NewsClickBean>> call = getNetAdapterService()
				.getNewOrLivingClick(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<SingleResult>> addNewOrLivingClick(String owner, Map<String, Object> post, INetCallback<SingleResult> callback) {
		final Call<NetResponseObject<SingleResult>> call = getNetAdapterService()
				.addNewOrLivingClick(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<ServiceConfigBean>> getServiceConfigData(String owner, String temps, INetCallback<ServiceConfigBean> callback) {
		final Call<NetResponseObject<ServiceConfigBean>> call = getNetAdapterService()
				.getServiceConfig(getHoleUrl(temps));
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<MessageStateBean>> postGetMessageState(String owner, Map<String, Object> post, INetCallback<MessageStateBean> callback) {
		final Call<NetResponseObject<MessageStateBean>> call = getMallNetAdapterService()
				.postGetMessageState(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<MessageListVo>> postGetMessageList(String owner, Map<String, Object> post, INetCallback<MessageListVo> callback) {
		final Call<NetResponseObject<MessageListVo>> call = getMallNetAdapterService()
				.postGetMessageList(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<SingleResult>> postCleanMessage(String owner, Map<String, Object> post, INetCallback<SingleResult> callback) {
		final Call<NetResponseObject<SingleResult>> call = getMallNetAdapterService()
				.postCleanMessage(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<SingleResult>> postSetReadMessage(String owner, Map<String, Object> post, INetCallback<SingleResult> callback) {
		final Call<NetResponseObject<SingleResult>> call = getMallNetAdapterService()
				.postSetReadMessage(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<IntegralAddBean>> postAddIntegral(String owner, Map<String, Object> post, INetCallback<IntegralAddBean> callback) {
		final Call<NetResponseObject<IntegralAddBean>> call = getMallNetAdapterService()
				.postAddIntegral(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<UserInfoBean>> postGetUserData(String owner, Map<String, Object> post, INetCallback<UserInfoBean> callback) {
		final Call<NetResponseObject<UserInfoBean>> call = getMallNetAdapterService()
				.postGetUserData(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<ConvertRecordBean>> getOrderList(String owner, String url, int page, String token, INetCallback<List<ConvertRecordBean>> callback) {
		final Call<NetResponseObjectArray<ConvertRecordBean>> call = getMallNetAdapterService()
				.getOrderList(url,page, token);
		doNetAsync(owner, call, callback, "getOrderList");
		return call;
	}

	@Override
	public Call<NetResponseObject<SignInfo>> getSignInfo(String owner, String url, String token, INetCallback<SignInfo> callback) {
		final Call<NetResponseObject<SignInfo>> call = getMallNetAdapterService()
				.getSignInfo(url,token);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<GoodsBeanInfo>> getMallStringData(String owner, String url, INetCallback<GoodsBeanInfo> callback) {
		final Call<NetResponseObject<GoodsBeanInfo>> call = getMallNetAdapterService()
				.getCommodityInfo( getMallHoleUrl(url));
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<AddrInfo>> getAddrList(String owner, String token,String url,  INetCallback<List<AddrInfo>> callback) {

		final Call<NetResponseObjectArray<AddrInfo>> call = getMallNetAdapterService()
				.getAddrList(token,url);
		doNetAsync(owner, call, callback, "getAddrList");
		return call;
	}

	@Override
	public Call<NetResponseObject<AddrInfoItem>> addAddrInfo(String owner, Map<String, Object> post, INetCallback<AddrInfoItem> callback) {
		final Call<NetResponseObject<AddrInfoItem>> call = getMallNetAdapterService()
				.addAddrInfo(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<SingleResult>> setDefaultAddr(String owner, Map<String, Object> post, INetCallback<SingleResult> callback) {
		final Call<NetResponseObject<SingleResult>> call = getMallNetAdapterService()
				.setDefaultAddr(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<ResidualIntegral>> addGoodsOrder(String owner, Map<String, Object> post, INetCallback<ResidualIntegral> callback) {
		final Call<NetResponseObject<ResidualIntegral>> call = getMallNetAdapterService()
				.addGoodsOrder(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<InvitationRuleVo>> getInvitationRuleList(String owner, String url, INetCallback<InvitationRuleVo> callback) {
		final Call<NetResponseObject<InvitationRuleVo>> call = getMallNetAdapterService()
				.getInvitationRuleList( getMallHoleUrl(url));
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<ServiceCityListVo>> getServiceCityList(String owner, String url, INetCallback<ServiceCityListVo> callback) {
		final Call<NetResponseObject<ServiceCityListVo>> call = getMallNetAdapterService()
				.getServiceCityList( getMallHoleUrl(url));
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<SingleResult>> checkInvitationCode(String owner, Map<String, Object> post, INetCallback<SingleResult> callback) {
		final Call<NetResponseObject<SingleResult>> call = getMallNetAdapterService()
				.checkInvitationCode(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<ChooseCityVo>> getCityList(String owner, String url, INetCallback<ChooseCityVo> callback) {
		final Call<NetResponseObject<ChooseCityVo>> call = getNetAdapterService()
				.getCityList(getHoleUrl(url));
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<ServiceVo>> getServiceData(String owner, Map<String, Object> post, INetCallback<ServiceVo> callback) {
		final Call<NetResponseObject<ServiceVo>> call = getMallNetAdapterService()
				.getServiceData(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<NewsListClickVo>> getViewsList(String owner, RequestBody post, INetCallback<NewsListClickVo> callback) {
		final Call<NetResponseObject<NewsListClickVo>> call = getNetAdapterService()
				.getViewsList(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<SingleResult>> addUserOperate(String owner,Map<String, Object> post, INetCallback<SingleResult> callback) {
		final Call<NetResponseObject<SingleResult>> call = getLogNetAdapterService()
				.addUserOperate(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<SingleResult>> addUserOnline(String owner,Map<String, Object> post, INetCallback<SingleResult> callback) {
		final Call<NetResponseObject<SingleResult>> call = getLogNetAdapterService()
				.addUserOnline(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<AttitudesBean>> getAttitudes(String owner, Map<String, Object> post, INetCallback<AttitudesBean> callback) {
		final Call<NetResponseObject<AttitudesBean>> call = getNetAdapterService()
				.getAttitudes(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<FRebellion>> getTopiciscloseList(String owner, Map<String, Object> post, INetCallback<List<FRebellion>> callback) {
		final Call<NetResponseObjectArray<FRebellion>> call = getNetAdapterService()
				.getTopiciscloseList(post);
		doNetAsync(owner, call, callback, "getTimelineList");
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<FRebellion>> getWenzheng(String owner, Map<String, Object> post, INetCallback<List<FRebellion>> callback) {
		final Call<NetResponseObjectArray<FRebellion>> call = getNetAdapterService()
				.getWenzheng(post);
		doNetAsync(owner, call, callback, "getTimelineList");
		return call;
	}

	@Override
	public Call<NetResponseObject<RebllionCommitResult>> postWenzheng(String owner, ArrayMap<String, Object> post, INetCallback<RebllionCommitResult> callback) {
		final Call<NetResponseObject<RebllionCommitResult>> call = getNetAdapterService()
				.postWenzheng(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<PrizeImage>> getPrizeImg(String owner, Map<String, Object> post, INetCallback<PrizeImage> callback) {
		final Call<NetResponseObject<PrizeImage>> call = getNetAdapterService()
				.getPrizeImg(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<ReplyDetail>> getReplyDetail(String owner, Map<String, Object> post, INetCallback<ReplyDetail> callback) {
		final Call<NetResponseObject<ReplyDetail>> call = getNetAdapterService()
				.getReplyDetail(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<BranchBean>> getBranch(String owner, Map<String, Object> post, INetCallback<BranchBean> callback) {
		final Call<NetResponseObject<BranchBean>> call = getNetAdapterService()
				.getBranch(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<GovDetailBean>> getOrgInfos(String owner, Map<String, Object> post, INetCallback<GovDetailBean> callback) {
		final Call<NetResponseObject<GovDetailBean>> call = getNetAdapterService()
				.getOrgInfos(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<TopicVo>> getTopicList(String owner, Map<String, Object> post, INetCallback<TopicVo> callback) {
		final Call<NetResponseObject<TopicVo>> call = getNetAdapterService()
				.getTopicList(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<GovBean>> getGovList(String owner, Map<String, Object> post, INetCallback<GovBean> callback) {
		final Call<NetResponseObject<GovBean>> call = getNetAdapterService()
				.getGovList(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<Gallery>> getGallery(String owner, String url, INetCallback<Gallery> callback) {
		final Call<NetResponseObject<Gallery>> call = getNetAdapterService()
				.getGallery(getHoleUrl(url));
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<GalleryBean>> getGalleryArray(String owner, String url, int page, INetCallback<List<GalleryBean>> callback) {
		String pageUrl = getPageUrl(url, page);
		final Call<NetResponseObjectArray<GalleryBean>> call = getNetAdapterService()
				.getGalleryArray(pageUrl);
		doNetAsync(owner, call, callback, url);
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<FProgram>> getLookBackNewsPage(String owner, String url, int page, INetCallback<List<FProgram>> callback) {
		final Call<NetResponseObjectArray<FProgram>> call = getNetAdapterService()
				.getLookBackNewsArray(getPageUrl(url, page));
		doNetAsync(owner, call, callback, url);
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<LookBackBean>> getLookBackNewsProgramList(String owner, String url, int page, INetCallback<List<LookBackBean>> callback) {
		String pageUrl = getPageUrl(url, page);
		final Call<NetResponseObjectArray<LookBackBean>> call = getNetAdapterService()
				.getLookBackNewsProgramList(pageUrl);
		doNetAsync(owner, call, callback, url);
		return call;
	}

	@Override
	public Call<NetResponseObject<LookBackDateBean>> getLookBackNewsDateObj(String owner, String url, INetCallback<LookBackDateBean> callback) {
		final Call<NetResponseObject<LookBackDateBean>> call = getNetAdapterService()
				.getLookBackNewsDate(getHoleUrl(url));
		doNetObjAsync(owner, call, callback);
		return call;
	}


	@Override
	public Call<NetResponseObjectArray<AccountNodeBean>> getFollowedNodeListList(String owner, String url, INetCallback<List<AccountNodeBean>> callback) {

		final Call<NetResponseObjectArray<AccountNodeBean>> call = getNetAdapterService()
				.getFollowedNodeListList(getHoleUrl(url));
		doNetAsync(owner, call, callback, "getFollowedNodeListList");
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<AccountTagBean>> getAccountTagList(String owner, Map<String, Object> post, INetCallback<List<AccountTagBean>> callback) {

		final Call<NetResponseObjectArray<AccountTagBean>> call = getNetAdapterService()
				.getAccountTagList(post);
		doNetAsync(owner, call, callback, "getAccountTagList");
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<AccountBean>> getAttentionAccountList(String owner, Map<String, Object> post, INetCallback<List<AccountBean>> callback) {

		final Call<NetResponseObjectArray<AccountBean>> call = getNetAdapterService()
				.getAttentionAccountList(post);
		doNetAsync(owner, call, callback, "getAttentionAccountList");
		return call;
	}

	@Override
	public Call<NetResponseObject<String>> addAttentionAccount(String owner, Map<String, Object> post, INetCallback<String> callback) {

		final Call<NetResponseObject<String>> call = getNetAdapterService()
				.addAttentionAccount(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<String>> deleteAttentionAccount(String owner, Map<String, Object> post, INetCallback<String> callback) {

		final Call<NetResponseObject<String>> call = getNetAdapterService()
				.deleteAttentionAccount(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<AccountNewsVo>> getAttentionNewsList(String owner, Map<String, Object> post, INetCallback<AccountNewsVo> callback) {
		final Call<NetResponseObject<AccountNewsVo>> call = getNetAdapterService()
				.getAttentionNewsList(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObjectArray<AccountNewsItem>> getRecommendAttentionNewsList(String owner, Map<String, Object> post, INetCallback<List<AccountNewsItem>> callback) {

		final Call<NetResponseObjectArray<AccountNewsItem>> call = getNetAdapterService()
				.getRecommendAttentionNewsList(post);
		doNetAsync(owner, call, callback, "getRecommendAttentionNewsList");
		return call;
	}

	@Override
	public Call<NetResponseObject<AccountBean>> getAccountInfo(String owner, Map<String, Object> post, INetCallback<AccountBean> callback) {
		final Call<NetResponseObject<AccountBean>> call = getNetAdapterService()
				.getAccountInfo(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<AccountNewsVo>> getAccountNewsList(String owner, Map<String, Object> post, INetCallback<AccountNewsVo> callback) {
		final Call<NetResponseObject<AccountNewsVo>> call = getNetAdapterService()
				.getAccountNewsList(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<AccountNewsVo>> searchAccountNewsList(String owner, Map<String, Object> post, INetCallback<AccountNewsVo> callback) {
		final Call<NetResponseObject<AccountNewsVo>> call = getNetAdapterService()
				.searchAccountNewsList(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	@Override
	public Call<NetResponseObject<AccountVo>> searchAccountList(String owner, Map<String, Object> post, INetCallback<AccountVo> callback) {
		final Call<NetResponseObject<AccountVo>> call = getNetAdapterService()
				.searchAccountList(post);
		doNetObjAsync(owner, call, callback);
		return call;
	}

	/**
	 * Reads the URL from the raw OkHttp response's request, which is the request that produced
	 * that response. Each step is checked for null, so a missing callback or response does
	 * nothing.
	 */
	private void setRequestUrl(INetCallback callback, Response response) {
		if (callback != null && response != null) {
			okhttp3.Response raw = response.raw();
			if (raw != null) {
				Request request = raw.request();
				if (request != null) {
					HttpUrl url = request.url();
					if (url != null) {
						callback.setRequestUrl(url.toString());
					}
				}
			}
		}
	}

	/**
	 * Hands the list envelope to callbacks that also implement IPage. Exceptions from that hook
	 * are printed and swallowed, so a failing page hook does not turn the request into an error.
	 */
	private void setPageResponse(INetCallback callback, Object obj) {
		try {
			if (callback instanceof IPage) {
				IPage iPage = (IPage) callback;
				iPage.setPageResponse(obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Base task for the runners. It holds the owner, the Call and the callback, and subclasses
	 * override doInBackground, onProgressUpdate and onPostExecute. An AsyncTask instance can be
	 * executed only once, so every request creates a new instance.
	 */
	public static class NetAsync<T, E> extends AsyncTask<Void, Void, Void> {
		protected String ownerString;
		protected Call<T> call;
		protected INetCallback<E> callbackTemp;


		public NetAsync(String ownerString, Call<T> call, INetCallback<E> callback) {
			this.call = call;
			this.ownerString = ownerString;
			this.callbackTemp = callback;
		}

		/**
		 * Runs on THREAD_POOL_EXECUTOR instead of the default serial executor, so a slow request
		 * does not hold up the others.
		 */
		public void ex() {
			this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		}

		/**
		 * Does nothing unless overridden. The runners above override it with the actual request.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}
	}

	/**
	 * Base task for the test paths. The value returned by doInBackground goes straight to
	 * onPostExecute. The Call is null in each shown use.
	 */
	private static class NetTestAsync<T, E> extends AsyncTask<Void, Void, E> {
		protected Call<T> call;
		protected INetCallback<E> callbackTemp;

		public NetTestAsync( Call<T> call, INetCallback<E> callback) {
			this.call = call;
			this.callbackTemp = callback;
		}

		public void ex() {
			this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		}

		@Override
		protected E doInBackground(Void... params) {
			return null;
		}
	}

	/**
	 * Test runner for lists. It sleeps for a random delay, asks the callback to produce data from
	 * null, and passes the result to onSuc and then onEnd. There is no owner check and no onError
	 * path.
	 */
	private <T> void doTestAsync(INetCallback<List<T>> callback) {
		new NetTestAsync<Void, List<T>>(null, callback) {
			@Override
			protected List<T> doInBackground(Void... params) {
				try {
					// The delay runs from 50 ms up to just under 10,000 ms. For example, a random
					// value of 0.5 gives 50 + 4975 = 5025 ms.
					Thread.sleep((long) (50 + 9950 * Math.random()));
				} catch (InterruptedException e) {
					// An interrupted sleep is printed and the run continues to the callback.
					e.printStackTrace();
				}
				List<T> newResult = callbackTemp.doInBackground(null);
				return newResult;
			}

			@Override
			protected void onPostExecute(List<T> result) {
				callbackTemp.onSuc(result);
				callbackTemp.onEnd();
			}
		}.ex();
	}

	/**
	 * Object version of doTestAsync. It uses the same random delay and delivers whatever the
	 * callback builds from null.
	 */
	private <T> void doTestObjAsync(INetCallback<T> callback) {
		new NetTestAsync<Void, T>(null, callback) {
			@Override
			protected T doInBackground(Void... params) {
				try {
					Thread.sleep((long) (50 + 9950 * Math.random()));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				T newResult = callbackTemp.doInBackground(null);
				return newResult;
			}

			@Override
			protected void onPostExecute(T result) {
				super.onPostExecute(result);
				callbackTemp.onSuc(result);
				callbackTemp.onEnd();
			}
		}.ex();
	}

	/**
	 * Paged version. The callback must build the whole envelope itself, since nothing comes from a
	 * server.
	 */
	private <T> void doTestPageAsync(INetCallback<NetResponseObjectArray<T>> callback) {
		new NetTestAsync<Void, NetResponseObjectArray<T>>(null, callback) {
			@Override
			protected NetResponseObjectArray<T> doInBackground(Void... params) {
				try {
					Thread.sleep((long) (50 + 9950 * Math.random()));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				NetResponseObjectArray<T> newResult = callbackTemp.doInBackground(null);
				return newResult;
			}

			@Override
			protected void onPostExecute(NetResponseObjectArray<T> result) {
				super.onPostExecute(result);
				callbackTemp.onSuc(result);
				callbackTemp.onEnd();
			}
		}.ex();
	}


	@Override
	public <T> void get(String owner, INetCallback<T> callback) {

	}

	@Override
	public boolean hasSetContext() {
		return false;
	}

	@Override
	public void setContext(Context context) {

	}
}
