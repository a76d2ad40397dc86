/*
 * Connects MainActivity to its layout. The constructor binds five view fields with type checks and
 * gives seven views a debounced click listener that passes the clicked view to
 * onViewClicked(View), which must tell them apart by id. Six of the clickable views exist only for
 * their clicks and have no field in the activity. All seven are held here so unbind can detach
 * their listeners. unbind clears the fields and listeners and throws if called again.
 */
package cn.lanletor.toolsproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.views.TopBar;

/**
 * Fills the annotated view fields of MainActivity and routes the clicks of the seven @OnClick
 * views to onViewClicked(View); unbind clears both.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private MainActivity target;

  /**
   * Kept only for unbind. mBtnExit is also an activity field; the other six views are click
   * targets only.
   */
  private View viewMBtnExit;

  private View viewMLlCreatGoods;

  private View viewMLlOrderCash;

  private View viewMLlStockTool;

  private View viewMLlStoreOut;

  private View viewMLlStoreIn;

  private View viewMLlOrderSelf;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Takes the decor view as root, so the layout must already be set and must hold every id
    // below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong type, makes binding throw with the field or method
    // named in the message.
    view = Utils.findRequiredView(source, R.id.mBtnExit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.mBtnExit, "field 'mBtnExit'", Button.class);
    viewMBtnExit = view;
    // Debouncing drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, com.lsyparllay.toolsproject.R.id.tv_name, "field 'tvName'", TextView.class);
    target.mTvUnStoreInNum = Utils.findRequiredViewAsType(source, R.id.tv_un_store_in_num, "field 'mTvUnStoreInNum'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    // From here on each view gets only a click listener; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.mLlCreatGoods, "method 'onViewClicked'");
    viewMLlCreatGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlOrderCash, "method 'onViewClicked'");
    viewMLlOrderCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlStockTool, "method 'onViewClicked'");
    viewMLlStockTool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlStoreOut, "method 'onViewClicked'");
    viewMLlStoreOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlStoreIn, "method 'onViewClicked'");
    viewMLlStoreIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlOrderSelf, "method 'onViewClicked'");
    viewMLlOrderSelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so a repeated unbind throws above rather than
    // touching cleared fields.
    this.target = null;

    target.mBtnExit = null;
    target.tvName = null;
    target.mTvUnStoreInNum = null;
    target.topBar = null;
    target.tvStoreName = null;

    // Removing each listener takes the anonymous listener, which holds the activity as target, off
    // the view.
    viewMBtnExit.setOnClickListener(null);
    viewMBtnExit = null;
    viewMLlCreatGoods.setOnClickListener(null);
    viewMLlCreatGoods = null;
    viewMLlOrderCash.setOnClickListener(null);
    viewMLlOrderCash = null;
    viewMLlStockTool.setOnClickListener(null);
    viewMLlStockTool = null;
    viewMLlStoreOut.setOnClickListener(null);
    viewMLlStoreOut = null;
    viewMLlStoreIn.setOnClickListener(null);
    viewMLlStoreIn = null;
    viewMLlOrderSelf.setOnClickListener(null);
    viewMLlOrderSelf = null;
  }
}
