/*
 * Shows two players' statistics side by side in collapsible sections, with a left and a right
 * column, and marks the better value in each row. A player is chosen through the select-player
 * screen, opened with request code 100 for the left side and 200 for the right. The returned id,
 * or a season picked from a side's popup, goes to PlayerDataPresenter.getPlayerContrast. The
 * presenter answers through onSuccess, and setData then fills only the column named by
 * isLeftOrRight, so that flag must be set before each request. Every row is reached by its child
 * index, and that index is shared between each label array and its key array.
 */
package com.cymevio.pl.module_data.data_contrast;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.entity.PlLeague;
import com.cymevio.pl.lib_core.entity.PlSeason;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.CompetePopWindowUtil;
import com.cymevio.pl.lib_core.utils.DecimalCalculate;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.entity.PlayerContrast;
import com.cymevio.pl.module_data.view.PlayerDataScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 球员数据对比
 */
@Route(path = "/data/data_contrast/playerdatacontrast")
public class PlayerDataContrastActivity extends BaseActivity implements PlayerDataView {

    /**
     * Uses the same values as the request codes. Every write path picks its column from this flag
     * when the response arrives. In onSuccess, resetValue and setView any value other than 100,
     * including the initial 0, goes to the right column.
     */
    private int isLeftOrRight = 0;//0初始化，100左，200右
    /**
     * Extra key that onActivityResult reads from the select-player result to get the chosen
     * player's id.
     */
    public static final String PLAYER_ID = "player_id";

    //全部
    @BindView(R.id.itemAllLay)
    LinearLayout itemAllLay;
    @BindView(R.id.allLay)
    LinearLayout allLay;
    @BindView(R.id.allImg)
    ImageView allImg;
    //进攻
    @BindView(R.id.itemInfoLay)
    LinearLayout itemInfoLay;
    @BindView(R.id.infoLay)
    LinearLayout infoLay;
    @BindView(R.id.infoImg)
    ImageView infoImg;
    //球队
    @BindView(R.id.itemTeamLay)
    LinearLayout itemTeamLay;
    @BindView(R.id.teamImg)
    ImageView teamImg;
    //防守
    @BindView(R.id.itemGuardLay)
    LinearLayout itemGuardLay;
    @BindView(R.id.guardImg)
    ImageView guardImg;
    //门将
    @BindView(R.id.itemGoalLay)
    LinearLayout itemGoalLay;
    @BindView(R.id.goalImg)
    ImageView goalImg;
    //比赛
    @BindView(R.id.itemMatchLay)
    LinearLayout itemMatchLay;
    @BindView(R.id.matchImg)
    ImageView matchImg;
    //规则
    @BindView(R.id.itemRulesLay)
    LinearLayout itemRulesLay;
    @BindView(R.id.rulesImg)
    ImageView rulesImg;

    //浮动区域
    @BindView(R.id.flowLay)
    LinearLayout flowLay;
    //提示区域
    @BindView(R.id.hintLay)
    LinearLayout hintLay;
    //数据说明
    @BindView(R.id.dataExplain)
    TextView dataExplain;
    //标题栏
    @BindView(R.id.titleLay)
    RelativeLayout titleLay;
    //间隔线上的头部区域
    @BindView(R.id.topLay)
    LinearLayout topLay;
    //左球员点击区域
    @BindView(R.id.leftClickPlayer)
    LinearLayout leftClickPlayer;
    //右球员点击区域
    @BindView(R.id.rightClickPlayer)
    LinearLayout rightClickPlayer;
    @BindView(R.id.bgImg)
    ImageView bgImg;
    @BindView(R.id.contentLay)
    LinearLayout contentLay;
    @BindView(R.id.scrollView)
    PlayerDataScrollView scrollView;
    //返回
    @BindView(R.id.backPlayerDefault)
    ImageView backPlayerDefault;
    /*左球员*/
    //球员区域
    @BindView(R.id.playerLeftLay)
    RelativeLayout playerLeftLay;
    //球员头像
    @BindView(R.id.playerIconLeft)
    ImageView playerIconLeft;
    //添加，图标
    @BindView(R.id.addLeftImg)
    ImageView addLeftImg;
    //球员姓名
    @BindView(R.id.playerLeftTx)
    TextView playerLeftTx;
    //选择球员
    @BindView(R.id.playerLeftAddTx)
    TextView playerLeftAddTx;

    /**
     * Second copy of the left player's name. onSuccess writes it together with playerLeftTx, so
     * both copies always show the same player.
     */
    @BindView(R.id.playerLeftTx2)
    TextView playerLeftTx2;
    //选择球员
    @BindView(R.id.playerLeftAddTx2)
    TextView playerLeftAddTx2;

    //赛季
    @BindView(R.id.spinLeftTv)
    TextView spinLeftTv;

    /**
     * Second left season label. onCreate and the left popup listener write it whenever spinLeftTv
     * changes, and it opens the same left popup.
     */
    @BindView(R.id.spinLeftTv2)
    TextView spinLeftTv2;

    /*右球员*/
    //右球员区域
    @BindView(R.id.playerRightLay)
    RelativeLayout playerRightLay;
    //球员头像
    @BindView(R.id.playerIconRight)
    ImageView playerIconRight;
    @BindView(R.id.addRightImg)
    ImageView addRightImg;
    //球员姓名
    @BindView(R.id.playerRightTv)
    TextView playerRightTv;
    //选择球员
    @BindView(R.id.playerRightAddTx)
    TextView playerRightAddTx;
    //球员姓名
    @BindView(R.id.playerRightTv2)
    TextView playerRightTv2;
    //选择球员
    @BindView(R.id.playerRightAddTx2)
    TextView playerRightAddTx2;
    //赛季
    @BindView(R.id.spinRightTv)
    TextView spinRightTv;

    /**
     * Second right season label, kept in step with spinRightTv in the same way.
     */
    @BindView(R.id.spinRightTv2)
    TextView spinRightTv2;

    /**
     * Created in onCreate. Besides making requests, it exposes statNames and statValues, parallel
     * lists (a name's index gives its value) that the derived rows and the distance row read
     * directly.
     */
    private PlayerDataPresenter presenter;
    /**
     * Cached league list. onCreate uses the season list of its first league for both season
     * popups.
     */
    private List<PlLeague> plLeagues;

    /**
     * Each label array (CN) is paired with a key array (EN) of the same length and order.
     * setAllView builds one row per label, and the other methods find row i through key i, so the
     * two arrays must change together.
     */
    private String[] allItemCN = {"出场", "进球", "助攻", "不失球", "扑救", "黄牌", "红牌"};
    private String[] allItemEN = {"appearances", "goals", "goal_assist", "clean_sheet", "saves", "yellow_card", "red_card"};
    private String[] infoItemCN = {"进球", "场均进球", "每球耗时", "射门", "射正", "射偏", "射门准确率%", "射门转化率%", "点球得分", "射失点球", "赢得点球", "任意球得分", "右脚得分", "左脚得分", "头球得分", "禁区内进球", "禁区外进球", "击中门框", "绝对机会进球", "绝对机会错失"};
    private String[] infoItemEN = {"goals", "goals_per_game", "min_per_goal", "total_scoring_att", "ontarget_scoring_att", "shot_off_target", "shooting_accuracy", "shooting_success", "att_pen_goal", "pen_missed", "penalty_won", "att_freekick_goal", "att_rf_goal", "att_lf_goal", "att_hd_goal", "att_ibox_goal", "att_obox_goal", "hit_woodwork", "big_chance_scored", "big_chance_missed"};
    private String[] teamItemCN = {"助攻", "传球", "制造绝对机会", "传球成功率%", "向前传球", "向后传球", "触球", "直塞", "传中", "丢失球权"};
    private String[] teamItemEN = {"goal_assist", "total_pass", "big_chance_created", "passes_completion_per", "fwd_pass", "backward_pass", "touches", "total_through_ball", "total_cross", "dispossessed"};
    private String[] guardItemCN = {"不失球", "失球", "封堵", "拦截", "抢断", "抢断成功", "单刀抢断", "解围", "头球解围", "争顶成功", "乌龙球", "失误导致丢球", "犯规导致点球"};
    private String[] guardItemEN = {"clean_sheet", "goals_conceded", "outfielder_block", "interception", "total_tackle", "won_tackle", "last_man_tackle", "total_clearance", "head_clearance", "aerial_won", "own_goals", "error_lead_to_goal", "penalty_conceded"};
    private String[] goalItemCN = {"不失球", "失球", "扑救", "场均扑救", "扑救成功率%", "扑点球数", "成功扑点球数", "将球击出", "摘得高空球", "手抛球"};
    private String[] goalItemEN = {"clean_sheet", "goals_conceded", "saves", "saves_per_match", "saves_success", "penalty_faced", "penalty_save", "punches", "total_high_claim", "keeper_throws"};
    private String[] matchItemCN = {"出场", "出场时间", "首发次数", "替补出场", "被换下", "跑动距离/千米", "场均跑动距离/千米"};
    private String[] matchItemEN = {"appearances", "mins_played", "game_started", "total_sub_on", "total_sub_off", "total_distance_in_m", "distance_per_match"};
    private String[] rulesItemCN = {"黄牌", "红牌", "犯规", "犯规导致点球", "越位"};
    private String[] rulesItemEN = {"yellow_card", "red_card", "fouls", "penalty_conceded", "total_offside"};

    @OnClick(R.id.backPlayerDefault)
    protected void back() {
        finish();
    }

    @OnClick(R.id.dataExplain)
    protected void explain() {
        ARouter.getInstance().build("/data/data_contrast/dataExplainActivity").greenChannel().navigation();
    }

    @OnClick(R.id.playerLeftLay)
    protected void leftClick() {
        // Request code 100 marks a left-side pick in onActivityResult. All three left entry points
        // use 100, and the right ones use 200.
        ARouter.getInstance().build("/data/data_contrast/selectplayeractivity").greenChannel().navigation(this, 100);
    }

    @OnClick(R.id.playerRightLay)
    protected void rightClick() {
        ARouter.getInstance().build("/data/data_contrast/selectplayeractivity").greenChannel().navigation(this, 200);
    }

    @OnClick(R.id.leftClickPlayer)
    protected void leftPlayerClick() {
        ARouter.getInstance().build("/data/data_contrast/selectplayeractivity").greenChannel().navigation(this, 100);
    }

    @OnClick(R.id.rightClickPlayer)
    protected void rightPlayerClick() {
        ARouter.getInstance().build("/data/data_contrast/selectplayeractivity").greenChannel().navigation(this, 200);
    }

    @OnClick(R.id.left_click_player2)
    protected void leftPlayerClick2() {
        ARouter.getInstance().build("/data/data_contrast/selectplayeractivity").greenChannel().navigation(this, 100);
    }

    @OnClick(R.id.right_click_player2)
    protected void rightPlayerClick2() {
        ARouter.getInstance().build("/data/data_contrast/selectplayeractivity").greenChannel().navigation(this, 200);
    }

    /**
     * Each flag records what the next tap on its header does: true expands the section and false
     * collapses it. The "all" section starts at false, so its first tap collapses it; the others
     * start at true, so their first tap expands them.
     */
    private boolean isAllUp = false;
    private boolean isInfoUp = true;
    private boolean isTeamUp = true;
    private boolean isGuardUp = true;
    private boolean isGoalUp = true;
    private boolean isMatchUp = true;
    private boolean isRulesUp = true;

    @OnClick(R.id.allLay)
    protected void allOnClick() {
        isAllUp = setClick(isAllUp, itemAllLay, allImg);
    }

    @OnClick(R.id.infoLay)
    protected void infoOnClick() {
        isInfoUp = setClick(isInfoUp, itemInfoLay, infoImg);
    }

    @OnClick(R.id.teamLay)
    protected void teamOnClick() {
        isTeamUp = setClick(isTeamUp, itemTeamLay, teamImg);
    }

    @OnClick(R.id.guardLay)
    protected void guardOnClick() {
        isGuardUp = setClick(isGuardUp, itemGuardLay, guardImg);
    }

    @OnClick(R.id.goalLay)
    protected void goalOnClick() {
        isGoalUp = setClick(isGoalUp, itemGoalLay, goalImg);
    }

    @OnClick(R.id.matchLay)
    protected void matchOnClick() {
        isMatchUp = setClick(isMatchUp, itemMatchLay, matchImg);
    }

    @OnClick(R.id.rulesLay)
    protected void rulesOnClick() {
        isRulesUp = setClick(isRulesUp, itemRulesLay, rulesImg);
    }

    //点击展开或收起
    protected boolean setClick(boolean isUp, LinearLayout linearLayout, ImageView imageView) {
        // Flips the state and returns the new flag, which the caller must store back. For example,
        // isInfoUp true makes the rows visible, sets the up icon and returns false.
        if (!isUp) {
            linearLayout.setVisibility(View.GONE);
            isUp = true;
            imageView.setImageResource(R.drawable.down);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            isUp = false;
            imageView.setImageResource(R.drawable.up);
        }
        return isUp;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection leaves the screen and both columns unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            //说明是左球员选择返回的数据
            case 100:
                // Set before the request so that onSuccess, setData and its helpers write the
                // response into the left column.
                isLeftOrRight = 100;
                // Any returned selection swaps the hint area for the comparison content, even when
                // no id comes back and nothing is requested.
                bgImg.setVisibility(View.VISIBLE);
                contentLay.setVisibility(View.VISIBLE);
                hintLay.setVisibility(View.GONE);
                // The label is set from currentLeftSeason, and the request below uses that
                // season's data id, not a season chosen earlier from the popup.
                spinLeftTv.setText(currentLeftSeason.getDisplayString());
                spinLeftTv2.setText(currentLeftSeason.getDisplayString());
                // Without a player id no request is sent, and the progress bar is not shown.
                if (!TextUtils.isEmpty(data.getStringExtra(PLAYER_ID))) {
                    showProgressBar("", false);
                    presenter.getPlayerContrast(data.getStringExtra(PLAYER_ID), "1", currentLeftSeason.getDisplayDataId());
                }
                break;
            default:
                break;
            //说明是右球员选择返回的数据
            case 200:
                // Mirrors the left case for the right column.
                isLeftOrRight = 200;
                contentLay.setVisibility(View.VISIBLE);
                hintLay.setVisibility(View.GONE);
                bgImg.setVisibility(View.VISIBLE);
                spinRightTv.setText(currentRightSeason.getDisplayString());
                spinRightTv2.setText(currentRightSeason.getDisplayString());
                if (!TextUtils.isEmpty(data.getStringExtra(PLAYER_ID))) {
                    showProgressBar("", false);
                    presenter.getPlayerContrast(data.getStringExtra(PLAYER_ID), "1", currentRightSeason.getDisplayDataId());
                }
                break;
        }
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_player_data_contrast;
    }

    private CompetePopWindowUtil.OnPopItemClickListener<PlSeason> OnSeasonLeftClickListener;
    private CompetePopWindowUtil.OnPopItemClickListener<PlSeason> OnSeasonRightClickListener;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTranslucentStatus();
        enableTranslucentStatusBar(titleLay);

        // Must run first: it fills plLeagues and both current seasons, which the lines below read.
        getCachedLeagueData();
        // Must come before the popup setup, because the listener fields are passed by value;
        // calling it later would hand the popups null listeners.
        setOnClick();
        spinLeftTv.setText(currentLeftSeason.getDisplayString());
        spinLeftTv2.setText(currentLeftSeason.getDisplayString());
        // Both left labels share the single leftSeasonPopWindow, so whichever is tapped first
        // creates the popup that both then reuse.
        initLeftSeasonWindowView(spinLeftTv, plLeagues.get(0).PLSeason, 1, 3, OnSeasonLeftClickListener);
        initLeftSeasonWindowView(spinLeftTv2, plLeagues.get(0).PLSeason, 1, 3, OnSeasonLeftClickListener);
        spinRightTv.setText(currentRightSeason.getDisplayString());
        spinRightTv2.setText(currentRightSeason.getDisplayString());
        initRightSeasonWindowView(spinRightTv, plLeagues.get(0).PLSeason, 1, 3, OnSeasonRightClickListener);
        initRightSeasonWindowView(spinRightTv2, plLeagues.get(0).PLSeason, 1, 3, OnSeasonRightClickListener);

        // Created after the popups are wired but before any click or result handler can use it.
        presenter = new PlayerDataPresenter(this);

        scrollView.setOnScrollChangeListener(new PlayerDataScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(PlayerDataScrollView test, int l, int t, int oldl, int oldt) {
                if (topLay != null) {
                    // Once the scroll offset reaches the height of the top area, the floating copy
                    // of the header is shown; scrolling back above it hides the copy.
                    if (t >= topLay.getHeight()) {
                        flowLay.setVisibility(View.VISIBLE);
                    } else {
                        flowLay.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Builds the rows of every section from the label arrays, so each row index matches its
        // key array before any data arrives.
        setAllView(itemAllLay, allItemCN);
        setAllView(itemInfoLay, infoItemCN);
        setAllView(itemTeamLay, teamItemCN);
        setAllView(itemGuardLay, guardItemCN);
        setAllView(itemGoalLay, goalItemCN);
        setAllView(itemMatchLay, matchItemCN);
        setAllView(itemRulesLay, rulesItemCN);
    }

    private String leftPlayerId, rightPlayerId;//球员id

    @Override
    public void onDestroy() {
        // Empties and drops the league list before the base class tears the screen down.
        if (null != plLeagues) {
            plLeagues.clear();
            plLeagues = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(PlayerContrast.Data data, HashMap<String, Double> plays) {
        // Hides the progress bar before any view updates, even when the response has no player
        // entity.
        dismissProgressBar();
        //赋值左右球员头像姓名、之前的区域消失
        if (data.entity != null) {
            // Only 100 selects the left column; any other flag value fills the right one.
            if (isLeftOrRight == 100) {
                // Stored as text. A non-empty id lets the season popup re-query this player and,
                // once both sides have one, lets colorValue colour the rows.
                leftPlayerId = "" + data.entity.id;
                addLeftImg.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(data.entity.person_logo)) {
                    // Loads the logo in RGB_565, which uses less memory than the default format.
                    // An empty logo URL falls back to the bundled player icon.
                    ImageLoader.getInstance().load(data.entity.person_logo).config(Bitmap.Config.RGB_565).into(playerIconLeft);
                } else {
                    playerIconLeft.setImageResource(R.drawable.player_data_icon);
                }
                playerLeftTx.setText(data.entity.name_cn);
                playerLeftAddTx.setVisibility(View.GONE);
                playerLeftTx2.setText(data.entity.name_cn);
                playerLeftAddTx2.setVisibility(View.GONE);
            } else {
                rightPlayerId = "" + data.entity.id;
                addRightImg.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(data.entity.person_logo)) {
                    ImageLoader.getInstance().load(data.entity.person_logo).config(Bitmap.Config.RGB_565).into(playerIconRight);
                } else {
                    playerIconRight.setImageResource(R.drawable.player_data_icon);
                }
                playerRightTv.setText(data.entity.name_cn);
                playerRightAddTx.setVisibility(View.GONE);
                playerRightTv2.setText(data.entity.name_cn);
                playerRightAddTx2.setVisibility(View.GONE);
            }
        }
        // Statistics are applied even when the entity is null, so the active column is still
        // reset.
        setData(plays);
    }

    private void setData(HashMap<String, Double> plays) {
        //赋初始值为0
        resetValue(allItemEN, itemAllLay);
        resetValue(infoItemEN, itemInfoLay);
        resetValue(teamItemEN, itemTeamLay);
        resetValue(guardItemEN, itemGuardLay);
        resetValue(goalItemEN, itemGoalLay);
        resetValue(matchItemEN, itemMatchLay);
        resetValue(rulesItemEN, itemRulesLay);
        // With no statistics the column stays at zero, and the colours are recomputed against the
        // other column.
        if (plays.isEmpty()) {
            //将红色的值恢复成黑色
            colorValue("", allItemEN, itemAllLay);
            colorValue("", infoItemEN, itemInfoLay);
            colorValue("", teamItemEN, itemTeamLay);
            colorValue("", guardItemEN, itemGuardLay);
            colorValue("", goalItemEN, itemGoalLay);
            colorValue("", matchItemEN, itemMatchLay);
            colorValue("", rulesItemEN, itemRulesLay);
            return;
        }
        //赋值
        for (Map.Entry<String, Double> entry : plays.entrySet()) {
            setView(allItemEN, itemAllLay, entry.getKey().toString(), entry.getValue().doubleValue());
            setView(infoItemEN, itemInfoLay, entry.getKey().toString(), entry.getValue().doubleValue());
            setView(teamItemEN, itemTeamLay, entry.getKey().toString(), entry.getValue().doubleValue());
            setView(guardItemEN, itemGuardLay, entry.getKey().toString(), entry.getValue().doubleValue());
            setView(goalItemEN, itemGoalLay, entry.getKey().toString(), entry.getValue().doubleValue());
            setView(matchItemEN, itemMatchLay, entry.getKey().toString(), entry.getValue().doubleValue());
            setView(rulesItemEN, itemRulesLay, entry.getKey().toString(), entry.getValue().doubleValue());
        }
    }

    private void setView(String[] array, LinearLayout linearLayout, String key, Double value) {
        // Runs once per row of the given section, and only on the active column's text view.
        for (int i = 0; i < array.length; i++) {
            if (isLeftOrRight == 100) {
                // The row's child index i matches key i, which is why each label array and key
                // array must keep the same order.
                TextView leftPlayerTv = linearLayout.getChildAt(i).findViewById(R.id.leftPlayerTv);
                TextView itemPlayerTv = linearLayout.getChildAt(i).findViewById(R.id.itemPlayerTv);
                //有这个item的处理
                disposeEspeciallyData(leftPlayerTv, itemPlayerTv);
                //跑动距离单位为千米
                if (itemPlayerTv.getText().toString().equals("跑动距离/千米")) {
                    // The distance row converts the metre total to kilometres. For example, 105230
                    // m gives 105.23.
                    int index = presenter.statNames.indexOf("total_distance_in_m");
                    if (index >= 0) {
                        leftPlayerTv.setText("" + DecimalCalculate.round(presenter.statValues.get(index) / 1000, 2));
                    }
                } else {
                    // A server value for a derived row's own key overrides the figure
                    // disposeEspeciallyData just wrote. Whole numbers drop the fraction, so 5851.0
                    // shows "5851". For 12.456 the fractional part is not zero, so it is
                    // rounded to 12.46.
                    if (key.equals(array[i]) && String.valueOf(value).contains(".")) {
                        //5851.0 如果小数点后为0，显示整数
                        if (value % 1 != 0) {
                            // Rounded to two places with DecimalCalculate.round.
                            leftPlayerTv.setText("" + DecimalCalculate.round(value, 2));
                        } else {
                            leftPlayerTv.setText(String.valueOf(value.longValue()));
                        }

                    }
                }
            } else {
                // Mirrors the left branch for the right column.
                TextView rightPlayerTv = linearLayout.getChildAt(i).findViewById(R.id.rightPlayerTv);
                TextView itemPlayerTv = linearLayout.getChildAt(i).findViewById(R.id.itemPlayerTv);
                //有这个item的处理
                disposeEspeciallyData(rightPlayerTv, itemPlayerTv);

                //跑动距离单位为千米
                if (itemPlayerTv.getText().toString().equals("跑动距离/千米")) {
                    int index = presenter.statNames.indexOf("total_distance_in_m");
                    if (index >= 0) {
                        rightPlayerTv.setText("" + DecimalCalculate.round(presenter.statValues.get(index) / 1000, 2));
                    }
                } else {
                    if (key.equals(array[i]) && String.valueOf(value).contains(".")) {
                        if (value % 1 != 0) {
                            rightPlayerTv.setText("" + DecimalCalculate.round(value, 2));
                        } else {
                            rightPlayerTv.setText(String.valueOf(value.longValue()));
                        }
                    }
                }
            }
        }
        //值为"-"时置为0
        checkValue(allItemEN, itemAllLay);
        // All seven sections are re-checked and recoloured on each call, not just the one passed
        // in, so the colours reflect the latest values of both columns.
        checkValue(infoItemEN, itemInfoLay);
        checkValue(teamItemEN, itemTeamLay);
        checkValue(guardItemEN, itemGuardLay);
        checkValue(goalItemEN, itemGoalLay);
        checkValue(matchItemEN, itemMatchLay);
        checkValue(rulesItemEN, itemRulesLay);

        //颜色
        colorValue(key, allItemEN, itemAllLay);
        // The key is passed along, but the colouring depends only on the two columns' current
        // text.
        colorValue(key, infoItemEN, itemInfoLay);
        colorValue(key, teamItemEN, itemTeamLay);
        colorValue(key, guardItemEN, itemGuardLay);
        colorValue(key, goalItemEN, itemGoalLay);
        colorValue(key, matchItemEN, itemMatchLay);
        colorValue(key, rulesItemEN, itemRulesLay);
    }

    //特别处理的数据
    private void disposeEspeciallyData(TextView leftTv, TextView itemTv) {
        // Each row's label matches at most one of the blocks below. An exception therefore only
        // leaves that row with the text it had before, which is 0 after resetValue.
        try {
            //场均进球
            if (itemTv.getText().toString().equals("场均进球")) {
                // Goals per appearance, divided to two places. For example, 10 goals in 25
                // appearances gives 0.4.
                int goalsIndex = presenter.statNames.indexOf("goals");
                int appearIndex = presenter.statNames.indexOf("appearances");
                if (goalsIndex >= 0 && appearIndex >= 0) {
                    double goals = presenter.statValues.get(goalsIndex);
                    double appear = presenter.statValues.get(appearIndex);
                    leftTv.setText("" + DecimalCalculate.round(DecimalCalculate.div(goals, appear, 2), 2));
                } else {
                    leftTv.setText("0");
                }
            }

            //每球耗时
            if (itemTv.getText().toString().equals("每球耗时")) {
                // Minutes per goal, divided at scale 0 and shown as the text before the dot. For
                // example, 4500 minutes and 10 goals gives "450".
                int minIndex = presenter.statNames.indexOf("mins_played");
                int goalIndex = presenter.statNames.indexOf("goals");
                if (minIndex >= 0 && goalIndex >= 0) {
                    double mins = presenter.statValues.get(minIndex);
                    double goal = presenter.statValues.get(goalIndex);
                    //4500.0 只显示整数部分
                    if (String.valueOf(DecimalCalculate.div(mins, goal, 0)).contains(".")) {
                        leftTv.setText(("" + DecimalCalculate.div(mins, goal, 0)).split("\\.")[0]);
                    }
                } else {
                    leftTv.setText("0");
                }
            }

            //射门准确率%
            if (itemTv.getText().toString().equals("射门准确率%")) {
                // Shots on target out of all shots (on plus off), times 100. For example, 12 on
                // and 8 off gives 0.6, which is 60.0.
                int onTargetIndex = presenter.statNames.indexOf("ontarget_scoring_att");
                int offTargetIndex = presenter.statNames.indexOf("shot_off_target");
                if (onTargetIndex >= 0 && offTargetIndex >= 0) {
                    double onTarget = presenter.statValues.get(onTargetIndex);
                    double off = presenter.statValues.get(offTargetIndex);
                    leftTv.setText("" + DecimalCalculate.round(DecimalCalculate.div(onTarget, off + onTarget, 4) * 100, 2));
                } else {
                    leftTv.setText("0");
                }
            }

            //射门转化率%
            if (itemTv.getText().toString().equals("射门转化率%")) {
                // Goals out of total shots, divided to three places, then times 100 and rounded to
                // one place. For example, 5 of 20 gives 25.0.
                int goalsIndex = presenter.statNames.indexOf("goals");
                int scoringAttIndex = presenter.statNames.indexOf("total_scoring_att");
                if (goalsIndex >= 0 && scoringAttIndex >= 0) {
                    double goals = presenter.statValues.get(goalsIndex);
                    double scoringAtt = presenter.statValues.get(scoringAttIndex);
                    leftTv.setText("" + DecimalCalculate.round(DecimalCalculate.div(goals, scoringAtt, 3) * 100, 1));
                } else {
                    leftTv.setText("0");
                }
            }

            //传球成功率%
            if (itemTv.getText().toString().equals("传球成功率%")) {
                // The accurate_pass figure is in none of the key arrays, so it can only come from
                // the presenter's lists.
                int accuratePassIndex = presenter.statNames.indexOf("accurate_pass");
                int totalPassIndex = presenter.statNames.indexOf("total_pass");
                if (accuratePassIndex >= 0 && totalPassIndex >= 0) {
                    double accuratePass = presenter.statValues.get(accuratePassIndex);
                    double totalPass = presenter.statValues.get(totalPassIndex);
                    leftTv.setText("" + DecimalCalculate.round(DecimalCalculate.div(accuratePass, totalPass, 4) * 100, 2));
                } else {
                    leftTv.setText("0");
                }
            }

            //场均扑救
            if (itemTv.getText().toString().equals("场均扑救")) {
                // Saves per appearance, shown as a whole number in the same way as minutes per
                // goal. For example, 120 saves in 30 appearances gives "4".
                int savesIndex = presenter.statNames.indexOf("saves");
                int appearancesIndex = presenter.statNames.indexOf("appearances");
                if (savesIndex >= 0 && appearancesIndex >= 0) {
                    double saves = presenter.statValues.get(savesIndex);
                    double appearances = presenter.statValues.get(appearancesIndex);
                    //4.0 只显示整数部分
                    if (String.valueOf(DecimalCalculate.div(saves, appearances, 0)).contains(".")) {
                        leftTv.setText(("" + DecimalCalculate.div(saves, appearances, 0)).split("\\.")[0]);
                    }
                } else {
                    leftTv.setText("0");
                }
            }

            //扑救成功率%
            if (itemTv.getText().toString().equals("扑救成功率%")) {
                // Saves out of shots faced, where shots faced are saves plus goals conceded. For
                // example, 60 saves and 40 conceded gives 60.0.
                int savesIndex = presenter.statNames.indexOf("saves");
                int goalsConcededIndex = presenter.statNames.indexOf("goals_conceded");
                if (savesIndex >= 0 && goalsConcededIndex >= 0) {
                    double saves = presenter.statValues.get(savesIndex);
                    double goalsConceded = presenter.statValues.get(goalsConcededIndex);
                    leftTv.setText(
                            "" + DecimalCalculate.round(DecimalCalculate.div(saves, goalsConceded + saves, 4) * 100,
                                    2));
                } else {
                    leftTv.setText("0");
                }
            }

            //场均跑动距离/千米
            if (itemTv.getText().toString().equals("场均跑动距离/千米")) {
                // Metres per appearance, then divided by 1000. For example, 300000 m over 30
                // appearances gives 10000 m, shown as 10.0.
                int totalDistanceIndex = presenter.statNames.indexOf("total_distance_in_m");
                int appearanceIndex = presenter.statNames.indexOf("appearances");
                if (totalDistanceIndex >= 0 && appearanceIndex >= 0) {
                    double totalDistance = presenter.statValues.get(totalDistanceIndex);
                    double appearance = presenter.statValues.get(appearanceIndex);
                    leftTv.setText(
                            "" + DecimalCalculate.round(DecimalCalculate.div(totalDistance, appearance, 2) / 1000, 2));
                } else {
                    leftTv.setText("0");
                }
            }
        } catch (Exception e) {
            // The failure is only logged; the row keeps its earlier text.
            Log.d("数据对比算法：", e.toString());
        }
    }

    //值为"-"时置为0
    private void checkValue(String[] array, LinearLayout linearLayout) {
        // Double.valueOf in colorValue cannot parse "-", so a "-" in the active column becomes
        // "0". The inactive column is left as it is.
        for (int i = 0; i < array.length; i++) {
            TextView leftPlayerTv = linearLayout.getChildAt(i).findViewById(R.id.leftPlayerTv);
            if (leftPlayerTv.getText().equals("-")) {
                if (isLeftOrRight == 100) {
                    leftPlayerTv.setText("0");
                }
            }
            TextView rightPlayerTv = linearLayout.getChildAt(i).findViewById(R.id.rightPlayerTv);
            if (rightPlayerTv.getText().equals("-")) {
                if (isLeftOrRight == 200) {
                    rightPlayerTv.setText("0");
                }
            }
        }
    }

    //全是0
    private void resetValue(String[] array, LinearLayout linearLayout) {
        // Writes "0" into every row of the active column only; the other column keeps its last
        // player's values.
        for (int i = 0; i < array.length; i++) {
            if (isLeftOrRight == 100) {
                TextView leftPlayerTv = linearLayout.getChildAt(i).findViewById(R.id.leftPlayerTv);
                leftPlayerTv.setText("0");
            } else {
                TextView rightPlayerTv = linearLayout.getChildAt(i).findViewById(R.id.rightPlayerTv);
                rightPlayerTv.setText("0");
            }
        }
    }

    //数值越小越好的字段，颜色取反
    String setColor[] = new String[]{"黄牌", "红牌", "每球耗时", "射偏", "绝对机会错失", "丢失球权", "失球", "乌龙球",
            "失误导致丢球", "失球", "被换下", "犯规", "犯规导致点球", "越位"};

    //颜色赋值
    private void colorValue(String key, String[] array, LinearLayout linearLayout) {
        // No colours are applied until both sides have had a player loaded, since there is nothing
        // to compare yet.
        if (TextUtils.isEmpty(leftPlayerId) || TextUtils.isEmpty(rightPlayerId)) {
            return;
        }
        // Wraps the array in a list so that contains can be used for the per-row lookup below.
        List<String> setColorList = Arrays.asList(setColor);
        for (int i = 0; i < array.length; i++) {
            TextView leftPlayerTv = linearLayout.getChildAt(i).findViewById(R.id.leftPlayerTv);
            TextView rightPlayerTv = linearLayout.getChildAt(i).findViewById(R.id.rightPlayerTv);
            TextView itemPlayerTv = linearLayout.getChildAt(i).findViewById(R.id.itemPlayerTv);

            //左右相等时
            if (DecimalCalculate.compareTo(Double.valueOf(leftPlayerTv.getText().toString()),
                    Double.valueOf(rightPlayerTv.getText().toString())) == 0) {
                // Equal values, including both 0, leave both columns in the default black.
                leftPlayerTv.setTextColor(Color.parseColor("#000000"));
                rightPlayerTv.setTextColor(Color.parseColor("#000000"));
            }

            //左大右小
            if (DecimalCalculate.compareTo(Double.valueOf(leftPlayerTv.getText().toString()),
                    Double.valueOf(rightPlayerTv.getText().toString())) == 1) {
                // Left is higher. For a smaller-is-better row such as 3 yellow cards against 1,
                // the right column is highlighted; for 10 goals against 7, the left column is.
                if (setColorList.contains(itemPlayerTv.getText())) {
                    leftPlayerTv.setTextColor(Color.parseColor("#000000"));
                    rightPlayerTv.setTextColor(Color.parseColor("#ff005a"));
                } else {
                    leftPlayerTv.setTextColor(Color.parseColor("#ff005a"));
                    rightPlayerTv.setTextColor(Color.parseColor("#000000"));
                }

            }
            //左小右大
            if (DecimalCalculate.compareTo(Double.valueOf(leftPlayerTv.getText().toString()),
                    Double.valueOf(rightPlayerTv.getText().toString())) == -1) {
                // Left is lower: the reverse of the case above.
                if (setColorList.contains(itemPlayerTv.getText())) {
                    leftPlayerTv.setTextColor(Color.parseColor("#ff005a"));
                    rightPlayerTv.setTextColor(Color.parseColor("#000000"));
                } else {
                    leftPlayerTv.setTextColor(Color.parseColor("#000000"));
                    rightPlayerTv.setTextColor(Color.parseColor("#ff005a"));
                }
            }
        }
    }

    /**
     * Clears the section and inflates one row per label, in array order. Only the label is set
     * here; both value columns keep the row layout's default text until data arrives.
     */
    private void setAllView(LinearLayout linearLayout, String[] array) {
        linearLayout.removeAllViews();
        for (int i = 0; i < array.length; i++) {
            View view = View.inflate(this, R.layout.item_player_data_contrast, null);
            TextView leftPlayerTv = view.findViewById(R.id.leftPlayerTv);
            TextView itemPlayerTv = view.findViewById(R.id.itemPlayerTv);
            TextView rightPlayerTv = view.findViewById(R.id.rightPlayerTv);
            itemPlayerTv.setText(array[i]);
            linearLayout.addView(view);
        }
    }

    @Override
    public void onLoadError() {
        // A failed request only hides the progress bar; both columns keep their current values.
        dismissProgressBar();
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return false;
    }

    @Override
    public void onGetConfigSuccess(String version, String configJson) {

    }

    @Override
    public void toastInfo(String msg) {

    }

    private PlSeason currentLeftSeason;
    private PlSeason currentRightSeason;

    /**
     * Both sides start on the first season of the first cached league.
     */
    private void getCachedLeagueData() {
        if (plLeagues == null) {
            plLeagues = new ArrayList<>();
        }
        try {
            // Replaces the list created above with the cached one. A null anywhere in this chain
            // is swallowed, and both season fields stay unset.
            plLeagues = PlCacheManager.getInstance().getCachePlLeague();
            currentLeftSeason = plLeagues.get(0).PLSeason.get(0);
            currentRightSeason = plLeagues.get(0).PLSeason.get(0);
        } catch (NullPointerException e) {

        }
    }

    /**
     * Builds the two season listeners that onCreate passes to the popups. Each dismisses its
     * popup, shows the picked label, and re-requests that side's player for the new season.
     */
    private void setOnClick() {
        OnSeasonLeftClickListener = new CompetePopWindowUtil.OnPopItemClickListener<PlSeason>() {
            @Override
            public void OnPopItemClicked(int position, PlSeason data) {
                try {

                    // The label changes only if the popup is still showing when the item is
                    // picked. An empty label is shown as a single space.
                    if (leftSeasonPopWindow != null) {
                        if (leftSeasonPopWindow.isShowing()) {
                            leftSeasonPopWindow.dismiss();
                            spinLeftTv.setText(!TextUtils.isEmpty(data.label) ? data.label : " ");
                            spinLeftTv2.setText(!TextUtils.isEmpty(data.label) ? data.label : " ");
                        }
                    }
                    // The side flag is set even when no player has been picked yet, so a later
                    // response still targets the column set last.
                    isLeftOrRight = 100;
                    // A season change only triggers a request once this side has a loaded player,
                    // and it uses the picked season's id.
                    if (!TextUtils.isEmpty(leftPlayerId)) {
                        showProgressBar("", false);
                        presenter.getPlayerContrast(leftPlayerId, "1", data.id);
                    }
                } catch (IndexOutOfBoundsException | NullPointerException e) {

                }
            }
        };

        OnSeasonRightClickListener = new CompetePopWindowUtil.OnPopItemClickListener<PlSeason>() {
            @Override
            public void OnPopItemClicked(int position, PlSeason data) {
                try {

                    // Mirrors the left listener, using the right popup, labels, flag and player
                    // id.
                    if (rightSeasonPopWindow != null) {
                        if (rightSeasonPopWindow.isShowing()) {
                            rightSeasonPopWindow.dismiss();
                            spinRightTv.setText(!TextUtils.isEmpty(data.label) ? data.label : " ");
                            spinRightTv2.setText(!TextUtils.isEmpty(data.label) ? data.label : " ");
                        }
                    }
                    isLeftOrRight = 200;
                    if (!TextUtils.isEmpty(rightPlayerId)) {
                        showProgressBar("", false);
                        presenter.getPlayerContrast(rightPlayerId, "1", data.id);

                    }
                } catch (IndexOutOfBoundsException | NullPointerException e) {

                }
            }
        };
    }

    private PopupWindow leftSeasonPopWindow;

    /**
     * The popup is created on the first tap and then reused, so the season list and listener given
     * at that first tap stay in effect. Each later tap toggles it, opening it below the tapped
     * view.
     */
    private void initLeftSeasonWindowView(final View view, final List<PlSeason> plSeason,
            final int sportType, final int competeType, CompetePopWindowUtil.OnPopItemClickListener<PlSeason> clickListener) {
        view.setOnClickListener(v -> {
            // Created lazily, since the shared field serves both left labels.
            if (leftSeasonPopWindow == null) {
                leftSeasonPopWindow = CompetePopWindowUtil.getInstance().showSeasonCompetePopWindow(
                        PlayerDataContrastActivity.this, 1, 3, plSeason,
                        clickListener);
            }
            // A tap while the popup is showing closes it instead of reopening it.
            if (!leftSeasonPopWindow.isShowing()) {
                leftSeasonPopWindow.showAsDropDown(view);
            } else {
                leftSeasonPopWindow.dismiss();
            }
        });
    }

    private PopupWindow rightSeasonPopWindow;

    /**
     * Same lazy, toggling popup for the right side, stored in its own field.
     */
    private void initRightSeasonWindowView(final View view, final List<PlSeason> plSeason,
            final int sportType, final int competeType, CompetePopWindowUtil.OnPopItemClickListener<PlSeason> clickListener) {
        view.setOnClickListener(v -> {
            if (rightSeasonPopWindow == null) {
                rightSeasonPopWindow = CompetePopWindowUtil.getInstance().showSeasonCompetePopWindow(
                        PlayerDataContrastActivity.this, 1, 3, plSeason,
                        clickListener);
            }
            if (!rightSeasonPopWindow.isShowing()) {
                rightSeasonPopWindow.showAsDropDown(view);
            } else {
                rightSeasonPopWindow.dismiss();
            }
        });
    }
}
