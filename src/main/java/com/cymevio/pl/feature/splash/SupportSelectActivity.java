/*
 * Shows a grid of clubs read from the cached league data, plus one extra entry with id -1, so the
 * user can pick a team to support. Intent flags read in onCreate are kept in fields and forwarded
 * when a cell is tapped, which posts a sticky SetSupportEvent and routes to /support/main. The
 * grid cells are built lazily inside a global layout listener, because their height depends on the
 * grid's measured height. The activity stays registered on EventBus from onCreate to onDestroy and
 * closes itself when a SetPasswordSuccessEvent arrives. The header back arrow logs out and returns
 * to login, while the system back key is ignored.
 */
package com.cymevio.pl.feature.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.entity.PlLeague;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.eventbus.SetPasswordSuccessEvent;
import com.cymevio.pl.lib_core.eventbus.SetSupportEvent;
import com.cymevio.pl.lib_core.imageloader.CircleTransformation;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.DensityUtil;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.lib_core.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/support/select")
public class SupportSelectActivity extends BaseActivity {
    /**
     * The grid is 7 rows by 3 columns, room for 21 cells, and each cell's height is the grid
     * height divided by this row count.
     */
    public static final int CONST_GRID_ROW_COUNT = 7;
    public static final int CONST_GRID_COL_COUNT = 3;
    @BindView(R.id.glSupport)
    GridLayout glSupport;
    @BindView(R.id.rlHead)
    RelativeLayout head;
    /**
     * Filled from the cache in initData and read later by the layout listener and the click
     * handlers, so indices i and j refer to this list.
     */
    List<PlTeam> teams = new ArrayList<>();
    boolean isRegister;
    boolean isNeedWriteInfo;
    boolean isClearInfo;

    public static void start(Context context) {
        Intent starter = new Intent(context, SupportSelectActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // All three flags default to false when the launching intent doesn't carry them, as with
        // the plain start(Context) helper.
        isRegister = getIntent().getBooleanExtra("isRegister", false);
        isNeedWriteInfo=getIntent().getBooleanExtra("isNeedWriteInfo",false);
        isClearInfo=getIntent().getBooleanExtra("isClearInfo",false);
        setTranslucentStatus();
        enableTranslucentStatusBar(head);
        initData();

    }

    /**
     * Copies the teams of the first season of the first cached league into teams, or toasts and
     * stops if any link in that chain is null or empty.
     */
    private void initData() {
        if (PlCacheManager.getInstance().getCachePlLeague() != null) {
            try {
                teams.addAll(
                        PlCacheManager.getInstance()
                                .getCachePlLeague()
                                .get(0)
                                .PLSeason.get(0)
                                .teams
                );
            } catch (NullPointerException | IndexOutOfBoundsException e) {
                toast("获取球队失败",R.layout.toast);
                return;
            }
        }
        // With no cached league, or a cached league that has no teams, the grid is left empty and
        // no listener is installed.
        if (teams == null || teams.size() == 0) {
            return;
        }
        // An extra entry with id -1 and an empty logo is appended as the last cell; id -1 is
        // checked below to show a local drawable instead of a downloaded logo.
        PlTeam team = new PlTeam();
        team.name_cn = "英超联赛迷";
        team.id = -1;
        team.team_logo = "";
        teams.add(team);

        /**
         * lay支持球队
         */

        glSupport.setColumnCount(CONST_GRID_COL_COUNT);
        glSupport.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        glSupport.setRowCount(CONST_GRID_ROW_COUNT);

        // The listener is never removed and fires on every layout pass, so the child-count check
        // makes the cells get added only once, on the first pass after the grid has been measured.
        glSupport.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (glSupport.getChildCount() == 0) {
                // Cell width is the screen width minus 40dp of padding, split into three columns.
                // For example, at 1080px wide and density 3: (1080 - 120) / 3 = 320px. Cell height
                // is the measured grid height / 7, e.g. 1400 / 7 = 200px.
                int w2 = (DensityUtil.getMobileWidth(this) - DensityUtil.dip2px(this, 40)) / CONST_GRID_COL_COUNT;
                RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(w2, glSupport.getMeasuredHeight() / CONST_GRID_ROW_COUNT);

                if (teams.size() == 0) return;
                for (int i = 0; i < teams.size(); i++) {
                    View item = View.inflate(this, R.layout.item_select_team, null);

                    GridLayout.LayoutParams glParams = new GridLayout.LayoutParams(rlParams);

                    glParams.topMargin = glParams.topMargin / 2;
                    glParams.bottomMargin = glParams.bottomMargin / 2;
                    item.setLayoutParams(glParams);

                    ImageView ivSupport = (ImageView) item.findViewById(R.id.ivSupport);
                    TextView tvSupport = (TextView) item.findViewById(R.id.tvSupport);
                    View bottomLine = item.findViewById(R.id.bottomLine);
                    View rightLine = item.findViewById(R.id.rightLine);

                    // Index modulo 3 equal to 2 is the right-hand column, so its right divider is
                    // hidden. For example, i = 2, 5 and 8 get no right line.
                    if (i%CONST_GRID_COL_COUNT==2){
                        rightLine.setVisibility(View.INVISIBLE);
                    }else {
                        rightLine.setVisibility(View.VISIBLE);
                    }

                    // The last three items by index get no bottom divider. With 21 items, i = 18,
                    // 19 and 20 have teams.size() - i of 3, 2 and 1.
                    if (teams.size()-i<=CONST_GRID_COL_COUNT){
                        bottomLine.setVisibility(View.INVISIBLE);
                    }else {
                        bottomLine.setVisibility(View.VISIBLE);
                    }

                    if (teams.get(i).id == -1){
                        ImageLoader.getInstance().load(R.drawable.icon_fans_dark).placeHolder(R.drawable.icon_fans_dark).into(ivSupport);
                    }else {
                        ImageLoader.getInstance().load(teams.get(i).team_logo).placeHolder(R.drawable.holder_club_circle_dark).transform(new CircleTransformation()).into(ivSupport);
                    }
                    tvSupport.setText(teams.get(i).name_cn);

                    // A final copy of the loop index, so each click lambda captures its own
                    // position.
                    final int j = i;
                    item.setOnClickListener(v -> {
                        // Posting sticky lets a subscriber that registers after navigation still
                        // receive the chosen team. isClearInfo is not passed on to /support/main.
                        EventBus.getDefault().postSticky(new SetSupportEvent(teams.get(j)));
                        ARouter.getInstance()
                                .build("/support/main")
                                .withSerializable("team", teams.get(j))
                                .withBoolean("isRegister",isRegister)
                                .withBoolean("isNeedWriteInfo",isNeedWriteInfo)
                                .greenChannel()
                                .navigation();
                    });
                    glSupport.addView(item);

                }
            }
        });
    }

    /**
     * Logging out comes first. The saved support team is cleared only when the screen was opened
     * with isClearInfo, and then login is opened and this screen finished.
     */
    @OnClick(R.id.ivBack)
    void goBack() {
        UserManager.getInstance().logout();
        if (isClearInfo){
            PrefUtils.saveSupportTeam(SupportSelectActivity.this,null);
        }
        ARouter.getInstance().build("/user/login").greenChannel().navigation();
        finish();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_support_select;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    /**
     * The header back arrow, bound to goBack, is therefore the only way out, and it logs the user
     * out.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it, the bus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetPasswordSuccessEvent event) {
        finish();
    }


}
