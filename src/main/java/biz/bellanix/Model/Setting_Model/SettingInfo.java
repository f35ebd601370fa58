/*
 * All seven fields are Strings that Gson fills from the keys named in the annotations, and each
 * has a getter only, so the object is read-only after parsing. Any key missing from the response
 * leaves its field null, so callers must check before showing it.
 */
package biz.bellanix.Model.Setting_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson payload of the home settings call: support contacts, help texts and the UPI QR image.
 */
public class SettingInfo {
    @SerializedName("support_email")
    @Expose
    private String support_email;

    /**
     * Support number as text, so a leading plus sign or zeros are kept.
     */
    @SerializedName("support_no")
    @Expose
    private String support_no;

    @SerializedName("help")
    @Expose
    private String help;

    /**
     * Held as plain text; this class gives it no format.
     */
    @SerializedName("certificate")
    @Expose
    private String certificate;

    @SerializedName("privacy_policy")
    @Expose
    private String privacy_policy;

    @SerializedName("about_us")
    @Expose
    private String about_us;

    /**
     * Only the string the server sends is held here; turning it into an image is left to the
     * caller.
     */
    @SerializedName("upi_qr")
    @Expose
    private String upi_qr;

    public String getSupport_email() {
        return support_email;
    }

    public String getSupport_no() {
        return support_no;
    }

    public String getHelp() {
        return help;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getPrivacy_policy() {
        return privacy_policy;
    }

    public String getAbout_us() {
        return about_us;
    }

    public String getUpi_qr() {
        return upi_qr;
    }
}
