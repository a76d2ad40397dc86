package cn.lanletor.toolsproject.bean;

import java.util.List;

/**
 * Result of a stock-in: per brand, the goods received less or more than sent.
 */
public class StoreInResultParser {

    private List<LomListBean> lomList;

    public List<LomListBean> getLomList() {
        return lomList;
    }

    public static class LomListBean {

        private int brandId;
        private String brandName;
        private List<ListBean> list;

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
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
            private String lom;
            private int lomNum;

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsColor() {
                return goodsColor;
            }

            public void setGoodsColor(String goodsColor) {
                this.goodsColor = goodsColor;
            }

            public String getSpecsName() {
                return specsName;
            }

            public void setSpecsName(String specsName) {
                this.specsName = specsName;
            }

            public String getBarCode() {
                return barCode;
            }

            public void setBarCode(String barCode) {
                this.barCode = barCode;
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
