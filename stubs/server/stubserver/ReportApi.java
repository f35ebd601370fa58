// Part of the backend stand-in server (see StubServer): reports and the bus/CMS receipts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged reports ({"totalPages":n,"list":[records]}, newest first, PAGE a page) over the user's recorded
 * transactions; the DMT report is filtered by status and from/to dates (yyyy-MM-dd). Seeds the bus, CMS,
 * wallet and account-opening records of the seed's "report_records" section.
 */
class ReportApi {
    static final int PAGE = 10;

    static void register() {
        for (JsonElement e : StubServer.db.getAsJsonArray("report_records")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            StubServer.record(t.get("kind").getAsString(), StubServer.findUser("user_id", t.get("user_id").getAsString()), t);
        }
        String[][] reports = {{"getDMTReport", "dmt"}, {"getWalletReport", "wallet"}, {"getAccountOpeningReport", "account_opening"},
                {"getBBPSReport", "bbps"}, {"getBusReport", "bus"}, {"getCMSReport", "cms"}};
        for (String[] report : reports) {
            StubServer.on(report[0], r -> report(r, report[1]));
        }
        StubServer.on("getBusReceipt", r -> receipt(r, "bus"));
        StubServer.on("getCMSReceipt", r -> receipt(r, "cms"));
    }

    /** One page; an empty report answers status 1, an empty list and the message the screens show. */
    static JsonObject report(Request r, String kind) {
        String status = r.field("status"), from = r.field("from_date"), to = r.field("to_date");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : StubServer.records(kind, r.user())) {
            String day = t.get("date").getAsString().substring(0, 10);
            if ((status.isEmpty() || status.equals(t.get("status").getAsString()))
                    && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                found.add(t);
            }
        }
        int page = Math.max(1, Integer.parseInt(r.field("page")));
        JsonArray list = new JsonArray();
        found.subList(Math.min(found.size(), (page - 1) * PAGE), Math.min(found.size(), page * PAGE)).forEach(list::add);
        JsonObject data = new JsonObject();
        data.addProperty("totalPages", (found.size() + PAGE - 1) / PAGE);
        data.add("list", list);
        return StubServer.ok(found.isEmpty() ? "No transactions found" : "Report", data);
    }

    /** The recorded transaction itself: it holds the receipt keys. */
    static JsonObject receipt(Request r, String kind) {
        JsonObject t = StubServer.findRecord(kind, r.user(), r.field("id"));
        return t == null ? StubServer.fail("Receipt not found") : StubServer.ok("Receipt", t);
    }
}
