/*
 * Turns a stored FeedbackList into one FeedbackModel per entry each time the controller rebuilds
 * its models.
 */
package com.cymevio.pl.module_user.user.feedback;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.entity.user.FeedbackList;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyController;

public class FeedbackController extends NsgEpoxyController {

    private FeedbackList data;
    private Context context;

    public void setData(@NonNull FeedbackList data, @NonNull Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    protected void buildModelsImpl() {
        // setData must be called before any build, since data is null until then. Each model's id
        // is the entry's hashCode.
        for (int i = 0; i < data.data.size(); i++) {
            new FeedbackModel()
                    .setData(data.data.get(i))
                    .id(data.data.get(i).hashCode())
                    .addTo(this);
        }
    }
}
