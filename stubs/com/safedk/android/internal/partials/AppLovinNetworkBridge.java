// Stand-in for SafeDK's injected network bridge (no library exists): hands the call on to OkHttp unchanged.
package com.safedk.android.internal.partials;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class AppLovinNetworkBridge {
    public static ResponseBody okhttp3Response_body(Response response) {
        return response.body();
    }
}
