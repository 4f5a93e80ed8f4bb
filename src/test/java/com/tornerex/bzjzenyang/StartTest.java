package com.tornerex.bzjzenyang;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.tornerex.bzjzenyang.ui.activities.MyMainActivity;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void mainScreenComesUpWithTheServersColumnsInItsHomeTabs() {
        MyMainActivity main = startApp();
        final ViewPager pager = (ViewPager) main.findViewById(R.id.home_content_vp);
        waitUntil("home tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        assertEquals("精选", pager.getAdapter().getPageTitle(0).toString());
    }
}
