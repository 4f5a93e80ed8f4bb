/*
 * Declares the Retrofit service contract for the app's backend. Each method describes one HTTP
 * request, and Retrofit.create turns the interface into an implementation whose methods return
 * unsent Call objects. Most endpoints are form-encoded POSTs whose relative path is resolved
 * against the Retrofit base URL. The @Url variants and the many GET methods instead take an
 * address built by the caller, so any query string must already be in that string. The registered
 * converter parses each response into NetResponseObject or NetResponseObjectArray of the named
 * bean. Nothing is sent until execute() or enqueue() runs on the returned Call, and each Call runs
 * once.
 */
package com.tornerex.bzjzenyang.http.retrofit.inf;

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
import com.tornerex.bzjzenyang.beans.LiveDynamic;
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
import com.tornerex.bzjzenyang.http.NetResponseObject;
import com.tornerex.bzjzenyang.http.NetResponseObjectArray;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface NetRetrofitInfs {

    //-------------聊天室详情begin---------------------------------------
    @FormUrlEncoded
    @POST
    Call<NetResponseObjectArray<ChatItem>> getLiveChatList(@Url String url
            , @Field("liveId") String liveId);

    @FormUrlEncoded
    @POST("getChatCommentList")
    Call<NetResponseObjectArray<ChatItem>> getLiveChatList(@Field("liveId") String liveId);


    //获取直播战报列表
    @FormUrlEncoded
    @POST("liveroom")
    Call<NetResponseObjectArray<FLiveDy>> getLiveDynamicList(@Field("roomid") String roomid);
    /**
     * Sends the same roomid field as the liveroom version above, but to the caller's url. A
     * relative url is resolved against the base URL, and an absolute one replaces it entirely.
     */
    @FormUrlEncoded
    @POST
    Call<NetResponseObjectArray<FLiveDy>> getLiveDynamicList(@Url String url
            , @Field("roomid") String roomid);

    /**
     * A GET to an address the caller has already built, with no parameters of its own, so any
     * query must already be part of url.
     */
    @GET
    <T> Call<NetResponseObjectArray<T>> getArrayNullParam(@Url String url);

    @GET("{uu}")
    <T> Call<NetResponseObjectArray<T>> getArrayNullParamP(@Path("uu") String url);
    /**
     * A POST with no body parameters at all, with the endpoint name filling {uu}. This method and
     * the next differ only in the wrapper the response is parsed into.
     */
    @POST("{uu}")
    <T> Call<NetResponseObjectArray<T>> postArrayNullParam(@Path("uu") String url);

    @POST("{uu}")
    <T> Call<NetResponseObject<T>> postObjNullParam(@Path("uu") String url);

    /**
     * Object-wrapper counterpart of getArrayNullParam; the same rule holds that any query must
     * already be inside url.
     */
    @GET
    <T> Call<NetResponseObject<T>> getObjNullParam(@Url String url);

    @GET("{uu}")
    <T> Call<NetResponseObject<T>> getObjNullParamP(@Path("uu") String url);

    /**
     * Form-encoded POST that sends each map entry as one field, with values converted to their
     * string form. When the request is built, Retrofit rejects a null map, a null key or a null
     * value with IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("{uu}")
    <T> Call<NetResponseObjectArray<T>> postArrayParam(@Path("uu") String url,@FieldMap Map<String, Object> paramMap);

    /**
     * Same form handling as postArrayParam, but the payload is parsed into NetResponseObject of T
     * instead of the array wrapper.
     */
    @FormUrlEncoded
    @POST("{uu}")
    <T> Call<NetResponseObject<T>> postObjParam(@Path("uu") String url,@FieldMap Map<String, Object> paramMap);

    //上传
    @POST("{uu}")
    Call<NetResponseObject<SingleResult>> uploading(@Path("uu") String url, @Body RequestBody requestBody);
    //上传
    @Multipart
    @POST("{uu}")
    Call<NetResponseObject<SingleResult>> uploading2(@Path("uu") String url, @QueryMap Map<String, Object> paramMap, @Part MultipartBody.Part file);



    /**
     * Generic form POST whose endpoint name fills {method}. Unlike postObjParam, the response type
     * is fixed to SingleResult, so callers need not supply a type.
     */
    @FormUrlEncoded
    @POST("{method}")
    Call<NetResponseObject<SingleResult>> postGetSingle(@Path("method") String method, @FieldMap Map<String, Object> paramMap);

    /**
     * Sends userId and token as two separate form fields. A null argument leaves its field out of
     * the body rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("getSignInfo")
    Call<NetResponseObject<SignInfo>> getSignInfo(@Field("userId") String userId, @Field("token") String token);

    @FormUrlEncoded
    @POST("getRelateNewsList")
    Call<NetResponseObjectArray<NewsItem>> getRelateNews(@Field("keyword") String keyword
            , @Field("newsId") String newsId, @Field("siteNumber") String siteNumber);

    @FormUrlEncoded
    @POST
    Call<NetResponseObjectArray<NewsItem>> getRelateNews(@Url String url, @Field("keyword") String keyword
            , @Field("newsId") String newsId, @Field("siteNumber") String siteNumber);

    /**
     * Paging uses capacity and index, both sent as decimal text. For example, capacity 20 and
     * index 2 become capacity=20&index=2 in the form body, next to sourceId and requestType.
     */
    @FormUrlEncoded
    @POST("getCommentList")
    Call<NetResponseObjectArray<FComment>> getCommentList(@Field("sourceId") String sourceId
            , @Field("requestType") int requestType, @Field("capacity") int capacity, @Field("index") int index);

    @FormUrlEncoded
    @POST
    Call<NetResponseObjectArray<FComment>> getCommentList(@Url String url, @Field("sourceId") String sourceId
            , @Field("requestType") int requestType, @Field("capacity") int capacity, @Field("index") int index);

    /**
     * Carries no paging fields, unlike getCommentList; only sourceId and requestType are posted.
     */
    @FormUrlEncoded
    @POST("getNewestCommentList")
    Call<NetResponseObjectArray<FComment>> getNewCommentList(@Field("sourceId") String sourceId
            , @Field("requestType") int requestType);

    /**
     * From here on, many endpoints take a free-form map, so the field names each server path
     * expects are decided by the caller, not by this interface.
     */
    @FormUrlEncoded
    @POST("getMoreVideos")
    Call<NetResponseObjectArray<NewsItem>> getShortVideos(@FieldMap  Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("getLicensekey")
    Call<NetResponseObject<LicenseKeyItem>> getLicensekey(@FieldMap  Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("addViews")
    Call<NetResponseObject<SingleResult>> addNewOrLivingClick(@FieldMap  Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("getViews")
    Call<NetResponseObject<NewsClickBean>> getNewOrLivingClick(@FieldMap  Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("accountSubscibed")
    Call<NetResponseObject<FScribeState>> getSubscribeState(@FieldMap  Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("attitudes")
    Call<NetResponseObject<SingleResult>> doUp(@FieldMap  Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("getAttitudes")
    Call<NetResponseObject<AttitudesBean>> getAttitudes(@FieldMap Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("accountVote")
    Call<NetResponseObjectArray<VoteOption>> accountVote(@FieldMap  Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("keywordOptionSearch")
    Call<NetResponseObject<SearchResult>> getSearchResult(@FieldMap  Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("keywordOptionSearchFulltext")
    Call<NetResponseObject<SearchResult>> keywordOptionSearchFulltext(@FieldMap  Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("getHotKeyword")
    Call<NetResponseObject<SearchKeyWords>> getHotKeyword(@FieldMap  Map<String, Object> paramMap);

    /**
     * The payload inside the wrapper is parsed as a plain String rather than a bean. The same
     * holds for addAttentionAccount below.
     */
    @FormUrlEncoded
    @POST("deleteFollowed")
    Call<NetResponseObject<String>>  deleteAttentionAccount(@FieldMap  Map<String, Object> paramMap);


    @FormUrlEncoded
    @POST("addFollowed")
    Call<NetResponseObject<String>>  addAttentionAccount(@FieldMap  Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("getMyFollowedNews")
    Call<NetResponseObject<AccountNewsVo>> getAttentionNewsList(@FieldMap Map<String, Object> map);

    /**
     * Four methods post to the same getFollowed path and differ only in their declared response
     * type. The caller must pick the method whose type matches the JSON that its map asks the
     * server for.
     */
    @FormUrlEncoded
    @POST("getFollowed")
    Call<NetResponseObjectArray<AccountNewsItem>> getRecommendAttentionNewsList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getFollowed")
    Call<NetResponseObjectArray<AccountBean>> getAttentionAccountList(@FieldMap Map<String, Object> map);

    /**
     * The only single-object variant of the getFollowed group. Its siblings parse arrays.
     */
    @FormUrlEncoded
    @POST("getFollowed")
    Call<NetResponseObject<AccountBean>> getAccountInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getFollowed")
    Call<NetResponseObjectArray<AccountTagBean>> getAccountTagList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getFollowedNews")
    Call<NetResponseObject<AccountNewsVo>> getAccountNewsList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("followedSearch")
    Call<NetResponseObject<AccountVo>> searchAccountList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("followedNewsSearch")
    Call<NetResponseObject<AccountNewsVo>> searchAccountNewsList(@FieldMap Map<String, Object> map);

    /**
     * The RequestBody is passed through unconverted, so the caller must serialize the JSON itself.
     * The two static headers are added to this request only, and, unlike its neighbours, it is not
     * form-encoded.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("getViewsList")
    Call<NetResponseObject<NewsListClickVo>> getViewsList(@Body RequestBody jsonObject);

    @FormUrlEncoded
    @POST("getMyAnchorTimeLines")
    Call<NetResponseObjectArray<ADynamicsItem>> getMyAnchorDynamicList(@FieldMap Map<String, Object> paramMap);


    /**
     * Sends the map as form fields and expects only a SingleResult back, so any created item has
     * to be read through getMyAnchorDynamicList or getTimelineList.
     */
    @FormUrlEncoded
    @POST("sendAnchorTimeLine")
    Call<NetResponseObject<SingleResult>> postAnchor(@FieldMap Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("getTimelineList")
    Call<NetResponseObjectArray<ADynamicsItem>> getTimelineList(@FieldMap Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("getAnchorRelateNews")
    Call<NetResponseObjectArray<NewsItem>> getAnchorRelateNewsList(@FieldMap Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("getRadioHostDoc")
    Call<NetResponseObjectArray<AFileItem>> getRadioHostDoc(@FieldMap Map<String, Object> paramMap);

    /**
     * The login values travel as form fields in the POST body, built from the caller's map like
     * the other form endpoints.
     */
    @FormUrlEncoded
    @POST("accountLogin")
    Call<NetResponseObject<FUsers>> postLogin(@FieldMap Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("getMsgList")
    Call<NetResponseObject<MessageListVo>> postGetMessageList(@FieldMap Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("getUserInfo")
    Call<NetResponseObject<UserInfoBean>> postGetUserData(@FieldMap Map<String, Object> paramMap);

    /**
     * The response is parsed into the same RebllionCommitResult bean as postWenzheng, although the
     * two post to different paths.
     */
    @FormUrlEncoded
    @POST("sendDiscloseInfo")
    Call<NetResponseObject<RebllionCommitResult>> postRebellion(@FieldMap Map<String, Object> paramMap);

    /**
     * The path contains slashes and has no leading slash, so it is resolved beneath the base URL's
     * own path. Retrofit requires that base URL to end in a slash.
     */
    @FormUrlEncoded
    @POST("ext/politick/submit")
    Call<NetResponseObject<RebllionCommitResult>> postWenzheng(@FieldMap Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("findTopicDiscloseInfo")
    Call<NetResponseObjectArray<FRebellion>> getTopiciscloseList(@FieldMap Map<String, Object> paramMap);

    /**
     * Shares the ext/politick prefix with submit, detail and branchList, so all four move together
     * if that prefix changes.
     */
    @FormUrlEncoded
    @POST("ext/politick/list")
    Call<NetResponseObjectArray<FRebellion>> getWenzheng(@FieldMap Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST
    Call<NetResponseObject<VoteInfo>> getVoteInfo(@Url String url, @FieldMap Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("getVoteListInfo")
    Call<NetResponseObject<VoteInfo>> getVoteInfo(@FieldMap Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("getTopicList")
    Call<NetResponseObject<TopicVo>> getTopicList(@FieldMap Map<String, Object> paramMap);


    /**
     * This method and the next two form a group of message calls, each taking only a caller-built
     * map.
     */
    @FormUrlEncoded
    @POST("clearMsgList")
    Call<NetResponseObject<SingleResult>> postCleanMessage(@FieldMap Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("setMsgRead")
    Call<NetResponseObject<SingleResult>> postSetReadMessage(@FieldMap Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("getIfNews")
    Call<NetResponseObject<MessageStateBean>> postGetMessageState(@FieldMap Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("setDefalutUserAddress")
    Call<NetResponseObject<SingleResult>> setDefaultAddr(@FieldMap Map<String, Object> paramMap);

    @POST("reviseUserAvatar")
    Call<NetResponseObject<SingleResult>> modifyAvatar(@Body RequestBody multipartBody);


    /**
     * The Java parameter useId is sent under the form name userId. pageIndex goes as decimal text,
     * and a null token is omitted.
     */
    @FormUrlEncoded
    @POST("getOrderList")
    Call<NetResponseObjectArray<ConvertRecordBean>> getOrderList(@Field("userId") String useId, @Field("pageIndex") int pageIndex,
                                                                  @Field("token") String token);

    @FormUrlEncoded
    @POST("getAccountInstitutions")
    Call<NetResponseObjectArray<FCityState>> getUserOrganList(@FieldMap Map<String, Object> paramMap);


    /**
     * Only two fields are sent; a null userId or token is dropped from the form rather than sent
     * as an empty value.
     */
    @FormUrlEncoded
    @POST("getAddrList")
    Call<NetResponseObjectArray<AddrInfo>> getAddrList(@Field("userId") String userId, @Field("token") String token);

    /**
     * The reply is parsed as ResidualIntegral rather than SingleResult, so the caller reads the
     * bean from the wrapper.
     */
    @FormUrlEncoded
    @POST("addGoodsOrder")
    Call<NetResponseObject<ResidualIntegral>> addGoodsOrder(@FieldMap Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("addAddrInfo")
    Call<NetResponseObject<AddrInfoItem>> addAddrInfo(@FieldMap Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("addIntegral")
    Call<NetResponseObject<IntegralAddBean>> postAddIntegral(@FieldMap Map<String, Object> paramMap);

    /**
     * From here, most reads are GETs to a url the caller builds, so paging and filter values must
     * already be encoded into that string. The chosen method only decides which bean the response
     * is parsed into.
     */
    @GET
    Call<NetResponseObject<FCityItem>> getStateList(@Url String url);

    @GET
    Call<NetResponseObject<FOrganDetail>> getOrganList(@Url String url);


    @GET
    Call<NetResponseObject<AnchorList>> getAnchorList(@Url String url);

    /**
     * Asks for the raw body as a String. This works only if the Retrofit instance has a converter
     * that produces String, such as the scalars converter.
     */
    @GET
    Call<String> getStringContent(@Url String url);

    @GET
    Call<NetResponseObject<ARecomdList>> getRecommList(@Url String url);

    @FormUrlEncoded
    @POST("addUserOperate")
    Call<NetResponseObject<SingleResult>> addUserOperate(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("addUserOnline")
    Call<NetResponseObject<SingleResult>> addUserOnline(@FieldMap Map<String, Object> map);

    @GET
    Call<NetResponseObject<HomePopular>> getHomePopular(@Url String url);

    @GET
    Call<NetResponseObject<HighRiseBean>> getHighRiseList(@Url String url);

    @GET
    Call<NetResponseObject<InvitationRuleVo>> getInvitationRuleList(@Url String url);

    /**
     * Unlike the GET neighbours, this is a form POST to a fixed path, so its inputs go in the map.
     */
    @FormUrlEncoded
    @POST("checkCode")
    Call<NetResponseObject<SingleResult>> checkInvitationCode(@FieldMap Map<String, Object> paramMap);

    @GET
    Call<NetResponseObjectArray<FocusColumn>> getChannelArray(@Url String url);

    @GET
    Call<NetResponseObjectArray<ChatItem>> getChatPage(@Url String url);

    @GET
    Call<NetResponseObjectArray<LiveDynamic>> getLivePage(@Url String url);

    /**
     * Has the same signature and return type as getLiveArray, so Retrofit treats the two the same;
     * only the url passed in differs.
     */
    @GET
    Call<NetResponseObjectArray<LiveItem>> getLiveListPage(@Url String url);

    @GET
    Call<NetResponseObjectArray<NewsItem>> getNewsArray(@Url String url);

    /**
     * Matches getProgramList and getLookBackNewsArray in signature and result, all parsing an
     * FProgram array from the given url.
     */
    @GET
    Call<NetResponseObjectArray<FProgram>> getProgramArray(@Url String url);

    @GET
    Call<NetResponseObject<FLive>> getLiveInfo(@Url String url);

    @GET
    Call<NetResponseObjectArray<GalleryBean>> getGalleryArray(@Url String url);

    @GET
    Call<NetResponseObject<Gallery>> getGallery(@Url String url);

    /**
     * Identical to getCommentPage in parameters and return type; callers distinguish them only by
     * the url they build.
     */
    @GET
    Call<NetResponseObjectArray<FComment>> getCommentArray(@Url String url);

    @GET
    Call<NetResponseObjectArray<FComment>> getCommentPage(@Url String url);

    @GET
    Call<NetResponseObjectArray<ADynamicsItem>> getDynamicsPage(@Url String url);

    /**
     * Parses an array of AccountNodeBean from the given url; the method name repeats the word
     * List, and callers use it as spelled.
     */
    @GET
    Call<NetResponseObjectArray<AccountNodeBean>> getFollowedNodeListList(@Url String url);

    @GET
    Call<NetResponseObjectArray<LiveItem>> getLiveArray(@Url String url);
    @GET
    Call<NetResponseObjectArray<FRebellion>> getRebellionArray(@Url String url);
    /**
     * Parses a list of FSubscribe from a caller-built url. The subscribe state itself is read
     * through the getSubscribeState form POST.
     */
    @GET
    Call<NetResponseObjectArray<FSubscribe>> getSubscribeListPage(@Url String url);

    //直播新获取链接
    @FormUrlEncoded
    @POST("liveurl")
    Call<NetResponseObject<LiveAdvance>> getLiveConfig(@FieldMap Map<String, Object> paramMap);

    @GET
    Call<NetResponseObject<AHomePageItem>> getAHomePageList(@Url String url);

    @GET
    Call<NetResponseObjectArray<FProgram>> getProgramList(@Url String url);

    @GET
    Call<NetResponseObject<SpecialInfo>> getSpecial(@Url String url);

    @GET
    Call<NetResponseObject<ServiceCityListVo>> getServiceCityList(@Url String url);

    @GET
    Call<NetResponseObject<ServiceConfigBean>> getServiceConfig(@Url String url);

    /**
     * Unlike getServiceConfig and getServiceCityList, which are GETs, this is a form POST to a
     * fixed path, so its filters travel in the map.
     */
    @FormUrlEncoded
    @POST("getThirdServiceList")
    Call<NetResponseObject<ServiceVo>> getServiceData(@FieldMap Map<String, Object> paramMap);

    /**
     * Returns a single LookBackDateBean, while getNewsDate just below returns an array of
     * NewsDate, so the two are not interchangeable.
     */
    @GET
    Call<NetResponseObject<LookBackDateBean>> getLookBackNewsDate(@Url String url);

    @GET
    Call<NetResponseObjectArray<NewsDate>> getNewsDate(@Url String url);

    @GET
    Call<NetResponseObjectArray<LookBackBean>> getLookBackNewsProgramList(@Url String url);

    @GET
    Call<NetResponseObjectArray<FProgram>> getLookBackNewsArray(@Url String url);

    /**
     * Version data comes from whatever absolute or relative url the caller supplies; a relative
     * one resolves against the base URL.
     */
    @GET
    Call<NetResponseObject<FVersionInfo>> getVersion(@Url String url);

    @GET
    Call<NetResponseObject<AdPicItem>> getAdList(@Url String url);

    @GET
    Call<NetResponseObject<FNews>> getNewsInfo(@Url String url);

    @GET
    Call<NetResponseObject<GoodsBeanInfo>> getCommodityInfo(@Url String url);

    @GET
    Call<NetResponseObject<TodayNews>> getTodayNews(@Url String url);

    @GET
    Call<NetResponseObject<TvLivingList>> getTvLivingList(@Url String url);

    /**
     * Returns the AdvertDataVo bean, which differs from the AdPicItem returned by getAdList even
     * though both are plain GETs.
     */
    @GET
    Call<NetResponseObject<AdvertDataVo>> getAdInfo(@Url String url);


    @GET
    Call<NetResponseObject<ChooseCityVo>> getCityList(@Url String url);


    /**
     * The detail read for the ext/politick endpoints, parsed into ReplyDetail from the map's
     * fields.
     */
    @FormUrlEncoded
    @POST("ext/politick/detail")
    Call<NetResponseObject<ReplyDetail>> getReplyDetail(@FieldMap Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("ext/politick/branchList")
    Call<NetResponseObject<BranchBean>> getBranch(@FieldMap Map<String, Object> paramMap);

    /**
     * Returns one GovDetailBean, while getOrgInfoList below parses GovBean; the two endpoint names
     * differ by only one word.
     */
    @FormUrlEncoded
    @POST("getOrgInfos")
    Call<NetResponseObject<GovDetailBean>> getOrgInfos(@FieldMap Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("getOrgInfoList")
    Call<NetResponseObject<GovBean>> getGovList(@FieldMap Map<String, Object> paramMap);

    /**
     * The fixed path finPrizeImage is sent exactly as spelled, so any change to that string
     * changes which endpoint is hit.
     */
    @FormUrlEncoded
    @POST("finPrizeImage")
    Call<NetResponseObject<PrizeImage>> getPrizeImg(@FieldMap Map<String, Object> paramMap);


}
