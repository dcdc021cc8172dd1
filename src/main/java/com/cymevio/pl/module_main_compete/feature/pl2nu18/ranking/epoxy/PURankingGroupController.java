/*
 * Builds two standings blocks of the same shape, with ids prefixed north and south. Each block is
 * a district row, a header row and then five data rows, 14 models in all.
 */
package com.cymevio.pl.module_main_compete.feature.pl2nu18.ranking.epoxy;

import com.cymevio.pl.lib_core.epoxy.NsgEpoxyController;

public class PURankingGroupController extends NsgEpoxyController {


    @Override
    protected void buildModelsImpl() {
        // i of 0 gives the district row, 1 gives the header, and 2 to 6 give data rows. The prefix
        // keeps ids such as north3 and south3 unique across both loops.
        for (int i = 0; i < 7; i++) {
            if (i == 0) {
                new PURankDistrictModel()
                        .id("north" + i)
                        .addTo(this);
            } else if (i==1) {
                new PURankModel()
                        .setIsHead(true)
                        .id("north" + i)
                        .addTo(this);
            } else {
                // setPosition is not called, so each data row keeps position 0 and gets the first
                // band background.
                new PURankModel()
                        .setIsHead(false)
                        .id("north" + i)
                        .addTo(this);
            }


        }

        // Same shape as the first loop; only the id prefix differs.
        for (int i = 0; i < 7; i++) {
            if (i == 0) {
                new PURankDistrictModel()
                        .id("south" + i)
                        .addTo(this);
            } else if (i==1) {
                new PURankModel()
                        .setIsHead(true)
                        .id("south" + i)
                        .addTo(this);
            } else {
                new PURankModel()
                        .setIsHead(false)
                        .id("south" + i)
                        .addTo(this);
            }
        }
    }


}
