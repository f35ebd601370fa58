// Part of the backend stand-in server (see StubServer): AEPS (Aadhaar-enabled banking at the counter).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Seed "aeps": banks (bid = IIN) and customers (aadhaar, bid, balance). Balance enquiry, mini
 * statement (the customer's recorded withdrawals) and cash withdrawal, which needs a one-use
 * merchant auth id issued for the same mobile, Aadhaar and amount. Transactions are recorded as
 * "aeps" with the receipt keys (ReceptDetails) plus "bid"; receipts are served from them.
 */
class AepsApi {

    /** Merchant auth ids not yet used: id -> user_id, mobile, aadhaar, amount. */
    private static final Map<String, JsonObject> auths = new HashMap<>();

    static void register() {
        StubServer.on("getAEPSBankList", r -> StubServer.ok("Bank list", aeps().get("banks")));
        StubServer.on("getAEPSMerchantAuth", AepsApi::merchantAuth);
        StubServer.on("getAEPSTransactionBE", r -> transaction(r, "BE"));
        StubServer.on("getAEPSTransactionMS", r -> transaction(r, "MS"));
        StubServer.on("getAEPSTransactionCW", r -> transaction(r, "CW"));
        StubServer.on("getRecieptCWBE", r -> receipt(r, "CW", "BE"));
        StubServer.on("getRecieptMS", r -> receipt(r, "MS"));
    }

    private static JsonObject aeps() {
        return StubServer.db.getAsJsonObject("aeps");
    }

    /** Checks what every AEPS call sends; returns the bank. */
    private static JsonObject check(Request r) {
        if (!r.field("mobile").matches("\\d{10}")) throw new StubServer.Fail("Invalid mobile number");
        if (!r.field("aadhaar").matches("\\d{12}")) throw new StubServer.Fail("Invalid Aadhaar number");
        // Only checks that the PID XML reports errCode 0. A real AEPS transaction has its
        // fingerprint block authenticated by UIDAI, and nothing here does that.
        if (!r.field("pid_data").matches("(?s).*<PidData>.*<Resp [^>]*errCode=\"0\".*")) {
            throw new StubServer.Fail("Fingerprint data invalid, capture again");
        }
        JsonObject bank = StubServer.find(aeps().getAsJsonArray("banks"), "bid", r.field("bank_iin"));
        if (bank == null) throw new StubServer.Fail("Unknown bank");
        return bank;
    }

    private static BigDecimal amount(Request r) {
        try {
            BigDecimal a = new BigDecimal(r.field("amount"));
            if (a.signum() > 0 && a.scale() <= 2) return a;
        } catch (NumberFormatException ignored) {
        }
        throw new StubServer.Fail("Invalid amount");
    }

    static JsonObject merchantAuth(Request r) {
        JsonObject user = r.user();
        check(r);
        JsonObject auth = new JsonObject();
        auth.addProperty("user_id", user.get("user_id").getAsString());
        auth.addProperty("mobile", r.field("mobile"));
        auth.addProperty("aadhaar", r.field("aadhaar"));
        auth.addProperty("amount", amount(r));
        String id = "MA" + UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
        auths.put(id, auth);
        JsonObject data = new JsonObject();
        data.addProperty("response_code", 1);
        data.addProperty("merAuthTxnId", id);
        return StubServer.ok("Merchant authenticated", data);
    }

    static JsonObject transaction(Request r, String type) {
        JsonObject user = r.user();
        JsonObject bank = check(r);
        BigDecimal amount = BigDecimal.ZERO;
        if (type.equals("CW")) {
            amount = amount(r);
            JsonObject auth = auths.remove(r.field("mer_auth_txn_id"));
            if (auth == null || !auth.get("user_id").getAsString().equals(user.get("user_id").getAsString())
                    || !auth.get("mobile").getAsString().equals(r.field("mobile"))
                    || !auth.get("aadhaar").getAsString().equals(r.field("aadhaar"))
                    || auth.get("amount").getAsBigDecimal().compareTo(amount) != 0) {
                throw new StubServer.Fail("Merchant authentication required for this withdrawal");
            }
        }
        JsonObject customer = null;
        for (JsonElement c : aeps().getAsJsonArray("customers")) {
            JsonObject o = c.getAsJsonObject();
            if (o.get("aadhaar").getAsString().equals(r.field("aadhaar")) && o.get("bid").equals(bank.get("bid"))) customer = o;
        }
        if (customer == null) throw new StubServer.Fail("No account linked to this Aadhaar in " + bank.get("bankName").getAsString());
        BigDecimal balance = customer.get("balance").getAsBigDecimal();
        if (amount.compareTo(balance) > 0) throw new StubServer.Fail("Insufficient balance");
        balance = balance.subtract(amount).setScale(2);
        customer.addProperty("balance", balance);

        String message = type.equals("CW") ? "Cash withdrawal successful" : type.equals("MS") ? "Mini statement fetched" : "Balance enquiry successful";
        ThreadLocalRandom rnd = ThreadLocalRandom.current();
        JsonObject txn = new JsonObject();
        txn.addProperty("transaction_type", type);
        txn.addProperty("status", "1");
        txn.addProperty("bid", bank.get("bid").getAsString());
        txn.addProperty("bankName", bank.get("bankName").getAsString());
        txn.addProperty("amount", amount.setScale(2).toPlainString());
        txn.addProperty("balanceamount", balance.toPlainString());
        txn.addProperty("mobile_no", r.field("mobile"));
        txn.addProperty("aadhar_no", r.field("aadhaar"));
        // The bank RRN and acknowledgement number are random twelve- and eight-digit values, not
        // references that any bank issued.
        txn.addProperty("bankrrn", String.valueOf(rnd.nextLong(100000000000L, 999999999999L)));
        txn.addProperty("ackno", String.valueOf(rnd.nextLong(10000000L, 99999999L)));
        txn.addProperty("response_message", message);
        StubServer.record("aeps", user, txn);
        txn.addProperty("referenceno", txn.get("id").getAsString());

        JsonObject data = new JsonObject();
        data.addProperty("response_code", 1);
        data.addProperty("txnstatus", "1");
        for (String key : new String[]{"id", "amount", "balanceamount", "ackno", "bankrrn"}) data.add(key, txn.get(key));
        data.addProperty("clientrefno", Integer.parseInt(txn.get("id").getAsString()));
        if (type.equals("MS")) {
            data.add("datetime", txn.get("date"));
            data.add("ministatement", statement(txn));
        }
        return StubServer.ok(message, data);
    }

    /** The customer's last 10 withdrawals (all retailers), newest first. */
    private static JsonArray statement(JsonObject ms) {
        JsonArray rows = new JsonArray();
        JsonArray all = StubServer.db.getAsJsonArray("transactions");
        for (int i = all.size() - 1; i >= 0 && rows.size() < 10; i--) {
            JsonObject t = all.get(i).getAsJsonObject();
            if (t.get("kind").getAsString().equals("aeps") && t.get("transaction_type").getAsString().equals("CW")
                    && t.get("aadhar_no").equals(ms.get("aadhar_no")) && t.get("bid").equals(ms.get("bid"))) {
                JsonObject row = new JsonObject();
                row.addProperty("date", t.get("date").getAsString().substring(0, 10));
                row.addProperty("txnType", "Dr");
                row.add("amount", t.get("amount"));
                row.addProperty("narration", "AEPS cash withdrawal " + t.get("bankrrn").getAsString());
                rows.add(row);
            }
        }
        return rows;
    }

    static JsonObject receipt(Request r, String... types) {
        JsonObject t = StubServer.findRecord("aeps", r.user(), r.field("id"));
        if (t == null || !Arrays.asList(types).contains(t.get("transaction_type").getAsString())) {
            throw new StubServer.Fail("Receipt not found");
        }
        return StubServer.ok("Receipt", t);
    }
}
