/*
 * Assigns the four TextView fields of GoodInStoreVerifyItemAdapter.VerifyHolder from a source view
 * and clears them on unbind. Each id must exist in that view as a TextView, or the constructor
 * throws.
 */
package cn.lanletor.toolsproject.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanletor.toolsproject.R;

public class GoodInStoreVerifyItemAdapter$VerifyHolder_ViewBinding implements Unbinder {
  private GoodInStoreVerifyItemAdapter.VerifyHolder target;

  @UiThread
  public GoodInStoreVerifyItemAdapter$VerifyHolder_ViewBinding(GoodInStoreVerifyItemAdapter.VerifyHolder target,
      View source) {
    this.target = target;

    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodStyle = Utils.findRequiredViewAsType(source, R.id.tv_good_style, "field 'tvGoodStyle'", TextView.class);
    target.tvGoodBarCodeNumber = Utils.findRequiredViewAsType(source, R.id.tv_good_bar_code_number, "field 'tvGoodBarCodeNumber'", TextView.class);
    target.tvGoodNumber = Utils.findRequiredViewAsType(source, R.id.tv_good_number, "field 'tvGoodNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodInStoreVerifyItemAdapter.VerifyHolder target = this.target;
    // The target reference is the one-time guard: after the first unbind it is null, so a second
    // call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the holder no longer holds references to the views.
    target.tvGoodName = null;
    target.tvGoodStyle = null;
    target.tvGoodBarCodeNumber = null;
    target.tvGoodNumber = null;
  }
}
