/*
 * Fetches data for two screens through Retrofit services with RxJava and reports the results
 * through PlayerDataView. getPlayerContrast sends two ids and a season id. It collects eleven
 * chosen stats into the public n and v lists, builds a map of every stat by name, and passes the
 * response data and that map to onSuccess. getPlConfigByKey reads one server config value and
 * passes it to onGetConfigSuccess with the key it was asked for. Both requests deliver their
 * results on the main thread, and any error ends in onLoadError.
 */
package com.cymevio.pl.module_data.data_contrast;

import android.support.annotation.NonNull;
import android.util.Log;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.net.CoreService;
import com.cymevio.pl.module_data.service.DataService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Desc:比较球员相关数据
 */
public class PlayerDataPresenter extends MvpPresenter<PlayerDataView> {
    /**
     * n and v (read as statNames and statValues) are parallel lists: v.get(i) is the value of the
     * stat named n.get(i). Both are refilled on every successful getPlayerContrast response.
     */
    public List<String> n = new ArrayList<>(), statNames = n;
    /**
     * statValues refers to the same list object as v, so clearing or filling v is visible through
     * statValues. Reassigning either field alone would split them.
     */
    public List<Double> v = new ArrayList<>(), statValues = v;


    public PlayerDataPresenter(@NonNull PlayerDataView view) {
        super(view);
    }

    public void getPlayerContrast(String id1, String id2, String seasonId) {
        // The request runs on the io scheduler and the callbacks on the main thread, so the view
        // methods below may touch the UI.
        BaseRestClient.getInstance().getNormalRetrofit().create(DataService.class).getPlayerContrast(id1, id2, seasonId)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(playerContrast -> {
                    // A new map is built for each response, so the view gets its own copy, while n
                    // and v are shared and overwritten.
                    HashMap<String, Double> stats = new HashMap<>();
                    // Clearing first keeps only the latest response in n and v. A failed call
                    // skips this and leaves the previous contents in place.
                    n.clear();
                    v.clear();
                    // Matching entries go into n and v in the order the server lists them, not the
                    // order of the checks below. For example, stats [goals=3, appearances=10,
                    // assists=2] give n = [goals, appearances] and v = [3.0, 10.0].
                    for (int i = 0; i < playerContrast.data.stats.size(); i++) {
                        if (playerContrast.data.stats.get(i).name.equals("appearances")) {
                            n.add(playerContrast.data.stats.get(i).name);
                            v.add(playerContrast.data.stats.get(i).value);
                        }
                        if (playerContrast.data.stats.get(i).name.equals("goals")) {
                            n.add(playerContrast.data.stats.get(i).name);
                            v.add(playerContrast.data.stats.get(i).value);
                        }

                        if (playerContrast.data.stats.get(i).name.equals("mins_played")) {
                            n.add(playerContrast.data.stats.get(i).name);
                            v.add(playerContrast.data.stats.get(i).value);
                        }
                        if (playerContrast.data.stats.get(i).name.equals("ontarget_scoring_att")) {
                            n.add(playerContrast.data.stats.get(i).name);
                            v.add(playerContrast.data.stats.get(i).value);
                        }

                        if (playerContrast.data.stats.get(i).name.equals("shot_off_target")) {
                            n.add(playerContrast.data.stats.get(i).name);
                            v.add(playerContrast.data.stats.get(i).value);
                        }

                        if (playerContrast.data.stats.get(i).name.equals("total_scoring_att")) {
                            n.add(playerContrast.data.stats.get(i).name);
                            v.add(playerContrast.data.stats.get(i).value);
                        }

                        if (playerContrast.data.stats.get(i).name.equals("accurate_pass")) {
                            n.add(playerContrast.data.stats.get(i).name);
                            v.add(playerContrast.data.stats.get(i).value);
                        }

                        if (playerContrast.data.stats.get(i).name.equals("total_pass")) {
                            n.add(playerContrast.data.stats.get(i).name);
                            v.add(playerContrast.data.stats.get(i).value);
                        }

                        if (playerContrast.data.stats.get(i).name.equals("saves")) {
                            n.add(playerContrast.data.stats.get(i).name);
                            v.add(playerContrast.data.stats.get(i).value);
                        }

                        if (playerContrast.data.stats.get(i).name.equals("goals_conceded")) {
                            n.add(playerContrast.data.stats.get(i).name);
                            v.add(playerContrast.data.stats.get(i).value);
                        }

                        if (playerContrast.data.stats.get(i).name.equals("total_distance_in_m")) {
                            n.add(playerContrast.data.stats.get(i).name);
                            v.add(playerContrast.data.stats.get(i).value);
                        }
                        // Every entry goes into the map, chosen or not. A name repeated in the
                        // response appears twice in n and v but only once here, with its last
                        // value.
                        stats.put(playerContrast.data.stats.get(i).name, playerContrast.data.stats.get(i).value);
                    }
                    // The view receives the data object and the map only. n and v are not passed
                    // and must be read from the presenter's fields.
                    getView().onSuccess(playerContrast.data, stats);
                }, throwable -> {
                    // Failures are logged and reach the view as onLoadError, like getPlConfigByKey.
                    Log.i("getPlayerContrast", "getPlayerContrast: " + throwable.getMessage() + throwable.getLocalizedMessage());
                    getView().onLoadError();
                });
    }

    public void getPlConfigByKey(@NonNull final String key) {
        // Uses the common Retrofit instance, while getPlayerContrast uses the normal one.
        BaseRestClient.getInstance().getCommonRetrofit().create(CoreService.class).getSpecificConfig(key)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    // The requested key is echoed back so the view can tell which config it
                    // received; DataExplainActivity checks it against "DataSpecification".
                    getView().onGetConfigSuccess(key, response.data);
                }, throwable -> {
                    // Unlike getPlayerContrast, this error path does not log the throwable.
                    getView().onLoadError();
                });
    }
}
