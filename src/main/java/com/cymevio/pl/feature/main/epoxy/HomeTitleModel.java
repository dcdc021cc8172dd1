/*
 * Shows the home title layout as one Epoxy list item and exposes its logo image view. bind adds
 * nothing beyond the base class, so the row shows exactly what item_home_title defines.
 */
package com.cymevio.pl.feature.main.epoxy;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;

public class HomeTitleModel extends EpoxyModelWithHolder<HomeTitleModel.HomeTitleHolder> {


    @Override
    protected HomeTitleHolder createNewHolder() {
        return new HomeTitleHolder();
    }

    @Override
    public void bind(@NonNull HomeTitleHolder holder) {
        super.bind(holder);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_home_title;
    }

    /**
     * imageView is filled by HomeTitleModel$HomeTitleHolder_ViewBinding and is not changed
     * anywhere in this model.
     */
    static class HomeTitleHolder extends NsgEpoxyHolder {
        @BindView(R.id.logoIv)
        ImageView imageView;
    }


}
