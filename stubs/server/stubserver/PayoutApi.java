// Part of the backend stand-in server (see StubServer): payout banks and bank accounts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * getBankList: the seed's "payout_banks" (bank_id, bank_name). Adding a bank account takes two
 * calls: getAddAccountOTP checks the details and the transaction password and issues a one-use
 * OTP; getAddAccount checks them again with the OTP and stores the account in the user's
 * "payout_accounts".
 */
class PayoutApi {

    static void register() {
        StubServer.on("getBankList", r -> StubServer.ok("Bank list", StubServer.db.get("payout_banks")));
        StubServer.on("getAddAccountOTP", PayoutApi::addAccountOtp);
        StubServer.on("getAddAccount", PayoutApi::addAccount);
    }

    static JsonObject addAccountOtp(Request r) {
        return StubServer.otpSent("add_account:" + check(r).get("user_id").getAsString());
    }

    static JsonObject addAccount(Request r) {
        JsonObject user = check(r);
        if (!StubServer.checkOtp("add_account:" + user.get("user_id").getAsString(), r.field("otp"))) {
            throw new StubServer.Fail("Invalid OTP");
        }
        if (!user.has("payout_accounts")) {
            user.add("payout_accounts", new JsonArray());
        }
        JsonArray accounts = user.getAsJsonArray("payout_accounts");
        if (StubServer.find(accounts, "account", r.field("account")) != null) {
            throw new StubServer.Fail("Account " + r.field("account") + " is already added");
        }
        JsonObject account = new JsonObject();
        for (String f : new String[]{"bank_id", "holder_name", "account", "ifsc", "account_type"}) {
            account.addProperty(f, r.field(f));
        }
        accounts.add(account);
        return StubServer.ok("Bank account added", null);
    }

    /** The signed-in user, once the bank, the details and the transaction password are right. */
    private static JsonObject check(Request r) {
        JsonObject user = r.user();
        bank(r);
        if (r.field("holder_name").isEmpty() || r.field("account").isEmpty() || r.field("ifsc").isEmpty()
                || !(r.field("account_type").equals("PRIMARY") || r.field("account_type").equals("RELATIVE"))) {
            throw new StubServer.Fail("Enter the account holder, number, IFSC and type");
        }
        if (!user.get("trans_pass").getAsString().equals(r.field("trans_pass"))) {
            throw new StubServer.Fail("Wrong transaction password");
        }
        return user;
    }

    /** The bank the request names (bank_id), from the banks both payout and money transfer offer. */
    static JsonObject bank(Request r) {
        JsonObject bank = StubServer.find(StubServer.db.getAsJsonArray("payout_banks"), "bank_id", r.field("bank_id"));
        if (bank == null) {
            throw new StubServer.Fail("Choose a valid bank");
        }
        return bank;
    }
}
