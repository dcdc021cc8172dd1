/*
 * Shows a data-specification page in a WebView, with the page URL read from a server config entry.
 * onCreate creates the presenter, shows a progress bar and requests the "DataSpecification" key.
 * The presenter answers through onGetConfigSuccess or onLoadError, and both dismiss the progress
 * bar. The two player-contrast callbacks of PlayerDataView stay empty because this screen only
 * makes the config request.
 */
package com.cymevio.pl.module_data.data_contrast;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.entity.PlayerContrast;

import java.util.HashMap;

/**
 * Desc:服务器提供球员数据规范
 */
@Route(path = "/data/data_contrast/dataExplainActivity")
public class DataExplainActivity extends BaseActivity implements PlayerDataView {

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.titleLay)
    RelativeLayout titleLay;

    private PlayerDataPresenter presenter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_data_explain;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(titleLay);
        // The presenter reports back to this activity through PlayerDataView, so it must exist
        // before the request below is sent.
        presenter = new PlayerDataPresenter(this);
        showProgressBar("", true);
        presenter.getPlConfigByKey("DataSpecification");
    }

    @Override
    public void onGetConfigSuccess(String key, String value) {
        dismissProgressBar();
        // The value is loaded only for the key requested in onCreate. Any other key still
        // dismisses the progress bar but leaves the WebView blank.
        if (key.equals("DataSpecification")) {
            webView.loadUrl(value);
        }
    }

    @Override
    public void onLoadError() {
        dismissProgressBar();
    }

    @OnClick(R.id.backPlayerDefault)
    protected void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
        webView = null;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return false;
    }

    @Override
    public void onSuccess(PlayerContrast.Data playerData, HashMap<String, Double> stats) {

    }

    @Override
    public void toastInfo(String s) {

    }
}
