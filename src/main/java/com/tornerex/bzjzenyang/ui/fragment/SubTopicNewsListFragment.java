/*
 * Loads one sub-topic's news list, then fetches view counts for those items, merges the counts in
 * and hands the list to the adapter. onCreateView binds the views and calls initRecentlyView,
 * which sets up the RecyclerView with an empty adapter and starts getNewsData. The topic must be
 * set through setTopicData before the view is created, or no request is made. A non-empty result
 * goes to requestNewsClickCount. That method copies it into newsItems, posts one id/type entry per
 * item as JSON, writes the returned views into the matching items by position and gives newsItems
 * to the adapter in onEnd.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsClickCountBean;
import com.tornerex.bzjzenyang.beans.NewsIdBean;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.NewsListClickRequestBean;
import com.tornerex.bzjzenyang.beans.NewsListClickVo;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.beans.TopicSubBean;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.SubTopicNewsListAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Receives item clicks from its adapter as the adapter's click listener.
 */
public class SubTopicNewsListFragment extends ColumnBaseFragment implements SubTopicNewsListAdapter.OnNewsItemClickListener {

  @BindView(R.id.news_list)
  protected RecyclerView recyclerView;
  private SubTopicNewsListAdapter adapter;

  private TopicSubBean topicData;
  /**
   * A copy of the last fetched list; read counts are written into it in place before it is shown.
   */
  private List<NewsItem> newsItems;

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_sub_newslist, container, false);
    ButterKnife.bind(this, view);
    initRecentlyView();
    return view;
  }

  private void initRecentlyView() {
    LinearLayoutManager layoutManager =
        new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setLayoutManager(layoutManager);
    // The adapter starts with no data; rows appear only when setDataList is called after the count
    // request ends.
    adapter = new SubTopicNewsListAdapter(getActivity(), null, this);
    recyclerView.setAdapter(adapter);
    // Runs during onCreateView, so topicData must already be set at this point.
    getNewsData();
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  public void setTopicData(TopicSubBean topicData) {
    this.topicData = topicData;
  }

  /**
   * Item clicks are accepted but do nothing.
   */
  @Override public void OnItemClick(NewsItem item) {

  }

  private void getNewsData() {
    // With no topic set, nothing is requested and the list stays empty.
    if (topicData != null) {
      NetUtils.getNetAdapter()
          .getNewsArray(getOwnerName(), topicData.getSubTopicUrl(),
              new AbsListNetCallback<NewsItem>(NewsItem.class) {
                @Override public void onSuc(List<NewsItem> data) {
                  // An empty or null result skips the count request, so the adapter never gets
                  // data.
                  if (ListUtils.isListValued(data)) {
                    requestNewsClickCount(data);
                  }
                }

                @Override public void onEnd() {

                }

                @Override public void onError(Throwable e, String errMsg) {

                }
              });
    }
  }

  /**
   * 设置点击量
   */
  private void initViewClickData(final String liveID, int isLive) {
    // The server receives the given id under "id" and the isLive value under "type"; success is
    // only logged.
    ArrayMap<String, Object> vo = new ArrayMap<>();
    vo.put("id", liveID);
    vo.put("type", isLive);
    NetUtils.getNetAdapter()
        .addNewOrLivingClick(getOwnerName(), vo, new AbsNetCallBack<SingleResult>(
            SingleResult.class) {
          @Override public void onSuc(SingleResult data) {
            JLog.e("initViewClickData",
                "GreatestFragment liveID = " + liveID + data.isSuccess());
          }

          @Override public void onEnd() {
            super.onEnd();
          }

          @Override public void onError(Throwable e, String errMsg) {
            super.onError(e, errMsg);
          }
        });
  }

  /**
   * Builds one id entry per news item, in list order, so the response can be matched back by
   * index.
   */
  private void requestNewsClickCount(List<NewsItem> data) {//请求新闻列表点击量
    if (ListUtils.isListValued(data)) {
      // A new list is made on each call, so results from an earlier load are replaced rather than
      // appended.
      newsItems = new ArrayList<>();
      newsItems.addAll(data);
      List<NewsIdBean> idList = new ArrayList<>();
      for (int i = 0; i < data.size(); i++) {
        String type;
        // A null element fails this check and gets a placeholder entry (id "1", type "10"), which
        // keeps idList the same length as data.
        if (data.get(i) instanceof NewsItem) {
          NewsItem newsItem = data.get(i);
          NewsIdBean idBean = new NewsIdBean();
          idBean.setId(newsItem.getUrlNewsId());
          // News types 1, 2 and 3 send the URL news id with type "0", and type 5 sends it with
          // type "1". Type 6 sends the plain news id with type "0", and any other type sends it
          // with type "10". For example, an item of type 6 with news id "a" becomes {id "a", type
          // "0"}.
          switch (newsItem.getNewsType()) {
            case 1:
            case 2:
            case 3:
              type = "0";
              break;

            case 5:
              type = "1";
              break;

            case 6:
              type = "0";
              idBean.setId(newsItem.getNewsId());
              break;
            default:
              type = "10";
              idBean.setId(newsItem.getNewsId());
              break;
          }
          idBean.setType(type);
          idList.add(idBean);
        } else {
          NewsIdBean idBean = new NewsIdBean();
          idBean.setId("1");
          idBean.setType("10");
          idList.add(idBean);
        }
      }
      if (ListUtils.isListValued(idList)) {
        NewsListClickRequestBean requestBean = new NewsListClickRequestBean();
        requestBean.setNewsIds(idList);
        // Gson serialises the request bean, which is sent as a UTF-8 JSON body.
        String json = new Gson().toJson(requestBean);
        RequestBody body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"), json);
        NetUtils.getNetAdapter()
            .getViewsList(getOwnerName(), body,
                new AbsNetCallBack<NewsListClickVo>(NewsListClickVo.class) {
                  @Override public void onSuc(NewsListClickVo data) {
                    if (data != null) {
                      if (ListUtils.isListValued(data.getResult())) {
                        List<NewsClickCountBean> lists = data.getResult();
                        // Result i is applied to item i only when their ids match
                        // case-insensitively. The news id is compared for type 6 and the URL news
                        // id for every other type. A mismatch leaves that item's read count
                        // unchanged.
                        for (int i = 0; i < lists.size(); i++) {
                          if (newsItems.get(i) instanceof NewsItem) {
                            NewsItem newsItem = (NewsItem) newsItems.get(i);
                            if (newsItem.getNewsType() == 6) {
                              if (lists.get(i).getId().equalsIgnoreCase(newsItem.getNewsId())) {
                                ((NewsItem) newsItems.get(i)).setReadCount(
                                    lists.get(i).getViews());
                              }
                            } else if (lists.get(i).getId().equalsIgnoreCase(newsItem.getUrlNewsId())) {
                              ((NewsItem) newsItems.get(i)).setReadCount(
                                  lists.get(i).getViews());
                            }
                          }
                        }
                      }
                    }
                  }

                  @Override public void onEnd() {
                    super.onEnd();
                    // The list is handed over in onEnd rather than in onSuc.
                    adapter.setDataList(newsItems);
                  }

                  @Override public void onError(Throwable e, String errMsg) {
                    super.onError(e, errMsg);
                  }
                });
      }
    }
  }
}
