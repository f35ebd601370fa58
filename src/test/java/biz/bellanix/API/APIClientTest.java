package biz.bellanix.API;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import biz.bellanix.Model.Setting_Model.SettingData;
import biz.bellanix.Support;

@RunWith(RobolectricTestRunner.class)
public class APIClientTest {

    @Test
    public void homeSettingComesFromTheServer() throws Exception {
        Support.server();
        SettingData settings = APIClient.getAPIClient().getHomeSetting().execute().body();
        assertEquals(1, settings.getStatus());
        assertEquals("support@example.com", settings.getData().getSupport_email());
        assertEquals("http://127.0.0.1:8585/files/upi_qr.png", settings.getData().getUpi_qr());
    }
}
