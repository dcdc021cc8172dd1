/*
 * Shows one image by URL in a zoomable SubsamplingScaleImageView, decoding full images through a
 * Picasso-based decoder and tiles through an OkHttp-based region decoder. When the view is
 * created, a background thread downloads the image bytes to show their size on a "view original"
 * button. When the static mNeedDownload flag is set, a long press opens a save dialog at the
 * bottom of the screen. Saving goes through ImageDetailFragmentPermissionsDispatcher, which calls
 * doDownload only once write-storage permission is held.
 */
package com.cymevio.pl.lib_core.widget.browseimage;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory;
import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder;
import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder;
import com.cymevio.pl.lib_core.R;
import com.cymevio.pl.lib_core.utils.DensityUtil;
import com.cymevio.pl.lib_core.utils.NetworkUtil;
import com.cymevio.pl.lib_core.utils.Tools;
import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ImageDetailFragment extends Fragment {
    private String mImageUrl;
    private SubsamplingScaleImageView mImageView;
    private PhotoViewAttacher mAttacher;
    /**
     * Static, so every instance shares these flags; a long press offers saving only while
     * mNeedDownload is true.
     */
    public static boolean mNeedDownload;
    public static boolean mIsLoaclPicture;
    public static int mImageLoading;
    private Bitmap mBitmap;

    private Button imageByte;//显示原图大小

    /**
     * Keeps the URL in the fragment arguments, which are restored when the fragment is recreated.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when there are no arguments; getImageByte skips a null URL, and onActivityCreated
        // skips a null or empty one.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_image_detail, container, false);
        mImageView = (SubsamplingScaleImageView) v.findViewById(R.id.image);
        imageByte = (Button) v.findViewById(R.id.imageByte);
        // Starts the size download now; the worker thread posts its result back to the UI thread.
        getImageByte(mImageUrl);
        // Returns false, so the long click is not consumed.
        mImageView.setOnLongClickListener(view -> {
            if (mNeedDownload) {


                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                final View view1 = getLayoutInflater().inflate(R.layout.save_image_dialog, null, false);

                builder.setView(view1);

                final AlertDialog dialog = builder.create();

                view1.findViewById(R.id.saveImage).setOnClickListener(v1 -> {
                    // Goes through the dispatcher so that the permission is checked, or requested,
                    // before saving.
                    ImageDetailFragmentPermissionsDispatcher.doDownloadWithCheck(ImageDetailFragment.this);

                });

                view1.findViewById(R.id.cancel).setOnClickListener(v1 -> dialog.dismiss());

                dialog.show();

                // The dialog is placed at the bottom, at the full device width with no margins,
                // and its default background is removed.
                final Window window = dialog.getWindow();

                if (window != null) {
                    window.setGravity(Gravity.BOTTOM);
                    window.setBackgroundDrawable(null);

                    final WindowManager.LayoutParams params = window.getAttributes();

                    params.width = DensityUtil.getMobileWidth(getActivity());// 使用自己想要的宽度
                    params.horizontalMargin = 0;
                    params.verticalMargin = 0;
                    window.setAttributes(params);
                }
            }
            return false;
        });
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!TextUtils.isEmpty(mImageUrl)){
            Picasso picasso = Picasso.get();
            // Both decoder factories are set before setImage so the view uses them for this
            // source; the bitmap decoder reuses one Picasso instance and the URL.
            mImageView.setBitmapDecoderFactory(new DecoderFactory<ImageDecoder>() {
                @Override
                public ImageDecoder make() {

                    return new PicassoDecoder(mImageUrl,picasso);
                }
            });
            mImageView.setRegionDecoderFactory(new DecoderFactory<ImageRegionDecoder>() {
                @Override
                public ImageRegionDecoder make() throws IllegalAccessException, Fragment.InstantiationException {
                    return new PicassoRegionDecoder( new OkHttpClient());
                }
            });
            mImageView.setImage(ImageSource.uri(mImageUrl));
        }

        // When offline, a tap shows a toast and the button stays; when online, a tap only hides
        // the button.
        imageByte.setOnClickListener(v -> {
            if (!NetworkUtil.isConnected(getActivity())) {
                Toast.makeText(getActivity(), "请检查您的网络设置", Toast.LENGTH_SHORT).show();
                return;
            }
            imageByte.setVisibility(View.GONE);
        });
    }

    /**
     * Passes the result on so the dispatcher can finish a save that is waiting for permission.
     */
    @Override
    public void onRequestPermissionsResult( int requestCode, @NonNull String[] permissions, @NonNull  int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ImageDetailFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void doDownload() {

        final String status = Environment.getExternalStorageState();

        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(getActivity(), "无外部存储，无法存储图片", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!NetworkUtil.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "请检查您的网络设置", Toast.LENGTH_SHORT).show();
            return;
        }

        ImageUtil.saveImage(getActivity(), mImageUrl, mBitmap);
    }
    /**
     * Downloads the whole image on a new thread only to measure its length, then sets the button
     * label with Tools.getDataSize of that length.
     */
    private void getImageByte(String url) {
        if (url != null) {
            new Thread(() -> {
                //从网络中读取图片的字节大小
                byte[] bytesByUrl = Tools.getImageFromNetByUrl(url);
                // Read on the worker thread; if the fragment has lost its activity, or the
                // download is empty or failed, the button is left unchanged and only a log line is
                // written.
                final Activity activity = getActivity();
                if (bytesByUrl != null && bytesByUrl.length > 0 && activity != null) {
                    activity.runOnUiThread(() -> imageByte.setText(String.valueOf("查看原图(" + Tools.getDataSize(bytesByUrl.length)+")")));
                    Log.e("imageByte","读取到："+Tools.getDataSize(bytesByUrl.length));
                } else {
                    Log.e("imageByte", "没有从该连接获得内容: ");
                }
            }).start();
        }
    }
}
