/*
 * Supplies banner pages for the easybanner Holder: createView inflates one page and keeps its
 * ImageView in a field, and UpdateUI later fills that same view from a Roll, so createView must
 * run first on each instance.
 */
package com.cymevio.pl.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.entity.Roll;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.widget.easybanner.Holder;
import com.squareup.picasso.MemoryPolicy;

public class NetworkImageHolderView implements Holder<Roll> {


    ImageView itemPicture;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_banner, null);
        itemPicture = (ImageView) view.findViewById(R.id.item_banner_picture);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, Roll data) {
        if (!TextUtils.isEmpty(data.logo)) {
            // RGB_565 halves bitmap memory compared with ARGB_8888, and NO_STORE asks that the
            // result not be kept in the memory cache.
            ImageLoader.getInstance().load(data.logo).config(Bitmap.Config.RGB_565)
                    .memoryPolicy(MemoryPolicy.NO_STORE).into(itemPicture);
        } else {
            // A null or empty logo falls back to the launcher icon.
            itemPicture.setImageResource(R.mipmap.ic_launcher);
        }
    }
}
