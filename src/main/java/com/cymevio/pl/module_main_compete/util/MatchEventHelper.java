/*
 * Translates English match event and judger terms into Chinese, using maps built lazily from
 * paired string-array resources, and maps five Chinese event names to icon drawables. The arrays
 * are read through the application context, so callers need not supply a context. All three
 * lookups are synchronized on the single shared instance, so no map is ever built by two threads
 * at once.
 */
package com.cymevio.pl.module_main_compete.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.module_main_compete.R;

import java.util.HashMap;

public class MatchEventHelper {
    /**
     * Keyed by the English entry and valued by the Chinese entry at the same array index. If an
     * English entry repeats, the pair at the later index wins.
     */
    private HashMap<String, String> matchEventTranslation;
    private HashMap<String, String> matchJudgerTranslation;
    private static MatchEventHelper instance;

    private MatchEventHelper() {

    }

    public static synchronized MatchEventHelper getInstance() {
        if (instance == null) {
            instance = new MatchEventHelper();
        }
        return instance;
    }

    public synchronized String getEventChineseByEng(@NonNull String eng) {
        // Empty input returns null before any resources are read.
        if (TextUtils.isEmpty(eng)) {
            return null;
        }


        if (matchEventTranslation == null) {
            matchEventTranslation = new HashMap<>();
            Context context = BaseApplication.getBaseApplicationContext();
            String[] engs = context.getResources().getStringArray(R.array.compete_match_event_english);
            String[] chineses = context.getResources().getStringArray(R.array.compete_match_event_chinese);

            try {
                // Pairs the arrays index by index: for English [a, b] and Chinese [x, y], a maps
                // to x and b maps to y. Any extra Chinese entries are ignored.
                for (int i = 0; i < engs.length; i++) {
                    matchEventTranslation.put(engs[i], chineses[i]);
                }
            } catch (IndexOutOfBoundsException e) {
                // A Chinese array shorter than the English one throws during the loop, and the
                // partly filled map is then discarded.
                matchEventTranslation = null;
            }
        }


        return matchEventTranslation.get(eng);
    }


    public synchronized String getJudgerChineseByEng(@NonNull String eng) {
        if (TextUtils.isEmpty(eng)) {
            return null;
        }


        if (matchJudgerTranslation == null) {
            matchJudgerTranslation = new HashMap<>();
            Context context = BaseApplication.getBaseApplicationContext();
            String[] engs = context.getResources().getStringArray(R.array.compete_match_judger_english);
            String[] chineses = context.getResources().getStringArray(R.array.compete_match_judger_chinses);

            try {
                for (int i = 0; i < engs.length; i++) {
                    matchJudgerTranslation.put(engs[i], chineses[i]);
                }
            } catch (IndexOutOfBoundsException e) {
                matchJudgerTranslation = null;
            }
        }


        return matchJudgerTranslation.get(eng);
    }


    public synchronized int getEventImgRes(String eventName) {
        //"进球", "黄牌", "红牌", "点球", "乌龙球"
        int resId = -1;
        // Matching is by exact string. Null, empty or any other name gives -1, which means no
        // icon.
        if (!TextUtils.isEmpty(eventName)) {
            if (eventName.equals("进球")) {
                resId = R.drawable.ic_event_goal;
            } else if (eventName.equals("黄牌")) {
                resId = R.drawable.ic_event_yellow_card;
            } else if (eventName.equals("红牌")) {
                resId = R.drawable.ic_event_red_card;
            } else if (eventName.equals("点球")) {
                resId = R.drawable.ic_event_dian;
            } else if (eventName.equals("乌龙球")) {
                resId = R.drawable.ic_event_wu;
            }
        }
        return resId;
    }
}
