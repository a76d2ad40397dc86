package cn.lanletor.toolsproject;

/**
 * Reply of the app config server. status 0 means result holds a config: vs "4" opens url
 * in a web view, vs "5" downloads the update at ud.
 */
public class WebBean {

    /**
     * Gson leaves this at 0 when the reply has no status field, so a 0 does not by itself prove
     * that result is non-null.
     */
    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Config values, all text.
     */
    public static class ResultBean {

        private String vs;
        private String url;
        private String ud;

        public String getVs() {
            return vs;
        }

        public String getUrl() {
            return url;
        }

        public String getUd() {
            return ud;
        }
    }
}
