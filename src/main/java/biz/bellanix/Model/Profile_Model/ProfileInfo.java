/*
 * Payload Gson fills from the data object of the profile reply. It holds a nested ProfileDetails
 * for personal fields, two image URLs, and account fields, with all top-level values kept as
 * strings.
 */
package biz.bellanix.Model.Profile_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson payload of the my-profile call: account fields and image URLs.
 */
public class ProfileInfo {
    /**
     * Null when the reply has no profile_details object, so guard before reading personal fields
     * from it.
     */
    @SerializedName("profile_details")
    @Expose
    private ProfileDetails profile_details;

    /**
     * URL text for the cover image. Loading it is left to the caller, and null means the key was
     * absent.
     */
    @SerializedName("profile_cover")
    @Expose
    private String profile_cover;

    @SerializedName("profile_image")
    @Expose
    private String profile_image;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("firm_name")
    @Expose
    private String firm_name;

    /**
     * Kept as sent, unparsed.
     */
    @SerializedName("active_plan")
    @Expose
    private String active_plan;

    @SerializedName("email_id")
    @Expose
    private String email_id;

    /**
     * "1" means onboarding (KYC) is complete.
     */
    @SerializedName("onboarding_status")
    @Expose
    private String onboarding_status;

    public ProfileDetails getProfile_details() {
        return profile_details;
    }

    public String getProfile_cover() {
        return profile_cover;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUsername() {
        return username;
    }

    public String getFirm_name() {
        return firm_name;
    }

    public String getActive_plan() {
        return active_plan;
    }

    public String getEmail_id() {
        return email_id;
    }

    /**
     * Returns text, so compare it with string equality. A missing key gives null, which matches no
     * status.
     */
    public String getOnboarding_status() {
        return onboarding_status;
    }
}
