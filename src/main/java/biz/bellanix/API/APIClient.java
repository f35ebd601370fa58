/*
 * Builds the Retrofit service once and returns that same instance on every later call, so all
 * requests share one OkHttp client. The interceptor reads the session token again for each
 * request, not once at build time, so a token stored after login, or cleared later, takes effect
 * without rebuilding the client. App.context must already be set, because both the base URL lookup
 * and the session read use it.
 */
package biz.bellanix.API;

import android.text.TextUtils;

import java.io.IOException;

import biz.bellanix.App;
import biz.bellanix.Custom.Session_management;
import biz.bellanix.R;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service for the backend at the {@code base_url} string resource. Every request carries
 * {@code Authorization: Bearer <token>} once the session holds a token.
 */
public class APIClient {

    private static APIInterface service;

    public static synchronized APIInterface getAPIClient() {
        if (service != null) {
            return service;
        }
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                String token = new Session_management(App.context).getUserDetails().get("token");
                // TextUtils.isEmpty is true for both null and an empty string, so in either case
                // the request goes out with no Authorization header.
                if (TextUtils.isEmpty(token)) {
                    return chain.proceed(chain.request());
                }
                // header() replaces any Authorization value already on the request rather than
                // adding a second one.
                return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + token).build());
            }
        }).build();
        service = new Retrofit.Builder()
                .baseUrl(App.context.getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(APIInterface.class);
        return service;
    }
}
