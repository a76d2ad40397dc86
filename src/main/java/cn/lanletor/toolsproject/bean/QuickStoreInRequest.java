package cn.lanletor.toolsproject.bean;

import java.util.List;

/**
 * Quick stock-in: numbers of goods received per brand, no scanning.
 */
public class QuickStoreInRequest {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The stock-out order being received.
         */
        private int stockOutOrderId;
        private String userName;
        /**
         * One entry per brand. A brand missing from the list sends no count at all.
         */
        private List<ListBean> list;

        public int getStockOutOrderId() {
            return stockOutOrderId;
        }

        public void setStockOutOrderId(int stockOutOrderId) {
            this.stockOutOrderId = stockOutOrderId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Same int brandId and brandName as StoreOutParser carries per brand.
             */
            private int brandId;
            private String brandName;
            /**
             * Units received of this brand. It is sent as 0 when never set.
             */
            private int num;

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

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
