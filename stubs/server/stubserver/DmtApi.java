// Part of the backend stand-in server (see StubServer): money transfer (DMT).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Seed "dmt": "remitters" by mobile (name, whole-number bank1_limit, KYC, "beneficiaries"), the
 * bank's "bank_accounts" (accno, ifsc, holder), "modes", "states". A transfer to an account the bank
 * lacks fails ("0"), NEFT is pending ("2"), IMPS succeeds ("1"); the last two use up the limit.
 */
class DmtApi {

    private static int nextBene = 100;

    static void register() {
        StubServer.on("getFetchBeneficiary", DmtApi::fetch);
        StubServer.on("getAddBeneficiary", DmtApi::add);
        StubServer.on("getBeneficiaryDetails", DmtApi::details);
        StubServer.on("getVerifyBeneficiary", DmtApi::verify);
        StubServer.on("getDeleteBeneficiary", DmtApi::delete);
        StubServer.on("getDMTTransfer", DmtApi::transfer);
        StubServer.on("getDMTReceipt", r -> ReportApi.receipt(r, "dmt"));
        StubServer.on("getDMTStateList", r -> StubServer.ok("State list", section("states")));
    }

    static JsonArray section(String name) {
        return StubServer.db.getAsJsonObject("dmt").getAsJsonArray(name);
    }

    static JsonObject remitter(Request r) {
        r.user();
        JsonObject rem = StubServer.find(section("remitters"), "mobile", r.field("mobile"));
        if (rem == null) {
            throw new StubServer.Fail("Remitter " + r.field("mobile") + " is not registered");
        }
        return rem;
    }

    static JsonObject bene(Request r, JsonObject rem) {
        JsonObject b = StubServer.find(rem.getAsJsonArray("beneficiaries"), "bene_id", r.field("bene_id"));
        if (b == null) {
            throw fail(0, "", "Beneficiary not found");
        }
        return b;
    }

    /** Status 0 with the app's ErrorData; code 0 = show the message, else the field text. */
    static StubServer.Fail fail(int code, String key, String text) {
        return new StubServer.Fail(text, StubServer.error(code, key, text));
    }

    static void checkPass(Request r) {
        if (!r.user().get("trans_pass").getAsString().equals(r.field("trans_pass"))) {
            throw fail(0, "", "Wrong transaction password");
        }
    }

    /** The stand-in bank's account with that number and IFSC, or null. */
    static JsonObject holder(String accno, String ifsc) {
        JsonObject a = StubServer.find(section("bank_accounts"), "accno", accno);
        return a != null && a.get("ifsc").getAsString().equalsIgnoreCase(ifsc) ? a : null;
    }

    /** A penny drop's name match: each word of the given name begins the holder's word at its place. */
    static boolean sameName(String given, String holder) {
        String[] g = given.trim().toUpperCase().split("\\s+");
        String[] h = holder.toUpperCase().split("\\s+");
        boolean same = g.length <= h.length;
        for (int i = 0; same && i < g.length; i++) {
            same = h[i].startsWith(g[i]);
        }
        return same;
    }

    static JsonObject fetch(Request r) {
        JsonObject rem = remitter(r);
        JsonObject customer = new JsonObject();
        customer.add("name", rem.get("name"));
        customer.add("bank1_limit", rem.get("bank1_limit"));
        JsonObject data = new JsonObject();
        data.add("customer_data", customer);
        data.add("beneficiary_data", rem.get("beneficiaries"));
        int n = rem.getAsJsonArray("beneficiaries").size();
        return StubServer.ok(n == 0 ? "No beneficiaries yet: add one" : n + " beneficiaries", data);
    }

    static JsonObject add(Request r) {
        JsonObject rem = remitter(r);
        JsonObject bank = PayoutApi.bank(r);
        if (r.field("name").isEmpty() || r.field("account").isEmpty() || r.field("ifsc").isEmpty()) {
            throw new StubServer.Fail("Enter the name, account number and IFSC");
        }
        JsonArray list = rem.getAsJsonArray("beneficiaries");
        if (StubServer.find(list, "accno", r.field("account")) != null) {
            throw new StubServer.Fail("Account " + r.field("account") + " is already a beneficiary");
        }
        JsonObject b = new JsonObject();
        b.addProperty("bene_id", "B" + nextBene++);
        b.addProperty("name", r.field("name"));
        b.add("bankname", bank.get("bank_name"));
        b.addProperty("accno", r.field("account"));
        b.addProperty("ifsc", r.field("ifsc").toUpperCase());
        b.addProperty("bankid", r.field("bank_id"));
        list.add(b);
        return StubServer.ok("Beneficiary added", null);
    }

    static JsonObject details(Request r) {
        JsonObject rem = remitter(r);
        bene(r, rem);
        JsonObject data = new JsonObject();
        data.add("modes", section("modes"));
        for (String k : new String[]{"dob", "address", "pincode", "gst_state"}) {
            data.add(k, rem.get(k));
        }
        return StubServer.ok("Beneficiary details", data);
    }

    /** A penny drop to the account and IFSC the request carries; the name it carries must match the holder's. */
    static JsonObject verify(Request r) {
        bene(r, remitter(r));
        checkPass(r);
        // The penny drop only looks the account up in the seed bank_accounts. A real penny drop
        // credits a small amount to the account to learn the holder's name, and no such credit is
        // made here.
        JsonObject a = holder(r.field("account"), r.field("ifsc"));
        if (a == null) {
            throw fail(1, "penny_account", "Account " + r.field("account") + " not found at the bank");
        }
        String name = a.get("holder").getAsString();
        boolean same = sameName(r.field("name"), name);
        JsonObject data = new JsonObject();
        data.addProperty("txn_status", same ? 1 : 0);
        data.addProperty("benename", name);
        return StubServer.ok(same ? "Beneficiary verified" : "Name mismatch: the bank holds this account for " + name, data);
    }

    static JsonObject delete(Request r) {
        JsonObject rem = remitter(r);
        JsonObject b = bene(r, rem);
        checkPass(r);
        rem.getAsJsonArray("beneficiaries").remove(b);
        return StubServer.ok("Beneficiary deleted", null);
    }

    static JsonObject transfer(Request r) {
        JsonObject rem = remitter(r);
        JsonObject b = bene(r, rem);
        checkPass(r);
        int amount;
        try {
            amount = Integer.parseInt(r.field("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        int limit = rem.get("bank1_limit").getAsInt();
        String mode = r.field("payment_mode");
        if (amount <= 0) {
            throw fail(1, "amount", "Enter a valid amount");
        } else if (amount > 25000) {
            throw fail(1, "amount", "Maximum transfer amount is 25000");
        } else if (amount > limit) {
            throw fail(1, "amount", "Amount is above the remitter's remaining limit of " + limit);
        } else if (!mode.equals("IMPS") && !mode.equals("NEFT")) {
            throw fail(0, "", "Choose IMPS or NEFT");
        }
        String status = holder(b.get("accno").getAsString(), b.get("ifsc").getAsString()) == null ? "0" : mode.equals("NEFT") ? "2" : "1";
        String msg = status.equals("0") ? "Transfer failed: the bank does not hold this account"
                : status.equals("2") ? "Transfer pending: NEFT settles in the next batch" : "Transfer successful";
        if (!status.equals("0")) {
            rem.addProperty("bank1_limit", String.valueOf(limit - amount));
        }
        String amt = String.valueOf(amount);
        JsonObject t = new JsonObject();
        t.add("mobile", rem.get("mobile"));
        t.add("benename", b.get("name"));
        t.add("bank_name", b.get("bankname"));
        t.add("account_no", b.get("accno"));
        t.add("ifsc", b.get("ifsc"));
        t.addProperty("txntype", mode);
        t.addProperty("amount", amt);
        t.addProperty("txn_amount", amt);
        t.addProperty("status", status);
        t.addProperty("refunded", "0");
        t.addProperty("message", msg);
        t.addProperty("response_message", msg);
        StubServer.record("dmt", r.user(), t);
        String id = t.get("id").getAsString();
        t.addProperty("ackno", "ACK" + id);
        t.addProperty("referenceid", "DMT" + id);
        // The UTR is 310000000000 plus the record id, not a reference from a bank. For example,
        // record 7 gives 310000000007.
        t.addProperty("utr", status.equals("0") ? "" : String.valueOf(310000000000L + Long.parseLong(id)));
        JsonObject data = new JsonObject();
        data.addProperty("txn_status", Integer.parseInt(status));
        data.addProperty("id", id);
        data.addProperty("remarks", msg);
        data.add("account", b.get("accno"));
        data.addProperty("txn_amount", amt);
        data.add("utr", t.get("utr"));
        return StubServer.ok(msg, data);
    }
}
