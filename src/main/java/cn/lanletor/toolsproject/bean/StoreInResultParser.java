package cn.lanletor.toolsproject.bean;

import java.util.List;

/**
 * Result of a stock-in: per brand, the goods received less or more than sent.
 */
public class StoreInResultParser {

    /**
     * Null when the reply has no lomList key.
     */
    private List<LomListBean> lomList;

    public List<LomListBean> getLomList() {
        return lomList;
    }

    public static class LomListBean {

        /**
         * Goods are grouped under their brand.
         */
        private String brandName;
        private List<ListBean> list;

        public String getBrandName() {
            return brandName;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * lom is "less" when fewer were received than sent, "more" otherwise;
         * lomNum is the difference.
         */
        public static class ListBean {

            private String goodsName;
            private String goodsColor;
            private String specsName;
            private String barCode;
            /**
             * A String, so compare it with equals, not ==.
             */
            private String lom;
            private int lomNum;

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsColor() {
                return goodsColor;
            }

            public String getSpecsName() {
                return specsName;
            }

            public String getBarCode() {
                return barCode;
            }

            public String getLom() {
                return lom;
            }

            public int getLomNum() {
                return lomNum;
            }
        }
    }
}
