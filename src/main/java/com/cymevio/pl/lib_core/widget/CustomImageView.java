/*
 * An image view that loads a remote image by URL through the project's ImageLoader and darkens its
 * drawable while pressed. setImageUrl records the URL and size but starts a load only while the
 * view is attached. onAttachedToWindow replays the stored values, so a URL set before attachment
 * loads once the view is attached. onDetachedFromWindow cancels the pending Picasso request and
 * clears the bitmap.
 */
package com.cymevio.pl.lib_core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cymevio.pl.lib_core.R;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.squareup.picasso.Picasso;

public class CustomImageView extends AppCompatImageView {
    private String url;
    /**
     * 0 means unset; the first nonzero size passed to setImageUrl is kept for reloads on attach.
     */
    private int size = 0;
    private boolean isAttachedToWindow;

    public CustomImageView(final Context context) {
        super(context);
    }

    public CustomImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                final Drawable drawable = getDrawable();
                if (drawable != null) {
                    // mutate() gives this view its own drawable state, so the gray multiply tint
                    // does not spread to other views sharing the same drawable.
                    drawable.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                final Drawable drawable = getDrawable();
                if (drawable != null) {
                    drawable.mutate().clearColorFilter();
                }
                break;
            }
        }
        // The tint does not consume the event; the superclass still handles clicks.
        return super.onTouchEvent(event);
    }

    @Override
    public void onAttachedToWindow() {
        isAttachedToWindow = true;
        // Before any URL is set, url is null and this call does nothing.
        setImageUrl(url,size);
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        Picasso.get().cancelRequest(this);
        isAttachedToWindow = false;
        setImageBitmap(null);
        super.onDetachedFromWindow();
    }

    public void setImageUrl(final String url,final int size) {
        // Only the first nonzero size is stored; for example, calls with 100 and then 200 keep 100
        // for reattach, while the second load itself still resizes to 200.
        if (this.size == 0) {
            this.size = size;
        }
        // A null or empty URL is ignored, and the previously stored URL stays in place.
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
            if (isAttachedToWindow) {
                ImageLoader.getInstance().
                        load(url)
                        .config(Bitmap.Config.RGB_565)
                        .resize(size, size)
                        .placeHolder(R.drawable.holder_circle_pic)
                        .into(this);
            }
        }
    }

}
