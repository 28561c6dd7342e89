/*
 * Checks the launcher path: Device.launch ends on HomeActivity, whose page adapter holds two
 * pages, download then my files, with those titles, and both fragments are added.
 */
package com.twitter.downloader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.twitter.downloader.activity.ins.DownloadFragment;
import com.twitter.downloader.activity.ins.myfile.MyFileListFragment;

import example.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherGoesFromSplashToHomeWithItsTwoPages() throws Exception {
        Activity activity = Device.launch();
        assertTrue(activity instanceof HomeActivity);
        HomeActivity home = (HomeActivity) activity;
        // The index order matters: HomeTest treats page 0 as the first tab and page 1 as the
        // second.
        assertEquals(2, home.pageAdapter.getCount());
        assertTrue(home.pageAdapter.getItem(0) instanceof DownloadFragment);
        assertTrue(home.pageAdapter.getItem(1) instanceof MyFileListFragment);
        assertEquals("Download", home.pageAdapter.getPageTitle(0));
        assertEquals("My files", home.pageAdapter.getPageTitle(1));
        assertTrue(home.downloadFragment.isAdded() && home.myFileFragment.isAdded());
    }
}
