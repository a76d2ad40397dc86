/*
 * Connects the nine view fields of VerGoodsAdapter.VerifyHolder to views inside one inflated row.
 * The constructor looks up each view by resource id in the source view, casts it to the field's
 * type and stores it on the holder. unbind later sets every field back to null so the holder stops
 * referencing the row's views. unbind can run only once per binding, because a second call finds
 * target already null and throws.
 */
package cn.lanletor.toolsproject.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanletor.toolsproject.R;

public class VerGoodsAdapter$VerifyHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private VerGoodsAdapter.VerifyHolder target;

  @UiThread
  public VerGoodsAdapter$VerifyHolder_ViewBinding(VerGoodsAdapter.VerifyHolder target, View source) {
    this.target = target;

    // The description string goes into Butter Knife's error message when the id is missing or the
    // view has another type, so a layout lacking any of these ids fails here rather than later
    // with a null field.
    target.mIvGoodImage = Utils.findRequiredViewAsType(source, R.id.mIvGoodImage, "field 'mIvGoodImage'", ImageView.class);
    target.mTvViewName = Utils.findRequiredViewAsType(source, R.id.mTvViewName, "field 'mTvViewName'", TextView.class);
    target.mTvGoodName = Utils.findRequiredViewAsType(source, R.id.mTvGoodName, "field 'mTvGoodName'", TextView.class);
    target.mTvGoodStyle = Utils.findRequiredViewAsType(source, R.id.mTvGoodStyle, "field 'mTvGoodStyle'", TextView.class);
    target.mEtCashPrice = Utils.findRequiredViewAsType(source, R.id.mEtCashPrice, "field 'mEtCashPrice'", TextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.mIvDelete, "field 'mIvDelete'", ImageView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", TextView.class);
    target.mTvGoodPrice = Utils.findRequiredViewAsType(source, R.id.mTvGoodPrice, "field 'mTvGoodPrice'", TextView.class);
    target.btnDecrease = Utils.findRequiredViewAsType(source, R.id.btnDecrease, "field 'btnDecrease'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerGoodsAdapter.VerifyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as spent, while the local copy still reaches
    // the holder for the nulling below.
    this.target = null;

    target.mIvGoodImage = null;
    target.mTvViewName = null;
    target.mTvGoodName = null;
    target.mTvGoodStyle = null;
    target.mEtCashPrice = null;
    target.mIvDelete = null;
    target.etAmount = null;
    target.mTvGoodPrice = null;
    target.btnDecrease = null;
  }
}
