/*
 * Carries one beneficiary from a sender login: the code used for transfers and verification, plus
 * the name, account number, IFSC and bank name used for display.
 */
package melsaza.vwi.aoneindia.model;

public class BeneficiaryHolder {
    public String code;
    public String name;
    public String accountNo;
    public String ifsc;
    public String bankName;

    public BeneficiaryHolder(String code, String name, String accountNo, String ifsc, String bankName) {
        this.code = code;
        this.name = name;
        this.accountNo = accountNo;
        this.ifsc = ifsc;
        this.bankName = bankName;
    }
}
