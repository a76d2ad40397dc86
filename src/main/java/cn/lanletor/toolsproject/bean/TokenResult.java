package cn.lanletor.toolsproject.bean;

/**
 * Reply of the upload token request (not enveloped).
 */
public class TokenResult {

    private String code;
    /**
     * Read from the top level of the reply, since there is no data wrapper.
     */
    private String uptoken;

    public String getCode() {
        return code;
    }

    public String getUptoken() {
        return uptoken;
    }

    @Override
    public String toString() {
        return "TokenResult{code='" + code + "', uptoken='" + uptoken + "'}";
    }
}
