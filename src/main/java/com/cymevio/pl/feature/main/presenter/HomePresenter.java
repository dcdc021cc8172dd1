/*
 * Loads and caches the data behind the home screen for a club and passes it to a HomeView.
 * getHomeData can show cached data first. It then fetches, in parallel, five club requests or, for
 * club id "-1", two general ones, and combines the answers into one HomeCombineEntity. Non-empty
 * parts are written to PlCacheManager under club-specific keys, empty parts are filled from that
 * cache, and the result goes to the view. getHomeCachedData rebuilds an entity from the same keys,
 * loadMore pages further news, and the two build methods produce the parameter strings the
 * requests take.
 */
package com.cymevio.pl.feature.main.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cymevio.pl.entity.HomeCombineEntity;
import com.cymevio.pl.entity.HomeEntity;
import com.cymevio.pl.feature.main.view.HomeView;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.entity.News;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.module_main_compete.entity.MatchDetail;
import com.cymevio.pl.service.NewsService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function5;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomePresenter extends MvpPresenter<HomeView> {

    /**
     * Holds the time in milliseconds of the last cache write from getHomeData, and writes less
     * than 800 ms after it are skipped. It starts at 0, so the first result passes the time check.
     */
    private long lastPullDataTime;

    public HomePresenter(@NonNull HomeView view) {
        super(view);
        lastPullDataTime = 0;
    }

    /**
     * 获取数据
     *
     * @param requestParams
     * @param clubId
     * @param fansClubType
     * @param useCache     是否使用缓存
     */
    @SuppressWarnings("unchecked")
    public void getHomeData(String requestParams, String clubId, String fansClubType, boolean useCache) {
        // The club id starts the chain on the main thread, so cached data can reach the view
        // before any request is made.
        Observable.just(clubId)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(cid -> {
                    // Cached data is shown early only when its home entity has a news list; a
                    // cache without one is not shown at this step.
                    if (useCache) {
                        //取缓存
                        HomeCombineEntity cacheData = getHomeCachedData(cid);
                        System.out.println("cached home");
                        System.out.println(cacheData);
                        if (cacheData != null && cacheData.entity != null && cacheData.entity.newsList != null) {
                            getView().onLoadSuccess(cacheData);
                        }
                    }
                    return Observable.just(cid);
                }).observeOn(Schedulers.io())
                .flatMap(cid -> {
                    // The remaining work is moved off the main thread. Club id "-1" takes the
                    // general branch, and every other id fetches club-specific data.
                    if (!cid.equals("-1")) {
                        // zip waits for one item from each of the five requests and then combines
                        // them. Each request ends in onErrorResumeNext with a newly built
                        // Response, so a failed request gives an empty slot instead of failing the
                        // whole zip.
                        return Observable.zip(
                                BaseRestClient.getInstance()
                                        .getNormalRetrofit()
                                        .create(NewsService.class)
                                        .getClubRecentMatch("1", "desc", clubId, "C", 1)
                                        .doOnNext(response -> {
                                            System.out.println("get before1");
                                            System.out.println(response);
                                        })
                                        .onErrorResumeNext(Observable.just(new Response<>())),
                                BaseRestClient.getInstance()
                                        .getCdnRetrofit()
                                        .create(NewsService.class)
                                        .getHomeCombineData(requestParams)
                                        .doOnNext(response -> {
                                            System.out.println("get before");
                                            System.out.println(response);
                                        })
                                        .doOnError(throwable -> {
                                            System.out.println("get before error");
                                            throwable.printStackTrace();
                                        })
                                        .onErrorResumeNext(Observable.just(new Response<>())),
                                BaseRestClient.getInstance()
                                        .getNormalRetrofit()
                                        .create(NewsService.class)
                                        .getClubRecentMatch("1", "asc", clubId, "U,L", 1)
                                        .doOnNext(response -> {
                                            System.out.println("get before2");
                                            System.out.println(response);
                                        })
                                        .onErrorResumeNext(Observable.just(new Response<>())),
                                BaseRestClient.getInstance()
                                        .getNormalRetrofit()
                                        .create(NewsService.class)
                                        .getTeamDetail(clubId)
                                        .doOnNext(response -> {
                                            System.out.println("get before3");
                                            System.out.println(response);
                                        })
                                        .onErrorResumeNext(Observable.just(new Response<>())),
                                BaseRestClient.getInstance()
                                        .getCdnRetrofit()
                                        .create(NewsService.class)
                                        .getClubNews(clubId)
                                        .doOnNext(response -> {
                                            System.out.println("get before4");
                                            System.out.println(response);
                                        })
                                        .onErrorResumeNext(Observable.just(new Response<>())),
                                (Function5<Response<List<MatchDetail>>,
                                        Response<HomeEntity>,
                                        Response<List<MatchDetail>>,
                                        Response<PlTeam>,
                                        Response<List<News>>,
                                        HomeCombineEntity>) (listResponse,
                                                             homeEntityResponse,
                                                             listResponse1,
                                                             plTeamResponse,
                                                             listResponse2) -> {
                                    System.out.println("get new");
                                    System.out.println(homeEntityResponse.toString());
                                    System.out.println(listResponse.toString());
                                    System.out.println(listResponse1.toString());
                                    System.out.println(plTeamResponse.toString());
                                    System.out.println(listResponse2.toString());
                                    // Only the data of each response is kept. The arguments follow
                                    // zip order: home entity, the "desc"/"C" match list, the
                                    // "asc"/"U,L" match list, team detail, and club news.
                                    return new HomeCombineEntity(
                                            homeEntityResponse.data,
                                            listResponse.data,
                                            listResponse1.data,
                                            plTeamResponse.data,
                                            listResponse2.data
                                    );
                                }
                        );
                    } else {
                        // For "-1" only the home entity and the fan-club compete list are fetched.
                        // The last three parts stay null, so the merge below may fill them from
                        // the cache stored under "-1".
                        return Observable.zip(
                                BaseRestClient.getInstance()
                                        .getCdnRetrofit()
                                        .create(NewsService.class)
                                        .getHomeCombineData(requestParams)
                                        .onErrorResumeNext(Observable.just(new Response<>())),
                                BaseRestClient.getInstance()
                                        .getNormalRetrofit()
                                        .create(NewsService.class)
                                        .getPlFansClubCompete(fansClubType, 100)
                                        .onErrorResumeNext(Observable.just(new Response<>())),
                                (homeEntityResponse, listResponse) -> new HomeCombineEntity(
                                        homeEntityResponse.data,
                                        listResponse.data,
                                        null,
                                        null,
                                        null
                                )
                        );
                    }
                })
                .doOnNext(homeCombineEntity -> {
                    // Each part is saved under its own key formatted with clubId, and only when it
                    // is non-empty, so an empty or failed slot never overwrites earlier cached
                    // data. If the last write was at 10,000 ms, a result at 10,500 ms is not
                    // saved, while one at 10,900 ms is saved and moves the mark to 10,900.
                    if (homeCombineEntity == null) return;
                    //保存缓存
                    long now = System.currentTimeMillis();
                    //阻止过快保存
                    if (now - lastPullDataTime > 800) {
                        lastPullDataTime = now;
                        Gson gson = new Gson();
                        // The home entity counts as non-empty only when it has at least one news
                        // item, the same test the merge below uses.
                        if (homeCombineEntity.entity != null
                                && homeCombineEntity.entity.newsList != null
                                && homeCombineEntity.entity.newsList.size() > 0) {
                            PlCacheManager.getInstance().saveStringDataByKey(
                                    gson.toJson(homeCombineEntity.entity),
                                    String.format(PlCacheManager.getInstance().getKEY_HOME_COMBINE(), clubId)
                            );
                        }
                        if (homeCombineEntity.unStartMatches != null && homeCombineEntity.unStartMatches.size() > 0) {
                            PlCacheManager.getInstance().saveStringDataByKey(
                                    gson.toJson(homeCombineEntity.unStartMatches),
                                    String.format(PlCacheManager.getInstance().getKEY_HOME_CLUB_UNPLAYED(), clubId)
                            );
                        }
                        if (homeCombineEntity.endMatches != null && homeCombineEntity.endMatches.size() > 0) {
                            PlCacheManager.getInstance().saveStringDataByKey(
                                    gson.toJson(homeCombineEntity.endMatches),
                                    String.format(PlCacheManager.getInstance().getKEY_HOME_CLUB_PLAYED(), clubId)
                            );
                        }
                        if (homeCombineEntity.clubNews != null && homeCombineEntity.clubNews.size() > 0) {
                            PlCacheManager.getInstance().saveStringDataByKey(
                                    gson.toJson(homeCombineEntity.clubNews),
                                    String.format(PlCacheManager.getInstance().getKEY_HOME_CLUB_NEWS(), clubId)
                            );
                        }
                        // The team is saved when it has a logo, while the merge below tests its
                        // name instead.
                        if (homeCombineEntity.supportTeam != null
                                && !TextUtils.isEmpty(homeCombineEntity.supportTeam.team_logo)) {
                            PlCacheManager.getInstance().saveStringDataByKey(
                                    gson.toJson(homeCombineEntity.supportTeam),
                                    String.format(PlCacheManager.getInstance().getKEY_HOME_CLUB_DETAIL(), clubId)
                            );
                        }


                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(homeCombineEntity -> {
                    // The refresh state ends for every result, before any merge.
                    getView().onRefreshComplete();
                    if (homeCombineEntity != null) {
                        //如果比较新的不完整 使用上个缓存的
                        HomeCombineEntity lastEntity = getHomeCachedData(clubId);
                        // lastEntity is null only for an empty clubId, because getHomeCachedData
                        // otherwise returns an entity even when nothing is stored.
                        if (lastEntity != null) {
                            // Each part that is empty in the fresh result is replaced by the
                            // cached part when that one is non-empty. For example, a response
                            // whose home entity has no news, with ten cached news items, shows the
                            // cached entity; a fresh non-empty part always stays.
                            if ((homeCombineEntity.entity == null
                                    || (homeCombineEntity.entity != null
                                    && (homeCombineEntity.entity.newsList == null
                                    || homeCombineEntity.entity.newsList.size() == 0)))
                                    && lastEntity.entity != null
                                    && lastEntity.entity.newsList != null
                                    && lastEntity.entity.newsList.size() > 0) {
                                homeCombineEntity.entity = lastEntity.entity;
                            }
                            if ((homeCombineEntity.endMatches == null
                                    || homeCombineEntity.endMatches.size() == 0)
                                    && lastEntity.endMatches != null
                                    && lastEntity.endMatches.size() > 0) {
                                homeCombineEntity.endMatches = lastEntity.endMatches;
                            }
                            if ((homeCombineEntity.unStartMatches == null
                                    || homeCombineEntity.unStartMatches.size() == 0)
                                    && lastEntity.unStartMatches != null
                                    && lastEntity.unStartMatches.size() > 0) {
                                homeCombineEntity.unStartMatches = lastEntity.unStartMatches;
                            }
                            // The team counts as empty by its name rather than by a size test.
                            if ((homeCombineEntity.supportTeam == null
                                    || TextUtils.isEmpty(homeCombineEntity.supportTeam.name))
                                    && lastEntity.supportTeam != null
                                    && !TextUtils.isEmpty(lastEntity.supportTeam.name)) {
                                homeCombineEntity.supportTeam = lastEntity.supportTeam;
                            }
                            if ((homeCombineEntity.clubNews == null
                                    || homeCombineEntity.clubNews.size() == 0)
                                    && lastEntity.clubNews != null
                                    && lastEntity.clubNews.size() > 0) {
                                homeCombineEntity.clubNews = lastEntity.clubNews;
                            }
                        }


                        // The view gets the merged entity even when some parts are still null or
                        // empty.
                        getView().onLoadSuccess(homeCombineEntity);
                    }
                }, throwable -> {
                    // Every request already resumes on error, so this handler runs only for
                    // failures elsewhere in the chain, such as while reading or writing the cache.
                    getView().onRefreshComplete();
                    getView().onLoadError();
                });
    }

    /**
     * 获取缓存
     */
    public HomeCombineEntity getHomeCachedData(String clubId) {
        // Returns null only for an empty clubId. Otherwise it returns an entity whose field stays
        // null for each key with nothing stored, so callers test the result part by part.
        HomeCombineEntity combineEntity = new HomeCombineEntity();

        if (TextUtils.isEmpty(clubId)) {
            return null;
        }

        // All five parts are read under the PlCacheManager key templates formatted with clubId,
        // the same keys getHomeData writes to.
        Gson gson = new Gson();
        String combineData = PlCacheManager.getInstance()
                .getStringDataByKey(String.format(PlCacheManager.getInstance().getKEY_HOME_COMBINE(), clubId));
        String clubUnplayed = PlCacheManager.getInstance()
                .getStringDataByKey(String.format(PlCacheManager.getInstance().getKEY_HOME_CLUB_UNPLAYED(), clubId));
        String clubPlayed = PlCacheManager.getInstance()
                .getStringDataByKey(String.format(PlCacheManager.getInstance().getKEY_HOME_CLUB_PLAYED(), clubId));
        String clubNews = PlCacheManager.getInstance()
                .getStringDataByKey(String.format(PlCacheManager.getInstance().getKEY_HOME_CLUB_NEWS(), clubId));
        String clubDetail = PlCacheManager.getInstance()
                .getStringDataByKey(String.format(PlCacheManager.getInstance().getKEY_HOME_CLUB_DETAIL(), clubId));


        if (!TextUtils.isEmpty(combineData)) {
            combineEntity.entity = gson.fromJson(combineData, new TypeToken<HomeEntity>() {
            }.getType());
        }
        if (!TextUtils.isEmpty(clubUnplayed)) {
            // The TypeToken keeps the generic element type, so Gson builds a List of MatchDetail
            // rather than a list of untyped maps.
            combineEntity.unStartMatches = gson.fromJson(clubUnplayed, new TypeToken<List<MatchDetail>>() {
            }.getType());
        }

        if (!TextUtils.isEmpty(clubPlayed)) {
            combineEntity.endMatches = gson.fromJson(clubPlayed, new TypeToken<List<MatchDetail>>() {
            }.getType());
        }

        if (!TextUtils.isEmpty(clubNews)) {
            combineEntity.clubNews = gson.fromJson(clubNews, new TypeToken<List<News>>() {
            }.getType());
        }

        if (!TextUtils.isEmpty(clubDetail)) {
            combineEntity.supportTeam = gson.fromJson(clubDetail, new TypeToken<PlTeam>() {
            }.getType());
        }


        return combineEntity;
    }

    /**
     * 加载更多
     *
     * @param loadMoreRequestParams
     */
    public void loadMore(String loadMoreRequestParams) {
        // Fetches the next batch of news. The view is called only when the response is non-null
        // and success() holds; errors reach no view method.
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(NewsService.class)
                .homeNewsLoadMore(loadMoreRequestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(lastBatchNewsResponse -> {
                    if (lastBatchNewsResponse == null || !lastBatchNewsResponse.success()) {
                        return;
                    }

                    getView().onLoadMoreNewsSuccess(lastBatchNewsResponse.data);
                }, throwable -> {

                });
    }

    /**
     * 构建请求参数
     *
     * @param requestParams
     * @param operationType
     * @param supportTeamId
     * @param web
     * @param newsTimeStamp
     * @return
     */
    public String buildRequestParams(@NonNull String requestParams, @NonNull String operationType,
                                     @NonNull int supportTeamId, @NonNull String web, @NonNull long newsTimeStamp) {
        // For supportTeamId 5, operationType "refresh" and newsTimeStamp 0, this yields
        // "_supportTeamId=5_pageNo=1_pageSize=10_clientType=1_operationType=init". String.format
        // then places that text into requestParams. Page number and page size are fixed.
        String params = "_supportTeamId=" + supportTeamId + "_" +
                "pageNo=1" + "_" +
                "pageSize=10" + "_" +
                "clientType=1";

        // Only "init" and "historyNewsList" are passed through; any other operation type is sent
        // as init.
        if (operationType.equals("init") || operationType.equals("historyNewsList")) {
            params = params + "_operationType=" + operationType;
        } else {
            params = params + "_operationType=" + "init";
        }
        // Zero means no timestamp and leaves the key out. Any other value is appended; for
        // example, 1500 adds "_newsTimeStamp=1500".
        if (newsTimeStamp != 0) {
            params = params + "_" + "newsTimeStamp=" + newsTimeStamp;
        }

        // requestParams is a format template. If it has no format specifier, String.format ignores
        // the built params and returns the template unchanged.
        return String.format(requestParams, params);
    }

    public String buildLoadMoreRequestParams(@NonNull String templateType, @NonNull String operationType,
                                             @NonNull int supportTeamId, @NonNull String removeTypes, @NonNull long newsTimeStamp) {

        // Builds the same string as buildRequestParams, with a fixed removeTypes=13 before
        // clientType; the result is placed into templateType through String.format.
        String params = "_supportTeamId=" + supportTeamId + "_" +
                "pageNo=1" + "_" +
                "pageSize=10" + "_" +
                "removeTypes=13" + "_" +
                "clientType=1";

        if (operationType.equals("init") || operationType.equals("historyNewsList")) {
            params = params + "_operationType=" + operationType;
        } else {
            params = params + "_operationType=" + "init";
        }
        if (newsTimeStamp != 0) {
            params = params + "_" + "newsTimeStamp=" + newsTimeStamp;
        }

        return String.format(templateType, params);
    }
}
