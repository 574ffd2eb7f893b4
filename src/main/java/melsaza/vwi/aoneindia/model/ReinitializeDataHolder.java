/*
 * Groups an account number, amount, transaction id and date as strings, all set by one constructor
 * without checks. The fields stay public and non-final afterwards.
 */
package melsaza.vwi.aoneindia.model;

public class ReinitializeDataHolder {
    public String reinitiateAccountNo;
    public String reinitiateAmount;
    public String transactionid;
    public String date;

    public ReinitializeDataHolder(String reinitiateAccountNo, String reinitiateAmount, String transactionid, String date) {
        this.reinitiateAccountNo = reinitiateAccountNo;
        this.reinitiateAmount = reinitiateAmount;
        this.transactionid = transactionid;
        this.date = date;
    }
}
