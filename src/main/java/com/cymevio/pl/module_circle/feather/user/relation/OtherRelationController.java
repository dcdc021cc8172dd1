/*
 * Builds the list of relation rows for another user's follow or fan list, tagging each row with
 * how the current user relates to that person. setData stores the lists, the click listener and
 * the fan flag, then computes states. refreshMyFollowState swaps in a fresh list of the current
 * user's follows and recomputes. buildModelsImpl then pairs follows and states by index, so the
 * two lists must stay the same length.
 */
package com.cymevio.pl.module_circle.feather.user.relation;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.entity.circle.Follow;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyController;
import com.cymevio.pl.lib_core.epoxy.OnItemClickListener;
import com.cymevio.pl.lib_core.manager.Global;
import com.cymevio.pl.lib_core.model.RelationModel;
import com.cymevio.pl.lib_core.model.RelationState;

import java.util.ArrayList;
import java.util.List;

public class OtherRelationController extends NsgEpoxyController {
    /**
     * Parallel to follows: states.get(i) holds the relation value for follows.get(i). handleData
     * rebuilds it whenever either list changes.
     */
    private List<Integer> states = new ArrayList<>();
    private OnItemClickListener<RelationState> onItemClickListener;
    private Context context;
    private List<Follow> follows;
    private List<Follow> myFollows;
    private boolean isFan;

    /**
     * Must run before any model build, because buildModelsImpl reads follows and states without a
     * null check.
     */
    public void setData(@NonNull List<Follow> follows, @NonNull  List<Follow> myFollows, @NonNull Context context, @NonNull OnItemClickListener onItemClickListener, boolean isFan) {
        this.follows = follows;
        this.myFollows = myFollows;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.isFan = isFan;
        handleData();
    }

    public void refreshMyFollowState(List<Follow> myFollows) {
        this.myFollows = myFollows;
        handleData();
    }

    /**
     * Rebuilds states so that entry i belongs to follows[i]. FOLLOW_NOP means no entry in myFollows
     * matches, FOLLOW_EACH a match with isFriend == 1, and FOLLOW_ALREADY any other match. An empty
     * myFollows sets every entry to FOLLOW_NOP.
     */
    private void handleData() {
        states.clear();
        if(myFollows.size() != 0) {
            for (int i = 0; i < follows.size(); i++) {
                states.add(Global.FOLLOW_NOP);
                for (Follow myFollow : myFollows) {
                    // In fan mode the row's person is follows[i].fansId, otherwise
                    // follows[i].userId. That id is compared with each of the current user's
                    // followed userIds.
                    if (myFollow.userId.equals(isFan ? follows.get(i).fansId : follows.get(i).userId)) {
                        if (myFollow.isFriend == 1) {
                            states.set(i, Global.FOLLOW_EACH);
                        }else {
                            states.set(i, Global.FOLLOW_ALREADY);
                        }
                        // Stops at the first match, so a duplicate userId in myFollows cannot
                        // override the state already set.
                        break;
                    }
                }
            }
        }else {
            for (int i = 0; i < follows.size(); i++) {
                states.add(Global.FOLLOW_NOP);
            }
        }
    }

    @Override
    protected void buildModelsImpl() {
        for (int i = 0; i < follows.size(); i++) {
            // The id adds the state's hash to the follow's hash, so a row whose relation changes
            // gets a new id.
            new RelationModel().setData(follows.get(i), states.get(i), context, onItemClickListener, isFan)
                    .id(follows.get(i).hashCode() + states.get(i).hashCode())
                    .addTo(this);
        }
    }

}
