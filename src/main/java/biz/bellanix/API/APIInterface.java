/*
 * Declares every backend endpoint as a Retrofit POST call, and Gson maps each response into the
 * model type named in its Call. @FormUrlEncoded methods send their arguments as form fields.
 * @Multipart methods send RequestBody text parts plus file parts, and methods with no parameters
 * send no fields at all. Paths resolve against the base URL from APIClient, and that client also
 * attaches the bearer token, so no method here takes a token argument. Some calls pair up:
 * getVerifyOTP repeats getRequestOTP's username and password and adds an otp, and getAddAccount
 * repeats getAddAccountOTP's fields and adds an otp.
 */
package biz.bellanix.API;

import biz.bellanix.Model.AEPS_Model.BalanceEnquiry.AepsBEData;
import biz.bellanix.Model.AEPS_Model.CashWithdrwl.AepsAuthData;
import biz.bellanix.Model.AEPS_Model.CashWithdrwl.AepsCWData;
import biz.bellanix.Model.AEPS_Model.MiniStatement.AepsMSData;
import biz.bellanix.Model.AEPS_Model.Receipt.ReceiptData;
import biz.bellanix.Model.BBPS_Model.BBPSFieldsData;
import biz.bellanix.Model.BBPS_Model.BBPSInfoData;
import biz.bellanix.Model.BBPS_Model.BBPSOperatorData;
import biz.bellanix.Model.BBPS_Model.BBPSPayData;
import biz.bellanix.Model.BBPS_Model.Receipt.BBPSReciptData;
import biz.bellanix.Model.Bank_Model.BankData;
import biz.bellanix.Model.Bank_Model.DMTStateData;
import biz.bellanix.Model.Bank_Model.PayoutBankData;
import biz.bellanix.Model.DMT_Model.BeneficiartyDeleteData;
import biz.bellanix.Model.DMT_Model.BeneficiaryData;
import biz.bellanix.Model.DMT_Model.BeneficiaryDetailsData;
import biz.bellanix.Model.DMT_Model.PennyDropData;
import biz.bellanix.Model.DMT_Model.Reciept.DMTReciptData;
import biz.bellanix.Model.DMT_Model.TransferData;
import biz.bellanix.Model.Login_Model.LoginData;
import biz.bellanix.Model.Login_Model.RequestOTP_Data;
import biz.bellanix.Model.Payout_Model.AddAccountData;
import biz.bellanix.Model.Payout_Model.AddAccountOTPData;
import biz.bellanix.Model.Profile_Model.ProfileData;
import biz.bellanix.Model.Profile_Model.ProfileUpdate;
import biz.bellanix.Model.Profile_Model.ValidateOnboardingData;
import biz.bellanix.Model.Recharge_Model.CircleData;
import biz.bellanix.Model.Recharge_Model.OperatorData;
import biz.bellanix.Model.Report_Model.AccountReport.AccountOpeningReportData;
import biz.bellanix.Model.Report_Model.BBPS.BBPSReportData;
import biz.bellanix.Model.Report_Model.Bus.BusReceiptData;
import biz.bellanix.Model.Report_Model.Bus.BusReportData;
import biz.bellanix.Model.Report_Model.CMS.CMSReceiptData;
import biz.bellanix.Model.Report_Model.CMS.CMSReportData;
import biz.bellanix.Model.Report_Model.DMT.DMTReportData;
import biz.bellanix.Model.Report_Model.Wallet.WalletReportData;
import biz.bellanix.Model.Setting_Model.SettingData;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Backend calls. Each path is the method name; the field names here are the ones the server reads.
 */
public interface APIInterface {

    /**
     * First login step, which sends only the credentials. The otp is sent later through
     * getVerifyOTP, together with the same two values.
     */
    @FormUrlEncoded
    @POST("getRequestOTP")
    Call<RequestOTP_Data> getRequestOTP(@Field("username") String username, @Field("password") String password);

    /**
     * Takes no fields, so the only per-user input is the Authorization header that APIClient adds
     * when a token is stored. The same holds for the other parameterless calls below.
     */
    @POST("getHomeSetting")
    Call<SettingData> getHomeSetting();

    @POST("getMyProfile")
    Call<ProfileData> getMyProfile();

    @Multipart
    @POST("getUpdateProfile2")
    Call<ProfileUpdate> getUpdateProfile2(@Part("name") RequestBody name, @Part("gst") RequestBody gst,
                                          @Part MultipartBody.Part cover);

    /**
     * Same three parts as getUpdateProfile2, but the file comes second. Multipart parts are
     * written in parameter order.
     */
    @Multipart
    @POST("getUpdateProfile1")
    Call<ProfileUpdate> getUpdateProfile1(@Part("name") RequestBody name, @Part MultipartBody.Part profile_image,
                                          @Part("gst") RequestBody gst);

    /**
     * Form-encoded variant: profile_image and cover go as plain strings, not file uploads.
     */
    @FormUrlEncoded
    @POST("getUpdateProfileName")
    Call<ProfileUpdate> getUpdateProfileName(@Field("name") String name, @Field("profile_image") String profile_image,
                                             @Field("cover") String cover);

    /**
     * Sends two file parts and no gst part. Each file's field name again comes from how the caller
     * built its MultipartBody.Part.
     */
    @Multipart
    @POST("getUpdateProfile")
    Call<ProfileUpdate> getUpdateProfile(@Part("name") RequestBody name, @Part MultipartBody.Part profile_image,
                                         @Part MultipartBody.Part cover);

    @POST("getOnboarding")
    Call<ValidateOnboardingData> getOnboarding();

    /**
     * Lists billers for one category string. getBBPSFields then takes one of the returned operator
     * ids.
     */
    @FormUrlEncoded
    @POST("getBBPSOperator")
    Call<BBPSOperatorData> getBBPSOperator(@Field("category") String category);

    @FormUrlEncoded
    @POST("getBBPSFields")
    Call<BBPSFieldsData> getBBPSFields(@Field("operator_id") String operator_id);

    /**
     * Bill lookup. number and mode go together with the operator_id from the operator list.
     */
    @FormUrlEncoded
    @POST("getBBPSCheckBill")
    Call<BBPSInfoData> getBBPSCheckBill(@Field("number") String number, @Field("operator_id") String operator_id,
                                        @Field("mode") String mode);

    @FormUrlEncoded
    @POST("getBBPSPayBill")
    Call<BBPSPayData> getBBPSPayBill(@Field("number") String number, @Field("category") String category,
                                     @Field("operator_id") String operator_id, @Field("mode") String mode,
                                     @Field("amount") String amount, @Field("latitude") String latitude,
                                     @Field("longitude") String longitude, @Field("view_bill") String view_bill,
                                     @Field("bill_amount") String bill_amount,
                                     @Field("bill_net_amount") String bill_net_amount,
                                     @Field("bill_date") String bill_date, @Field("due_date") String due_date,
                                     @Field("accept_payment") boolean accept_payment,
                                     @Field("accept_part_pay") boolean accept_part_pay,
                                     @Field("cell_number") String cell_number, @Field("user_name") String user_name,
                                     @Field("ad1_name") String ad1_name, @Field("ad1") String ad1,
                                     @Field("ad2_name") String ad2_name, @Field("ad2") String ad2,
                                     @Field("ad3_name") String ad3_name, @Field("ad3") String ad3);

    /**
     * Fetches one receipt by the id of an earlier payment.
     */
    @FormUrlEncoded
    @POST("getBBPSRecipt")
    Call<BBPSReciptData> getBBPSRecipt(@Field("id") String id);

    @POST("getAEPSBankList")
    Call<BankData> getAEPSBankList();

    /**
     * Sends the biometric pid_data together with the customer, bank and location fields. The
     * response type is AepsAuthData, which differs from the transaction calls below.
     */
    @FormUrlEncoded
    @POST("getAEPSMerchantAuth")
    Call<AepsAuthData> getAEPSMerchantAuth(@Field("mobile") String mobile, @Field("amount") String amount,
                                           @Field("aadhaar") String aadhaar, @Field("bank_iin") String bank_iin,
                                           @Field("txn_type") String txn_type, @Field("device_type") String device_type,
                                           @Field("pid_data") String pid_data, @Field("latitude") String latitude,
                                           @Field("longitude") String longitude, @Field("service") String service);

    /**
     * Takes every field of getAEPSMerchantAuth plus ip and mer_auth_txn_id. No other method here
     * sends mer_auth_txn_id.
     */
    @FormUrlEncoded
    @POST("getAEPSTransactionCW")
    Call<AepsCWData> getAEPSTransactionCW(@Field("mobile") String mobile, @Field("aadhaar") String aadhaar,
                                          @Field("bank_iin") String bank_iin, @Field("txn_type") String txn_type,
                                          @Field("device_type") String device_type, @Field("pid_data") String pid_data,
                                          @Field("ip") String ip, @Field("latitude") String latitude,
                                          @Field("longitude") String longitude, @Field("amount") String amount,
                                          @Field("mer_auth_txn_id") String mer_auth_txn_id,
                                          @Field("service") String service);

    /**
     * Same fields as getAEPSTransactionCW except that mer_auth_txn_id is dropped.
     */
    @FormUrlEncoded
    @POST("getAEPSTransactionMS")
    Call<AepsMSData> getAEPSTransactionMS(@Field("mobile") String mobile, @Field("aadhaar") String aadhaar,
                                          @Field("bank_iin") String bank_iin, @Field("txn_type") String txn_type,
                                          @Field("device_type") String device_type, @Field("pid_data") String pid_data,
                                          @Field("ip") String ip, @Field("latitude") String latitude,
                                          @Field("longitude") String longitude, @Field("amount") String amount,
                                          @Field("service") String service);

    /**
     * Same fields again, with neither amount nor mer_auth_txn_id.
     */
    @FormUrlEncoded
    @POST("getAEPSTransactionBE")
    Call<AepsBEData> getAEPSTransactionBE(@Field("mobile") String mobile, @Field("aadhaar") String aadhaar,
                                          @Field("bank_iin") String bank_iin, @Field("txn_type") String txn_type,
                                          @Field("device_type") String device_type, @Field("pid_data") String pid_data,
                                          @Field("ip") String ip, @Field("latitude") String latitude,
                                          @Field("longitude") String longitude, @Field("service") String service);

    /**
     * Shares the ReceiptData response type with getRecieptMS, so one model has to parse both
     * receipt shapes.
     */
    @FormUrlEncoded
    @POST("getRecieptCWBE")
    Call<ReceiptData> getRecieptCWBE(@Field("id") String id);

    @FormUrlEncoded
    @POST("getRecieptMS")
    Call<ReceiptData> getRecieptMS(@Field("id") String id);

    @POST("getRechargeOperator")
    Call<OperatorData> getRechargeOperator();

    @POST("getRechargeCircle")
    Call<CircleData> getRechargeCircle();

    /**
     * Looks up the beneficiaries stored under one remitter mobile. Later DMT calls pass that
     * mobile again, together with a bene_id.
     */
    @FormUrlEncoded
    @POST("getFetchBeneficiary")
    Call<BeneficiaryData> getFetchBeneficiary(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("getBeneficiaryDetails")
    Call<BeneficiaryDetailsData> getBeneficiaryDetails(@Field("mobile") String mobile, @Field("bene_id") String bene_id);

    /**
     * Verification sends the account details together with the trans_pass, like the delete and
     * transfer calls below.
     */
    @FormUrlEncoded
    @POST("getVerifyBeneficiary")
    Call<PennyDropData> getVerifyBeneficiary(@Field("mobile") String mobile, @Field("bene_id") String bene_id,
                                             @Field("name") String name, @Field("account") String account,
                                             @Field("ifsc") String ifsc, @Field("bank_id") String bank_id,
                                             @Field("trans_pass") String trans_pass, @Field("dob") String dob,
                                             @Field("address") String address, @Field("pincode") String pincode,
                                             @Field("gst_state") String gst_state);

    /**
     * Returns BeneficiartyDeleteData, the same type that getAddBeneficiary uses.
     */
    @FormUrlEncoded
    @POST("getDeleteBeneficiary")
    Call<BeneficiartyDeleteData> getDeleteBeneficiary(@Field("mobile") String mobile, @Field("bene_id") String bene_id,
                                                      @Field("trans_pass") String trans_pass);

    /**
     * Transfer fields mix beneficiary data (bene_id, account, ifsc, bank_id) with remitter data
     * (dob, address, pincode, state_code). The trans_pass is required as in the other money-moving
     * calls.
     */
    @FormUrlEncoded
    @POST("getDMTTransfer")
    Call<TransferData> getDMTTransfer(@Field("mobile") String mobile, @Field("bene_id") String bene_id,
                                      @Field("name") String name, @Field("amount") String amount,
                                      @Field("dob") String dob, @Field("address") String address,
                                      @Field("pincode") String pincode, @Field("state_code") String state_code,
                                      @Field("payment_mode") String payment_mode, @Field("bank_id") String bank_id,
                                      @Field("account") String account, @Field("ifsc") String ifsc,
                                      @Field("trans_pass") String trans_pass);

    @FormUrlEncoded
    @POST("getDMTReceipt")
    Call<DMTReciptData> getDMTReceipt(@Field("id") String id);

    @POST("getDMTStateList")
    Call<DMTStateData> getDMTStateList();

    /**
     * The only report with filters. The int page is sent as its decimal text, so page 2 goes as
     * the field value 2.
     */
    @FormUrlEncoded
    @POST("getDMTReport")
    Call<DMTReportData> getDMTReport(@Field("from_date") String from_date, @Field("to_date") String to_date,
                                     @Field("status") String status, @Field("page") int page);

    /**
     * Paged by page number alone. The other page-only reports below follow the same pattern.
     */
    @FormUrlEncoded
    @POST("getWalletReport")
    Call<WalletReportData> getWalletReport(@Field("page") int page);

    @FormUrlEncoded
    @POST("getAccountOpeningReport")
    Call<AccountOpeningReportData> getAccountOpeningReport(@Field("page") int page);

    @POST("getBankList")
    Call<PayoutBankData> getBankList();

    /**
     * First half of adding a payout account. getAddAccount sends these same six values again along
     * with the otp.
     */
    @FormUrlEncoded
    @POST("getAddAccountOTP")
    Call<AddAccountOTPData> getAddAccountOTP(@Field("bank_id") String bank_id, @Field("holder_name") String holder_name,
                                             @Field("account") String account, @Field("ifsc") String ifsc,
                                             @Field("trans_pass") String trans_pass,
                                             @Field("account_type") String account_type);

    /**
     * bank_id here comes from getBankList's PayoutBankData, not from the AEPS or DMT bank lists.
     */
    @FormUrlEncoded
    @POST("getAddAccount")
    Call<AddAccountData> getAddAccount(@Field("bank_id") String bank_id, @Field("holder_name") String holder_name,
                                       @Field("account") String account, @Field("ifsc") String ifsc,
                                       @Field("trans_pass") String trans_pass, @Field("otp") String otp,
                                       @Field("account_type") String account_type);

    /**
     * Second login step. Its LoginData response differs from the RequestOTP_Data returned by the
     * first step.
     */
    @FormUrlEncoded
    @POST("getVerifyOTP")
    Call<LoginData> getVerifyOTP(@Field("username") String username, @Field("password") String password,
                                 @Field("otp") String otp);

    /**
     * Reuses ProfileUpdate as its response type, like the profile update and transaction password
     * calls.
     */
    @FormUrlEncoded
    @POST("getForgotPassword")
    Call<ProfileUpdate> getForgotPassword(@Field("username") String username);

    /**
     * Changes the transaction password, which is the trans_pass value that the DMT and payout
     * calls send.
     */
    @FormUrlEncoded
    @POST("getChangeTransactionPassword")
    Call<ProfileUpdate> getChangeTransactionPassword(@Field("old_password") String old_password,
                                                     @Field("new_password") String new_password);

    /**
     * Unlike verify and delete, adding a beneficiary takes no trans_pass.
     */
    @FormUrlEncoded
    @POST("getAddBeneficiary")
    Call<BeneficiartyDeleteData> getAddBeneficiary(@Field("mobile") String mobile, @Field("name") String name,
                                                   @Field("account") String account, @Field("ifsc") String ifsc,
                                                   @Field("bank_id") String bank_id);

    @FormUrlEncoded
    @POST("getBBPSReport")
    Call<BBPSReportData> getBBPSReport(@Field("page") int page);

    /**
     * Bus report is paged like the others, and getBusReceipt fetches one entry by its id.
     */
    @FormUrlEncoded
    @POST("getBusReport")
    Call<BusReportData> getBusReport(@Field("page") int page);

    @FormUrlEncoded
    @POST("getBusReceipt")
    Call<BusReceiptData> getBusReceipt(@Field("id") String id);

    /**
     * CMS report and receipt follow the same page and id pattern as the bus pair.
     */
    @FormUrlEncoded
    @POST("getCMSReport")
    Call<CMSReportData> getCMSReport(@Field("page") int page);

    @FormUrlEncoded
    @POST("getCMSReceipt")
    Call<CMSReceiptData> getCMSReceipt(@Field("id") String id);
}
