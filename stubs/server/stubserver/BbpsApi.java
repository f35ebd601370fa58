// Part of the backend stand-in server (see StubServer): bill payments (BBPS).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Seed "bbps": "billers" (operator_id, operator_name, category, view_bill, display_name and their
 * extra "fields") and "bills" (operator_id, number, the biller's field values, amount, paid...).
 * Billers with view_bill "1" are paid against an unpaid bill; others take any amount. A payment
 * is taken from the user's "wallet" and recorded as kind "bbps".
 */
class BbpsApi {

    static void register() {
        StubServer.on("getBBPSOperator", BbpsApi::operators);
        StubServer.on("getBBPSFields", r -> StubServer.ok("Fields", biller(r).get("fields")));
        StubServer.on("getBBPSCheckBill", BbpsApi::checkBill);
        StubServer.on("getBBPSPayBill", BbpsApi::pay);
        StubServer.on("getBBPSRecipt", r -> ReportApi.receipt(r, "bbps"));
    }

    static JsonArray section(String name) {
        return StubServer.db.getAsJsonObject("bbps").getAsJsonArray(name);
    }

    static JsonObject operators(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : section("billers")) {
            if (e.getAsJsonObject().get("category").getAsString().equals(r.field("category"))) {
                list.add(e);
            }
        }
        return StubServer.ok(list.size() + " billers", list);
    }

    static JsonObject biller(Request r) {
        JsonObject b = StubServer.find(section("billers"), "operator_id", r.field("operator_id"));
        if (b == null) {
            throw new StubServer.Fail("Unknown biller");
        }
        return b;
    }

    /** The unpaid bill for this biller and number; Fail when there is none. */
    static JsonObject bill(Request r) {
        for (JsonElement e : section("bills")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("operator_id").getAsString().equals(r.field("operator_id"))
                    && b.get("number").getAsString().equals(r.field("number"))) {
                if (b.get("paid").getAsBoolean()) {
                    throw new StubServer.Fail("This bill is already paid");
                }
                return b;
            }
        }
        throw new StubServer.Fail("No bill found for " + r.field("number"));
    }

    static JsonObject checkBill(Request r) {
        r.user();
        if (!biller(r).get("view_bill").getAsString().equals("1")) {
            return StubServer.ok("Enter the amount to pay", null);
        }
        JsonObject b = bill(r);
        JsonObject fetch = new JsonObject();
        fetch.add("billAmount", b.get("amount"));
        fetch.add("billnetamount", b.get("amount"));
        fetch.add("billdate", b.get("billdate"));
        fetch.add("minBillAmount", b.get("min_amount"));
        fetch.addProperty("acceptPayment", true);
        fetch.add("acceptPartPay", b.get("part_pay"));
        fetch.add("cellNumber", b.get("number"));
        fetch.add("userName", b.get("name"));
        JsonObject data = new JsonObject();
        data.add("name", b.get("name"));
        data.add("amount", b.get("amount"));
        data.add("duedate", b.get("duedate"));
        data.add("bill_fetch", fetch);
        return StubServer.ok("Bill fetched", data);
    }

    static JsonObject pay(Request r) {
        JsonObject user = r.user();
        JsonObject biller = biller(r);
        double amount;
        try {
            amount = Double.parseDouble(r.field("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            throw new StubServer.Fail("Enter a valid amount");
        }
        if (r.field("latitude").isEmpty() || r.field("latitude").equals("0.0")) {
            throw new StubServer.Fail("Location is required to pay bills");
        }
        JsonObject bill = null;
        if (biller.get("view_bill").getAsString().equals("1")) {
            bill = bill(r);
            JsonArray fields = biller.getAsJsonArray("fields");
            for (int i = 0; i < fields.size(); i++) {
                String label = fields.get(i).getAsJsonObject().get("display_label").getAsString();
                if (!r.field("ad" + (i + 1)).equals(bill.getAsJsonObject("fields").get(label).getAsString())) {
                    throw new StubServer.Fail("Wrong " + label + " for this bill");
                }
            }
            double due = bill.get("amount").getAsDouble();
            if (amount > due || amount < (bill.get("part_pay").getAsBoolean() ? bill.get("min_amount").getAsDouble() : due)) {
                throw new StubServer.Fail("Amount does not match the bill amount of " + bill.get("amount").getAsString());
            }
        }
        double wallet = user.get("wallet").getAsDouble();
        if (amount > wallet) {
            throw new StubServer.Fail("Insufficient wallet balance");
        }
        // Only the seed user's wallet is debited. No biller is paid, whereas a real BBPS payment
        // settles with the biller.
        user.addProperty("wallet", wallet - amount);
        if (bill != null) {
            bill.addProperty("paid", true);
        }
        JsonObject t = new JsonObject();
        t.addProperty("status", "1");
        t.addProperty("category", biller.get("category").getAsString());
        t.addProperty("canumber", r.field("number"));
        t.addProperty("ca_number", r.field("number"));
        t.addProperty("operator", biller.get("operator_name").getAsString());
        t.addProperty("operator_name", biller.get("operator_name").getAsString());
        t.addProperty("amount", r.field("amount"));
        t.addProperty("mode", r.field("mode"));
        t.addProperty("latitude", r.field("latitude"));
        t.addProperty("longitude", r.field("longitude"));
        t.addProperty("response_message", "Bill paid successfully");
        StubServer.record("bbps", user, t);
        // The ackno and reference_id are built from the record id rather than issued by the BBPS
        // network. For example, record 12 gives BA12 and BR12.
        t.addProperty("ackno", "BA" + t.get("id").getAsString());
        t.addProperty("reference_id", "BR" + t.get("id").getAsString());
        JsonObject data = new JsonObject();
        data.add("id", t.get("id"));
        data.addProperty("response_code", 1);
        return StubServer.ok("Bill paid successfully", data);
    }
}
