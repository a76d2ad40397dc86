/*
 * Sets up a two-tab record screen: the top bar's exit text gets a label with an icon drawn above
 * it, and two fragments from FragmentFactory are put in a view pager that is bound to the tab
 * strip.
 */
package cn.lanletor.toolsproject.activity

import android.support.v4.app.Fragment
import cn.lanletor.toolsproject.R
import cn.lanletor.toolsproject.base.BaseActivity
import cn.lanletor.toolsproject.base.BaseFragmentAdapter
import cn.lanletor.toolsproject.base.FragmentFactory
import kotlinx.android.synthetic.main.act_store_in_record.*

class GoodInStockRecordAct : BaseActivity() {
    override fun getGetLayoutId(): Int = R.layout.act_store_in_record

    override fun initData() {
        mTopBar.tvExit.text = "无条码商品"
        val drawable = resources.getDrawable(R.drawable.ic_home_add_goods)
        // setCompoundDrawables uses the drawable's own bounds, so without this the icon would have
        // zero size and would not show.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        mTopBar.tvExit.setCompoundDrawables(null, drawable, null, null)
        mTabStrip.titles = arrayOf("未完成", "已完成")
        // The list order matches the titles: the first title goes with index 4 and the second with
        // index 3.
        val fragList = listOf<Fragment>(FragmentFactory.getInstanceByIndex(4), FragmentFactory.getInstanceByIndex(3))
        val fragAdapter = BaseFragmentAdapter(supportFragmentManager, fragList)
        mViewPager.adapter = fragAdapter
        mTabStrip.setViewPager(mViewPager)
    }

}
