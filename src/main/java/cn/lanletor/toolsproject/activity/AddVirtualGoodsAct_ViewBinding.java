/*
 * Connects AddVirtualGoodsAct to its layout. The constructor looks up each required view by id,
 * stores it in the activity's field after a type check, and gives five views a debounced click
 * listener. Each listener calls the activity's onViewClicked(View) with the clicked view, so that
 * method must tell the views apart by id. The clickable views are also kept here, including
 * tv_cancel and tv_save, which have no activity field, so unbind can detach their listeners.
 * unbind clears the activity fields and listeners and throws if it is called a second time.
 */
package cn.lanletor.toolsproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.views.TopBar;

/**
 * Fills the annotated view fields of AddVirtualGoodsAct and routes the clicks of its five
 * @OnClick views to onViewClicked(View); unbind clears both.
 */
public class AddVirtualGoodsAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; a null here means the bindings were already
   * cleared.
   */
  private AddVirtualGoodsAct target;

  /**
   * Kept only so unbind can remove the listener; the other four view fields below work the same
   * way.
   */
  private View viewTvBrand;

  private View viewIvPhoto;

  private View viewIvDeletePhoto;

  private View viewTvCancel;

  private View viewTvSave;

  @UiThread
  public AddVirtualGoodsAct_ViewBinding(AddVirtualGoodsAct target) {
    // Uses the window's decor view as the root, so setContentView must have run first and every id
    // below must exist in that layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVirtualGoodsAct_ViewBinding(final AddVirtualGoodsAct target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    // findRequiredView throws an exception naming this field and method when the id is absent, and
    // castView throws likewise when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'tvBrand' and method 'onViewClicked'");
    target.tvBrand = Utils.castView(view, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    viewTvBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edGoodsName = Utils.findRequiredViewAsType(source, R.id.ed_goods_name, "field 'edGoodsName'", EditText.class);
    target.edSize = Utils.findRequiredViewAsType(source, R.id.ed_size, "field 'edSize'", EditText.class);
    // edNum and edTotalPrice are bound as TextView, so the activity's fields must be of that type
    // or a supertype.
    target.edNum = Utils.findRequiredViewAsType(source, R.id.ed_num, "field 'edNum'", TextView.class);
    target.edTotalPrice = Utils.findRequiredViewAsType(source, R.id.ed_total_price, "field 'edTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    viewIvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_photo, "field 'ivDeletePhoto' and method 'onViewClicked'");
    target.ivDeletePhoto = Utils.castView(view, R.id.iv_delete_photo, "field 'ivDeletePhoto'", ImageView.class);
    viewIvDeletePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // tv_cancel has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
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
    AddVirtualGoodsAct target = this.target;
    // Clearing target before the fields makes a second unbind fail here instead of working on
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvBrand = null;
    target.edGoodsName = null;
    target.edSize = null;
    target.edNum = null;
    target.edTotalPrice = null;
    target.ivPhoto = null;
    target.ivDeletePhoto = null;
    target.llBottom = null;

    viewTvBrand.setOnClickListener(null);
    viewTvBrand = null;
    viewIvPhoto.setOnClickListener(null);
    viewIvPhoto = null;
    viewIvDeletePhoto.setOnClickListener(null);
    viewIvDeletePhoto = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
