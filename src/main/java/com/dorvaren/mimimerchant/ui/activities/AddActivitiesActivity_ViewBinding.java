/*
 * Wires AddActivitiesActivity's views by id: five fields are looked up, and the two date fields
 * and the rich text layout also get click listeners that forward to the activity's same-named
 * handler methods. The three clickable views are kept in fields so unbind can detach their
 * listeners. unbind nulls every bound field, detaches the three listeners and throws
 * IllegalStateException on a second call.
 */
package com.dorvaren.mimimerchant.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.widget.RichTextLayout;

public class AddActivitiesActivity_ViewBinding implements Unbinder {
  private AddActivitiesActivity target;

  private View receiveBeganAtView;

  private View receiveEndedAtView;

  private View richTextLayoutView;

  public AddActivitiesActivity_ViewBinding(AddActivitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddActivitiesActivity_ViewBinding(final AddActivitiesActivity target, View source) {
    this.target = target;

    View view;
    target.edActivityName = Utils.findRequiredViewAsType(source, R.id.ed_activity_name, "field 'edActivityName'", TextView.class);
    // findRequiredView fails if the id is absent, and castView then checks the type, so one lookup
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.receive_began_at, "field 'receiveBeganAt' and method 'receive_began_at'");
    target.receiveBeganAt = Utils.castView(view, R.id.receive_began_at, "field 'receiveBeganAt'", TextView.class);
    receiveBeganAtView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which forwards
    // the clicked view to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.receive_began_at(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.receive_ended_at, "field 'receiveEndedAt' and method 'receive_ended_at'");
    target.receiveEndedAt = Utils.castView(view, R.id.receive_ended_at, "field 'receiveEndedAt'", TextView.class);
    receiveEndedAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.receive_ended_at(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.richTextLayout, "field 'richTextLayout' and method 'richTextLayout'");
    target.richTextLayout = Utils.castView(view, R.id.richTextLayout, "field 'richTextLayout'", RichTextLayout.class);
    richTextLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.richTextLayout(clicked);
      }
    });
    // addButton gets no listener here; the activity attaches its own click handler to it.
    target.addButton = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'addButton'", Button.class);
  }

  @Override
  public void unbind() {
    AddActivitiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above instead of clearing the
    // fields twice.
    this.target = null;

    target.edActivityName = null;
    target.receiveBeganAt = null;
    target.receiveEndedAt = null;
    target.richTextLayout = null;
    target.addButton = null;

    // The anonymous listeners capture the activity, so removing them drops those references along
    // with the view fields.
    receiveBeganAtView.setOnClickListener(null);
    receiveBeganAtView = null;
    receiveEndedAtView.setOnClickListener(null);
    receiveEndedAtView = null;
    richTextLayoutView.setOnClickListener(null);
    richTextLayoutView = null;
  }
}
