/*
 * Turns an integer index into a new fragment instance. Indexes 1 and 2 give the goods-out summary
 * and detail screens, 3 and 4 the finished and unfinished store-in screens, and 5 and 6 the
 * goods-take-out summary and detail screens. Any other value gives an empty Fragment. Nothing is
 * cached, so each call builds a new instance.
 */
package cn.lanletor.toolsproject.base;

import android.support.v4.app.Fragment;

import cn.lanletor.toolsproject.frag.GoodOutDetailFrag;
import cn.lanletor.toolsproject.frag.GoodOutSummarizingFrag;
import cn.lanletor.toolsproject.frag.GoodsToolDetailFrag;
import cn.lanletor.toolsproject.frag.GoodsToolSummarizingFrag;
import cn.lanletor.toolsproject.frag.StoreInFinishFrag;
import cn.lanletor.toolsproject.frag.StoreInUnfinishFrag;
import cn.lanletor.toolsproject.listener.FragmentConstant;

//fragment创建工厂
public class FragmentFactory implements FragmentConstant {
      /**
       * Never returns null: 0, negatives and anything above 6 reach the default branch.
       */
      public static Fragment getInstanceByIndex(int index){
           Fragment fragment;
          switch (index) {
                  //货品出库汇总
              case 1:
                  fragment = new GoodOutSummarizingFrag();
                  break;
                  //货品出库明细
              case 2:
                  fragment = new GoodOutDetailFrag();
                  break;
              case 3:
                  fragment=new StoreInFinishFrag();
                  break;
              case 4:
                  fragment=new StoreInUnfinishFrag();
                  break;
                  //货品带出汇总
              case 5:
                  fragment=new GoodsToolSummarizingFrag();
                  break;
                  //货品带出明细
              case 6:
                  fragment=new GoodsToolDetailFrag();
                  break;
              default:
                  // A bare Fragment has no view, so an unmatched index shows an empty page rather
                  // than throwing.
                  fragment = new Fragment();
                  break;

          }

          return fragment;
      }
}
