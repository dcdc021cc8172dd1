/*
 * Shared steps for the app shell tests, built on AppTestCase. laterRun seeds preferences and the
 * league cache, signIn logs in backend user 1001, startMain routes to MainActivity and builds it,
 * and home combines these and then waits for the home feed. The helpers that look up fragments,
 * rows and views poll through waitFor because the data arrives from background threads. offline
 * and online share the static network field, so a test must call offline before online for the
 * saved network to come back.
 */
package com.cymevio.pl.feature;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.airbnb.epoxy.EpoxyControllerAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.AppTestCase;
import com.cymevio.pl.R;
import com.cymevio.pl.feature.main.HomeFragment;
import com.cymevio.pl.feature.main.MainActivity;
import com.cymevio.pl.lib_core.entity.LoginInfo;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.lib_core.utils.PrefUtils;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the app shell's tests share: a later run's state, a signed-in user, the main screen and its home feed. */
public abstract class ShellTestCase extends AppTestCase {

    /**
     * The active network saved by offline and put back by online.
     */
    private static NetworkInfo network;

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A later run: consent given, the league list cached (as the splash screen leaves it), the team chosen. */
    protected static void laterRun(int teamId) throws IOException {
        PrefUtils.updatePrivacyShow(app(), false);
        // Fetches the league list from the backend replacement over HTTP and caches only its data
        // member.
        try (InputStream in = new URL("http://data.example/api/PL/GetPLList").openStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            PlCacheManager.getInstance().savePlLeague2Cache(JsonParser.parseString(body).getAsJsonObject().get("data").toString());
        }
        PlTeam team = new PlTeam();
        team.id = teamId;
        // Team id -1 stands for the league fan with no club. Any other id is saved with the same
        // fixed club name, whatever the id.
        team.name_cn = teamId == -1 ? "英超联赛迷" : "北桥";
        PrefUtils.saveSupportTeam(app(), team);
    }

    /** Signs in the backend's user 1001 as the login screens do (select: then pick a team). */
    protected static void signIn(boolean select) {
        LoginInfo info = new LoginInfo();
        info.token = "token-1001";
        info.unionuserid = "1001";
        UserManager.getInstance().setLogin(info, select);
        // Returns only once isLogin reports true, within waitFor's limit.
        waitFor("sign-in", () -> UserManager.getInstance().isLogin());
    }

    protected static void offline() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        network = manager.getActiveNetworkInfo();
        // With a null active network, the app sees no connection until online runs.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    protected static void online() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }

    protected static ActivityController<MainActivity> startMain() {
        // Robolectric only records the started intent, so the helper reads that intent and builds
        // the activity from it.
        ARouter.getInstance().build("/app/main/mainActivity").greenChannel().navigation();
        Intent intent = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        waitFor(type.getSimpleName(), () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A fragment counts only once its view exists, so a fragment still being created
                // is skipped. If several match, the last one in the manager's list wins.
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    /** The main screen of a later run with the given team, once its home feed is shown. */
    protected static HomeFragment home(int teamId) throws IOException {
        laterRun(teamId);
        HomeFragment home = fragment(startMain().get(), HomeFragment.class);
        // The feed counts as shown once a NewsModel row appears. The extra second of looper time
        // lets posted work run before the caller inspects the list.
        waitFor("the home feed", () -> kinds(home).contains("NewsModel"));
        idle(1000);
        return home;
    }

    protected static RecyclerView list(HomeFragment home) {
        return home.getView().findViewById(R.id.homeRv);
    }

    /** The kinds of the feed's rows, top to bottom. */
    protected static List<String> kinds(HomeFragment home) {
        List<String> kinds = new ArrayList<>();
        // Kinds are the models' simple class names, read from a copy of the adapter's models.
        for (EpoxyModel<?> model : ((EpoxyControllerAdapter) list(home).getAdapter()).getCopyOfModels()) {
            kinds.add(model.getClass().getSimpleName());
        }
        return kinds;
    }

    /** Scrolls the feed to the first row of a kind and returns its view. */
    protected static View item(HomeFragment home, String kind) {
        // The kind must already be in the feed; otherwise indexOf gives -1.
        int position = kinds(home).indexOf(kind);
        RecyclerView.ViewHolder[] row = new RecyclerView.ViewHolder[1];
        waitFor(kind, () -> {
            // The scroll repeats on each poll because the view holder exists only after the list
            // has laid that row out.
            list(home).scrollToPosition(position);
            return (row[0] = list(home).findViewHolderForAdapterPosition(position)) != null;
        });
        return row[0].itemView;
    }
}
