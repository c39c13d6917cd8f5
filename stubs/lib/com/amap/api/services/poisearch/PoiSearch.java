// Small stand-in for the AMap SDK (com.amap.api) in this project, not the library itself.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * Place search over a fixed list of places (see Places). A place matches when the keyword occurs in
 * its name, street address, district or city; a non-empty query city keeps only places of that
 * city. The answer arrives on the main looper with code 1000.
 */
public class PoiSearch {

    private static final int CODE_SUCCESS = 1000;

    private final Query query;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(search(query));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    private static ArrayList<PoiItem> search(Query query) {
        ArrayList<PoiItem> found = new ArrayList<>();
        String keyWord = query.keyWord == null ? "" : query.keyWord.trim();
        String city = query.city == null ? "" : query.city.trim();
        if (keyWord.isEmpty()) {
            return found;
        }
        for (PoiItem item : Places.ALL) {
            if (!city.isEmpty() && !item.getCityName().startsWith(city) && !city.startsWith(item.getCityName())) {
                continue;
            }
            if (contains(item.getTitle(), keyWord) || contains(item.getSnippet(), keyWord)
                    || contains(item.getAdName(), keyWord) || contains(item.getCityName(), keyWord)) {
                found.add(item);
            }
        }
        return found;
    }

    private static boolean contains(String text, String keyWord) {
        return !TextUtils.isEmpty(text) && text.contains(keyWord);
    }

    /**
     * What to search: a keyword, a category (not used by this search) and a city ("" for all).
     */
    public static class Query {
        private final String keyWord;
        private final String ctgr;
        private final String city;

        public Query(String keyWord, String ctgr, String city) {
            this.keyWord = keyWord;
            this.ctgr = ctgr;
            this.city = city;
        }
    }

    /**
     * Told the result of a search; code 1000 means success.
     */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
