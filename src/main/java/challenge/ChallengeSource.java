/*
 * Abstraction for a source that fetches a challenge payload as a string and can cancel a pending
 * fetch.
 */
package challenge;

import net.jalvovia.ContentTypeException;

public interface ChallengeSource {

  String fetch() throws ContentTypeException;

  void cancel();
}
