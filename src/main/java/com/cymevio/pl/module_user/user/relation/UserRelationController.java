/*
 * Turns a relation list and the user's own follow list into one RelationModel row per relation
 * entry, each with a follow state. setData stores both lists and computes the states.
 * refreshMyFollowState replaces only the follow list and recomputes them. buildModelsImpl reads
 * rows and states by the same index, so setData has to run before any model build. isFan decides
 * which ids are compared and is passed on to every row.
 */
package com.cymevio.pl.module_user.user.relation;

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

public class UserRelationController extends NsgEpoxyController {

    private List<Follow> originFollows;
    private List<Follow> myFollows;
    private Context context;
    private OnItemClickListener<RelationState> onItemClickListener;
    /**
     * Parallel to originFollows: states.get(i) is the state of originFollows.get(i), and
     * handleData keeps both the same size.
     */
    private List<Integer> states = new ArrayList<>();
    private boolean isFan;// 粉丝还是关注

    public UserRelationController() {

    }

    /**
     * Both shown activities pass themselves as context and listener; handleData runs at once so
     * the states match the new lists.
     */
    public void setData(@NonNull List<Follow> originFollows, @NonNull List<Follow> myFollows,
                        @NonNull Context context, @NonNull OnItemClickListener onItemClickListener, boolean isFan) {
        this.originFollows = originFollows;
        this.myFollows = myFollows;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.isFan = isFan;
        handleData();
    }

    /**
     * originFollows is kept, so the rows stay the same and only their states change.
     */
    public void refreshMyFollowState(List<Follow> myfollows) {
        this.myFollows = myfollows;
        handleData();
    }

    /**
     * States is rebuilt so that index i belongs to originFollows i. In follow mode, origin [A,B]
     * with myFollows [A, isFriend 1] gives [FOLLOW_EACH, FOLLOW_NOP].
     */
    private void handleData() {
        states.clear();
        // With no follows at all, every row is FOLLOW_NOP.
        if (myFollows.size() == 0) {
            for (int i = 0; i < originFollows.size(); i++) {
                states.add(Global.FOLLOW_NOP);
            }
        } else {
            for (int i = 0; i < originFollows.size(); i++) {
                states.add(Global.FOLLOW_NOP);
                // Each row scans the whole follow list, so the work grows with rows times follows.
                for (int j = 0; j < myFollows.size(); j++) {
                    // Fan mode compares fansId with fans.userId and follow mode compares userId.
                    // The first match wins; a fan match without isFriend 1 stays FOLLOW_NOP.
                    if ((isFan ? myFollows.get(j).fansId : myFollows.get(j).userId)
                            .equals((isFan ? originFollows.get(i).fans.userId : originFollows.get(i).userId))) {
                        if (!isFan && myFollows.get(j).isFriend == 1) {
                            states.set(i, Global.FOLLOW_EACH);
                            break;
                        } else if (!isFan && myFollows.get(j).isFriend != 1) {
                            states.set(i, Global.FOLLOW_ALREADY);
                            break;
                        } else if (isFan && myFollows.get(j).isFriend == 1) {
                            states.set(i, Global.FOLLOW_EACH);
                            break;
                        } else if (isFan && myFollows.get(j).isFriend != 1) {
                            states.set(i, Global.FOLLOW_NOP);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void buildModelsImpl() {
        // The id adds the row's hash to its state's hash, so a change of state gives the row a new
        // id and Epoxy rebinds it; an Integer state hashes to its own value.
        for (int i = 0; i < originFollows.size(); i++) {
            new RelationModel().setData(originFollows.get(i), states.get(i), context, onItemClickListener, isFan)
                    .id(originFollows.get(i).hashCode() + states.get(i).hashCode()).addTo(this);
        }
    }
}
