package cn.lanletor.toolsproject.bean;

/**
 * Reply envelope of the till's barcode lookup, data typed as the goods found.
 */
public class CashOrderPaser {

    private boolean status;
    private String code;
    private String message;
    private CashOrderGoodsBean data;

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

    public CashOrderGoodsBean getData() {
        return data;
    }

    public void setData(CashOrderGoodsBean data) {
        this.data = data;
    }
}
