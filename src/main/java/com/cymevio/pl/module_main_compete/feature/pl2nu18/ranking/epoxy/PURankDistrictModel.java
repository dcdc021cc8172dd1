/*
 * Describes a district row in a recycler list. It supplies the row layout and a holder whose
 * single text view is bound through its annotation, and bind only calls the parent.
 */
package com.cymevio.pl.module_main_compete.feature.pl2nu18.ranking.epoxy;

import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.R2;

public class PURankDistrictModel extends EpoxyModelWithHolder<PURankDistrictModel.TextModel> {
    private boolean isHead;


    private int position;

    /**
     * Returns this so the call can be chained with id and addTo, as the controllers do.
     */
    public PURankDistrictModel setIsHead(boolean isHead) {
        this.isHead = isHead;
        return this;
    }

    public PURankDistrictModel setPosition(int position) {
        this.position = position;
        return this;
    }

    @Override
    protected TextModel createNewHolder() {
        return new TextModel();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_pl2u18_district;
    }
    @Override
    public void bind(@NonNull TextModel holder) {
        super.bind(holder);

    }

    /**
     * The BindView id has to exist in model_pl2u18_district as a TextView, or binding fails.
     */
    static class TextModel extends NsgEpoxyHolder {
        @BindView(R2.id.disTv)
        TextView disTv;
    }
}
