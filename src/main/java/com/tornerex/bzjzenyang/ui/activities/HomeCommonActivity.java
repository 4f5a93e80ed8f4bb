/*
 * Hosts one HomeCommonFragment under a title bar whose back button closes the screen. initInject
 * reads the FocusColumn passed as the "column" extra; when present, its channel name becomes the
 * title and its channel URL goes to the fragment, otherwise the fragment is added without a URL.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.FocusColumn;
import com.tornerex.bzjzenyang.ui.fragment.HomeCommonFragment;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;

/**
 * 载体页，加载一个HomeCommonFragment
 */

public class HomeCommonActivity extends BaseActivity {


	@Override
	protected void initInject() {
		setContentView(R.layout.activity_home_project);
		ButterKnife.bind(this);

		FocusColumn column = (FocusColumn) getIntent().getSerializableExtra("column");
		HomeCommonFragment fragment = new HomeCommonFragment();
		if (column != null) {
			new TitleUtils(this).useAndSetTxTitle(column.getChannelName());
			fragment.setChannelUrl(column.getChannelUrl());
		}
		addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.frameContent);
	}

	public void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameLayout) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// replace removes any fragment already in the container, so only this one stays.
		transaction.replace(frameLayout, fragment);
		// Commits even after state has been saved, accepting that the change may be lost if the
		// activity is restored.
		transaction.commitAllowingStateLoss();
	}


	@OnClick(R.id.title_top_back)
	public void onViewClicked() {
		finish();
	}

}
