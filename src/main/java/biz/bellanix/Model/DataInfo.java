/*
 * Carries a single reference number string that Gson reads from the JSON key referenceno.
 */
package biz.bellanix.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataInfo {
    @SerializedName("referenceno")
    @Expose
    private String referenceno;

    public String getReferenceno() {
        return referenceno;
    }

    public void setReferenceno(String referenceno) {
        this.referenceno = referenceno;
    }
}
