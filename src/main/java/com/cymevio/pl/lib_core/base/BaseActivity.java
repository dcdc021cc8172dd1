package com.cymevio.pl.lib_core.base;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cymevio.pl.lib_core.R;
import com.cymevio.pl.lib_core.widget.CircularProgressDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of every screen. onCreate sets the layout from setLayoutResId and binds the views, so
 * subclasses use their @BindView fields right after super.onCreate. toast and the progress dialog
 * may be called from any thread.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    private CircularProgressDialog progressDialog;

    /**
     * The layout set as content view.
     */
    protected abstract int setLayoutResId();

    /**
     * true for a simple page: it stays in portrait. Other pages (the main screen, news with full
     * screen video, match and data pages) follow the device.
     */
    protected abstract boolean setIsSimpleActivity();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (setIsSimpleActivity()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        onBeforeSetContentView();
        setContentView(setLayoutResId());
        ButterKnife.bind(this);
    }

    /**
     * Runs before the content view is set: window flags, reading the intent.
     */
    protected void onBeforeSetContentView() {
    }

    public void toast(final String msg) {
        runOnUiThread(() -> Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show());
    }

    public void toast(@StringRes int resId) {
        toast(getString(resId));
    }

    /**
     * Shows msg in the given layout, whose text view is R.id.toastTv, in the middle of the screen.
     */
    public void toast(final String msg, @LayoutRes final int layout) {
        runOnUiThread(() -> {
            View view = LayoutInflater.from(getApplicationContext()).inflate(layout, null);
            TextView textView = view.findViewById(R.id.toastTv);
            if (textView != null) {
                textView.setText(msg);
            }
            Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    /**
     * Reuses one progress dialog; an empty message hides its text line.
     */
    public void showProgressBar(final String msg, final boolean cancelable) {
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            if (progressDialog == null) {
                progressDialog = new CircularProgressDialog(this, R.style.progress_dialog_style);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            }
            progressDialog.setCancelable(cancelable);
            progressDialog.setMessage(TextUtils.isEmpty(msg) ? "" : msg);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        });
    }

    public void dismissProgressBar() {
        runOnUiThread(() -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Lets the content draw under a transparent status bar.
     */
    protected void setTranslucentStatus() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Moves the header's content below the status bar (see setTranslucentStatus).
     */
    protected void enableTranslucentStatusBar(View header) {
        fitStatusBar(header);
    }

    /**
     * Adds the status bar height to the view's top padding, and to its height when that is fixed.
     */
    static void fitStatusBar(View header) {
        if (header == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int statusBarHeight = 0;
        int resourceId = header.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = header.getResources().getDimensionPixelSize(resourceId);
        }
        ViewGroup.LayoutParams params = header.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            header.setLayoutParams(params);
        }
        header.setPadding(header.getPaddingLeft(), header.getPaddingTop() + statusBarHeight,
                header.getPaddingRight(), header.getPaddingBottom());
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
