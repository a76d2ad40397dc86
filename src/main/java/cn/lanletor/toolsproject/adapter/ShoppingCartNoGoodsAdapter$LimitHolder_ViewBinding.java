/*
 * Binds the four TextViews of a LimitHolder from a row view by id, with type checks, and clears
 * them again on unbind. The constructor and unbind pair up: a second unbind throws, because the
 * first one nulls the stored target.
 */
package cn.lanletor.toolsproject.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanletor.toolsproject.R;

public class ShoppingCartNoGoodsAdapter$LimitHolder_ViewBinding implements Unbinder {
  private ShoppingCartNoGoodsAdapter.LimitHolder target;

  @UiThread
  public ShoppingCartNoGoodsAdapter$LimitHolder_ViewBinding(ShoppingCartNoGoodsAdapter.LimitHolder target,
      View source) {
    this.target = target;

    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    // This id comes from a different R class than the other three. The layout must still contain
    // it, or the required lookup throws.
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, com.lsyparllay.toolsproject.R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvGoodsSize = Utils.findRequiredViewAsType(source, R.id.tv_goods_size, "field 'tvGoodsSize'", TextView.class);
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tvStockNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartNoGoodsAdapter.LimitHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
    target.tvGoodsNum = null;
    target.tvGoodsSize = null;
    target.tvStockNum = null;
  }
}
