/*
 * Turns an encoded challenge response into a ChallengeResponse object. The string is first decoded
 * by ChallengeEncoder, logged in full only when the debug feature flag is on, and then bound
 * through a freshly built ResponseDecoder adapter.
 */
package challenge;

import json.ResponseDecoder;
import json.JsonParseException;

import codec.ChallengeEncoder;

import app.core.Log2;

import java.io.IOException;

import net.jalvovia.FeatureFlags;

public final class ChallengeResponseParser {
    public static void parseResponse(String response, String source) {
        String data = ChallengeEncoder.decode(response);
        // The decoded payload is logged only in debug mode, because it holds the whole response
        // body.
        if (FeatureFlags.isDebugEnabled()) {
            Log2.verbose("Challenge response: %s", data);
        }

        try {
            ResponseDecoder decoder = new ResponseDecoder(
                    new ResponseDecoder.DecoderBuilder());
            ChallengeResponse session = decoder.adapter(ChallengeResponse.class)
                    .fromJson(data);
        } catch (JsonParseException | IOException e) {
            // JSON parse and IO failures are caught here and logged with the source label and the
            // decoded text, so callers do not receive them.
            Log2.error(e, "Error decoding JSON response from: %s. Response was: %s",
                    source, data);
        }

    }
}
