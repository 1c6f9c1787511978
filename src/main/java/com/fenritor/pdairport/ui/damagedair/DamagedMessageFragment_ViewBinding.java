/*
 * Connects the thirteen @BindView fields of DamagedMessageFragment to views found by id in the
 * given layout: ten ViewDamagedMessage rows and three solution TextViews. Each lookup fails if its
 * id is missing from the layout or the view has another type, so the layout must contain all
 * thirteen ids. unbind drops the target and nulls every one of those fields, so the fragment must
 * not touch them afterwards.
 */
package com.fenritor.pdairport.ui.damagedair;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;

public class DamagedMessageFragment_ViewBinding implements Unbinder {
  private DamagedMessageFragment target;

  public DamagedMessageFragment_ViewBinding(DamagedMessageFragment target, View source) {
    this.target = target;

    // These assignments run in a different order from the field declarations in the fragment. Each
    // id still goes to the field of the same name, so the order has no effect.
    target.vdmBytj = Utils.findRequiredViewAsType(source, R.id.vdm_bytj, "field 'vdmBytj'", ViewDamagedMessage.class);
    target.vdmGzwp = Utils.findRequiredViewAsType(source, R.id.vdm_gzwp, "field 'vdmGzwp'", ViewDamagedMessage.class);
    target.vdmHwzl = Utils.findRequiredViewAsType(source, R.id.vdm_hwzl, "field 'vdmHwzl'", ViewDamagedMessage.class);
    target.vdmLksl = Utils.findRequiredViewAsType(source, R.id.vdm_lksl, "field 'vdmLksl'", ViewDamagedMessage.class);
    target.vdmQt = Utils.findRequiredViewAsType(source, R.id.vdm_qt, "field 'vdmQt'", ViewDamagedMessage.class);
    target.vdmSyyl = Utils.findRequiredViewAsType(source, R.id.vdm_syyl, "field 'vdmSyyl'", ViewDamagedMessage.class);
    target.vdmTtgb = Utils.findRequiredViewAsType(source, R.id.vdm_ttgb, "field 'vdmTtgb'", ViewDamagedMessage.class);
    target.vdmWxwp = Utils.findRequiredViewAsType(source, R.id.vdm_wxwp, "field 'vdmWxwp'", ViewDamagedMessage.class);
    target.vdmYjsb = Utils.findRequiredViewAsType(source, R.id.vdm_yjsb, "field 'vdmYjsb'", ViewDamagedMessage.class);
    target.vdmZdfs = Utils.findRequiredViewAsType(source, R.id.vdm_zdfs, "field 'vdmZdfs'", ViewDamagedMessage.class);
    target.tvSolution1 = Utils.findRequiredViewAsType(source, R.id.tv_solution_1, "field 'tvSolution1'", TextView.class);
    target.tvSolution2 = Utils.findRequiredViewAsType(source, R.id.tv_solution_2, "field 'tvSolution2'", TextView.class);
    target.tvSolution3 = Utils.findRequiredViewAsType(source, R.id.tv_solution_3, "field 'tvSolution3'", TextView.class);
  }

  @Override
  public void unbind() {
    DamagedMessageFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set back to null here. A field added to the fragment needs a matching
    // line in both the constructor and this method.
    target.vdmBytj = null;
    target.vdmGzwp = null;
    target.vdmHwzl = null;
    target.vdmLksl = null;
    target.vdmQt = null;
    target.vdmSyyl = null;
    target.vdmTtgb = null;
    target.vdmWxwp = null;
    target.vdmYjsb = null;
    target.vdmZdfs = null;
    target.tvSolution1 = null;
    target.tvSolution2 = null;
    target.tvSolution3 = null;
  }
}
