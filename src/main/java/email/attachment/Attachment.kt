package email.attachment

/** An attachment of a message being written; InlineAttachment pairs one with the content id that shows it inline. */
interface Attachment
