// Part of the backend stand-in server (see StubServer): recharge operators and circles.
package stubserver;

import com.google.gson.JsonObject;

/**
 * getRechargeOperator and getRechargeCircle: the lists in the seed's "recharge" section.
 */
class RechargeApi {

    static void register() {
        StubServer.on("getRechargeOperator", r -> StubServer.ok("Operators", section().get("operators")));
        StubServer.on("getRechargeCircle", r -> StubServer.ok("Circles", section().get("circles")));
    }

    private static JsonObject section() {
        return StubServer.db.getAsJsonObject("recharge");
    }
}
