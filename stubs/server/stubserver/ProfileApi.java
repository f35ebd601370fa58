// Part of the backend stand-in server (see StubServer): profile, profile updates, KYC onboarding check.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * getMyProfile answers the signed-in user's seed fields; the update calls store the name and the
 * uploaded images (served back as the profile's image URLs); getOnboarding answers status 1 while
 * the user's KYC is pending and status 0 once it is done (onboarding_status "1").
 */
class ProfileApi {

    static final String[] INFO = {"name", "mobile", "username", "firm_name", "active_plan", "email_id",
            "onboarding_status", "profile_image", "profile_cover"};
    static final String[] DETAILS = {"father_name", "gender", "dob", "gst", "address", "city", "state",
            "pincode", "pan", "aadhar"};

    static void register() {
        StubServer.on("getMyProfile", ProfileApi::profile);
        StubServer.on("getUpdateProfileName", r -> update(r));
        StubServer.on("getUpdateProfile", r -> update(r, "profile_image", "cover"));
        StubServer.on("getUpdateProfile1", r -> update(r, "profile_image"));
        StubServer.on("getUpdateProfile2", r -> update(r, "cover"));
        StubServer.on("getOnboarding", ProfileApi::onboarding);
    }

    static JsonObject profile(Request r) {
        JsonObject user = r.user();
        JsonObject data = new JsonObject();
        JsonObject details = new JsonObject();
        for (String key : INFO) {
            data.add(key, user.get(key));
        }
        for (String key : DETAILS) {
            details.add(key, user.get(key));
        }
        data.add("profile_details", details);
        return StubServer.ok("Profile", data);
    }

    /** Stores the name and the image parts this call takes; each of them is required. */
    static JsonObject update(Request r, String... parts) throws IOException {
        JsonObject user = r.user();
        String name = r.field("name").trim();
        if (name.isEmpty()) {
            throw new StubServer.Fail("Enter your name");
        }
        for (String part : parts) {
            if (r.file(part) == null) {
                throw new StubServer.Fail("No image sent as " + part);
            }
        }
        for (String part : parts) {
            user.addProperty(part.equals("cover") ? "profile_cover" : part, r.file(part).save());
        }
        user.addProperty("name", name);
        return StubServer.ok("Profile updated", null);
    }

    static JsonObject onboarding(Request r) {
        JsonElement status = r.user().get("onboarding_status");
        if (status != null && status.getAsString().equals("1")) {
            throw new StubServer.Fail("Your KYC is already complete");
        }
        return StubServer.ok("Continue to KYC onboarding", null);
    }
}
