/*
 * Flags a mail message can carry, from standard states such as SEEN and DELETED to X_-prefixed
 * states covering sending, downloading, copying and decryption.
 */
package email.home.allmail.launcher.mail;

public enum Flag {
    DELETED,
    SEEN,
    /**
     * mark as answered
     */
    ANSWERED,
    FLAGGED,
    /**
     * 초안
     */
    DRAFT,

    RECENT,
    /**
     * 전달되었습니다.
     */
    FORWARDED,

    X_DESTROYED,
    X_SEND_FAILED,
    X_SEND_IN_PROGRESS,
    X_DOWNLOADED_FULL,
    X_DOWNLOADED_PARTIAL,
    X_REMOTE_COPY_STARTED,
    X_MIGRATED_FROM_V50,
    X_DRAFT_OPENPGP_INLINE,
    X_SUBJECT_DECRYPTED,

}
