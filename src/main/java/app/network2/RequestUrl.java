/*
 * Keeps a request's raw address and host, and turns an address into an encoded request path. The
 * constructor stores the address in the inherited url field. setUrl writes only path: a relative
 * address is first put after the host's base URL, then only its last path segment is encoded and
 * the earlier segments are rebuilt in front of it.
 */
package app.network2;

import app.analytics.AppUtils;
import app.core.Log2;
import app.header.RequestBase;
import app.ui3.SoundBufferHelper;

import java.util.Locale;

public final class RequestUrl extends RequestBase {
    public final LoginFragmentHost base;
    public String path = "";

    public RequestUrl(String address, LoginFragmentHost base2) {
        this.url = address;
        this.base = base2;
    }

    public final void setUrl(String url2) {
        String address = url2;
        // Relative paths are resolved against the host's base URL.
        if (!address.toLowerCase(Locale.US).startsWith("http://") && !address.toLowerCase(Locale.US).startsWith("https://")) {
            // 'api/x' becomes '/api/x' before the base URL is put in front of it.
            if (!address.startsWith("/")) {
                address = "/".concat(address);
            }
            address = SoundBufferHelper.buildString(new StringBuilder(), this.base.baseUrl, address);
        }
        String[] tokens = address.split("/");
        int docLength = tokens.length - 1;
        String docPath = tokens[docLength];
        this.path = "";
        // Only the last path segment gets encoded.
        try {
            docPath = AppUtils.encode(docPath);
            docPath = AppUtils.normalize(docPath);
            // Any '+' left after encoding and normalizing becomes '%20'.
            docPath = docPath.replaceAll("\\+", "%20");
        } catch (IllegalArgumentException e) {
            Log2.error(e, "IllegalArgumentException caught in setUrl: ");
        }
        String data = "";
        boolean first = true;
        // Only indices below docLength are visited, so the last segment is added once, in its
        // encoded form.
        for (int i = 0; i < docLength; i++) {
            if (first) {
                data = tokens[i];
                first = false;
            } else {
                data = androidx.appcompat.graphics.drawable.qQqq99qq_2.QQ99qQ9Q9Qqq(data, "/").append(tokens[i]).toString();
            }
        }
        this.path = androidx.compose.animation.qQqq99qq_2.QQ99qQ9Q9Qqq(data, "/", docPath);
    }
}
