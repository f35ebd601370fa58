/*
 * Wraps an error response as an int errorCode together with an ErrorInfo object read from the
 * errors key.
 */
package biz.bellanix.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorData {
    @SerializedName("errors")
    @Expose
    private ErrorInfo errors = new ErrorInfo();

    @SerializedName("errorCode")
    @Expose
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorInfo getErrors() {
        return errors;
    }

    public void setErrors(ErrorInfo errors) {
        this.errors = errors;
    }
}
