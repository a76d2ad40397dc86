/*
 * The constructor looks up each view id under source and casts it into the matching TopBar field.
 * Each clickable view is also kept privately with its listener attached. unbind nulls the TopBar
 * fields, detaches the listeners through the private copies and clears target. A second unbind
 * then throws.
 */
package cn.lanletor.toolsproject.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanletor.toolsproject.R;

/**
 * Fills the annotated view fields of TopBar and routes clicks on the title, cancel icon, back
 * button and right-hand text to onViewClicked(View); unbind clears both.
 */
public class TopBar_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private TopBar target;

  /**
   * View references are kept apart from TopBar's fields so unbind can still remove the listeners
   * after nulling those fields.
   */
  private View viewTvExit;

  private View viewBtnBack;

  private View viewIvTopbarCancel;

  private View viewTvTopbarTitle;

  @UiThread
  public TopBar_ViewBinding(TopBar target) {
    // The TopBar is its own root for the id lookups.
    this(target, target);
  }

  @UiThread
  public TopBar_ViewBinding(final TopBar target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing under source, with this description in the message.
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    // Throws when the view found is not a TextView.
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    viewTvExit = view;
    // The debouncing listener drops clicks that arrive again too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views call the same method, which has to tell them apart by p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", Button.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_topbar_cancel, "field 'ivTopbarCancel' and method 'onViewClicked'");
    target.ivTopbarCancel = Utils.castView(view, R.id.iv_topbar_cancel, "field 'ivTopbarCancel'", ImageView.class);
    viewIvTopbarCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topbar_title, "field 'tv_topbar_title' and method 'onViewClicked'");
    target.tv_topbar_title = Utils.castView(view, R.id.tv_topbar_title, "field 'tv_topbar_title'", TextView.class);
    viewTvTopbarTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRlLayout gets no listener, so no private copy is kept for it.
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.mRl_layout, "field 'mRlLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopBar target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExit = null;
    target.btnBack = null;
    target.ivTopbarCancel = null;
    target.tv_topbar_title = null;
    target.mRlLayout = null;

    // Removing the listeners drops the views' references to the TopBar.
    viewTvExit.setOnClickListener(null);
    viewTvExit = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewIvTopbarCancel.setOnClickListener(null);
    viewIvTopbarCancel = null;
    viewTvTopbarTitle.setOnClickListener(null);
    viewTvTopbarTitle = null;
  }
}
