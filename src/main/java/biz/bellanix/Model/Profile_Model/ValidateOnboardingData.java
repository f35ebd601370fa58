/*
 * Status and message of the onboarding check reply, with no payload. An absent status key leaves
 * the int at 0.
 */
package biz.bellanix.Model.Profile_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the onboarding (KYC) check call.
 */
public class ValidateOnboardingData {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
