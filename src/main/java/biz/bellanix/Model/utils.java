package biz.bellanix.Model;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the XML a fingerprint RD service returns: DEVICE_INFO (device check) and PID_DATA
 * (capture).
 */
public class utils {
    /** Code for a device info that names a connected device; AEPS then starts the capture. */
    private static final String DEVICE_FOUND = "919";

    /** "919" when the DeviceInfo names a device (dpId and mi), else "720" Device not ready. */
    public DeviceDataModel morphoDeviceData(Context context, String deviceInfoXml) {
        Map<String, String> info = attributes(deviceInfoXml, "DeviceInfo");
        if (info != null && !isEmpty(info.get("dpId")) && !isEmpty(info.get("mi"))) {
            return new DeviceDataModel(DEVICE_FOUND, info.get("dpId") + " " + info.get("mi"));
        }
        return new DeviceDataModel("720", "Device not ready");
    }

    /** The capture alone decides; deviceInfo is the earlier device check that led to it. */
    public DeviceDataModel morphoFingerData(Context context, String pidDataXml, DeviceDataModel deviceInfo) {
        return pidResult(pidDataXml);
    }

    public DeviceDataModel mantraData(String pidDataXml, Context context) {
        return pidResult(pidDataXml);
    }

    /** errCode and errInfo of PidData/Resp; "0" is a good capture. */
    private DeviceDataModel pidResult(String pidDataXml) {
        Map<String, String> resp = attributes(pidDataXml, "Resp");
        if (resp == null || isEmpty(resp.get("errCode"))) {
            return new DeviceDataModel("-1", "Invalid PID data");
        }
        return new DeviceDataModel(resp.get("errCode"), resp.get("errInfo"));
    }

    /** Attributes of the first element named tag, or null when absent or the XML is unreadable. */
    private Map<String, String> attributes(String xml, String tag) {
        if (xml == null) return null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && tag.equals(parser.getName())) {
                    Map<String, String> map = new HashMap<>();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        map.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    return map;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
