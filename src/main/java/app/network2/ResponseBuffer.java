package app.network2;

import java.util.HashMap;

/**
 * What XmlResponseHandler has parsed: the responses so far, keyed by uid, and the uid and values of
 * the response being read.
 */
public final class ResponseBuffer {
    public final HashMap<String, HashMap<String, String>> responses = new HashMap<>();
    public StringBuilder uidBuilder = new StringBuilder();
    public HashMap<String, String> currentValues = new HashMap<>();
}
