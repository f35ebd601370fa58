// Part of the backend stand-in server (see StubServer): app settings.
package stubserver;

/**
 * getHomeSetting: the seed's "settings" section (support contacts, help, policies, UPI QR image URL). Public.
 */
class SettingsApi {

    static void register() {
        StubServer.on("getHomeSetting", r -> StubServer.ok("Settings", StubServer.db.get("settings")));
    }
}
