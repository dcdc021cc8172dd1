/*
 * Bottom sheet that shares either a web page or a downloaded picture to one of three channels.
 * onCreate reads title, summary, URLs, share type and background flag from the arguments and
 * shortens summary and title; onCreateDialog and onStart shape the window. Each channel handler
 * checks for the client app, tags actionUrl with the user id and channel, builds shareContent,
 * calls SsoShareManager.share with shareStateListener and dismisses. In "image" mode the picture
 * is fetched on the io scheduler and the share moves into the main-thread subscriber, with
 * progressDialog shown meanwhile.
 */
package com.cymevio.pl.lib_core.share;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.liulishuo.share.ShareLoginSDK;
import com.liulishuo.share.SsoShareManager;
import com.liulishuo.share.content.ShareContent;
import com.liulishuo.share.content.ShareContentPic;
import com.liulishuo.share.content.ShareContentWebPage;
import com.cymevio.pl.lib_core.R;
import com.cymevio.pl.lib_core.R2;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.widget.CircularProgressDialog;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 社交分享，底部弹出框，可以选择微信、朋友圈、微博
 */
@Route(path = "/core/share/sharefragment")
public class ShareFragment extends RxDialogFragment {
    /**
     * These are the argument keys read in onCreate. newInstance attaches an empty Bundle, so each
     * read then falls back to the default given in onCreate.
     */
    private static final String ARGS_SHARE_TYPE = "share_type";
    private static final String ARGS_TITLE = "title";
    private static final String ARGS_SUMMARY = "summary";
    private static final String ARGS_ACTION_URL = "action_url";
    private static final String ARGS_THUMB_URL = "thumb_url";
    private static final String ARGS_IS_BG_TRANS = "is_trans";

    ViewGroup bgLl;

    private String title; //标题
    private String summary; //摘要
    private String actionUrl; //跳轉地址
    private String thumbUrl; //圖片鏈接
    /**
     * onCreate overwrites this with the share_type argument, which is null when absent. Only
     * "image" switches the handlers to picture sharing; any other value, or null, shares a web
     * page.
     */
    String mediaShareType = "super_link"; //分享的类型 链接分享或是图片分享
    private BaseActivity activity;
    private boolean isBgTrans; //背景是否透明

    //分享内容
    @Nullable
    private ShareContent shareContent;
    /**
     * Created on the first showProgressBar call and reused after that.
     */
    private ProgressDialog progressDialog; //分享进度框
    private String userId; //用户id
    /**
     * Holds the last downloaded picture. It is written on the io thread inside flatMap and read
     * both in the main-thread subscriber and in the synchronous null check after subscribe.
     */
    private Bitmap shareBitmap;

    @OnClick(R2.id.cancellTv)
    void cancell() {
        dismiss();
    }

    @OnClick(R2.id.wxLayout)
    void shareToWeixinFriends() {
        if (!ShareLoginSDK.isWeiXinInstalled(getContext())) {
            Toast.makeText(getContext(), "设备上没有微信客户端，无法分享！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Adds the user id twice, as nhid and userid, plus the channel tag. A '?' already present
        // in actionUrl selects '&' as the separator: for user id 7, "a/b" becomes
        // "a/b?nhid=7&userid=7&sharetype=wx_person". actionUrl must be non-null here because
        // contains is called on it.
        actionUrl = actionUrl + (actionUrl.contains("?") ? "&" : "?") + "nhid=" + userId + "&userid=" +
                userId + "&sharetype=wx_person";
        // In image mode thumbUrl must be non-null, because Observable.just throws on a null item
        // before any download starts.
        if (mediaShareType != null && mediaShareType.equals("image")) {
            showProgressBar("请稍等...", false);
            // Image mode downloads thumbUrl on the io scheduler, then shares and dismisses on the
            // main thread. On error only the progress dialog is dismissed.
            Observable
                    .just(thumbUrl)  //string 图片地址信息
                    .subscribeOn(Schedulers.io())
                    .flatMap((Function<String, ObservableSource<Bitmap>>) s -> {
                        // RxJava 2 rejects null items. When getBitmapFromUrl returns null,
                        // Observable.just throws, and the error consumer runs in place of the
                        // share.
                        shareBitmap = getBitmapFromUrl(s);
                        return Observable.just(shareBitmap);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        // If this guard is false, shareContent keeps whatever value it already
                        // had.
                        if (shareBitmap != null) {
                            shareContent = new ShareContentPic(shareBitmap, shareBitmap);
                        }

                        dismissProgressBar();
                        // Here the share runs only after the picture has arrived, and the sheet
                        // closes once share has been called.
                        SsoShareManager.share(getActivity(), "WEIXIN_FRIEND", shareContent, shareStateListener);
                        dismiss();
                    }, e -> {
                        dismissProgressBar();
                    });
        } else {
            // Web-page mode needs no download, so the content is built at once from the four
            // fields and shared synchronously below.
            shareContent = new ShareContentWebPage(title, summary, actionUrl, thumbUrl);
        }
        // In image mode this check returns while the download is still pending and leaves the
        // share to the subscriber. Without it, share would run before the picture content exists.
        if (mediaShareType != null &&
                mediaShareType.equals("image") &&
                shareBitmap == null) {
            return;
        }
        // Shares on the "WEIXIN_FRIEND" key with the common listener, then closes the sheet.
        SsoShareManager.share(getActivity(), "WEIXIN_FRIEND", shareContent, shareStateListener);
        dismiss();
    }

    /**
     * Follows the same steps as shareToWeixinFriends, but tags the link with sharetype=wx_circle
     * and uses the "WEIXIN_FRIEND_ZONE" key in both the subscriber and the synchronous share call.
     */
    @OnClick(R2.id.circleLayout)
    void shareToWeixinTimeline() {
        if (!ShareLoginSDK.isWeiXinInstalled(getContext())) {
            Toast.makeText(getContext(), "设备上没有微信客户端，无法分享！", Toast.LENGTH_SHORT).show();
            return;
        }
        actionUrl = actionUrl + (actionUrl.contains("?") ? "&" : "?") + "nhid=" + userId + "&userid=" + userId
                + "&sharetype=wx_circle";
        if (mediaShareType != null && mediaShareType.equals("image")) {
            showProgressBar("请稍等...", false);
            Observable
                    .just(thumbUrl)  //string 图片地址信息
                    .subscribeOn(Schedulers.io())
                    .flatMap((Function<String, ObservableSource<Bitmap>>) s -> {
                        shareBitmap = getBitmapFromUrl(s);
                        return Observable.just(shareBitmap);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        if (shareBitmap != null) {
                            shareContent = new ShareContentPic(shareBitmap, shareBitmap);
                        }

                        dismissProgressBar();
                        SsoShareManager.share(getActivity(), "WEIXIN_FRIEND_ZONE", shareContent, shareStateListener);
                        dismiss();
                    }, e -> {
                        dismissProgressBar();
                    });
        } else {
            shareContent = new ShareContentWebPage(title, summary, actionUrl, thumbUrl);
        }
        if (mediaShareType != null &&
                mediaShareType.equals("image") &&
                shareBitmap == null) {
            return;
        }

        SsoShareManager.share(getActivity(), "WEIXIN_FRIEND_ZONE", shareContent, shareStateListener);
        dismiss();
    }

    /**
     * Follows the same steps as the two WeiXin handlers, but checks isWeiBoInstalled, tags the
     * link with sharetype=weibo and shares on the "WEIBO_TIME_LINE" key.
     */
    @OnClick(R2.id.wbLayout)
    void shareToWeibo() {
        if (!ShareLoginSDK.isWeiBoInstalled(getContext())) {
            Toast.makeText(getContext(), "设备上没有微博客户端，无法分享！", Toast.LENGTH_SHORT).show();
            return;
        }

        actionUrl = actionUrl + (actionUrl.contains("?") ? "&" : "?") + "nhid=" + userId + "&userid=" + userId
                + "&sharetype=weibo";
        if (mediaShareType != null && mediaShareType.equals("image")) {
            showProgressBar("请稍等...", false);
            Observable
                    .just(thumbUrl)  //string 图片地址信息
                    .subscribeOn(Schedulers.io())
                    .flatMap((Function<String, ObservableSource<Bitmap>>) s -> {
                        shareBitmap = getBitmapFromUrl(s);
                        return Observable.just(shareBitmap);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        if (shareBitmap != null) {
                            shareContent = new ShareContentPic(shareBitmap, shareBitmap);
                        }

                        dismissProgressBar();
                        SsoShareManager.share(getActivity(), "WEIBO_TIME_LINE", shareContent, shareStateListener);
                        dismiss();
                    }, e -> {
                        dismissProgressBar();
                    });
        } else {
            shareContent = new ShareContentWebPage(title, summary, actionUrl, thumbUrl);
        }
        if (mediaShareType != null &&
                mediaShareType.equals("image") &&
                shareBitmap == null) {
            return;
        }
        SsoShareManager.share(getActivity(), "WEIBO_TIME_LINE", shareContent, shareStateListener);
        dismiss();
    }

    /**
     * All three handlers use this listener. Each callback posts a toast to the main looper 500 ms
     * later using the application context. dismiss() runs right after every share call, so the
     * fragment's own context may already be detached when the result arrives.
     */
    SsoShareManager.ShareStateListener shareStateListener = new SsoShareManager.ShareStateListener() {
        @Override
        public void onSuccess() {
            super.onSuccess();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                Toast.makeText(BaseApplication.getBaseApplicationContext(),
                        BaseApplication.getBaseApplicationContext().getString(R.string.core_share_success),
                        Toast.LENGTH_SHORT).show();
            }, 500);

        }

        @Override
        public void onError(String s) {
            // Mirrors onSuccess with core_share_fail. The error text s goes to super and is not
            // shown to the user.
            super.onError(s);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                Toast.makeText(BaseApplication.getBaseApplicationContext(),
                        BaseApplication.getBaseApplicationContext().getString(R.string.core_share_fail),
                        Toast.LENGTH_SHORT).show();
            }, 500);

        }
    };

    /**
     * Attaches an empty Bundle so getArguments() in onCreate is non-null. Every key then takes its
     * fallback value from onCreate.
     */
    @NonNull
    public static ShareFragment newInstance() {
        Bundle args = new Bundle();
        ShareFragment fragment = new ShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds on the base dialog with no title bar, the shareDialogAnimation window animation,
        // and dimAmount 0 so the screen behind is not darkened. requestFeature has to run before
        // the dialog's content is set, which is why it happens here.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.shareDialogAnimation;

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.0f;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a BaseActivity, or this cast throws a ClassCastException.
        // getArguments() must also be non-null, which newInstance ensures.
        activity = (BaseActivity) getActivity();
        title = getArguments().getString(ARGS_TITLE, "");
        summary = getArguments().getString(ARGS_SUMMARY, " ");
        actionUrl = getArguments().getString(ARGS_ACTION_URL);
        thumbUrl = getArguments().getString(ARGS_THUMB_URL);
        mediaShareType = getArguments().getString(ARGS_SHARE_TYPE);
        isBgTrans = getArguments().getBoolean(ARGS_IS_BG_TRANS, false);
        userId = UserManager.getInstance().getId();
        // The summary is capped at 50 characters. An empty title is then taken from the summary: a
        // 30-character summary gives its first 16 characters, while a 10-character summary is used
        // whole. Because the test is > 15 but the cut is 16, a summary of exactly 16 characters is
        // also used whole.
        if (summary.length() > 50) {
            summary = summary.substring(0, 50);
        }
        if (TextUtils.isEmpty(title)) {
            title = summary.length() > 15 ? summary.substring(0, 16) : summary;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        ButterKnife.bind(this, view);

        // bgLl is looked up directly rather than through ButterKnife. isBgTrans chooses between a
        // transparent and a white background for it.
        bgLl = view.findViewById(R.id.bgLl);
        if (isBgTrans) {
            bgLl.setBackgroundColor(Color.TRANSPARENT);
        } else {
            bgLl.setBackgroundColor(Color.WHITE);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog. Otherwise the window is
        // pinned to the bottom at full width and content height. Its transparent background leaves
        // bgLl's colour as the only visible fill.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Performs a blocking HTTP request and decode, so it must run off the main thread; the
     * handlers call it on the io scheduler. It returns null on any IOException and also when
     * decodeStream cannot decode the bytes. The finally block closes the stream, ignoring close
     * errors, and disconnects whether or not decoding succeeded.
     */
    @Nullable
    private Bitmap getBitmapFromUrl(@Nullable String url) {
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.connect();
            in = conn.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Keeps a single dialog for every call. The cancelable flag is applied again on each call, an
     * empty or null msg gives a blank message, and show runs only if the dialog is not already
     * visible, so repeated calls never stack dialogs.
     */
    public void showProgressBar(String msg, boolean isCancel) {
        if (progressDialog == null) {
            progressDialog = new CircularProgressDialog(getActivity(), R.style.progress_dialog_style);
            progressDialog.setCancelable(isCancel);

            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setCancelable(isCancel);
        if (!TextUtils.isEmpty(msg)) {
            progressDialog.setMessage(msg);
        } else {
            progressDialog.setMessage("");
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so handlers can call it
     * unconditionally.
     */
    public void dismissProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a leftover progress dialog when the view is torn down, for example while a
        // download is still pending. Without this, the dialog would outlive the fragment's view.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
