/*
 * Connects SearchBrandActivity to its layout. The constructor binds four view fields by id with
 * type checks and makes iv_search call onViewClicked() through a debounced listener. unbind clears
 * the fields and that listener, and throws if called again.
 */
package cn.lanletor.toolsproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.views.TopBar;

/**
 * Fills the annotated view fields of SearchBrandActivity and routes clicks on iv_search to
 * onViewClicked(); unbind clears both.
 */
public class SearchBrandActivity_ViewBinding implements Unbinder {
  private SearchBrandActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View viewIvSearch;

  @UiThread
  public SearchBrandActivity_ViewBinding(SearchBrandActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchBrandActivity_ViewBinding(final SearchBrandActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.edGoodsName = Utils.findRequiredViewAsType(source, R.id.ed_goods_name, "field 'edGoodsName'", EditText.class);
    // iv_search is both a field and a click target; a missing id or a view that is not an
    // ImageView throws with this description.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mListview = Utils.findRequiredViewAsType(source, R.id.m_listview, "field 'mListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    target.topBar = null;
    target.edGoodsName = null;
    target.ivSearch = null;
    target.mListview = null;

    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
