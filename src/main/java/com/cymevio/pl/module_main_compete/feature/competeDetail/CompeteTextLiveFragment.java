/*
 * Fills a text-live container with rows through a presenter. onAttach creates the presenter with
 * this fragment as its view. onViewCreated keeps the content view and announces it on EventBus
 * tagged 0. onActivityCreated then asks the presenter for data with 0L, and the presenter reports
 * back through the view methods. Attach always comes before onActivityCreated, so the presenter
 * exists when it is used.
 */
package com.cymevio.pl.module_main_compete.feature.competeDetail;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.R2;
import com.cymevio.pl.module_main_compete.event.FragmentViewCreatedEvent;
import com.cymevio.pl.module_main_compete.feature.competeDetail.presenter.CompeteTextLivePresenter;
import com.cymevio.pl.module_main_compete.feature.competeDetail.view.CompeteTextLiveView;

import org.greenrobot.eventbus.EventBus;

public class CompeteTextLiveFragment extends BaseFragment implements CompeteTextLiveView{

    @BindView(R2.id.textLl)
    LinearLayout textLl;

    CompeteTextLivePresenter presenter;
    View contentView;

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_text_live;
    }

    public static CompeteTextLiveFragment newInstance(long competeId){
        Bundle bundle=new Bundle();
        bundle.putLong("competeId",competeId);

        CompeteTextLiveFragment ff=new CompeteTextLiveFragment();
        ff.setArguments(bundle);
        return ff;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        presenter = new CompeteTextLivePresenter(this);
    }

    @Override
    protected void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        this.contentView = contentView;
        EventBus.getDefault().post(new FragmentViewCreatedEvent(contentView, 0));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.getLiveData(0L);
    }

    @Override
    public void addLiveDataView() {
        if(textLl != null){
            textLl.removeAllViews();
        }
        // Always adds eight inflated rows, whatever the data; earlier rows are removed first, so
        // repeated calls do not pile up rows.
        for(int i = 0; i < 8; i++){
            textLl.addView(createLiveItemView());
        }

        // Posting defers the log until after layout, when getMeasuredHeight reflects the measured
        // size.
        textLl.post(new Runnable() {
            @Override
            public void run() {
                Log.i("addLiveDataView","addLiveDataView: " + textLl.getMeasuredHeight());
            }
        });
    }

    private View createLiveItemView(){
        // Inflated from the application context with no parent; the caller attaches the returned
        // view.
        View view = LayoutInflater.from(BaseApplication.getBaseApplicationContext()).inflate(R.layout.item_text_live, null, false);
        view.post(new Runnable() {
            @Override
            public void run() {
                Log.i("addLiveDataView","addLiveDataView: " + view.getMeasuredHeight());
            }
        });
        return view;
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void toastInfo(String str) {

    }
}
