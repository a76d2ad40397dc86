/*
 * Request wrapper holding a single DataBean for an order operation. The DataBean carries order ids
 * (orderId, stockInOrderId, stockOutOrderId) along with store numbers, a search text, a barcode,
 * user fields and activity and coupon ids. Accessors read and write fields with no checks. Fields
 * other than tradeType keep Java defaults (0 or null) until set.
 */
package cn.lanletor.toolsproject.bean;

public class OrderStoreOutRequest {

    /**
     * Null until setData is called, so callers must build and set a DataBean before reading
     * through getData.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so instances are created on their own and attached with setData.
     */
    public static class DataBean {

        private String storeNo;
        /**
         * The three order ids are separate ints defaulting to 0; nothing here requires any one of
         * them to be set.
         */
        private int    orderId;
        private int    stockInOrderId;
        private int    stockOutOrderId;
        private String searchContent;
        /**
         * Starts as "APP"; setTradeType replaces it, including with null.
         */
        private String tradeType ="APP";
        private String wxUid;
        private String status;
        private int    userStatus;
        private String receivedStoreNo;
        private String sendStoreNo;
        private String actionType;
        private String relation;
        private String couponIds;
        /**
         * A String here, unlike the int activityId in the goods beans, so callers convert when
         * copying between them.
         */
        private String activityId;
        private String userName;
        /**
         * The only field this request has that GoodsNumRequest.DataBean lacks besides the order
         * ids.
         */
        private String barCode;

        public int getStockOutOrderId() {
            return stockOutOrderId;
        }

        public void setStockOutOrderId(int stockOutOrderId) {
            this.stockOutOrderId = stockOutOrderId;
        }

        public int getStockInOrderId() {
            return stockInOrderId;
        }

        public void setStockInOrderId(int stockInOrderId) {
            this.stockInOrderId = stockInOrderId;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getSendStoreNo() {
            return sendStoreNo;
        }

        public void setSendStoreNo(String sendStoreNo) {
            this.sendStoreNo = sendStoreNo;
        }

        public String getSearchContent() {
            return searchContent;
        }

        public void setSearchContent(String searchContent) {
            this.searchContent = searchContent;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getWxUid() {
            return wxUid;
        }

        public void setWxUid(String wxUid) {
            this.wxUid = wxUid;
        }

        public String getCouponIds() {
            return couponIds;
        }

        public void setCouponIds(String couponIds) {
            this.couponIds = couponIds;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        public String getStoreNo() {
            return storeNo;
        }

        public void setStoreNo(String storeNo) {
            this.storeNo = storeNo;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public String getActionType() {
            return actionType;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public String getReceivedStoreNo() {
            return receivedStoreNo;
        }

        public void setReceivedStoreNo(String receivedStoreNo) {
            this.receivedStoreNo = receivedStoreNo;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }
    }
}
