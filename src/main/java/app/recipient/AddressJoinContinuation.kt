package app.recipient

import email.home.allmail.launcher.view.RecipientSelectView.Recipient
import javax.mail.internet.InternetAddress as Address

/**
 * Try matching provided addresses with the existing recipients joining them together.
 *
 * @param addresses Address matches response list
 * @param existing Recipients that already exist
 *
 * @return list of recipients, an existing recipient replacing the match for its address
 */
internal fun joinAddresses(addresses: List<Address>, existing: List<Recipient>?): List<Recipient> {
    val rslt: MutableMap<Address, Recipient> = LinkedHashMap()
    // if any addresses are returned by the query, make them recipients
    for (item in addresses) {
        rslt[item] = Recipient(item)
    }
    // The map is copied, so existing recipients overwrite query matches by address and keep the
    // query order. Unmatched existing recipients are appended.
    val existingMatches: MutableMap<Address, Recipient> = LinkedHashMap(rslt)
    // match up the existing recipients too
    if (existing != null) {
        for (recipient in existing) {
            val addr = recipient.address
            existingMatches[addr] = recipient
        }
    }
    // Example: addresses [a, b] and existing [b', c] give [a, b', c]. Duplicate addresses collapse
    // to one.
    return existingMatches.values.toList()
}
