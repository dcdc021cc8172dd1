/*
 * Shows a bottom dialog that lets the user pick where a new avatar comes from: the album, the
 * camera, or cancel. onCreateView binds the three text views and subscribes throttled click
 * streams to them. The album and camera clicks report OPER_GALLERY or OPER_CAMERA to the hosting
 * activity and then close the dialog; that activity is captured in onAttach when it implements
 * PortraitSelectListener. onStart stretches the window to full width, pins it to the bottom and
 * clears its background so the layout's own shape shows through. The host must be a BaseActivity,
 * because onCreateView casts getActivity() to it.
 */
package com.cymevio.pl.module_user.user.modify;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import java.util.concurrent.TimeUnit;

public class ChooseAvatarFragment extends RxDialogFragment {
    BaseActivity activity;
    @BindView(R2.id.tvAlbum)
    TextView tvAlbum;
    @BindView(R2.id.tvCamera)
    TextView tvCamera;
    @BindView(R2.id.cancelTv)
    TextView cancelTv;
    private PortraitSelectListener listener;

    public static ChooseAvatarFragment newInstance() {
        Bundle args = new Bundle();
        ChooseAvatarFragment fragment = new ChooseAvatarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before any content is set on the window, which
        // is why it is done here and not in onStart.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Operation codes passed to onPortraitSelected: the camera is 0 and the gallery is 1.
     */
    public static final int OPER_CAMERA = 0;
    public static final int OPER_GALLERY = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_choose_avatar, container, false);
        ButterKnife.bind(this, view);
        initListeners();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is added as an ordinary view instead of being
        // shown as a dialog; window styling is then skipped.
        if (dialog != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
            dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }

    private void initListeners() {
        // throttleFirst lets the first click through and drops any further clicks for 500 ms, so a
        // double tap sends one selection, not two.
        RxView.clicks(tvAlbum).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            goAlbum();
        });
        RxView.clicks(tvCamera).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            goCamera();
        });
        RxView.clicks(cancelTv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            this.dismiss();
        });
    }


    private void goCamera() {
        // If the host does not implement PortraitSelectListener, listener stays null and the
        // choice is dropped, but the dialog still closes.
        if (listener != null) {
            listener.onPortraitSelected(OPER_CAMERA);
        }
        this.dismiss();
    }

    private void goAlbum() {
        if (listener != null) {
            listener.onPortraitSelected(OPER_GALLERY);
        }
        this.dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only the activity is checked here; a parent fragment that implements the interface is
        // never picked up.
        if (activity instanceof PortraitSelectListener) {
            listener = (PortraitSelectListener) activity;
        }
    }

    /**
     * Implemented by the hosting activity to receive OPER_CAMERA or OPER_GALLERY.
     */
    public interface PortraitSelectListener {
        public void onPortraitSelected(int operation);
    }
}
