/*
 * Shows a goods item in a web view and lets the user redeem it with points. onCreate prefixes
 * relative URLs with a fixed mall host and loads the page with the data URL attached. It then
 * fetches the goods data and the user's address list separately. The redeem button opens a buy
 * dialog only once goodsBean has arrived. The dialog calls back to choose an address through
 * AddressSelectActivity under request 999, and to place the order. A successful order updates the
 * cached points and moves to the success screen. The flags isGettingData and isBuying keep
 * duplicate requests from starting.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.beans.AddrInfo;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.GoodsBean;
import com.tornerex.bzjzenyang.beans.GoodsBeanInfo;
import com.tornerex.bzjzenyang.beans.ResidualIntegral;
import com.tornerex.bzjzenyang.beans.UserInfoBean;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.dialog.CommodityBuyFragment;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情
 */
public class CommodityDetailActivity extends BaseIntegralWebActivity implements CommodityBuyFragment.IBuyClick {

    /**
     * h5Url is the page shown in the web view; dataUrl is the endpoint the goods data is fetched
     * from, and it is also handed to the page.
     */
    protected String h5Url, dataUrl;
    private GoodsBean goodsBean;
    /**
     * isGettingData is true from the start of the detail request until its onEnd. isBuying is set
     * when an order is sent and cleared only in onError.
     */
    private boolean isBuying = false, isGettingData;
    private CommodityBuyFragment buyDialog;
    /**
     * The delivery address sent with the order. It comes from the address list entry whose status
     * is 1, or from the picker result.
     */
    private AddrInfo selectAddr;
    /**
     * Passed to the address picker and kept in step with selectAddr after each pick.
     */
    private ArrayList<AddrInfo> addrs;

    /**
     * Puts the page URL under "ex_url" and the data URL under "ex_json"; either may be a relative
     * path.
     */
    public static void StartThis(Context context, String h5Url, String dataUrl) {
        Intent intent = new Intent(context, CommodityDetailActivity.class);
        intent.putExtra("ex_url", h5Url);
        intent.putExtra("ex_json", dataUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getWevViewId() {
        return R.id.commodity_detail_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtils utils = new TitleUtils(this);
        utils.useAndSetTxTitle(R.string.commodity_detail);
        Intent intent = getIntent();
        if (null != intent) {
            h5Url = intent.getStringExtra("ex_url");
            dataUrl = intent.getStringExtra("ex_json");
            // A value with no http or https scheme is treated as a path on the mall host, so
            // "/goods/1" becomes that host followed by "/goods/1".
            if (!h5Url.contains("http://") && !h5Url.contains("https://")) h5Url = "http://mall.example" + h5Url;
            if (!dataUrl.contains("http://") && !dataUrl.contains("https://")) dataUrl = "http://mall.example" + dataUrl;
        }
        JLog.e("detail----", "h5Url=" + h5Url + "    dataUrl=" + dataUrl);
        if (!TextUtils.isEmpty(h5Url)) {
            // The page gets the data URL as its gjson query parameter. The same URL is fetched
            // here as well, so the dialog has a price and points to show.
            loadUrl(h5Url + "?gjson=" + dataUrl);
            getDetailData(dataUrl);
        }

        // Runs even when the URLs are empty; it returns at once if no user is logged in.
        getAddressInfos();
    }

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_commodity_detail);
    }

    @OnClick({R.id.commodity_detail_redeem})
    public void btnClick(View view) {
        // Without goods data the dialog cannot be priced. isGettingData decides between a "please
        // wait" message and an error message.
        if (null == goodsBean) {
            if (isGettingData) toast(R.string.data_getting_wait);
            else toast(R.string.data_wrong);
            return;
        }
        showOrderDialog();
    }

    @Override
    public void onBuyClick(int number) {
        // An address is required first. isBuying then keeps a second order from being sent while
        // one is pending.
        if (null == selectAddr) {
            toast("请选择收货地址!");
            return;
        }
        if (isBuying) return;
        buyProduct(selectAddr.getAddrId(), number, goodsBean.getGoodsId());
    }

    @Override
    public void onAddressClick() {
        // The current list goes to the picker. The chosen address comes back in onActivityResult
        // under request code 999.
        Intent intent=new Intent(this,AddressSelectActivity.class);
        intent.putExtra("ex_data", addrs);
        startActivityForResult(intent, 999);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned intent that carries an address is applied.
        if (requestCode == 999&&null!=data) {
            this.selectAddr = (AddrInfo) data.getSerializableExtra("ex_data");
            if (null != selectAddr) {
                refreshAddress();
                boolean exist = false;
                // Makes the chosen address the only one with status 1 and puts it at the front if
                // its id is new. For example, [A(1), B(0)] with B picked becomes [A(0), B(1)], and
                // picking a new C gives [C, A(0), B(0)].
                if (null == this.addrs) this.addrs = new ArrayList<>();
                for (AddrInfo addr : this.addrs) {
                    if (addr.getAddrId().equals(selectAddr.getAddrId())) {
                        addr.setStatus(1);
                        exist=true;
                    } else addr.setStatus(0);
                }
                if (!exist) this.addrs.add(0,selectAddr);
            }
        }
    }

    /**
     * A user who is not logged in is sent to login without setting isBuying. The order sends the
     * address, count and goods id, with the user's phone number as userId and the user's token.
     */
    private synchronized void buyProduct(String addrId, int number, String goodsId) {
        if (!UserManager.isLoginS()) {
            toLogin();
            return;
        }
        isBuying = true;
        FUsers fUser = UserManager.getInstance().getUser();
        HashMap<String, Object> map = new HashMap<>();
        map.put("addrId", addrId);
        map.put("count", number);
        map.put("goodsId", goodsBean.getGoodsId());
        map.put("userId", fUser.getPhoneNumber());
        map.put("token", fUser.getToken());
        NetUtils.getNetAdapter().addGoodsOrder(getOwnerName(), map, new AbsNetCallBack<ResidualIntegral>(ResidualIntegral.class) {
            @Override
            public void onSuc(ResidualIntegral bean) {
                // The server returns the remaining points. If user info is cached, its points are
                // updated and the success screen replaces this one. Otherwise initUserData reloads
                // the info and then finishes.
                toast("兑换成功,剩余积分:" + bean.getIntegral());

                if (null != Cache.getInstance().getUserInfo()) {
                    Cache.getInstance().getUserInfo().setIntegral(bean.getIntegral());
                    startActivity(new Intent(CommodityDetailActivity.this, CommodityExchangeSuccessActivity.class));
                    finish();
                } else initUserData();
            }

            @Override
            public void onError(Throwable e, String t) {
                super.onError(e, t);
                JLog.e(t);
                toast(t);
                // Clearing the flag lets the user retry after a failed order.
                isBuying = false;
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }
        });
    }

    /**
     * synchronized and the flag together skip a new detail request while one is pending. The flag
     * is cleared in onEnd.
     */
    private synchronized void getDetailData(String dataUrl){
        if(isGettingData) return;
        isGettingData=true;
        NetUtils.getNetAdapter().getMallStringData(getOwnerName(), dataUrl, new AbsNetCallBack<GoodsBeanInfo>(GoodsBeanInfo.class) {
            @Override
            public void onSuc(GoodsBeanInfo bean) {
                goodsBean=bean.getData();
            }

            @Override
            public void onEnd() {
                super.onEnd();
                isGettingData=false;
            }

            @Override
            public boolean whenLoginExpiredBackGround() {
                return true;
            }

            @Override
            public void onError(Throwable e, String t, int erroCode) {
                super.onError(e, t, erroCode);
            }
        });
    }

    private void getAddressInfos() {
        FUsers fUser = UserManager.getInstance().getUser();
        if (null == fUser) return;
        NetUtils.getNetAdapter().getAddrList(getOwnerName(), fUser.getPhoneNumber(), fUser.getToken(), new AbsListNetCallback<AddrInfo>(ListTypeUtils.AddrInfo()) {
            @Override
            public void onSuc(List<AddrInfo> beans) {
                addrs=new ArrayList<>();
                addrs.addAll(beans);
            }

            @Override
            public List<AddrInfo> doInBackground(List<AddrInfo> beans) {
                if(ListUtils.isListValued(beans)) for(int i=0;i<beans.size();i++){
                    AddrInfo info=beans.get(i);
                    if(info.getStatus()==1) selectAddr=info;
                }
                return super.doInBackground(beans);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Pushes the default address into the buy dialog if that dialog is already open.
                refreshAddress();
            }

            @Override
            public boolean whenLoginExpiredBackGround() {
                return true;
            }
        });
    }

    /**
     * Fills the cache with fresh user info after an order made without a cached copy, then
     * finishes in onEnd. With no logged-in user it goes to login instead.
     */
    private void initUserData() {
        if (null != UserManager.getInstance().getUser()) {
            ArrayMap<String, Object> arrayMap = new ArrayMap<>();
            arrayMap.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
            arrayMap.put("token", UserManager.getInstance().getUser().getToken());
            NetUtils.getNetAdapter().postGetUserData(getOwnerName(), arrayMap, new AbsNetCallBack<UserInfoBean>(UserInfoBean.class) {
                @Override
                public void onSuc(UserInfoBean bean) {
                    Cache.getInstance().setUserInfo(bean);
                }

                @Override
                public void onError(Throwable e, String t) {
                    super.onError(e, t);
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    finish();
                }
            });
        } else toLogin();
    }

    private void showOrderDialog() {
        String url=null;
        // The first icon becomes the dialog image; an empty first entry leaves url null.
        if(ListUtils.isListValued(goodsBean.getGoodsIcon())){
            url=goodsBean.getGoodsIcon().get(0);
            if(null==url||TextUtils.isEmpty(url)) url=null;
        }
        // Any earlier dialog is dismissed first; a failure to dismiss is only logged.
        if (null != buyDialog) {
            try {
                buyDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Price and points fall back to 0 when they do not parse, and a missing address is shown
        // as empty text.
        buyDialog = CommodityBuyFragment.newInstance(parseToFloat(goodsBean.getGoodsPrice(),0), parseToInteger(goodsBean.getGoodsIntegral(),0), url,
                null==selectAddr?"":selectAddr.getAddress());
        buyDialog.setBuyClick(this);
        safeShowDialog(buyDialog, "commodityBuy");
    }

    private void refreshAddress(){
        // Passes null to the dialog when no address is chosen.
        if (null != buyDialog) buyDialog.setAddress(null!=selectAddr?selectAddr.getAddress():null);
    }

    /**
     * Accepts only digits, or digits followed by a dot and more digits. "12.5" gives 12.5f, while
     * "-3", "1e2", ".5" or "12." give defaultValue.
     */
    private float parseToFloat(String price,int defaultValue) {
        if(TextUtils.isEmpty(price)||!(price.matches("\\d+")||price.matches("\\d+\\.\\d+"))) return defaultValue;
        return Float.parseFloat(price);
    }

    /**
     * Only unsigned digit strings parse, so "500" gives 500 and "+5" or "5.0" give integerDefault.
     */
    private int parseToInteger(String integration,int integerDefault) {
        if(TextUtils.isEmpty(integration)||!integration.matches("\\d+")) return integerDefault;
        return Integer.parseInt(integration);
    }

    /**
     * (int)(Math.random()*501) yields points from 0 to 500, and the price is a random value below
     * 20.
     */
    private GoodsBean creatTestingGoods(){
        GoodsBean bean=new GoodsBean();
        bean.setGoodsIntegral((""+(int)(Math.random()*501)));
        bean.setGoodsPrice(""+(Math.random()*20));
        return bean;
    }
}
