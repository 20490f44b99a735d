package email.home.allmail.launcher.search

/** What a message search looks at. */
interface SearchSpecification {
    /** The message fields a search term can match. */
    enum class SearchField {
        SUBJECT, DATE, UID, FLAG, SENDER, TO, CC, FOLDER, BCC, REPLY_TO, MESSAGE_CONTENTS, ATTACHMENT_COUNT,
        DELETED, THREAD_ID, ID, INTEGRATE, NEW_MESSAGE, READ, FLAGGED, DISPLAY_CLASS, SEARCHABLE
    }
}
