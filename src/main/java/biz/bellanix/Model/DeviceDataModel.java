package biz.bellanix.Model;

/**
 * Outcome of reading an RD service answer: error code ("0" good capture, "919" device found) and
 * its message.
 */
public class DeviceDataModel {
    private final String errCode;
    private final String errMsg;

    public DeviceDataModel(String errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
