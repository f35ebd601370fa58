// Part of the backend stand-in server (see StubServer): sign-in, password reset, transaction password.
package stubserver;

import com.google.gson.JsonObject;

/**
 * getRequestOTP checks the credentials and issues a login OTP; getVerifyOTP checks it once and
 * signs the user in; getForgotPassword issues a reset code; getChangeTransactionPassword changes
 * the signed-in user's transaction password.
 */
class LoginApi {

    static final String[] DETAILS = {"user_id", "name", "firm_name", "mobile", "city", "address", "pincode", "dob", "state_code"};

    static void register() {
        StubServer.on("getRequestOTP", LoginApi::requestOtp);
        StubServer.on("getVerifyOTP", LoginApi::verifyOtp);
        StubServer.on("getForgotPassword", LoginApi::forgotPassword);
        StubServer.on("getChangeTransactionPassword", LoginApi::changeTransactionPassword);
    }

    /** The user with these credentials; Fail otherwise. */
    static JsonObject checkLogin(Request r) {
        JsonObject user = StubServer.findUser("username", r.field("username"));
        if (user == null || !user.get("password").getAsString().equals(r.field("password"))) {
            throw new StubServer.Fail("Invalid username or password");
        }
        return user;
    }

    static JsonObject requestOtp(Request r) {
        return StubServer.otpSent(checkLogin(r).get("username").getAsString());
    }

    static JsonObject verifyOtp(Request r) {
        JsonObject user = checkLogin(r);
        if (!StubServer.checkOtp(user.get("username").getAsString(), r.field("otp"))) {
            throw new StubServer.Fail("Invalid OTP");
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", StubServer.issueToken(user));
        for (String key : DETAILS) {
            data.add(key, user.get(key));
        }
        return StubServer.ok("Welcome " + user.get("name").getAsString(), data);
    }

    /** Issues a reset code (printed like an OTP); the password itself stays until the user resets it. */
    static JsonObject forgotPassword(Request r) {
        JsonObject user = StubServer.findUser("username", r.field("username"));
        if (user == null) {
            throw new StubServer.Fail("No account with username " + r.field("username"));
        }
        StubServer.issueOtp("password reset of " + user.get("username").getAsString());
        String mobile = user.get("mobile").getAsString();
        return StubServer.ok("Password reset code sent to your registered mobile ******"
                + mobile.substring(mobile.length() - 4), null);
    }

    static JsonObject changeTransactionPassword(Request r) {
        JsonObject user = r.user();
        String newPass = r.field("new_password");
        if (!user.get("trans_pass").getAsString().equals(r.field("old_password"))) {
            throw new StubServer.Fail("Old transaction password is wrong");
        }
        if (newPass.length() < 4) {
            throw new StubServer.Fail("New transaction password must have at least 4 characters");
        }
        user.addProperty("trans_pass", newPass);
        return StubServer.ok("Transaction password changed", null);
    }
}
