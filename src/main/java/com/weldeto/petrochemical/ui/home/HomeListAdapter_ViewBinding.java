package com.weldeto.petrochemical.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldeto.petrochemical.R;

/**
 * ButterKnife binding for HomeListAdapter's fields; each ButterKnife.bind(adapter, itemView) call
 * in convert builds one.
 */
public class HomeListAdapter_ViewBinding implements Unbinder {
  private HomeListAdapter target;

  @UiThread
  public HomeListAdapter_ViewBinding(HomeListAdapter target, View source) {
    this.target = target;

    // Throws if an id is missing from the row layout or has another view type, so
    // adapter_homemsg_view must hold all eight. The quoted field name shows up in that error.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvKuaic = Utils.findRequiredViewAsType(source, R.id.tv_kuaic, "field 'tvKuaic'", TextView.class);
    target.tvManc = Utils.findRequiredViewAsType(source, R.id.tv_manc, "field 'tvManc'", TextView.class);
    target.tvShij = Utils.findRequiredViewAsType(source, R.id.tv_shij, "field 'tvShij'", TextView.class);
    target.tvJiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tvJiage'", TextView.class);
    target.tvDizhi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tvDizhi'", TextView.class);
    target.tvJuli = Utils.findRequiredViewAsType(source, R.id.tv_juli, "field 'tvJuli'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListAdapter target = this.target;
    // unbind works only once; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvKuaic = null;
    target.tvManc = null;
    target.tvShij = null;
    target.tvJiage = null;
    target.tvDizhi = null;
    target.tvJuli = null;
  }
}
