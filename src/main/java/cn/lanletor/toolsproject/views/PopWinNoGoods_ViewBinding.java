/*
 * Fills the three view fields of a PopWinNoGoods from its inflated layout, looking each up by id
 * and type. unbind clears them and forgets the target, and a second unbind throws
 * IllegalStateException.
 */
package cn.lanletor.toolsproject.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanletor.toolsproject.R;

public class PopWinNoGoods_ViewBinding implements Unbinder {
  private PopWinNoGoods target;

  @UiThread
  public PopWinNoGoods_ViewBinding(PopWinNoGoods target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not of the given type.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.m_listview, "field 'mListview'", ListView.class);
    target.tvBackClose = Utils.findRequiredViewAsType(source, R.id.tv_back_close, "field 'tvBackClose'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopWinNoGoods target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.tvBackClose = null;
    target.btnCancel = null;
  }
}
