package biz.bellanix.Model.AadharPay_Model;

/**
 * Aadhaar Pay transaction details; no member is used yet.
 */
public class AdharPayDetails {
}
