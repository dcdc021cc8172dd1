/*
 * Builds drop-down PopupWindow lists of strings, seasons, teams or player locations. Each method
 * inflates the same pop_compete_content layout and fills its contentRv RecyclerView with a
 * vertical LinearLayoutManager, a divider decoration and an adapter matched to the item type,
 * which is handed the caller's listener. Every method sizes the window the same way: width comes
 * from the screen width and two caller-supplied factors, height wraps the list, and the window is
 * focusable and dismissible by touches outside it. The windows are returned without being shown,
 * so the caller positions and shows them. The one shared instance comes from getInstance and holds
 * no per-call state.
 */
package com.cymevio.pl.lib_core.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cymevio.pl.lib_core.R;
import com.cymevio.pl.lib_core.entity.PlLocation;
import com.cymevio.pl.lib_core.entity.PlSeason;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.popwindow.PlLocationPopAdapter;
import com.cymevio.pl.lib_core.popwindow.PlSeasonCompetePopAdapter;
import com.cymevio.pl.lib_core.popwindow.PlTeamCompetePopAdapter;
import com.cymevio.pl.lib_core.popwindow.StringCompetePopAdapter;

import java.util.ArrayList;
import java.util.List;

public class CompetePopWindowUtil {
    /**
     * Created lazily by getInstance and never reset, so all callers share one instance.
     */
    private static CompetePopWindowUtil instance;

    /**
     * Synchronized so that two threads calling at once cannot both see null and create separate
     * instances.
     */
    public static synchronized CompetePopWindowUtil getInstance() {
        if (instance == null) {
            instance = new CompetePopWindowUtil();
        }
        return instance;
    }

    private CompetePopWindowUtil() {

    }

    /**
     * 字符串弹出控件
     *
     * @param context
     * @param screenParam 弹窗宽度为 (屏幕宽度 * screenParam - 40) / arg1
     * @param arg1        宽度的除数
     * @param stringList  字符串列表
     * @param listener    回调
     * @return
     */
    public PopupWindow showStringCompetePopWindow(@NonNull Context context, int screenParam, int arg1, @NonNull List<String> stringList, @NonNull OnPopItemClickListener<String> listener) {
        // Inflated with no parent because the PopupWindow hosts the content, not a view hierarchy.
        // The layout must contain the contentRv RecyclerView that is looked up below.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_compete_content, null, false);
        PopupWindow popupWindow = new PopupWindow(contentView);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int padding = 40;
        // Integer math: with widthPixels 1080, screenParam 1 and arg1 3, the width is (1080 - 40)
        // / 3 = 346 pixels, with the fraction dropped. An arg1 of 0 throws ArithmeticException.
        popupWindow.setWidth((metrics.widthPixels * screenParam - padding) / arg1);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches together with focus let a tap outside the window or the back key dismiss
        // it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // An empty BitmapDrawable gives the window a background, which PopupWindow needs on older
        // platform releases for the outside-touch dismissal set above to take effect.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));

        RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.contentRv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        StringCompetePopAdapter adapter = new StringCompetePopAdapter(context, stringList, listener);
        rv.setAdapter(adapter);
        // Each call inflates a fresh RecyclerView, so the divider decoration is added exactly once
        // per list.
        rv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        return popupWindow;

    }

    /**
     * pl赛季选择控件
     *
     * @param context
     * @param screenParam 弹窗宽度为 (屏幕宽度 * screenParam - 40) / arg1
     * @param arg1        宽度的除数
     * @param stringList  赛季列表
     * @param listener    回调,返回被点击的数据
     * @return
     */
    public PopupWindow showSeasonCompetePopWindow(@NonNull Context context, int screenParam, int arg1, @NonNull List<PlSeason> stringList, @NonNull OnPopItemClickListener<PlSeason> listener) {
        // Same construction as the string variant; only the rows differ, which come from
        // PlSeasonCompetePopAdapter.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_compete_content, null, false);
        PopupWindow popupWindow = new PopupWindow(contentView);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int padding = 40;
        popupWindow.setWidth((metrics.widthPixels * screenParam - padding) / arg1);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.contentRv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        PlSeasonCompetePopAdapter adapter = new PlSeasonCompetePopAdapter(context, stringList, listener);
        rv.setAdapter(adapter);
        rv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        return popupWindow;
    }

    /**
     * pl球队选择控件，列表首项为“所有球队”
     *
     * @param context
     * @param screenParam 弹窗宽度为 (屏幕宽度 * screenParam - 40) / arg1
     * @param arg1        宽度的除数
     * @param stringList  球队列表，id 为 -1 的项会被跳过
     * @param listener    回调,返回被点击的数据
     * @return
     */
    public synchronized PopupWindow showTeamCompetePopWindow(@NonNull Context context, int screenParam, int arg1, @NonNull List<PlTeam> stringList, @NonNull OnPopItemClickListener<PlTeam> listener) {
        // 1. 数据初始化
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_compete_content, null, false);
        PopupWindow popupWindow = new PopupWindow(contentView);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int padding = 40;
        popupWindow.setWidth((metrics.widthPixels * screenParam - padding) / arg1);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        // A new list is built so the extra first entry can be added while the caller's stringList
        // stays unchanged.
        List<PlTeam> plTeamList = new ArrayList<>();

        // Synthetic first entry standing for all teams; only its id of -1 and its name_cn are set.
        PlTeam plTeam = new PlTeam();
        plTeam.id = -1;
        plTeam.name_cn = "所有球队";
        plTeamList.add(plTeam);

        for (PlTeam p :
                stringList) {
            // Entries already carrying id -1 are dropped so that only one all-teams row appears.
            // For input ids [1, -1, 3] the list becomes [-1 (所有球队), 1, 3].
            if (p.id != -1) {
                plTeamList.add(p);
            }
        }


        RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.contentRv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the expanded list, so row positions are offset by the placeholder at
        // index 0.
        PlTeamCompetePopAdapter adapter = new PlTeamCompetePopAdapter(context, plTeamList, listener);
        rv.setAdapter(adapter);
        rv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        return popupWindow;
    }

    /**
     * 数据赛季选择控件，列出有数据的赛季
     *
     * @param context
     * @param screenParam 弹窗宽度为 (屏幕宽度 * screenParam - 40) / arg1
     * @param arg1        宽度的除数
     * @param seasonList  赛季列表
     * @param listener    回调,返回被点击的数据
     * @return
     */
    public PopupWindow showSeasonDataPopWindow(@NonNull Context context, int screenParam, int arg1, @NonNull List<PlSeason> seasonList, @NonNull OnPopItemClickListener<PlSeason> listener) {
        // Delegates unchanged to showSeasonCompetePopWindow, so both season pickers build
        // identical windows.
        return showSeasonCompetePopWindow(context, screenParam, arg1, seasonList, listener);
    }

    /**
     * 球员位置选择控件
     *
     * @param context
     * @param screenParam 弹窗宽度为 (屏幕宽度 * screenParam - 40) / arg1
     * @param arg1        宽度的除数
     * @param locationList 位置列表
     * @param listener    回调,返回被点击的数据
     * @return
     */
    public PopupWindow showLocationPopWindow(@NonNull Context context, int screenParam, int arg1, @NonNull List<PlLocation> locationList, @NonNull OnPopItemClickListener<PlLocation> listener) {
        // Same construction again, with PlLocationPopAdapter supplying the rows.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_compete_content, null, false);
        PopupWindow popupWindow = new PopupWindow(contentView);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int padding = 40;
        popupWindow.setWidth((metrics.widthPixels * screenParam - padding) / arg1);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.contentRv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        PlLocationPopAdapter adapter = new PlLocationPopAdapter(context, locationList, listener);
        rv.setAdapter(adapter);
        rv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        return popupWindow;
    }

    /**
     * Generic callback typed by the row item, matching the adapter each method creates. It
     * receives the position together with the item itself.
     */
    public interface OnPopItemClickListener<T> {
        void OnPopItemClicked(int position, T data);
    }
}
