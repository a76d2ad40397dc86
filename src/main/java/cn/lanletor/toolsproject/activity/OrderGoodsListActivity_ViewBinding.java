/*
 * Connects OrderGoodsListActivity to its layout. The constructor binds eight view fields by id
 * with type checks and gives tv_save a debounced click listener that calls onViewClicked() with no
 * arguments. Only tv_save is kept here, so that unbind can remove its listener after clearing the
 * fields. A second unbind throws.
 */
package cn.lanletor.toolsproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.views.ListViewToScrollView;

/**
 * Fills the annotated view fields of OrderGoodsListActivity and routes clicks on tv_save to
 * onViewClicked(); unbind clears both.
 */
public class OrderGoodsListActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that null is how a repeated unbind is detected.
   */
  private OrderGoodsListActivity target;

  private View viewTvSave;

  @UiThread
  public OrderGoodsListActivity_ViewBinding(OrderGoodsListActivity target) {
    // Binds against the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderGoodsListActivity_ViewBinding(final OrderGoodsListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, com.lsyparllay.toolsproject.R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.lsyparllay.toolsproject.R.id.tv_name, "field 'tvName'", TextView.class);
    // mListview must be a ListViewToScrollView, not a plain ListView, or the cast check fails.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.m_listview, "field 'mListview'", ListViewToScrollView.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'edRemark'", EditText.class);
    // tv_save has no field in the activity; the view is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvAmount = null;
    target.tvGoodsNum = null;
    target.tvName = null;
    target.mListview = null;
    target.tvSelectNum = null;
    target.rlView = null;
    target.edRemark = null;

    // Removing the listener takes its reference to the activity off the view.
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
