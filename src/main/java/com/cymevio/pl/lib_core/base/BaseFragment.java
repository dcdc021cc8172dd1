/*
 * Gives fragments the shared layout and binding setup, plus helpers for a lazily created progress
 * dialog, toasts, network checks and the status-bar inset. Toasts go through the host BaseActivity
 * when there is one, so they run on its UI thread. The progress dialog here is shown and hidden on
 * the calling thread, and onDestroyView hides it before the view goes away.
 */
package com.cymevio.pl.lib_core.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cymevio.pl.lib_core.R;
import com.cymevio.pl.lib_core.utils.NetworkUtil;
import com.cymevio.pl.lib_core.widget.CircularProgressDialog;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of the tab and page fragments. onCreateView inflates setLayoutResId and binds the views;
 * onViewCreated(View) is the hook that runs once they are bound.
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * Template of the news requests' param-value segment: the app id, then the built params
     * ("_supportTeamId=12_pageNo=1_...") in place of %s.
     */
    protected String requestBaseUrl = "appId=100%s";

    private CircularProgressDialog progressDialog;

    protected abstract int setLayoutResId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands on to the one-argument hook, which subclasses override rather than this method.
        onViewCreated(view);
    }

    protected void onViewCreated(View view) {
    }

    public void showProgressBar(boolean cancelable) {
        // With no host, or a finishing one, there is no window to show the dialog in, so the call
        // does nothing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new CircularProgressDialog(getActivity(), R.style.progress_dialog_style);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The message is set once, to empty, leaving the dialog without a text line.
            progressDialog.setMessage("");
        }
        progressDialog.setCancelable(cancelable);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void onShowProgressBar() {
        showProgressBar(true);
    }

    public void onDismissProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void toast(String msg) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).toast(msg);
        } else {
            // Without a BaseActivity host, including after detach when getActivity is null, the
            // toast uses the application context on the calling thread.
            Toast.makeText(BaseApplication.getBaseApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void toast(String msg, @LayoutRes int layout) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).toast(msg, layout);
        } else {
            toast(msg);
        }
    }

    public boolean isNetWorkConnected() {
        return NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext());
    }

    protected void enableTranslucentStatusBar(View header) {
        BaseActivity.fitStatusBar(header);
    }

    @Override
    public void onDestroyView() {
        // Hidden before super so the dialog does not outlive the fragment's view.
        onDismissProgressBar();
        super.onDestroyView();
    }
}
