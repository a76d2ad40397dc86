package cn.lanletor.toolsproject.bean;

/**
 * Reply envelope of the login request; data holds the session and the user's store.
 */
public class LoginParser {

    /**
     * Read status and code before data. A failed login can come without data.
     */
    private boolean status;
    private String code;
    private String message;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Gson leaves this null when the reply has no data key.
     */
    public static class DataBean {

        /**
         * There are no setters. Every field is filled only when the reply is parsed.
         */
        private String sessionId;
        private String nickName;
        /**
         * The user's own store number. storeName is the name shown for it.
         */
        private String storeNo;
        private String storeName;
        private int userStatus;
        private String wxUid;
        private String wxSid;

        public String getSessionId() {
            return sessionId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getStoreNo() {
            return storeNo;
        }

        public String getStoreName() {
            return storeName;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public String getWxUid() {
            return wxUid;
        }

        public String getWxSid() {
            return wxSid;
        }
    }
}
