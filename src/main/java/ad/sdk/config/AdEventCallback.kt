package ad.sdk.config

/**
 * The mediation an ad unit runs on. [code] is the value of "mediation" in ad_sdk_config;
 * [mediationId] is the value saved under the "current_mediation" preference.
 */
enum class AdEventCallback(val code: Int, val mediationId: Int) {
    ADMOB(1, 1),
    MAX(2, 2),
}
