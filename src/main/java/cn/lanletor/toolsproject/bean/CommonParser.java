package cn.lanletor.toolsproject.bean;

/**
 * Reply envelope of the backend. data is left untyped: callers serialise it again and parse it
 * into the class they expect.
 */
public class CommonParser {

    private boolean status;
    private String code;
    private String message;
    private Object data;

    public boolean isStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The shape depends on the request, so it must be converted into the expected class before
     * use.
     */
    public Object getData() {
        return data;
    }
}
