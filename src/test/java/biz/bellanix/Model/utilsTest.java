package biz.bellanix.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The RD-service answers AEPS acts on: "919" starts a Morpho capture, "0" is a good capture. */
@RunWith(RobolectricTestRunner.class)
public class utilsTest {
    private final utils utils = new utils();

    @Test
    public void deviceInfoNamesDeviceOnlyWhenConnected() {
        String found = "<DeviceInfo dpId=\"MORPHO.SmartChip\" rdsId=\"SCL.MSO.001\" rdsVer=\"1.0.4\" mi=\"MSO1300E2\" mc=\"abc\" dc=\"dc-1\"/>";
        String absent = "<DeviceInfo dpId=\"\" rdsId=\"\" rdsVer=\"\" mi=\"\" mc=\"\" dc=\"\"/>";
        assertEquals("919", utils.morphoDeviceData(null, found).getErrCode());
        assertNotEquals("919", utils.morphoDeviceData(null, absent).getErrCode());
        assertNotEquals("919", utils.morphoDeviceData(null, null).getErrCode());
    }

    @Test
    public void pidDataGivesRespErrCode() {
        String good = "<?xml version=\"1.0\"?><PidData><Resp errCode=\"0\" errInfo=\"Success\" fCount=\"1\" fType=\"2\" qScore=\"70\"/>"
                + "<DeviceInfo dpId=\"MANTRA.MSIPL\" mi=\"MFS100\"/><Data type=\"X\">abc</Data></PidData>";
        String failed = "<PidData><Resp errCode=\"700\" errInfo=\"Capture timed out\"/></PidData>";
        DeviceDataModel device = utils.morphoDeviceData(null, "<DeviceInfo dpId=\"MORPHO\" mi=\"MSO\"/>");

        assertEquals("0", utils.mantraData(good, null).getErrCode());
        assertEquals("0", utils.morphoFingerData(null, good, device).getErrCode());
        DeviceDataModel bad = utils.mantraData(failed, null);
        assertEquals("700", bad.getErrCode());
        assertEquals("Capture timed out", bad.getErrMsg());
        assertEquals("700", utils.morphoFingerData(null, failed, device).getErrCode());
        assertNotEquals("0", utils.mantraData("not xml", null).getErrCode());
        assertNotEquals("0", utils.mantraData(null, null).getErrCode());
    }
}
