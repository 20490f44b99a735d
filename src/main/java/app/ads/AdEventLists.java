/*
 * Holds fixed lists of event name strings, built once in the static initializer when the class
 * first loads. Category numbers 1, 2 and 3 map to the ad lifecycle, consent and empty lists
 * through eventsByCategory. A lookup on that map with any other key returns null.
 */
package app.ads;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class AdEventLists {
   public static final List<String> adLifecycleEvents;
   public static final List<String> consentEvents;
   public static final List<String> emptyEvents;
   public static final List<String> memoryLimitEvents;
   /**
    * A shared mutable static map, so any put into it changes the lookup for every caller.
    */
   public static final HashMap<Integer, List<String>> eventsByCategory;
   public static final List<String> ltvTiers;

   static {
      memoryLimitEvents = Collections.singletonList("Ad_Memory_Limited");
      adLifecycleEvents = Arrays.asList("Ad_Request", "Ad_Loaded", "Ad_Failed", "Ad_Show", "Ad_Showing", "Ad_Impression", "Ad_Show_Failed", "Ad_Click", "Ad_Close", "Ad_GottenCredit");
      consentEvents = Arrays.asList("show_sdk_consent_privacy", "click_sdk_consent_back_key", "click_sdk_consent_save_accept", "click_sdk_consent_save_reject", "click_sdk_consent_more", "consent_gdpr_yes", "consent_gdpr_no", "show_sdk_consent_option");
      emptyEvents = Collections.emptyList();
      // Capacity 3 rounds up to a table of 4 with a resize threshold of 3, so the three puts below
      // fit without a resize.
      eventsByCategory = new HashMap<>(3);
      eventsByCategory.put(1, adLifecycleEvents);
      eventsByCategory.put(2, consentEvents);
      eventsByCategory.put(3, emptyEvents);

      // A tier index of 0 to 5 picks the matching name, so inserting a name here shifts every
      // later index.
      ltvTiers = Arrays.asList(
            "AdLTV_OneDay_Top10Percent", // 0: Top 10%
            "AdLTV_OneDay_Top20Percent", // 1: Top 20%
            "AdLTV_OneDay_Top30Percent", // 2: Top 30%
            "AdLTV_OneDay_Top40Percent", // 3: Top 40%
            "AdLTV_OneDay_Top50Percent", // 4: Top 50%
            "AdLTV_OneDay_Top60Percent"  // 5: Top 60%
      );
   }
}
