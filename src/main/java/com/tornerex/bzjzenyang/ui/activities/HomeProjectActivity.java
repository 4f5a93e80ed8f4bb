/*
 * Hosts a GovStuffFragment for the cached industry column, titled from the "ex_title" extra, with
 * a back button that closes the screen. When an industry is cached, its channel URL goes to the
 * fragment through a setter and its channel id as a string argument. With none cached, the
 * fragment gets an empty argument bundle and no URL. setAct(true) is applied before the fragment
 * is placed.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.ui.fragment.GovStuffFragment;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;

/**
 * 项目汇总，载体页，加载一个GovStuffFragment
 */

public class HomeProjectActivity extends BaseActivity {


	@Override
	protected void initInject() {
		setContentView(R.layout.activity_home_project);
		ButterKnife.bind(this);
		new TitleUtils(this).useAndSetTxTitle(getIntent().getStringExtra("ex_title"));

		GovStuffFragment fragment_gov = new GovStuffFragment();
		Bundle bundle = new Bundle();
		if (Cache.getInstance().getIndustry() != null) {
			fragment_gov.setChannelUrl(Cache.getInstance().getIndustry().getChannelUrl());
			// The id is stored as a string in the arguments under "channelId".
			bundle.putString("channelId", String.valueOf(Cache.getInstance().getIndustry().getChannelId()));
		}
		// The bundle is attached even when empty, so the fragment's arguments are never null.
		fragment_gov.setArguments(bundle);
		fragment_gov.setAct(true);
		addFragmentToActivity(getSupportFragmentManager(), fragment_gov, R.id.frameContent);
	}

	public void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameLayout) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(frameLayout, fragment);
		// Commits even after state has been saved, accepting that the change may be lost on
		// restore.
		transaction.commitAllowingStateLoss();
	}


	@OnClick(R.id.title_top_back)
	public void onViewClicked() {
		finish();
	}

}
