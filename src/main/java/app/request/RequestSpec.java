/*
 * Groups the values of one request, all set once in the constructor and final afterwards.
 */
package app.request;

import app.ui3.BasicPayload;
import app.ui3.Payload;

public final class RequestSpec {
   public final String method;

   public final String uri;

   public final String contentType;

   public final String accept;

   public final Payload body;

   public final String encoding;

   public final String cookie;

   public final String referer;

   public final int retries;

   /**
    * Accepts a BasicPayload but keeps it as the wider Payload type; no argument is checked, so any
    * may be null.
    */
   public RequestSpec(String method, String uri, String contentType, String accept, BasicPayload body, String encoding, String cookie,
                      String referer, int retries) {
      this.method = method;
      this.uri = uri;
      this.contentType = contentType;
      this.accept = accept;
      this.body = body;
      this.encoding = encoding;
      this.cookie = cookie;
      this.referer = referer;
      this.retries = retries;
   }
}
