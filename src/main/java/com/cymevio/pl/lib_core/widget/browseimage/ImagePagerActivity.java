/*
 * Opens a full-screen pager of images from the PictureConfig passed in the intent extra. The
 * config is read in onBeforeSetContentView, before the layout is set. Its download and placeholder
 * options are copied into static fields of ImageDetailFragment before any fragment exists.
 * onCreate then builds one fragment per url, keeps the page counter in step and opens at the
 * requested page, and ImageUtil reads the save folder back through getDownloadPath.
 */
package com.cymevio.pl.lib_core.widget.browseimage;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cymevio.pl.lib_core.R;
import com.cymevio.pl.lib_core.base.BaseActivity;

import java.util.ArrayList;

/**
 * Pages through images, one {@link ImageDetailFragment} each, as a {@link PictureConfig} asks.
 */
public class ImagePagerActivity extends BaseActivity {

    private static final String EXTRA_CONFIG = "picture_config";

    private PictureConfig config;

    public static void startActivity(Context context, PictureConfig config) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return false;
    }

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        config = (PictureConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        // Without an extra, the default config has an empty url list, so the pager shows no pages.
        if (config == null) {
            config = new PictureConfig.Builder().build();
        }
        // The fragments read these shared flags.
        ImageDetailFragment.mNeedDownload = config.needDownload;
        ImageDetailFragment.mImageLoading = config.placeHolder;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> urls = config.listData;
        ViewPager pager = findViewById(R.id.imagePager);
        final TextView indicator = findViewById(R.id.imageIndicator);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ImageDetailFragment.newInstance(urls.get(position));
            }

            @Override
            public int getCount() {
                return urls.size();
            }
        });
        indicator.setVisibility(config.isShowNumber ? View.VISIBLE : View.GONE);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        // Clamps the start page into the list, e.g. position 7 with three urls opens the third
        // page.
        int position = Math.max(0, Math.min(config.position, urls.size() - 1));
        pager.setCurrentItem(position, false);
        // Set here because setCurrentItem does not call onPageSelected when the page stays at 0.
        indicator.setText((position + 1) + "/" + urls.size());
    }

    /** Folder under the pictures directory that saved images go to; null for the directory itself. */
    String getDownloadPath() {
        return config.downloadPath;
    }
}
