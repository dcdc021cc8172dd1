/*
 * A modal app-update prompt built as a DialogFragment. Callers chain the setters to store the
 * title, content, size, version and forced flag, then show the dialog. onCreateView copies those
 * stored values into the bound views, so setters called after the view exists do not change what
 * is shown. onCreateDialog removes the title bar, and onStart makes the window non-cancelable,
 * centered, transparent-backed and sized to its content. Each button reports to the optional
 * listener under its own condition and then dismisses the dialog.
 */
package com.cymevio.pl.lib_core.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cymevio.pl.lib_core.R;
import com.cymevio.pl.lib_core.R2;

public class AppUpdateDialog extends DialogFragment {

    @BindView(R2.id.contentTv)
    TextView tvContent;
    @BindView(R2.id.cancellBtn)
    Button cancellBtn;
    @BindView(R2.id.updateBtn)
    Button updateBtn;

    @BindView(R2.id.sizeTv)
    TextView sizeTv;

    @BindView(R2.id.versionTv)
    TextView versionTv;

    @BindView(R2.id.titleTv)
    TextView titleTv;

    /**
     * Forced mode picks the cancel button's label, and it is the only case in which the cancel
     * button reaches the listener.
     */
    private boolean mIsForced;

    private CharSequence mContent;
    private CharSequence title;
    private CharSequence mSize;
    private CharSequence mVersion;

    /**
     * Optional; while it is null, both buttons only dismiss the dialog.
     */
    private AppUpdateDialog.OnActionClickListener mOnActionClickListener;

    public interface OnActionClickListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    public AppUpdateDialog setOnActionClickListener(final AppUpdateDialog.OnActionClickListener onActionClickListener) {
        mOnActionClickListener = onActionClickListener;
        return this;
    }

    public static AppUpdateDialog newInstance() {
        return new AppUpdateDialog();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState){
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // The no-title feature has to be requested before the window gets its content, which is
        // why it is done here and not in onStart.
        window.requestFeature(STYLE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            // Back presses and outside taps cannot close the dialog, so the two buttons are the
            // only way out.
            dialog.setCancelable(false);

            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // A zero color is fully transparent, so the layout's own background defines the
            // visible shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

            window.setAttributes(window.getAttributes());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fragment_app_update, container, false);
        ButterKnife.bind(this, rootView);
        try {
            titleTv.setText(title);
            tvContent.setText(mContent);
            // The label depends on mIsForced: one text when the update is forced, another when it
            // can be postponed.
            cancellBtn.setText(mIsForced ? "关闭应用" : "稍后再说");
            // A null or empty size shows an empty string rather than a bare prefix; for example,
            // mSize "12MB" shows the prefix followed by 12MB. The version line below follows the
            // same rule.
            sizeTv.setText(!TextUtils.isEmpty(mSize) ? "大小：" + mSize : "");
            versionTv.setText(!TextUtils.isEmpty(mVersion) ? "版本：" + mVersion : "");
        } catch (Exception e) {

        }
        return rootView;
    }


    public AppUpdateDialog setContent(CharSequence content) {
        mContent = content;
        return this;
    }

    public AppUpdateDialog setSize(CharSequence size) {
        mSize = size;
        return this;
    }

    public AppUpdateDialog setVersion(CharSequence version) {
        mVersion = version;
        return this;
    }

    public AppUpdateDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public AppUpdateDialog setForceToUpdate(boolean isForced) {
        mIsForced = isForced;
        return this;
    }

    @OnClick(R2.id.cancellBtn)
    void negativeClick() {
        // For optional updates, cancel only dismisses; the listener hears onNegativeClick only
        // when the update is forced.
        if (mOnActionClickListener != null && mIsForced) {
            mOnActionClickListener.onNegativeClick();
        }
        dismiss();
    }

    @OnClick(R2.id.updateBtn)
    void positiveClick() {
        // The listener runs before dismiss, so it still sees the dialog attached.
        if (mOnActionClickListener != null) {
            mOnActionClickListener.onPositiveClick();
        }
        dismiss();
    }
}
