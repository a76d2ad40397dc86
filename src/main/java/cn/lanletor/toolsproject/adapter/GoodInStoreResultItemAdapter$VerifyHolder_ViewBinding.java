/*
 * Wires the six view fields of GoodInStoreResultItemAdapter.VerifyHolder to views found under a
 * source view, and clears them again on unbind. The constructor must run before the holder reads
 * its fields, and unbind may be called only once.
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

public class GoodInStoreResultItemAdapter$VerifyHolder_ViewBinding implements Unbinder {
  private GoodInStoreResultItemAdapter.VerifyHolder target;

  @UiThread
  public GoodInStoreResultItemAdapter$VerifyHolder_ViewBinding(GoodInStoreResultItemAdapter.VerifyHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type. The layout must therefore contain all six ids with these types.
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodStyle = Utils.findRequiredViewAsType(source, R.id.tv_good_style, "field 'tvGoodStyle'", TextView.class);
    target.tvGoodBarCodeNumber = Utils.findRequiredViewAsType(source, R.id.tv_good_bar_code_number, "field 'tvGoodBarCodeNumber'", TextView.class);
    target.tvHintStatus = Utils.findRequiredViewAsType(source, R.id.tv_hint_status, "field 'tvHintStatus'", TextView.class);
    target.tvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tvGoodNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodInStoreResultItemAdapter.VerifyHolder target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views, so the holder does not keep
    // them alive.
    target.ivGood = null;
    target.tvGoodName = null;
    target.tvGoodStyle = null;
    target.tvGoodBarCodeNumber = null;
    target.tvHintStatus = null;
    target.tvGoodNum = null;
  }
}
