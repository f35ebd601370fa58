package biz.bellanix.Adapter;

/**
 * Type of AEPS's unused bank list adapter field; it is never constructed, so it has no members.
 */
public class BankList_Adapter {
}
