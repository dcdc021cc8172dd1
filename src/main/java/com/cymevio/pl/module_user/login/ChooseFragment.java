/*
 * Bottom-anchored dialog that lets the user pick teams for email or push notifications.
 * onCreateView reads the type argument, binds the views, takes both selection lists from the
 * hosting WriteInfoActivity and attaches a ChooseController. onResume then loads the cached league
 * teams, appends a fans-club entry and builds the rows. Row taps toggle membership in the
 * selection list for the current type, and the Next button posts that list in an event and
 * dismisses the dialog.
 */
package com.cymevio.pl.module_user.login;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.epoxy.OnItemClickListener;
import com.cymevio.pl.lib_core.eventbus.WriteEmailEvent;
import com.cymevio.pl.lib_core.eventbus.WritePushEvent;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ChooseFragment extends RxDialogFragment implements OnItemClickListener {

    BaseActivity activity;
    ChooseController chooseController;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.tvNext)
    TextView tvNext;
    /**
     * 0 selects the email list; any other value selects the push list.
     */
    int type;
    List<PlTeam> teams = new ArrayList<>();
    List<PlTeam> emailTeams = new ArrayList<>();
    List<PlTeam> pushTeams = new ArrayList<>();

    public static ChooseFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ChooseFragment fragment = new ChooseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A missing type key falls back to 0, the email list.
        type = getArguments().getInt("type", 0);

        activity = (BaseActivity) getActivity();

        View view = inflater.inflate(R.layout.fragment_choose_email, container, false);
        ButterKnife.bind(this, view);

        // Runs after binding because it subscribes to tvNext. The host must be a
        // WriteInfoActivity, or the casts inside fail.
        initListeners();

        chooseController = new ChooseController();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(chooseController.getAdapter());
        return view;
    }

    private void initData() {
        // Called on every resume; start from an empty list so teams are not added twice
        teams.clear();
        if (PlCacheManager.getInstance().getCachePlLeague() != null) {
            try {
                // Takes the first league's first season. A missing or empty level throws, and the
                // catch turns that into a toast and an early return.
                teams.addAll(PlCacheManager.getInstance()
                        .getCachePlLeague()
                        .get(0).PLSeason.get(0).teams);
            } catch (NullPointerException | IndexOutOfBoundsException e) {
                Toast.makeText(getContext(), "获取球队失败", Toast.LENGTH_SHORT).show();
                return;
            }

        }
        if (teams == null || teams.size() == 0) return;

        // An extra entry with id -1, which both item models recognise and show with a bundled icon
        // instead of a logo.
        PlTeam fansClub = new PlTeam();
        fansClub.name_cn = "英超联赛迷";
        fansClub.id = -1;
        fansClub.team_logo = null;
        teams.add(fansClub);

        // The controller keeps the selection list by reference, so onItemClick can change it and
        // request a rebuild without calling setData again.
        if (type == 0) {
            chooseController.setData(teams, emailTeams, getContext(), type, this);
        } else {
            chooseController.setData(teams, pushTeams, getContext(), type, this);
        }

        chooseController.requestModelBuild();
    }

    @Override public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // The window is widened to full width and anchored at the bottom. The transparent
            // background removes the default dialog frame.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initListeners() {
        // The lists the activity returns are used directly as the selection state, and doNext
        // later posts these same objects.
        emailTeams = ((WriteInfoActivity) getActivity()).getEmailTeams();
        pushTeams = ((WriteInfoActivity) getActivity()).getPushTeams();
        // throttleFirst ignores further taps for 500 ms after one is handled, so a double tap
        // posts only one event.
        RxView.clicks(tvNext)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> doNext());

    }

    private void doNext() {
        if (type == 0) {
            EventBus.getDefault().post(new WriteEmailEvent(emailTeams));
        } else {
            EventBus.getDefault().post(new WritePushEvent(pushTeams));
        }

        dismiss();
    }

    @Override
    public void onItemClick(Object o, View v, int type) {

        PlTeam item = (PlTeam) o;

        // Here type is the row's reported code, 0 from email rows and 1 from push rows, and it
        // shadows the field. contains and remove use PlTeam equality, so a tapped team toggles in
        // or out.
        if (type == 0) {
            if (emailTeams.contains(item)) {
                emailTeams.remove(item);
            } else {
                emailTeams.add(item);
            }
            chooseController.requestModelBuild();
        } else {
            if (pushTeams.contains(item)) {
                pushTeams.remove(item);
            } else {
                pushTeams.add(item);
            }
            chooseController.requestModelBuild();
        }
    }
}
