/*
 * Dialog listing the live stream entries passed to newInstance. onCreateView reads the list from
 * the arguments and dismisses the dialog when it is missing or empty. Otherwise it fills a
 * vertical RecyclerView using LiveStreamAdapter and dividers. onCreateDialog removes the title
 * bar, and onStart places the transparent window at the top centre, 45 dp from the top.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.utils.DensityUtil;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.entity.MatchDetail;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class LiveStreamInfoFragment extends DialogFragment {

    private static final String EXTRA_LIST_KEY = "datas";
    RecyclerView rv;

    private ArrayList<MatchDetail.LiveStreamBean> liveStreamBeans;

    /**
     * The list is stored in the arguments bundle as a Parcelable array list, so the entries must
     * be Parcelable and can be restored when the fragment is recreated.
     */
    public static LiveStreamInfoFragment newInstance(ArrayList<MatchDetail.LiveStreamBean> data) {
        Bundle args = new Bundle();
        LiveStreamInfoFragment cf = new LiveStreamInfoFragment();
        args.putParcelableArrayList(EXTRA_LIST_KEY, data);
        cf.setArguments(args);
        return cf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_stream, container, false);
        ImageView closeIv = (ImageView) view.findViewById(R.id.liveStreamCloseIv);
        rv = (RecyclerView) view.findViewById(R.id.liveStreamRv);
        liveStreamBeans = getArguments().getParcelableArrayList(EXTRA_LIST_KEY);
        // In the dismiss case the view is still returned and the close button is still wired.
        if (liveStreamBeans == null || liveStreamBeans.size() <= 0) {
            dismiss();
        } else {
            rv.setLayoutManager(new LinearLayoutManager(getContext()));
            rv.setAdapter(new LiveStreamAdapter(liveStreamBeans));
            rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        }
        // throttleFirst lets through only the first click in each 500 ms window, so quick repeated
        // taps call dismiss once.
        RxView.clicks(closeIv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o->{
            dismiss();
        });
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //无标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The window attributes are applied in onStart, when the dialog and its window exist.
            dialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // Colour 0 is fully transparent, so only the layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // With TOP gravity, y is the offset down from the top edge; dip2px converts 45 dp to
            // pixels for the screen's density.
            params.y = DensityUtil.dip2px(BaseApplication.getBaseApplicationContext(), 45);
            dialog.getWindow().setAttributes(params);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
