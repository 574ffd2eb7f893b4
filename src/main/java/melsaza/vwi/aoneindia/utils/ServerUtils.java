/*
 * Holds the server endpoint addresses as public static strings that other code reads and combines
 * with query parameters. The root comes from the server.url system property, with a built-in
 * default, and is read once when the class loads. Some fields have that root already prepended
 * during static initialization. The others are paths relative to it, which callers must join to
 * BaseUrl themselves. Every field is mutable, so a reassignment is seen by all later readers, but
 * fields already built from BaseUrl keep the root they captured at load time.
 */
package melsaza.vwi.aoneindia.utils;

public class ServerUtils {

    public static String BaseUrl = System.getProperty("server.url", "https://api.example/");
    /**
     * Built once at class load, so assigning a new BaseUrl afterwards leaves this and the other
     * prefixed fields pointing at the old root.
     */
    public static String authorize = BaseUrl + "api/data/authenticate?";
    /**
     * A relative path with no root; the trailing question mark is where the caller appends its
     * query string.
     */
    public static String RetailerProfileUrl = "api/data/Rem_profile?";
    public static String BankDetailsUrl = "BankDetails.asmx/GetDetails?";
    public static String IncomeUrl = "api/data/ShowIncome?";
    public static String DealerProfileUrl = "api/data/dealer_profile?";
    public static String AdminProfileUrl = "api/data/admin_profile?";
    public static String MasterIfscUrl = "api/Money/MasterIfsc?";
    public static String RetailerBalanceUrl = "api/data/Retailer_remain?";
    public static String DisputeListUrl = "api/data/disputelist?";
    public static String DealerBalanceUrl = "api/data/remaindealer?";
    public static String LedgerReportUrl = "api/data/LedgerReport?";
    public static String GSTReportUrl = "api/Data/GST_Report?";
    public static String DTHConnectionVIewUrl = "api/Data/DTHBooking?";

    public static String MasterProfileUrl = "api/master/Profile?";
    public static String MasterBalanceUrl = "api/master/RemainAmount?";
    public static String MasterDelaerListUrl = "api/master/distibutorlist?";
    /**
     * The .asmx paths sit under the same root as the api/ ones and are joined to BaseUrl in the
     * same way.
     */
    public static String MasterRechHistUrl = "MDSERVICES/RechargeHistory.asmx/rechargereports?";
    public static String MasterDealerSlabListUrl = "api/master/Dealer_slab?";
    public static String MasterCreateDealerUrl = "MDSERVICES/NewDlm.asmx/Dealer_new?";
    public static String MasterFundTransferUrl = "api/master/FundTransfer?";
    public static String MasterFundTransreportUrl = "api/master/Fund_transfer_history?";
    public static String MasterBalanceReceiveReportUrl = "MDSERVICES/FundRecive.asmx/fund_transfer_report?";
    public static String MasterRetaikerSlabListUrl = "MDSERVICES/ReatilerSlab.asmx/GetList?";
    public static String MasterRetailerSlabDetailsUrl = "MDSERVICES/Retailer_slab_deatils.asmx/slablist?";
    /**
     * Identical to MasterDealerSlabListUrl, so both names reach the same endpoint.
     */
    public static String MasterDealerSlabDetailsUrl = "api/master/Dealer_slab?";
    public static String MasterSlabAssignDetailsUrl = "MDSERVICES/AssignlistDeatils.asmx/slablist?";
    public static String MasterCommissionDetailsUrl = "MDSERVICES/OperatorandCommission.asmx/GetDetails?";
    public static String MasterSlabAssignUrl = "api/master/AssignSlab?";

    /**
     * Unlike most entries, this has no trailing question mark, so a caller that adds parameters
     * must supply the separator itself; StasteListUrl and both news marquee paths are the same.
     */
    public static String OperatorListUrl = "Opt_list.asmx/Optlistprepaid";
    public static String CreditReportUrl = "api/Data/CreditReport?";
    public static String LoginInfoUrl = "api/data/LoginDetails?";
    public static String ComplaintReportUrl = "api/data/ComplainRequestReport?";
    public static String HkhkUrl = "api/data/hkhk2?";
    public static String RetailerActivrDeactiveStatusUrl = "api/data/SetRetailerStatus?";
    public static String RechargeReportUrl = "api/data/rem_rch_report?";
    public static String PurchaseOrderReportUrl = "api/data/PurchaseOrder?";
    public static String APIShowUrl = "ShowUrl.asmx/showurl_?";
    public static String APISendUrl = "ResponseUrl.asmx/responseuel?";
    public static String APIProfileUrl = "Api_profile.asmx/APIPROFILE?";
    public static String APIOperatorCommUrl = "api_operator_comm.asmx/GetList?";
    public static String APIRechHistUrl = "rem_rch_report.asmx/rechargereports?";
    public static String APIBalReceiveUrl = "Api_balance_recive.asmx/api_balance_recive?";
    public static String APIRemainAmtUrl = "Api_remain_list.asmx/Api_Remain_balance?";
    public static String BalanceReceiveReportUrl = "api/data/Bal_recive?";
    public static String DealerBalanceReceiveReportUrl = "api/data/dealerbalrecive?";
    public static String ChangePasswordUrl = "api/data/Chng_pass?";
    public static String RetailerListUrl = "api/data/retailer_list?";
    public static String JlklkjUrl = "api/data/jlklkj?";
    public static String CvUrl = "api/data/cv?";
    public static String StasteListUrl = "api/data/statelist";
    public static String DistListUrl = "api/data/districtList?";
    public static String JoinUsUrl = "api/data/JoinUsRequest?";
    public static String CreateRetailerUrl = "api/data/Retailer_create?";
    public static String ProfileUpdateUrl = "api/data/UpdateRetailerProfile?";
    public static String ProfileUpdateDealerUrl = "api/data/UpdateDealerProfile?";
    public static String ProfileUpdateAPIUrl = "api/data/UpdateAPIProfile?";
    public static String ProfileUpdateMasterUrl = "api/data/UpdateMasterProfile?";
    /**
     * Same path as PurchaseOrderReportUrl.
     */
    public static String PurchaseOrderUrl = "api/data/PurchaseOrder?";
    public static String DealerRetaikerSlabListUrl = "api/data/Dealer_retailer_slab_list?";
    public static String DealerRechHistUrl = "api/data/dealer_recharge_report?";
    public static String DealerMoneyTransferReportUrl = "api/Money/GetBeneIMPSReport?";
    public static String DealerOperatorStatusUrl = "api/data/GetRetailerOptCommAndBlockStatus?";
    /**
     * Already absolute, unlike its relative neighbours, so joining it to BaseUrl again would
     * repeat the root.
     */
    public static String OperatorActiveDeactiveStatusUrl = BaseUrl + "api/data/SetRetailerOptCodeStatus?";
    public static String FundTransreportUrl = "api/data/dealer_fund_trans_history?";
    public static String ForgotPassUrl = "api/data/Forgotpassword?";
    public static String NewsMarqueeUrl = "api/data/Newsrem";
    public static String DealerNewsMarqueeUrl = "api/data/Newsdlm";
    public static String SearchMobileUrl = "api/data/MobSearch?";
    public static String DisputeUrl = "api/data/dispute?";
    public static String RetailerOperatorStatus = "api/data/RetailerOptBlockUnblockList?";

    /**
     * The IMPS group, down through FateUrl, already carries the root, so callers use these values
     * as they are.
     */
    public static String IMPSLoginURL = BaseUrl + "api/Money/GetBeneficiaryList?";
    public static String IMPSRegistrationURL = BaseUrl + "api/Money/RegisterMobileForIMPS?";
    public static String IMPSSendOTPURL = BaseUrl + "api/Money/VerifiyOTP_ToAddNewMobile?";
    public static String IMPSAddRecipient = BaseUrl + "api/Money/AddNewRecipient?";
    public static String IMPSVerifyAccountUrl = BaseUrl + "api/Money/mmmn2?";
    public static String IMPSDeleteRecipient = BaseUrl + "api/Money/DeleteReceipent?";
    public static String SendMoneyUrl = BaseUrl + "api/Money/yyyy2?";
    public static String IMPSRequestReinitialize = BaseUrl + "api/Money/RequestForReInitiate?";
    public static String FateUrl = BaseUrl + "api/Money/fate?";


    public static String ViewBillURL = BaseUrl + "api/data/viewbill?";
    /**
     * Paths are relative again from here, although ViewBillURL just above is absolute.
     */
    public static String RechargeStatusUrl = "AfterRechargePopUp.asmx/GetStatus?";
    public static String JioPlanUrl = "ViewJIoPlan.asmx/jio_plan?";
    public static String ChangePINUrl = "api/data/changepin?";
    public static String ComplaintUrl = "api/data/ComplainRequest?";
    public static String VerifyOTPUrl = "api/data/otpVerify?";
    public static String RtoRFundTransferUrl = "api/data/rem_rem_fund_transfer?";
    public static String RtoRreportListUrl = "api/data/rem_rem_fund_transfer_report?";
/*Outlet Apies Start Here*/


    public static String VerifyOutletUrl = "api/Outlet/VerifyOutlet?";
    /**
     * A full literal rather than BaseUrl plus a path, so setting the server.url property does not
     * change where this one points.
     */
    public static String RagisterOutlateUrl = "https://api.example/api/Outlet/RegisterOutlet?";
    public static String UpdatePanCardUrl = BaseUrl + "api/Outlet/UpdatePancard?";

    /**
     * Prefixed with BaseUrl like UpdatePanCardUrl, whereas VerifyOutletUrl in the same group is
     * relative.
     */
    public static String Upload_kyc_url = BaseUrl + "api/Outlet/Upload_KYC_Doc?";
    public static String Kyc_Screening_url = BaseUrl + "api/Outlet/GetKYC?";

/*Outlet Apies end Here*/


}
