/*
 * Holds a customer's id, name and contact id, a store number, a head image and a base64Str value,
 * with plain accessors and a toString that prints every field.
 */
package cn.lanletor.toolsproject.bean;

public class HeadPostBean {
    /**
     * customerId is an int and defaults to 0, while contactId is a String and defaults to null.
     */
    private int        customerId;
    private String     storeNo;
    private String     base64Str;
    private String     contactId;
    private String     customerName;
    private String     headImage;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public String getBase64Str() {
        return base64Str;
    }

    public void setBase64Str(String base64Str) {
        this.base64Str = base64Str;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    @Override
    public String toString() {
        // Prints base64Str in full, so the output grows with its length; null fields appear as
        // 'null' inside the quotes.
        return "HeadPostBean{" +
                "customerId=" + customerId +
                ", storeNo='" + storeNo + '\'' +
                ", base64Str='" + base64Str + '\'' +
                ", contactId='" + contactId + '\'' +
                ", customerName='" + customerName + '\'' +
                ", headImage='" + headImage + '\'' +
                '}';
    }
}
