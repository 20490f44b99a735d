package app.account.dialog

/** The kind of a login row; LoginItem picks the row icon by ordinal (0 Google, 1 Outlook, 2 other). */
enum class AccountType { GOOGLE, OUTLOOK, OTHER }
