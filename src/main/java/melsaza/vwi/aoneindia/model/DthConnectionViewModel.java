/*
 * Holds the list and discounted prices for three tiers (sd, hd and hdplus) as strings, with one
 * getter/setter pair per field. No price is parsed, validated or checked against another, so the
 * discounted value may hold any text, including one larger than the real price. The fields are
 * public, so callers can skip the accessors, and each field stays null until something assigns it.
 */
package melsaza.vwi.aoneindia.model;

public class DthConnectionViewModel {

    /**
     * The values stay exactly as given: a price such as "299.00" is never converted, so any
     * arithmetic or formatting belongs to the caller.
     */
    public String realPrice_sd;
    public String DiscountedPrice_sd;
    public String realPrice_hd;
    public String DiscountedPrice_hd;
    public String realPrice_hdplus;
    public String DiscountedPrice_hdplus;

    public void setRealPrice_sd(String realPrice_sd)
    {
        this.realPrice_sd = realPrice_sd;
    }
    public String getRealPrice_sd()
    {
        return realPrice_sd;
    }
    public void setDiscountedPrice_sd(String discountedPrice_sd)
    {
        DiscountedPrice_sd = discountedPrice_sd;
    }
    public String getDiscountedPrice_sd()
    {
        return DiscountedPrice_sd;
    }
    public void setRealPrice_hd(String realPrice_hd)
    {
        this.realPrice_hd = realPrice_hd;
    }
    public String getRealPrice_hd()
    {
        return realPrice_hd;
    }
    public void setDiscountedPrice_hd(String discountedPrice_hd)
    {
        DiscountedPrice_hd = discountedPrice_hd;
    }
    public String getDiscountedPrice_hd()
    {
        return DiscountedPrice_hd;
    }
    public void setRealPrice_hdplus(String realPrice_hdplus)
    {
        this.realPrice_hdplus = realPrice_hdplus;
    }
    public String getRealPrice_hdplus()
    {
        return realPrice_hdplus;
    }
    public void setDiscountedPrice_hdplus(String discountedPrice_hdplus)
    {
        DiscountedPrice_hdplus = discountedPrice_hdplus;
    }
    public String getDiscountedPrice_hdplus()
    {
        return DiscountedPrice_hdplus;
    }




}
