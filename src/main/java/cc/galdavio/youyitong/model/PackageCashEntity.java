package cc.galdavio.youyitong.model;

/**
 * Redemption code of a package or coupon: code is the QR payload, exchangeCode the code shown to the user.
 */
public class PackageCashEntity extends Entity {

    private String code;
    private String exchangeCode;
    private String codeUrl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }
}
