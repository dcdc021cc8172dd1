/*
 * Shows a grid of the teams from the cached league data, plus one extra entry with id -1, and lets
 * the user pick the team they support. onCreate reads the stored choice and the cached teams, then
 * initUI appends the extra entry and waits for the grid's first layout pass to size and add one
 * cell per team. Tapping a cell stores that team in preferences, posts a ModifySuccessEvent that
 * UserFragment listens for, and closes the screen.
 */
package com.cymevio.pl.module_user.user;

import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.eventbus.ModifySuccessEvent;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.DensityUtil;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.lib_core.utils.PrefUtils;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/user/support")
public class SupportActivity extends BaseActivity {

    @BindView(R2.id.ivBack)
    ImageView back;
    @BindView(R2.id.glSupport)
    GridLayout glSupport;
    @BindView(R2.id.rlHead)
    RelativeLayout tool;

    /**
     * Cell width is the screen width divided by the column count and cell height the grid's
     * measured height divided by the row count, giving three columns by seven rows, 21 slots.
     */
    public static final int CONST_GRID_COL_COUNT = 3;
    public static final int CONST_GRID_ROW_COUNT = 7;

    /**
     * Filled once by fetchData; initUI then appends the id -1 entry, so the list holds the league
     * teams followed by that entry.
     */
    List<PlTeam> plTeams = new ArrayList<>();
    /**
     * The stored choice, or null when none is saved; compared by id to highlight the matching
     * cell.
     */
    PlTeam supportTeam;

    @OnClick(R2.id.ivBack)
    void goBack() {
        finish();
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        // fetchData must run first, because initUI builds nothing while the team list is still
        // empty.
        fetchData();
        initUI();
    }

    private void fetchData() {
        supportTeam = PrefUtils.getSupportTeam(this);
        if (PlCacheManager.getInstance().getCachePlLeague() != null) {
            // Takes the teams of the first season of the first cached league; if any link in that
            // chain is null or a list is empty, the exception is swallowed and plTeams stays
            // empty, so no grid is shown.
            try {
                plTeams.addAll(PlCacheManager.getInstance().getCachePlLeague().get(0).PLSeason.get(0).teams);
            }catch (NullPointerException | IndexOutOfBoundsException e){}
        }
    }

    private void initUI() {
        if (plTeams != null && plTeams.size() != 0) {
            // A team with id -1 and no logo is added as the last cell; that id selects the local
            // icon here and in UserFragment.setSupport.
            PlTeam plTeam = new PlTeam();
            plTeam.id = -1;
            plTeam.name_cn = "\u82f1\u8d85\u8054\u8d5b\u8ff7";
            plTeam.team_logo = "";
            plTeams.add(plTeam);
            glSupport.setAlignmentMode(GridLayout.ALIGN_BOUNDS); //设置对齐方式
            glSupport.setUseDefaultMargins(true);//设置是否使用默认边距
            glSupport.setColumnCount(CONST_GRID_COL_COUNT);
            glSupport.setRowCount(CONST_GRID_ROW_COUNT);
            final SupportActivity activity = this;
            // The global layout listener can fire many times; the childCount == 0 check fills the
            // grid only on the first pass, when the grid already has a measured height to divide.
            glSupport.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                if (activity.glSupport.getChildCount() == 0) {
                    int width = DensityUtil.getMobileWidth(activity) / CONST_GRID_COL_COUNT;
                    // One LayoutParams instance is reused for every cell.
                    RelativeLayout.LayoutParams pamsLayout = new RelativeLayout.LayoutParams(width, activity.glSupport.getMeasuredHeight() / CONST_GRID_ROW_COUNT);
                    if (activity.plTeams.size() != 0) {
                        for (int i = 0; i < activity.plTeams.size(); i++) {
                            View view = View.inflate(activity, R.layout.item_support, null);
                            view.setLayoutParams(pamsLayout);
                            ImageView ivSupport = (ImageView) view.findViewById(R.id.ivSupport);
                            TextView tvSupport = (TextView) view.findViewById(R.id.tvSupport);
                            View bottomLine = view.findViewById(R.id.bottomLine);
                            View rightLine = view.findViewById(R.id.rightLine);
                            // Cells at index 2, 5, 8 and so on sit in the last column, so their
                            // right divider is hidden.
                            if (i % CONST_GRID_COL_COUNT == 2) rightLine.setVisibility(View.INVISIBLE);
                            else rightLine.setVisibility(View.VISIBLE);
                            // The last three entries lose their bottom divider: with 10 entries,
                            // size - i is at most 3 for i = 7, 8 and 9.
                            if (activity.plTeams.size() - i <= CONST_GRID_COL_COUNT)
                                bottomLine.setVisibility(View.INVISIBLE);
                            else bottomLine.setVisibility(View.VISIBLE);

                            if (activity.plTeams.get(i).id == -1) {
                                ImageLoader.getInstance().load(R.drawable.icon_fans_dark).placeHolder(R.drawable.icon_fans_dark).into(ivSupport);
                            } else {
                                ImageLoader.getInstance().load(activity.plTeams.get(i).team_logo).placeHolder(R.drawable.holder_club_circle_dark)
                                .into(ivSupport);
                            }
                            tvSupport.setText(activity.plTeams.get(i).name_cn);
                            // Matching by id means a chosen id -1 entry is highlighted on the next
                            // visit as well.
                            if (supportTeam != null && supportTeam.id == activity.plTeams.get(i).id) {
                                tvSupport.setTextColor(
                                        getResources().getColor(R.color.pl_pink)
                                );
                            } else {
                                tvSupport.setTextColor(
                                        getResources().getColor(R.color.black)
                                );
                            }
                            // i is copied into a final local so each click lambda captures its own
                            // cell's index.
                            final int position = i;
                            view.setOnClickListener((View v) -> {
                                // The choice is saved before the event is posted, so
                                // UserFragment.setSupport reads the new team when it handles the
                                // event.
                                PrefUtils.saveSupportTeam(activity,activity.plTeams.get(position));
                                EventBus.getDefault().post(new ModifySuccessEvent(getResources().getString(R.string.core_support_success)));
                                activity.finish();
                            });
                            activity.glSupport.addView(view);
                        }
                    }
                }
            });

        }
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_support;
    }
}
