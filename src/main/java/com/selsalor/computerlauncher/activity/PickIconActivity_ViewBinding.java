/*
 * Looks up the four views PickIconActivity uses in the inflated layout by id and assigns them to
 * its public fields. findRequiredViewAsType throws if an id is missing or its view has another
 * type. unbind does nothing, so the fields keep their views after unbinding.
 */
package com.selsalor.computerlauncher.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.computerlauncher.R;

public class PickIconActivity_ViewBinding implements Unbinder {
  public PickIconActivity_ViewBinding(PickIconActivity target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.iconPackContain = Utils.findRequiredViewAsType(source, R.id.icon_pack_select_contain, "field 'iconPackContain'", RelativeLayout.class);
    target.iconPackName = Utils.findRequiredViewAsType(source, R.id.icon_pack_name, "field 'iconPackName'", TextView.class);
    target.packIcon = Utils.findRequiredViewAsType(source, R.id.pack_icon, "field 'packIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
  }
}
