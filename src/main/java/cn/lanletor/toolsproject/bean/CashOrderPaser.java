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

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * data is already the goods type, unlike CommonParser's untyped data.
     */
    public CashOrderGoodsBean getData() {
        return data;
    }
}
