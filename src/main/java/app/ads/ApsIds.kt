/*
 * Holds a required app id, an interstitial type number and optional banner, MREC, interstitial and
 * rewarded ids, with equality, hashing and text all built from the same six fields.
 */
package app.ads

class ApsIds(
    val appId: String, val bannerId: String?, val interType: Int,
    val mRecId: String?, val interId: String?, val rewardedId: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ApsIds) return false
        if (appId != other.appId) return false
        if (bannerId != other.bannerId) return false
        if (mRecId != other.mRecId) return false
        if (interId != other.interId) return false
        if (interType != other.interType) return false
        if (rewardedId != other.rewardedId) return false

        return true
    }

    /**
     * Uses the same six fields as equals and folds them with multiplier 31, so equal instances
     * hash alike; a null id contributes 0, and interType is added as its raw int.
     */
    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = 31 * result + (bannerId?.hashCode() ?: 0)
        result = 31 * result + (mRecId?.hashCode() ?: 0)
        result = 31 * result + (interId?.hashCode() ?: 0)
        result = 31 * result + interType
        result = 31 * result + (rewardedId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApsIds(appId=$appId, bannerId=$bannerId, mRecId=$mRecId, interId=$interId, interType=$interType, rewardedId=$rewardedId)"
    }
}
