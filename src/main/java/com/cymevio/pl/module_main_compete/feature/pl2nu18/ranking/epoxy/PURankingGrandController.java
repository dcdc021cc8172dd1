/*
 * Controller whose build step adds no models, so its list stays empty.
 */
package com.cymevio.pl.module_main_compete.feature.pl2nu18.ranking.epoxy;

import com.cymevio.pl.lib_core.epoxy.NsgEpoxyController;

public class PURankingGrandController extends NsgEpoxyController {


    @Override
    protected void buildModelsImpl() {
    }
}
