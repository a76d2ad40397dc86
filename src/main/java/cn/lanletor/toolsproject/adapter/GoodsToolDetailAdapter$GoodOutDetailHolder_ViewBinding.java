/*
 * Binds a GoodOutDetailHolder by looking up nine views by id in the source view and assigning
 * them, type-checked, to the holder's fields. The constructor does the lookup once. unbind clears
 * the stored target and every field, so the holder stops referencing the row's views. The two
 * calls pair up: a second unbind throws, because the first one nulls the target.
 */
package cn.lanletor.toolsproject.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanletor.toolsproject.R;

public class GoodsToolDetailAdapter$GoodOutDetailHolder_ViewBinding implements Unbinder {
  private GoodsToolDetailAdapter.GoodOutDetailHolder target;

  @UiThread
  public GoodsToolDetailAdapter$GoodOutDetailHolder_ViewBinding(GoodsToolDetailAdapter.GoodOutDetailHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view is
    // not of the given class. The layout must therefore contain every one of these ids with
    // matching types.
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvGoodStyle = Utils.findRequiredViewAsType(source, R.id.tv_good_style, "field 'tvGoodStyle'", TextView.class);
    target.tvGoodBarCodeNumber = Utils.findRequiredViewAsType(source, R.id.tv_good_bar_code_number, "field 'tvGoodBarCodeNumber'", TextView.class);
    target.tvGoodStock = Utils.findRequiredViewAsType(source, R.id.tv_good_stock, "field 'tvGoodStock'", TextView.class);
    // The decrease, amount and increase controls are bound as TextView, so any TextView subclass
    // in the layout passes the type check.
    target.btnDecrease = Utils.findRequiredViewAsType(source, R.id.btnDecrease, "field 'btnDecrease'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", TextView.class);
    target.btnIncrease = Utils.findRequiredViewAsType(source, R.id.btnIncrease, "field 'btnIncrease'", TextView.class);
    target.layoutGoodsNum = Utils.findRequiredViewAsType(source, R.id.layout_goods_num, "field 'layoutGoodsNum'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsToolDetailAdapter.GoodOutDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so any repeated unbind hits the check
    // above.
    this.target = null;

    target.tvGoodName = null;
    target.ivDelete = null;
    target.tvGoodStyle = null;
    target.tvGoodBarCodeNumber = null;
    target.tvGoodStock = null;
    target.btnDecrease = null;
    target.etAmount = null;
    target.btnIncrease = null;
    target.layoutGoodsNum = null;
  }
}
