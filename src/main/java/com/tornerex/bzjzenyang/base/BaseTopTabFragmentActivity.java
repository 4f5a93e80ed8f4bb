/*
 * Hosts a row of tabs whose pages are fragments, and keeps each tab's label and icon in step with
 * the current selection. A subclass calls addTab once per tab after onCreate has built the host
 * and the parallel lists, then calls commit, which clears the host and builds one indicator view
 * and one fragment entry per stored index. When the host reports a change, onTabChanged(String)
 * restyles every clip-enabled tab and passes the newly current one to the subclass's
 * onTabChanged(int, String). Each lifecycle callback also reports a state code for this activity
 * to GeneraLifeObser.
 */
package com.tornerex.bzjzenyang.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.briberen.generalibrary.utils.GeneraLifeObser;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.utils.UIUtils;
import com.tornerex.bzjzenyang.ui.widget.MyFragmentTabHost;

import java.util.ArrayList;

/**
 * Tab使用情况管理类
 */
public abstract class BaseTopTabFragmentActivity extends FragmentActivity implements TabHost.OnTabChangeListener{
	private MyFragmentTabHost tabHost;//MyFragmentTabHost
	/**
	 * tabsTxt, tabsNormalImg, tabsSelectImg, tabsFragments and tabClip are parallel lists: index i
	 * of each describes tab i, so every addTab appends to all five and they always stay the same
	 * length.
	 */
	private ArrayList<String> tabsTxt;//tabtxt
	private ArrayList<Integer> tabsNormalImg;//普通下的图片
	private ArrayList<Integer> tabsSelectImg;//选中下的图片集合
	private ArrayList<Class> tabsFragments;//tab对应的fragment集合
	private ArrayList<Boolean> tabClip;
	/**
	 * A color resource id, not an ARGB value, because it is passed to getResources().getColor
	 * whenever a tab is styled as selected.
	 */
	private int textSelectedColor;
	/**
	 * Only stored and returned by this class.
	 */
	private View.OnClickListener centerClickListener;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Here and in onStart and onResume the state code is reported after super runs; onPause,
		// onStop and onDestroy report before calling super.
		GeneraLifeObser.changeLifeState(this, 2);

		setContentView(R.layout.base_tab_activity_manager);
		tabHost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);
		// Tab fragments are placed into R.id.ac_contentLayout through the support fragment
		// manager; setup runs before initTab adds any tab.
		tabHost.setup(this, getSupportFragmentManager(), R.id.ac_contentLayout);
		tabHost.getTabWidget().setDividerDrawable(null);//去掉Tabwidget的分隔线
		tabHost.setOnTabChangedListener(this);

		// The lists are created only here, so addTab called before onCreate would hit a null list.
		tabsTxt = new ArrayList<String>();
		tabsNormalImg = new ArrayList<Integer>();
		tabsSelectImg = new ArrayList<Integer>();
		tabsFragments = new ArrayList<Class>();
		tabClip=new ArrayList<Boolean>();
	}

	/**
	 * 当前所有者的名称，用于生命周期等操作
	 *
	 * @return
	 */
	public String getOwnerName() {
		// String concatenation yields this activity's toString() value.
		return this + "";
	}
	@Override
	public void onStart() {
		super.onStart();
		GeneraLifeObser.changeLifeState(this, 4);
	}
	@Override
	protected void onResume() {
		super.onResume();
		GeneraLifeObser.changeLifeState(this, 5);
	}

	@Override
	protected void onPause() {
		GeneraLifeObser.changeLifeState(this, 6);
		super.onPause();
	}

	@Override
	public void onStop() {
		GeneraLifeObser.changeLifeState(this, 7);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		GeneraLifeObser.changeLifeState(this, 9);
		// After the last state code is reported, the activity is removed from GeneraLifeObser.
		GeneraLifeObser.removeLife(this);
		super.onDestroy();
	}

	/**
	 * 添加tab
	 * @param txt
	 * @param normalImgId 未点击状态
	 * @param selectImgId 点击状态下
	 * @param fragmentClass
	 */
	public void addTab(String txt, Integer normalImgId, Integer selectImgId, Class fragmentClass, boolean clip) {
		tabsTxt.add(txt);
		// With no normal icon, the selected icon is dropped too and null is stored in both lists,
		// which keeps all five lists aligned; getTabView then hides the icon and updateTab leaves
		// it unchanged.
		if(normalImgId!=null){
			tabsNormalImg.add(normalImgId);
			tabsSelectImg.add(selectImgId);
		}else{
			tabsNormalImg.add(null);
			tabsSelectImg.add(null);
		}
		tabsFragments.add(fragmentClass);
		tabClip.add(clip);
	}

	/**
	 * 提交所有tab
	 */
	public void commit(int textColor) {
		textSelectedColor=textColor;
		// Clearing first lets commit be called more than once; because the lists are never
		// emptied, a second commit rebuilds every tab added so far, including earlier ones.
		tabHost.clearAllTabs();
		initTab();
	}

	/**
	 * 初始化tab
	 */
	private void initTab(){
		// With no tabs added, commit leaves the host empty.
		if(tabsTxt == null||tabsTxt.size()<=0){
			return;
		}
		for(int i=0;i<tabsTxt.size();i++){
			TabHost.TabSpec temp = tabHost.newTabSpec(tabsTxt.get(i)).setIndicator(getTabView(i));
			// Each tab's fragment class is handed to the host with no arguments bundle.
			tabHost.addTab(temp, tabsFragments.get(i), null);
			tabHost.setTag(i);
		}
		TabWidget tabWidget = tabHost.getTabWidget();
		// Every indicator is forced to a 48dp height, converted to pixels for this screen by
		// UIUtils.dip2px.
		for(int i=0; i<tabWidget.getChildCount(); i++){
			View view = tabWidget.getChildAt(i);

			//////////设置tab大小
			view.getLayoutParams().height =  UIUtils.dip2px(this,48);
			/////////////
		}
	}

	/**
	 * 获取tabview
	 * @param index
	 * @return
	 */
	private View getTabView(int index){
		View tabHorizontalLayer = LayoutInflater.from(this).inflate(R.layout.footer_tabs, null);
		///////文字处理
		if (tabClip.get(index)){
			//////文字
			if(TextUtils.isEmpty(tabsTxt.get(index))){
				((TextView)tabHorizontalLayer.findViewById(R.id.tvTab)).setVisibility(View.GONE);
			}else {
				((TextView)tabHorizontalLayer.findViewById(R.id.tvTab)).setVisibility(View.VISIBLE);
				((TextView)tabHorizontalLayer.findViewById(R.id.tvTab)).setText(tabsTxt.get(index));
			}
			/////////
			////第一个为选中时
			if(index==0){
				((TextView)tabHorizontalLayer.findViewById(R.id.tvTab)).setTextColor(getResources().getColor(textSelectedColor));
				if (tabsSelectImg!=null&&tabsSelectImg.size()>index&&tabsSelectImg.get(index)!=null) {
					(tabHorizontalLayer.findViewById(R.id.ivImg)).setVisibility(View.VISIBLE);
					((ImageView)tabHorizontalLayer.findViewById(R.id.ivImg)).setImageResource(tabsSelectImg.get(index));
				}else{
					(tabHorizontalLayer.findViewById(R.id.ivImg)).setVisibility(View.GONE);
				}
			}else{///未选中
				if (tabsNormalImg!=null&&tabsNormalImg.size()>index&&tabsNormalImg.get(index)!=null) {
					(tabHorizontalLayer.findViewById(R.id.ivImg)).setVisibility(View.VISIBLE);
					((ImageView)tabHorizontalLayer.findViewById(R.id.ivImg)).setImageResource(tabsNormalImg.get(index));
				}else{
					(tabHorizontalLayer.findViewById(R.id.ivImg)).setVisibility(View.GONE);
				}
			}
		}
		///////
		return tabHorizontalLayer;
	}

	/**
	 * 改变selected监听
	 * @param tabId
	 */
	@Override
	public void onTabChanged(String tabId) {
		// Called by the host because onCreate registered this activity as its change listener.
		updateTab();
	}
	/*
	 * 改变点击位置
	 */
	public void setCurrentTab(int position){
		// Moves the host's selection; when the position actually changes, the host's listener runs
		// updateTab.
		tabHost.setCurrentTab(position);
	}
	/**
	 * 更新tab选择状态
	 */
	private void updateTab(){
		TabWidget widget	=tabHost.getTabWidget();
		// Whether the current tab's text is empty is checked once and applies to every tab: when
		// it is empty, the loop changes no colors or icons but still notifies the subclass.
		boolean isclip=TextUtils.isEmpty(tabsTxt.get(tabHost.getCurrentTab()));
		for(int i=0;i<widget.getChildCount();i++){
			View view= widget.getChildAt(i);
			ImageView tabImg=(ImageView) view.findViewById(R.id.ivImg);
			// Tabs added with clip false are never restyled and are not reported to the subclass,
			// even when current.
			if (tabClip.get(i)){
				if(i == tabHost.getCurrentTab()) {
					onTabChanged(i, tabsTxt.get(i));
					if(!isclip){
						((TextView)view.findViewById(R.id.tvTab)).setTextColor(getResources().getColor(textSelectedColor));
						if (tabsSelectImg!=null&&tabsSelectImg.size()>i&&tabsSelectImg.get(i)!=null) {
							tabImg.setImageResource(tabsSelectImg.get(i));
						}
					}
				} else{
					if(!isclip) {
						((TextView) view.findViewById(R.id.tvTab)).setTextColor(getResources().getColor(R.color.multiStateButtonDisabled));
						if (tabsNormalImg != null && tabsNormalImg.size() > i && tabsNormalImg.get(i) != null) {
							tabImg.setImageResource(tabsNormalImg.get(i));
						}
					}
				}
			}
		}
	}

	/**
	 * tab点击事件
	 *
	 * @param position
	 * @param tab
	 */
	public abstract void onTabChanged(int position,String tab);

	public View.OnClickListener getCenterClickListener() {
		return centerClickListener;
	}

	public void setCenterClickListener(View.OnClickListener centerClickListener) {
		this.centerClickListener = centerClickListener;
	}
}
