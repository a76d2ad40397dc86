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

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
