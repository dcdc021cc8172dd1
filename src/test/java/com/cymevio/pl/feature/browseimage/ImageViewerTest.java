/*
 * Opens the image viewer on three photos, starting from the second. It checks the page count and
 * the counter, then pages to the last photo and checks that its fragment received the third URL.
 */
package com.cymevio.pl.feature.browseimage;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cymevio.pl.R;
import com.cymevio.pl.feature.ShellTestCase;
import com.cymevio.pl.lib_core.widget.browseimage.ImageDetailFragment;
import com.cymevio.pl.lib_core.widget.browseimage.ImagePagerActivity;
import com.cymevio.pl.lib_core.widget.browseimage.PictureConfig;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The full-screen viewer as a topic's photos open it. */
public class ImageViewerTest extends ShellTestCase {

    @Test
    public void pagesThroughThePhotosFromTheOneTapped() {
        ImagePagerActivity.startActivity(app(), new PictureConfig.Builder()
                .setListData(new ArrayList<>(Arrays.asList("http://cdn.example/images/atlas/1/1.png",
                        "http://cdn.example/images/atlas/1/2.png", "http://cdn.example/images/atlas/1/3.png")))
                .setPosition(1).setDownloadPath("英超联赛").setIsShowNumber(true).needDownload(true)
                .setPlacrHolder(R.drawable.ic_video_default).build());
        ImagePagerActivity viewer = startNext(ImagePagerActivity.class);
        ViewPager pager = viewer.findViewById(R.id.imagePager);
        TextView number = viewer.findViewById(R.id.imageIndicator);
        assertEquals(3, pager.getAdapter().getCount());
        // The position is zero-based, so position 1 shows as 2/3.
        assertEquals("2/3", number.getText().toString());
        // Paging without smooth scroll changes the current item at once, so the counter is checked
        // without waiting.
        pager.setCurrentItem(2, false);
        assertEquals("3/3", number.getText().toString());
        // instantiateItem gives the page fragment for position 2, whose arguments hold the URL it
        // shows.
        ImageDetailFragment shown = (ImageDetailFragment) pager.getAdapter().instantiateItem(pager, 2);
        assertEquals("http://cdn.example/images/atlas/1/3.png", shown.getArguments().getString("url"));
    }
}
