package cn.lanletor.toolsproject.bean;

import java.util.List;

/**
 * Reply envelope of the store list: the stores goods can be sent to.
 */
public class StoreListParser {

    private boolean status;
    private String code;
    private String message;
    /**
     * A list here, not an object as in the other envelopes. It is null when the key is missing.
     */
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * storeNo is the value sent as a store number. storeName is only for display.
         */
        private String storeNo;
        private String storeName;

        public String getStoreNo() {
            return storeNo;
        }

        public String getStoreName() {
            return storeName;
        }
    }
}
