/*
 * Builds a till order as a request body: a caller fills a DataBean through its setters and wraps
 * it with setData. Scanned goods and goods without a barcode use the same GoodsListBean line type,
 * kept in two separate lists.
 */
package cn.lanletor.toolsproject.bean;

import java.util.List;

/**
 * Till order of scanned goods or of goods without a barcode.
 */
public class CashOrderRequest {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * goodsNum and price are the totals; codelessGoodsList is set for the order without barcodes.
     */
    public static class DataBean {

        private String storeNo;
        private String mobilePhone;
        /**
         * Set by the caller; nothing here checks that it equals the sum of the lines' goodsNum.
         */
        private int goodsNum;
        /**
         * Kept as text, so the amount goes out exactly as the caller formatted it.
         */
        private String price;
        private List<GoodsListBean> goodsList;
        /**
         * Stays null unless set, which is distinct from an empty list.
         */
        private List<GoodsListBean> codelessGoodsList;

        public String getStoreNo() {
            return storeNo;
        }

        public void setStoreNo(String storeNo) {
            this.storeNo = storeNo;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public List<GoodsListBean> getCodelessGoodsList() {
            return codelessGoodsList;
        }

        public void setCodelessGoodsList(List<GoodsListBean> codelessGoodsList) {
            this.codelessGoodsList = codelessGoodsList;
        }
    }
}
