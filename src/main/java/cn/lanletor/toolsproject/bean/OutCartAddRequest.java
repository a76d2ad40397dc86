package cn.lanletor.toolsproject.bean;

/**
 * Adds one scanned goods to the stock-out cart.
 */
public class OutCartAddRequest {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Lacks the stockOutOrderId of InCartAddRequest.DataBean, but every other field matches it.
     */
    public static class DataBean {

        private String userName;
        private String sendStoreNo;
        private String receivedStoreNo;
        /**
         * Primitive ints go out as 0 when never set, while null strings are dropped.
         */
        private int goodsId;
        /**
         * Number of units of this goods to add to the stock-out cart.
         */
        private int goodsNum;
        private String specsName;
        private String goodsName;
        private String goodsColor;
        /**
         * Kept with the name, color and specs of the scanned goods.
         */
        private String barCode;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getSendStoreNo() {
            return sendStoreNo;
        }

        public void setSendStoreNo(String sendStoreNo) {
            this.sendStoreNo = sendStoreNo;
        }

        public String getReceivedStoreNo() {
            return receivedStoreNo;
        }

        public void setReceivedStoreNo(String receivedStoreNo) {
            this.receivedStoreNo = receivedStoreNo;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getSpecsName() {
            return specsName;
        }

        public void setSpecsName(String specsName) {
            this.specsName = specsName;
        }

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

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }
    }
}
