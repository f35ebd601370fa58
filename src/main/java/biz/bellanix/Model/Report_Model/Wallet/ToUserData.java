/*
 * The nested to_user object of a wallet report row. Gson fills its three String fields from the
 * keys named in the annotations, and each is read through a getter with no setter.
 */
package biz.bellanix.Model.Report_Model.Wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the other user of a wallet transaction.
 */
public class ToUserData {
    /**
     * Kept as text like the other two fields, so it is copied into the wallet LoadMoreData without
     * conversion.
     */
    @SerializedName("user_id")
    @Expose
    private String user_id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("shop_name")
    @Expose
    private String shop_name;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getShop_name() {
        return shop_name;
    }
}
