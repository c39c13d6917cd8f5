/*
 * Binds the map activity's map view, list and keyword search box to its fields, and clears them
 * again in unbind. The one-argument constructor searches from the activity window's decor view.
 * Every lookup is required and typed, so a missing or wrongly typed view fails when the binding is
 * built.
 */
package com.dorvaren.mimimerchant.ui.other;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dorvaren.mimimerchant.R;

public class MapChosePointActivity_ViewBinding implements Unbinder {
  private MapChosePointActivity target;

  public MapChosePointActivity_ViewBinding(MapChosePointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapChosePointActivity_ViewBinding(MapChosePointActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.keyWord, "field 'searchText'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    MapChosePointActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.listView = null;
    target.searchText = null;
  }
}
