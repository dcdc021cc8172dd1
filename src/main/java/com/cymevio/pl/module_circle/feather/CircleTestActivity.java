/*
 * Opens the focus-screen layout, applies the translucent status bar to its header and closes on
 * the back button; its UI setup and data loading steps are empty.
 */
package com.cymevio.pl.module_circle.feather;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.module_circle.R2;

@Route(path = "/circle/test")
public class CircleTestActivity extends BaseActivity {

    @BindView(R2.id.rlHead)
    RelativeLayout tool;
    @BindView(R2.id.ivBack)
    ImageView back;
    @OnClick(R2.id.ivBack)
    void goBack(){ finish(); }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        initUI();
        fetchData();
    }

    private void fetchData() {

    }

    private void initUI() {

    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected int setLayoutResId() {
        // This reuses activity_circle_focus, so the layout contains glFocus, but here it stays
        // unbound and empty.
        return R.layout.activity_circle_focus;
    }
}
