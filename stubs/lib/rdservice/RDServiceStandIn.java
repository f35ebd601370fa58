// Stand-in for the fingerprint RD (registered device) service apps (Morpho com.scl.rdservice, Mantra
// com.mantra.rdservice, others): the result Intents they return for the INFO and CAPTURE requests.
package rdservice;

import android.content.Intent;

/**
 * Builds an RD service's answer to a request the app started: DEVICE_INFO (a DeviceInfo element)
 * for in.gov.uidai.rdservice.fp.INFO, PID_DATA (a PidData block) for in.gov.uidai.rdservice.fp.CAPTURE.
 */
public class RDServiceStandIn {

    public static final String MORPHO = "com.scl.rdservice";
    public static final String MANTRA = "com.mantra.rdservice";
    public static final String INFO = "in.gov.uidai.rdservice.fp.INFO";

    /** The answer to request: a connected device / a good capture when ok, else a missing device / a timed-out capture. */
    public static Intent answer(Intent request, boolean ok) {
        String pkg = request.getComponent() != null ? request.getComponent().getPackageName() : request.getPackage();
        String device = !ok ? "<DeviceInfo dpId=\"\" rdsId=\"\" rdsVer=\"\" mi=\"\" mc=\"\" dc=\"\"/>"
                : MANTRA.equals(pkg) ? deviceInfo("MANTRA.MSIPL", "RENESAS.MANTRA.001", "1.0.8", "MFS100")
                : deviceInfo("MORPHO.SmartChip", "SCL.MSO.001", "1.0.4", "MSO1300E2");
        if (INFO.equals(request.getAction())) {
            return new Intent().putExtra("DEVICE_INFO", device);
        }
        String resp = ok ? "<Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\"1\" fType=\"2\" nmPoints=\"34\" qScore=\"72\"/>"
                : "<Resp errCode=\"700\" errInfo=\"Capture timed out\" fCount=\"0\" fType=\"0\" nmPoints=\"0\" qScore=\"0\"/>";
        String body = ok ? device + "<Skey ci=\"20250929\">c2Vzc2lvbi1rZXk=</Skey><Hmac>aG1hYw==</Hmac><Data type=\"X\">cGlkLWJsb2Nr</Data>" : "";
        return new Intent().putExtra("PID_DATA", "<?xml version=\"1.0\"?><PidData>" + resp + body + "</PidData>");
    }

    private static String deviceInfo(String dpId, String rdsId, String rdsVer, String mi) {
        return "<DeviceInfo dpId=\"" + dpId + "\" rdsId=\"" + rdsId + "\" rdsVer=\"" + rdsVer + "\" mi=\"" + mi
                + "\" mc=\"TUlJQ0NlcnQ=\" dc=\"4f1c2d3e-0000-4000-8000-00000000d001\"/>";
    }
}
