/*
 * Binds the eight view fields of GoodsOutDetailAdapter.GoodOutDetailHolder to views under the item
 * view, and releases them on unbind. The holder's setData reads these fields, so this constructor
 * has to run first.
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

public class GoodsOutDetailAdapter$GoodOutDetailHolder_ViewBinding implements Unbinder {
  private GoodsOutDetailAdapter.GoodOutDetailHolder target;

  @UiThread
  public GoodsOutDetailAdapter$GoodOutDetailHolder_ViewBinding(GoodsOutDetailAdapter.GoodOutDetailHolder target,
      View source) {
    this.target = target;

    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvGoodStyle = Utils.findRequiredViewAsType(source, R.id.tv_good_style, "field 'tvGoodStyle'", TextView.class);
    target.tvGoodBarCodeNumber = Utils.findRequiredViewAsType(source, R.id.tv_good_bar_code_number, "field 'tvGoodBarCodeNumber'", TextView.class);
    target.tvGoodStock = Utils.findRequiredViewAsType(source, R.id.tv_good_stock, "field 'tvGoodStock'", TextView.class);
    // btnDecrease, etAmount and btnIncrease are looked up as TextView, so the layout may use any
    // TextView subclass for them, such as a Button or an EditText.
    target.btnDecrease = Utils.findRequiredViewAsType(source, R.id.btnDecrease, "field 'btnDecrease'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", TextView.class);
    target.btnIncrease = Utils.findRequiredViewAsType(source, R.id.btnIncrease, "field 'btnIncrease'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsOutDetailAdapter.GoodOutDetailHolder target = this.target;
    // target is set to null on the first call, so calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so the holder stops referencing the item
    // views.
    target.tvGoodName = null;
    target.ivDelete = null;
    target.tvGoodStyle = null;
    target.tvGoodBarCodeNumber = null;
    target.tvGoodStock = null;
    target.btnDecrease = null;
    target.etAmount = null;
    target.btnIncrease = null;
  }
}
