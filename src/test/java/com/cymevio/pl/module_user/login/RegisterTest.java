/*
 * Runs a whole sign-up from the user tab of the main screen: register a new phone by SMS code and
 * password, pick a supported team, and complete the profile. It then checks that the tab shows the
 * new user and that the home tab's feed holds a HomeWebsiteModel entry. The main activity stays
 * open throughout, so its views are read after the login and profile screens finish.
 */
package com.cymevio.pl.module_user.login;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyControllerAdapter;
import com.cymevio.pl.feature.main.MainActivity;
import com.cymevio.pl.feature.main.epoxy.HomeWebsiteModel;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.PrefUtils;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.UserTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RegisterTest extends UserTestCase {

    @Test
    public void registersThenPicksTheTeamAndCompletesTheProfile() {
        MainActivity main = openUserTab();
        // Cell 2 of the team grid is expected to store the team with id 3.
        WriteInfoActivity info = registerAndPickTeam(startNext(LoginActivity.class), "13900000009", 2);
        assertEquals(3, PrefUtils.getSupportTeam(info).id);
        type(info, R.id.etName, "王小明");
        click(info, R.id.tvBirth);
        click(sheet(info, "birth").findViewById(R.id.confirmBtn));
        click(info, R.id.tvLocation);
        click(sheet(info, "location").findViewById(R.id.confirmBtn));
        ((CheckBox) info.findViewById(R.id.cbAgreement)).setChecked(true);
        click(info, R.id.tvComplete);

        TextView name = main.findViewById(R.id.tvUserName);
        waitFor("the user tab with the new user", () -> info.isFinishing() && "王小明".contentEquals(name.getText()));
        assertEquals("13900000009", UserManager.getInstance().getUser().phoneNumber);
        // Child 0 of the tab strip is the first tab, whose feed homeRv is read below.
        click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0)).getChildAt(0));
        RecyclerView feed = main.findViewById(R.id.homeRv);
        waitFor("the club's home feed", () -> ((EpoxyControllerAdapter) feed.getAdapter()).getCopyOfModels().stream()
                .anyMatch(model -> model instanceof HomeWebsiteModel));
    }
}
