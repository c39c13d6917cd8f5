/*
 * Binds ServiceManageActivity's top bar and two text views from a source view, and sends clicks on
 * tv_back to the activity's tv_back method with quick repeat clicks filtered out. tvBackView keeps
 * the clicked view so unbind can remove its listener after clearing the activity's fields. unbind
 * throws if it is called a second time.
 */
package com.dorvaren.mimimerchant.ui.classify;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.widget.TopLayout;

public class ServiceManageActivity_ViewBinding implements Unbinder {
  private ServiceManageActivity target;

  private View tvBackView;

  public ServiceManageActivity_ViewBinding(ServiceManageActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceManageActivity_ViewBinding(final ServiceManageActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is missing or the view is of another type.
    target.mServiceManageTopLayout = Utils.findRequiredViewAsType(source, R.id.service_manage_top_layout, "field 'mServiceManageTopLayout'", TopLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'tv_back'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_back(v);
      }
    });
    target.tvAllElection = Utils.findRequiredViewAsType(source, R.id.tv_all_election, "field 'tvAllElection'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mServiceManageTopLayout = null;
    target.tvBack = null;
    target.tvAllElection = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
