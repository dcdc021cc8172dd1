/*
 * Shows a dialog with save and cancel actions for a long-pressed photo. The caller sets an
 * OnSavePhotoListener through the chained setter before showing it. A save tap calls that listener
 * and then dismisses, while cancel only dismisses.
 */
package com.cymevio.pl.feature.imageh5;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cymevio.pl.R;

/**
 * 长按图片弹出的保存图片对话框
 */
public class SavePhotoDialog extends DialogFragment {

    private OnSavePhotoListener onSavePhotoListener;

    public interface OnSavePhotoListener {
        void onSavePhotoClick();
    }

    public static SavePhotoDialog newInstance() {
        return new SavePhotoDialog();
    }

    public SavePhotoDialog setOnSavePhotoListener(OnSavePhotoListener onSavePhotoListener) {
        this.onSavePhotoListener = onSavePhotoListener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog gets its content, so it is done
        // here, before the view from onCreateView is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_save_photo, container, false);
        // Binds the tvSave and tvCancel clicks to save and cancel below.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // 底部全宽显示
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent window background means only the inflated layout's own background is
            // drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @OnClick(R.id.tvCancel)
    void cancel() {
        dismiss();
    }

    @OnClick(R.id.tvSave)
    void save() {
        if (onSavePhotoListener != null) {
            onSavePhotoListener.onSavePhotoClick();
        }
        dismiss();
    }
}
