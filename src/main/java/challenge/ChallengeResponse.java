/*
 * Empty final class that serves as the target type when a challenge response's JSON is decoded.
 */
package challenge;

public final class ChallengeResponse {
}
