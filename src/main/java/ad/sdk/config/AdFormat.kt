package ad.sdk.config

/**
 * Ad formats. [code] is the value of "format" in ad_sdk_config; it uses the same bits as the
 * banned-format mask of RemoteConfig.isAdFormatBanned (banner 1, mrec 2, interstitial 4, rewarded 8).
 */
enum class AdFormat(val code: Int) {
    BANNER(1),
    MREC(2),
    INTERSTITIAL(4),
    REWARDED(8),
    NATIVE(16),
}
