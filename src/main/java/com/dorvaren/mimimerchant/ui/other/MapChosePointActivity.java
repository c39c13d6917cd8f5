/*
 * Lets the merchant pick a place by name. Each edit of the search box starts an asynchronous AMap
 * place search, and the answer fills a two-line list only if the box still holds that keyword. A
 * tap sends the chosen place to EventBus subscribers and closes the screen. The activity passes
 * each lifecycle callback on to the MapView by hand: create, resume, pause, save state and
 * destroy.
 */
package com.dorvaren.mimimerchant.ui.other;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.MapView;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.bean.AddressEvent;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 地图选点
 * Places are searched as the search text changes and listed with their address. Tapping one posts
 * an AddressEvent (no map snapshot, so the bitmap is null) and closes the screen.
 */
public class MapChosePointActivity extends BaseMVPActivity {

    /**
     * onPoiSearched fills the list only when rCode equals this value; any other code leaves the
     * list empty.
     */
    private static final int SEARCH_SUCCESS = 1000;

    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.keyWord)
    AutoCompleteTextView searchText;

    private ArrayAdapter<PoiItem> poiAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_chose_point);
        initTitle();
        setTitle(R.string.map_title);
        // The saved state must reach the map here, in onCreate, or the map does not start; the
        // later lifecycle methods do the same for resume, pause, save and destroy.
        mapView.onCreate(savedInstanceState);

        // Each row shows the place name with its street address underneath.
        poiAdapter = new ArrayAdapter<PoiItem>(this, android.R.layout.simple_list_item_2, android.R.id.text1,
                new ArrayList<PoiItem>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super sets text1 to the item's toString(), so the title below must overwrite it;
                // text2 is not touched by ArrayAdapter and needs an explicit value.
                View view = super.getView(position, convertView, parent);
                PoiItem item = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(item.getTitle());
                ((TextView) view.findViewById(android.R.id.text2)).setText(item.getSnippet());
                return view;
            }
        };
        listView.setAdapter(poiAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header, so the tapped position indexes the adapter directly.
                EventBus.getDefault().post(new AddressEvent(poiAdapter.getItem(position), null));
                finish();
            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting text also starts a new search. Trimming makes "cafe " and "cafe" the
                // same keyword, and the same trim in onPoiSearched keeps the two comparable.
                searchPoi(s.toString().trim());
            }
        });
    }

    /**
     * An empty keyword only clears the list. Answers to older keywords are dropped, so the list
     * always belongs to the text currently in the search box.
     */
    private void searchPoi(final String keyWord) {
        if (keyWord.isEmpty()) {
            poiAdapter.clear();
            return;
        }
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", "");
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // For example, typing "tea" quickly starts searches for "t", "te" and "tea". If
                // the answer for "te" arrives after the box reads "tea", it is dropped. Once the
                // screen is finishing, every answer is ignored.
                if (isFinishing() || !keyWord.equals(searchText.getText().toString().trim())) {
                    return;
                }
                // The list is cleared before the code is checked, so a failed search empties it
                // rather than leaving hits from an earlier keyword.
                poiAdapter.clear();
                if (rCode == SEARCH_SUCCESS && result != null && result.getPois() != null) {
                    poiAdapter.addAll(result.getPois());
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        // The map is destroyed before super, while the activity is still alive.
        super.onDestroy();
    }
}
