/*
 * Declares every network request the app can make as one method on a single interface. Each method
 * takes an endpoint string, the request inputs and an INetCallback typed to the expected payload,
 * and returns the Retrofit Call for the request. Single payloads come wrapped as
 * NetResponseObject<T>. Lists come wrapped as NetResponseObjectArray<T>, and the callback is then
 * typed to List<T>, so its onSuc can only take the bare list. The generic getObj, getArray,
 * getObjPost and getArrayPost receive no Class argument, so since T is erased at run time, any
 * parse type must come from the callback's getParseClass or getParseType. getArrayPostPage differs
 * from getArrayPost in that its callback gets the whole NetResponseObjectArray wrapper, not just
 * the list, and its first parameter is named type where getArrayPost has url.
 */
package com.tornerex.bzjzenyang.http;

import android.support.v4.util.ArrayMap;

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

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Every method here is abstract, so an implementing class must supply all of them, including each
 * overload and the generic methods; the returned Call lets a caller cancel the request or check
 * whether it was cancelled.
 */
public interface INetAdapter {

    /**
     * Parameters come as a plain Map, so any Map implementation may be passed; how the entries are
     * encoded is left to the implementation.
     */
    Call<NetResponseObject<LicenseKeyItem>> getLicensekey(String _url, Map<String, Object> post_param, INetCallback<LicenseKeyItem> callback);

    /**
     * Unlike the Map-based methods, this one takes a ready-made okhttp RequestBody, so the caller
     * fixes the body's content and media type before calling.
     */
    Call<NetResponseObject<NewsListClickVo>> getViewsList(String _url, RequestBody _param, INetCallback<NewsListClickVo> callback);

    /**
     * Same shape as getTopiciscloseList below: a parameter Map in, a list of FRebellion out
     * through a List-typed callback.
     */
    Call<NetResponseObjectArray<FRebellion>> getWenzheng(String _url, Map<String, Object> _param, INetCallback<List<FRebellion>> callback);

    Call<NetResponseObjectArray<FRebellion>> getTopiciscloseList(String _url, Map<String, Object> _param, INetCallback<List<FRebellion>> callback);
    Call<NetResponseObject<SearchResult>> keywordOptionSearchFulltext(String _url, Map<String, Object> _param, INetCallback<SearchResult> callback);

    /**
     * The only request input is the single id string; no parameter map is passed.
     */
    Call<NetResponseObject<AdvertDataVo>> getAdInfo(String _url, String id, INetCallback<AdvertDataVo> callback);

    Call<NetResponseObject<SearchResult>> getSearchResult(String _url, Map<String,Object> _param, INetCallback<SearchResult> callback);

    Call<NetResponseObject<TvLivingList>> getTvLivingList(String _url, String id, INetCallback<TvLivingList> callback);

    Call<NetResponseObjectArray<AFileItem>> getRadioHostDoc(String _url, Map<String, Object> _param, INetCallback<List<AFileItem>> callback);

    /**
     * The Call is typed to the array wrapper, while the callback sees only List<AccountNodeBean>.
     */
    Call<NetResponseObjectArray<AccountNodeBean>> getFollowedNodeListList(String _url, String id, INetCallback<List<AccountNodeBean>> callback);

    /**
     * Takes the Android ArrayMap type itself, not just Map, so a caller holding a HashMap must
     * copy it into an ArrayMap first; postAnchor, postWenzheng and getUserOrganList share this
     * requirement.
     */
    Call<NetResponseObject<RebllionCommitResult>> postRebellion(String _url, ArrayMap<String, Object> _param, INetCallback<RebllionCommitResult> callback);

    /**更新头像
    */
    Call<NetResponseObject<SingleResult>> modifyAvatar(String url, ArrayMap<String, Object> dataMap, String file_name, INetCallback<SingleResult> callback);

    /**文章或直播点赞
      */
    Call<NetResponseObject<SingleResult>> addNewOrLivingClick(String url, Map<String, Object> dataMap, INetCallback<SingleResult> callback);

    /**
     * Returns a single NewsClickBean object, not a list, for the given parameter map.
     */
    Call<NetResponseObject<NewsClickBean>> getNewOrLivingClick(String url, Map<String, Object> dataMap, INetCallback<NewsClickBean> callback);

    /**
     * The page number is a plain int supplied on every call, so the caller keeps track of paging
     * state; nothing in the signature reports how many pages exist.
     */
    Call<NetResponseObjectArray<LookBackBean>> getLookBackNewsProgramList(String url, String id, int page, INetCallback<List<LookBackBean>> callback);

    /**
     * The result is one SearchKeyWords object, so any list of keywords sits inside that bean
     * rather than in an array wrapper.
     */
    Call<NetResponseObject<SearchKeyWords>> getHotKeyWords(String url, Map<String, Object> _param, INetCallback<SearchKeyWords> callback);

    /**
     * Although it submits parameters, it answers with a list of VoteOption, delivered to the
     * callback as a List.
     */
    Call<NetResponseObjectArray<VoteOption>> accountVOte(String url, Map<String, Object> dataMap, INetCallback<List<VoteOption>> callback);

    Call<NetResponseObjectArray<FSubscribe>> getSubscribeListPage(String url, String id, int page, INetCallback<List<FSubscribe>> callback);

    Call<NetResponseObject<HomePopular>> getHomePopular(String url, String id, INetCallback<HomePopular> callback);

    Call<NetResponseObject<FVersionInfo>> getVersion(String url, String id, INetCallback<FVersionInfo> callback);

    /**
     * Takes a page number yet returns a single FOrganDetail in an object wrapper, unlike the other
     * paged methods that return an array wrapper.
     */
    Call<NetResponseObject<FOrganDetail>> getOrganList(String url, String id, int page, INetCallback<FOrganDetail> callback);

    /**
     * The payload type is a bare String, so the callback receives whatever text the response's
     * data holds, with no bean to parse into; deleteAttentionAccount below has the same shape.
     */
    Call<NetResponseObject<String>> addAttentionAccount(String url, Map<String, Object> _param, INetCallback<String> callback);

    Call<NetResponseObject<String>> deleteAttentionAccount(String url, Map<String, Object> _param, INetCallback<String> callback);

    Call<NetResponseObject<ReplyDetail>> getReplyDetail(String url, Map<String, Object> _param, INetCallback<ReplyDetail> callback);

    /**
     * Paged like getProgramList further down, and both yield FProgram lists; they differ only in
     * the endpoint string the caller passes.
     */
    Call<NetResponseObjectArray<FProgram>> getLookBackNewsPage(String url, String id, int page, INetCallback<List<FProgram>> callback);

    Call<NetResponseObject<FScribeState>> getSubscribeState(String url, Map<String, Object> _param, INetCallback<FScribeState> callback);

    Call<NetResponseObject<GovDetailBean>> getOrgInfos(String url, Map<String, Object> _param, INetCallback<GovDetailBean> callback);

    Call<NetResponseObject<GovBean>> getGovList(String url, Map<String, Object> _param, INetCallback<GovBean> callback);

    /**
     * Same parameter-map shape as the three message methods that follow; postSetReadMessage and
     * postCleanMessage return only a SingleResult.
     */
    Call<NetResponseObject<MessageStateBean>> postGetMessageState(String url, Map<String, Object> _param, INetCallback<MessageStateBean> callback);

    Call<NetResponseObject<MessageListVo>> postGetMessageList(String url, Map<String, Object> _param, INetCallback<MessageListVo> callback);

    Call<NetResponseObject<SingleResult>> postSetReadMessage(String url, Map<String, Object> _param, INetCallback<SingleResult> callback);

    Call<NetResponseObject<SingleResult>> postCleanMessage(String url, Map<String, Object> _param, INetCallback<SingleResult> callback);

    Call<NetResponseObject<TodayNews>> getTodayNews(String url, String id, INetCallback<TodayNews> callback);

    Call<NetResponseObject<LookBackDateBean>> getLookBackNewsDateObj(String url, String id, INetCallback<LookBackDateBean> callback);

    /**
     * Takes no page number, so it requests one list for the id, while getProgramList below adds a
     * page argument for paged loading of the same element type.
     */
    Call<NetResponseObjectArray<FProgram>> getProgramArray(String url, String id, INetCallback<List<FProgram>> callback);

    Call<NetResponseObjectArray<FProgram>> getProgramList(String url, String id, int page, INetCallback<List<FProgram>> callback);

    Call<NetResponseObject<SpecialInfo>> getSpecial(String url, String id, INetCallback<SpecialInfo> callback);

    Call<NetResponseObject<AdPicItem>> getAdList(String url, String id, INetCallback<AdPicItem> callback);

    Call<NetResponseObject<FCityItem>> getStateList(String url, String id, INetCallback<FCityItem> callback);

    Call<NetResponseObject<AccountVo>> searchAccountList(String url, Map<String, Object> _param, INetCallback<AccountVo> callback);

    Call<NetResponseObject<TopicVo>> getTopicList(String url, Map<String, Object> _param, INetCallback<TopicVo> callback);

    /**
     * The result is an IntegralAddBean object rather than the SingleResult used by most other post
     * methods.
     */
    Call<NetResponseObject<IntegralAddBean>> postAddIntegral(String url, Map<String, Object> _param, INetCallback<IntegralAddBean> callback);

    Call<NetResponseObject<SingleResult>> postAnchor(String url, ArrayMap<String, Object> _param, INetCallback<SingleResult> callback);

    /**
     * Besides the url it takes a separate action string, so two values select the operation
     * instead of one.
     */
    Call<NetResponseObject<SingleResult>> postGetSingle(String url, String action, Map<String, Object> _param, INetCallback<SingleResult> callback);

    Call<NetResponseObject<RebllionCommitResult>> postWenzheng(String url, ArrayMap<String, Object> _param, INetCallback<RebllionCommitResult> callback);

    /**
     * The result arrives as a list of FCityState through a List-typed callback.
     */
    Call<NetResponseObjectArray<FCityState>> getUserOrganList(String _url, ArrayMap<String,Object> _param, INetCallback<List<FCityState>> callback);

    Call<NetResponseObject<PrizeImage>> getPrizeImg(String _url, Map<String, Object> _param, INetCallback<PrizeImage> callback);

    Call<NetResponseObject<AccountNewsVo>> searchAccountNewsList(String _url, Map<String, Object> _param, INetCallback<AccountNewsVo> callback);


    /**
     * Returns only a SingleResult, while addAddrInfo below returns the created AddrInfoItem.
     */
    Call<NetResponseObject<SingleResult>> setDefaultAddr(String _url, Map<String, Object> _param, INetCallback<SingleResult> callback);

    /**
     * @Description :添加地址
     */
    Call<NetResponseObject<AddrInfoItem>> addAddrInfo(String _url, Map<String, Object> _param, INetCallback<AddrInfoItem> callback);

    Call<NetResponseObject<FLive>> getLiveInfo(String url, String id, INetCallback<FLive> callback);

    /**
     * @Description :上传图片数据
     */
    Call<NetResponseObject<SingleResult>> uploadImages(String url, List<ContentImage> images, INetCallback<SingleResult> callback);

    /**
     * Takes images as a list of plain strings, whereas uploadImages above takes ContentImage
     * objects.
     */
    Call<NetResponseObject<SingleResult>> uploadImages1(String url, List<String> images, INetCallback<SingleResult> callback);

    /**
     * The parameter is named images but is a single String, not a list.
     */
    Call<NetResponseObject<SingleResult>> uploadVideo(String url, String images, INetCallback<SingleResult> callback);

    /**
     * Both this and addUserOperate take a free-form parameter map and return only a SingleResult.
     */
    Call<NetResponseObject<SingleResult>> addUserOnline(String url, Map<String, Object> map, INetCallback<SingleResult> callback);

    /**
     * The id string is the only input; the dates come back as a list of NewsDate.
     */
    Call<NetResponseObjectArray<NewsDate>> getNewsDateArray(String url, String id, INetCallback<List<NewsDate>> callback);

    /**
     * @Description :文化大篷车层级
     */
    Call<NetResponseObject<BranchBean>> getBranch(String url, Map<String, Object> map, INetCallback<BranchBean> callback);

    Call<NetResponseObject<SingleResult>> addUserOperate(String url, Map<String, Object> map, INetCallback<SingleResult> callback);

    /**
     * Needs both a userId and a type string in this order; swapping them still compiles because
     * both are Strings.
     */
    Call<NetResponseObjectArray<AddrInfo>> getAddrList(String url, String userId, String type, INetCallback<List<AddrInfo>> callback);

    Call<NetResponseObject<Gallery>> getGallery(String _url, String id, INetCallback<Gallery> callback);

    <T> Call<?> getArrayPost(String url, Map<String, Object> map, INetCallback<List<T>> callback);

    <T> Call<?> getArrayPostPage(String type, Map<String, Object> map, INetCallback<NetResponseObjectArray<T>> callback);

    /**
     * Unlike getLiveListPage further down, no page number is passed, so one list is requested for
     * the id.
     */
    Call<NetResponseObjectArray<LiveItem>> getLiveArray(String url, String id, INetCallback<List<LiveItem>> callback);

    Call<NetResponseObject<FNews>> getNewsInfo(String url, String id, INetCallback<FNews> callback);

    /**
     * Paged counterpart of getNewsArray below: here an id and a page select the items.
     */
    Call<NetResponseObjectArray<NewsItem>> getNewsPage(String url, String id, int page, INetCallback<List<NewsItem>> callback);

    /**
     * Takes a parameter map instead of an id and page, and yields the same NewsItem list type as
     * getNewsPage.
     */
    Call<NetResponseObjectArray<NewsItem>> getShortVideos(String url, Map<String,Object> map, INetCallback<List<NewsItem>> callback);

    Call<NetResponseObjectArray<GalleryBean>> getGalleryArray(String url, String id, int page, INetCallback<List<GalleryBean>> callback);

    /**
     * All ids travel in one localIds string, so the caller must join them into one string before
     * calling.
     */
    Call<NetResponseObjectArray<NewsItem>> getNewsArray(String url, String localIds, INetCallback<List<NewsItem>> callback);

    /**
     * Argument order is status, page, then order_type; status and order_type are both Strings, so
     * mixing them up is not caught at compile time.
     */
    Call<NetResponseObjectArray<ConvertRecordBean>> getOrderList(String url, String status, int page, String order_type, INetCallback<List<ConvertRecordBean>> callback);

    /**
     * Selects channels by a keyword string rather than by an id.
     */
    Call<NetResponseObjectArray<FocusColumn>> getChannelArray(String url, String keyword, INetCallback<List<FocusColumn>> callback);

    <T> Call<NetResponseObject<T>> getObjPost(String url, Map<String, Object> map, INetCallback<T> callback);

    Call<NetResponseObject<AccountBean>> getAccountInfo(String url, Map<String, Object> map, INetCallback<AccountBean> callback);

    /**
     * Tags come back as a list of AccountTagBean, while getAccountInfo above yields a single
     * AccountBean for a similar parameter map.
     */
    Call<NetResponseObjectArray<AccountTagBean>> getAccountTagList(String url, Map<String, Object> map, INetCallback<List<AccountTagBean>> callback);

    /**
     * The second argument is a type string, and the result is one AnchorList object, not an array
     * wrapper.
     */
    Call<NetResponseObject<AnchorList>> getAnchorList(String url, String type, INetCallback<AnchorList> callback);

    <T> Call<NetResponseObject<T>> getObj(String url, boolean isTest, INetCallback<T> callback);

    Call<NetResponseObject<AttitudesBean>> getAttitudes(String url, Map<String, Object> map, INetCallback<AttitudesBean> callback);

    <T> Call<NetResponseObjectArray<T>> getArray(String url, boolean isTest, INetCallback<List<T>> callback);

    /**
     * Phone and password are passed as two separate String arguments in that order rather than in
     * a map.
     */
    Call<NetResponseObject<SignInfo>> getSignInfo(String url, String phone, String password, INetCallback<SignInfo> callback);

    /**
     * Unlike getSignInfo above, login data goes in a map and the result is an FUsers object.
     */
    Call<NetResponseObject<FUsers>> postLogin(String url, Map<String, Object> postMap, INetCallback<FUsers> callback);

    /**
     * The Call is typed to a bare String, not to a NetResponseObject wrapper.
     */
    Call<String> getStringContent(String url, String id, INetCallback<String> callback);

    /**
     * Paged like getNewsPage, returning LiveItem elements.
     */
    Call<NetResponseObjectArray<LiveItem>> getLiveListPage(String url, String id, int page, INetCallback<List<LiveItem>> callback);

    Call<NetResponseObject<ChooseCityVo>> getCityList(String url, String id, INetCallback<ChooseCityVo> callback);

    Call<NetResponseObjectArray<FRebellion>> getRebellionPage(String url, String id, int page, INetCallback<List<FRebellion>> callback);

    /**
     * Takes a parameter map, while the three service methods after it each take a single id
     * string.
     */
    Call<NetResponseObject<ServiceVo>> getServiceData(String url, Map<String, Object> map, INetCallback<ServiceVo> callback);

    Call<NetResponseObject<ServiceConfigBean>> getServiceConfigData(String serviceUrl, String id, INetCallback<ServiceConfigBean> callback);

    Call<NetResponseObject<ServiceCityListVo>> getServiceCityList(String url, String id, INetCallback<ServiceCityListVo> callback);

    Call<NetResponseObject<HighRiseBean>> getHighRiseList(String url, String id, INetCallback<HighRiseBean> callback);

    /**
     * Parameter order is name first and url second, the reverse of most methods here; both are
     * Strings, so a swapped call still compiles.
     */
    Call<NetResponseObject<GoodsBeanInfo>> getMallStringData(String name, String url, INetCallback<GoodsBeanInfo> callback);

    /**
     * Placing an order answers with a ResidualIntegral object.
     */
    Call<NetResponseObject<ResidualIntegral>> addGoodsOrder(String url, Map<String, Object> map, INetCallback<ResidualIntegral> callback);

    /**
     * The first parameter is the invitation code itself, in the place most methods use for the
     * url.
     */
    Call<NetResponseObject<SingleResult>> checkInvitationCode(String invitationCode, Map<String, Object> map, INetCallback<SingleResult> callback);

    /**
     * The first argument is a memberId; getTimelineList below has the same signature and element
     * type.
     */
    Call<NetResponseObjectArray<ADynamicsItem>> getMyAnchorDynamicList(String memberId, Map<String, Object> map, INetCallback<List<ADynamicsItem>> callback);

    Call<NetResponseObjectArray<ADynamicsItem>> getTimelineList(String memberId, Map<String, Object> map, INetCallback<List<ADynamicsItem>> callback);

    /**
     * The first argument is a userId rather than a url.
     */
    Call<NetResponseObjectArray<AccountNewsItem>> getRecommendAttentionNewsList(String userId, Map<String, Object> map, INetCallback<List<AccountNewsItem>> callback);

    /**
     * Sends a parameter map and gets back only a SingleResult.
     */
    Call<NetResponseObject<SingleResult>> doUpForDynamics(String url, Map<String, Object> map, INetCallback<SingleResult> callback);

    Call<NetResponseObject<UserInfoBean>> postGetUserData(String url, Map<String, Object> map, INetCallback<UserInfoBean> callback);

    Call<NetResponseObjectArray<AccountBean>> getAttentionAccountList(String url, Map<String, Object> map, INetCallback<List<AccountBean>> callback);

    /**
     * Searches by a keywords string with a page index, unlike the map-based dynamics methods
     * above.
     */
    Call<NetResponseObjectArray<ADynamicsItem>> getDynamicsPage(String url, String keywords, int pageIndex, INetCallback<List<ADynamicsItem>> callback);

    Call<NetResponseObject<AccountNewsVo>> getAttentionNewsList(String url, Map<String, Object> map, INetCallback<AccountNewsVo> callback);

    /**
     * Same signature as getAttentionNewsList above; only the method chosen differs.
     */
    Call<NetResponseObject<AccountNewsVo>> getAccountNewsList(String url, Map<String, Object> map, INetCallback<AccountNewsVo> callback);

    /**
     * First getCommentList overload: after news_id come page, type and size as ints; the other
     * overload's ints are page, size, mark and its type is a String, so the same numbers passed to
     * the wrong overload land in different slots.
     */
    Call<NetResponseObjectArray<FComment>> getCommentList(String caller,  String news_id, int page, int type, int size, INetCallback<List<FComment>> callback);

    /**
     * Seven-argument overload with the type String first and an extra mainId; the compiler picks
     * between the two by argument count and types.
     */
    Call<NetResponseObjectArray<FComment>> getCommentList(String type, String mainId, String news_id, int page, int size, int mark, INetCallback<List<FComment>> callback);

    /**
     * Three-argument form takes only a page string and a map.
     */
    Call<NetResponseObject<VoteInfo>> getVoteInfo(String votePage, Map<String, Object> _param, INetCallback<VoteInfo> callback);

    /**
     * Four-argument overload adds a separate voteId between the panel url and the map.
     */
    Call<NetResponseObject<VoteInfo>> getVoteInfo(String panelUrl, String voteId, Map<String, Object> _param, INetCallback<VoteInfo> callback);

    /**
     * Two-string form; the three-string overload below adds a caller after the liveId.
     */
    Call<NetResponseObjectArray<ChatItem>> getLiveChatList(String liveCaller, String liveId, INetCallback<List<ChatItem>> callback);

    /**
     * The extra caller argument comes last, after panelUrl and liveId.
     */
    Call<NetResponseObjectArray<ChatItem>> getLiveChatList(String panelUrl, String liveId, String caller, INetCallback<List<ChatItem>> callback);

    /**
     * Takes a url and id, while the overload below takes panelUrl, liveId and caller.
     */
    Call<NetResponseObjectArray<FLiveDy>> getLiveDynamicList(String url, String id, INetCallback<List<FLiveDy>> callback);

    /**
     * Three-string overload of getLiveDynamicList, ordered panelUrl, liveId, caller.
     */
    Call<NetResponseObjectArray<FLiveDy>> getLiveDynamicList(String panelUrl, String liveId, String caller, INetCallback<List<FLiveDy>> callback);

    /**
     * Related news are selected by tagIds and newsId, both passed as Strings.
     */
    Call<NetResponseObjectArray<NewsItem>> getRelateNews(String url, String tagIds, String newsId, INetCallback<List<NewsItem>> callback);

    /**
     * Same as the overload above plus a node_ids string as the fourth argument.
     */
    Call<NetResponseObjectArray<NewsItem>> getRelateNews(String url, String tagIds, String newsId, String node_ids, INetCallback<List<NewsItem>> callback);

    /**
     * Takes a parameter map and returns the same NewsItem list type as getRelateNews.
     */
    Call<NetResponseObjectArray<NewsItem>> getAnchorRelateNewsList(String url, Map<String,Object> map, INetCallback<List<NewsItem>> callback);

    /**
     * The first argument is named caller, and the config comes back as a single LiveAdvance
     * object.
     */
    Call<NetResponseObject<LiveAdvance>> getLiveConfig(String caller, Map<String, Object> map, INetCallback<LiveAdvance> callback);

    /**
     * Takes a caller first and the url second.
     */
    Call<NetResponseObject<InvitationRuleVo>> getInvitationRuleList(String caller, String url, INetCallback<InvitationRuleVo> callback);

    /**
     * Takes the last news id seen together with a page number, and the result is one ARecomdList
     * object, not an array wrapper.
     */
    Call<NetResponseObject<ARecomdList>> getRecommList(String url,String mLastNewsId, int page, INetCallback<ARecomdList> callback);

    /**
     * Paged by pub_node_id and page, returning one AHomePageItem object.
     */
    Call<NetResponseObject<AHomePageItem>> getAHomePageList(String url, String pub_node_id, int page, INetCallback<AHomePageItem> callback);

}
