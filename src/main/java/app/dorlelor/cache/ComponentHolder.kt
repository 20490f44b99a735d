/*
 * Holds a MailAccountService, given at construction and exposed as owner.
 */
package app.dorlelor.cache

class ComponentHolder(val owner: MailAccountService)
