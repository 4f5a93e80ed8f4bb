/*
 * Starts the app and waits until the home ViewPager has an adapter with at least one page. It
 * checks that the first page title is "精选", then waits until the pager shows more than three
 * texts. It prints every tab title and the texts of the whole window. Last, it draws the decor
 * view into a bitmap the size of that view and writes it as PNG to target/main-screen.png, so each
 * run leaves a picture to look at.
 */
package com.tornerex.bzjzenyang;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tornerex.bzjzenyang.ui.activities.MyMainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The start as README runs it: prints what the main screen shows and writes target/main-screen.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void mainScreenComesUpWithTheServersColumnsInItsHomeTabs() throws Exception {
        MyMainActivity main = startApp();
        final ViewPager pager = (ViewPager) main.findViewById(R.id.home_content_vp);
        // The adapter can still be null right after start, so the null check must come before
        // getCount, and the title assertion must come after this wait.
        waitUntil("home tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        assertEquals("精选", pager.getAdapter().getPageTitle(0).toString());
        waitUntil("home feed", () -> texts(pager).size() > 3);

        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) tabs.add(pager.getAdapter().getPageTitle(i).toString());
        System.out.println("Home tabs: " + tabs);
        System.out.println("Main screen shows: " + texts(main.getWindow().getDecorView()));

        View root = main.getWindow().getDecorView();
        // Bitmap.createBitmap throws for a width or height of zero, so this step depends on the
        // decor view having been laid out by now.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Opening the stream fails if the target directory is missing; try-with-resources closes
        // the file even when compress throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the main screen: target/main-screen.png");
    }

}
