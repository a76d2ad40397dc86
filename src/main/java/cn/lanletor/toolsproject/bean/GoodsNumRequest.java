/*
 * Request wrapper holding a single DataBean. The DataBean carries store numbers (storeNo,
 * sendStoreNo, receivedStoreNo), a search text, activity and coupon identifiers, user fields, and
 * a goods id, size and count. Each new id and size has an old counterpart. The outer object only
 * stores and returns the DataBean. Every DataBean field except tradeType starts at a Java default
 * until set.
 */
package cn.lanletor.toolsproject.bean;

public class GoodsNumRequest {

    /**
     * Null until setData is called; getData().getX() on a fresh request throws
     * NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an outer GoodsNumRequest and then passed to
     * setData.
     */
    public static class DataBean {

        private String storeNo;
        private String searchContent;
        /**
         * A String here, while the goods beans hold activityId as int, so values must be converted
         * between them.
         */
        private String activityId;
        /**
         * Paired with goodsId, as oldSpecsName is with specsName; the pairs are stored
         * independently and nothing checks them against each other.
         */
        private int oldGoodsId;
        private String specsName;
        private String oldSpecsName;
        private int goodsId;
        private int goodsNum;

        public String getSpecsName() {
            return specsName;
        }

        public void setSpecsName(String specsName) {
            this.specsName = specsName;
        }

        public String getOldSpecsName() {
            return oldSpecsName;
        }

        public void setOldSpecsName(String oldSpecsName) {
            this.oldSpecsName = oldSpecsName;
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

        public int getOldGoodsId() {
            return oldGoodsId;
        }

        public void setOldGoodsId(int oldGoodsId) {
            this.oldGoodsId = oldGoodsId;
        }

        /**
         * Accessors for sendStoreNo precede the field, declared in the group below.
         */
        public String getSendStoreNo() {
            return sendStoreNo;
        }

        public void setSendStoreNo(String sendStoreNo) {
            this.sendStoreNo = sendStoreNo;
        }

        /**
         * Initialised to "APP" on construction; setTradeType overwrites it, and passing null
         * removes the default.
         */
        private String tradeType = "APP";
        private String wxUid;
        private String status;
        private String sendStoreNo;
        /**
         * A single String; how several coupon ids are joined is left to the caller.
         */
        private String couponIds;
        /**
         * An int defaulting to 0, unlike status, which is a String defaulting to null.
         */
        private int userStatus;
        private String receivedStoreNo;
        private String actionType;
        private String relation;
        private String userName;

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
    }
}
