/*
 * Holds one mail account's state as plain mutable fields with getters and setters. Only the uuid
 * and account number are fixed at construction; everything else starts at the defaults below and
 * is filled through setters, for example when AccountDao rebuilds an account from its stored JSON.
 * Several members are aliases of one field (getId and slot return the account number, name() calls
 * getName, getIncomingServer mirrors getIncomingServerSettings). Checks such as isSignedIn,
 * isSecure and hasUnread read the fields at call time, so they always reflect the latest setter
 * calls.
 */
package app.di2;

import androidx.annotation.Nullable;

import net.jalvovia.Qualifier;

/**
 * One mail account: identity, server settings, sign-in tokens, the ids of its special folders and
 * its display settings. Kept in memory by {@link AccountRepository} and stored by {@link AccountDao}.
 */
public class Account2 {

    /** Which folders are shown, pushed or synced, by folder class. */
    public enum FolderView { NONE, ALL, FIRST_CLASS, FIRST_AND_SECOND_CLASS, NOT_SECOND_CLASS }

    public enum SortOrder { SORT_DATE }

    public enum MessageFormat { TEXT, HTML, AUTO }

    /** Where a reply's quote header goes; HEADER disables the quote-prefix settings. */
    public enum Position { PREFIX, HEADER }

    /**
     * Identity key: AccountRepository maps accounts by it, and AccountDao finds the stored row
     * with "uuid = ?".
     */
    private final String uuid;
    /**
     * AccountRepository.newAccount picks the lowest positive number no held account uses; with
     * accounts 1 and 3 held, a new account gets 2.
     */
    private final int accountId;
    /**
     * May stay null; getName then falls back to the email address.
     */
    private String name;
    private String email;
    private String senderName;
    /**
     * Also returned by groupKey, and used as the notification light colour when
     * ColorSetting.AccountColor is chosen.
     */
    private int chipColor;
    private String accessToken;
    private String refreshToken;
    /**
     * Counts as a credential in isSignedIn even when both tokens are null.
     */
    public String authStateJson;
    /** Package of the OpenPGP provider app that decrypts and verifies this account's mail; null for none. */
    public String cryptoProvider;
    /**
     * Null until set. isSecure, getUsername, isAnonymous and protocol dereference it without a
     * null check, so it must be set before any of them is called.
     */
    private Qualifier incomingServerSettings;
    private Qualifier outgoingServerSettings;
    private int deletePolicy;
    /**
     * Each special-folder id is nullable; null means the account has no such folder, and
     * AccountDao stores it as an absent key.
     */
    private Long inboxFolderId;
    private Long outboxFolderId;
    private Long sentFolderId;
    private Long trashFolderId;
    private Long draftsFolderId;
    private Long archiveFolderId;
    private Long spamFolderId;
    /**
     * Defaults for a new account; AccountDao overwrites these from the stored JSON.
     */
    private FolderView defaultDisplayMode = FolderView.NOT_SECOND_CLASS;
    private FolderView pushState = FolderView.FIRST_CLASS;
    private MessageFormat messageFormat = MessageFormat.HTML;
    private boolean quoteEnabled = true;
    private String replyTemplate = ">";
    /** The identity's signature, added to a new message while signatureUse is on (EditIdentity). */
    private String signature;
    private boolean signatureUse = true;
    /**
     * Has no setter back to false; markSetupFinished is the only way to change it.
     */
    private boolean setupFinished;
    private int unreadCount;
    /**
     * This field and the four after it are not written by AccountDao, so after a reload they start
     * null again.
     */
    private String syncCursor;
    private String syncState;
    private String lastError;
    private Integer retryCount;
    private Long pending;

    public Account2(String uuid, int accountId) {
        this.uuid = uuid;
        this.accountId = accountId;
    }

    public String getUuid() { return uuid; }

    /** The account number, unique among the accounts (notification ids, folder lists). */
    public int getAccountId() { return accountId; }

    public int getId() { return accountId; }

    public int slot() { return accountId; }

    /**
     * Example: name null and email "a@b" returns "a@b"; both null returns null, which toString
     * then also returns.
     */
    public String getName() { return name != null ? name : email; }

    public String name() { return getName(); }

    public void setName(String name) { this.name = name; }

    public String getEmail() { return email; }

    public void setEmail(String email) { this.email = email; }

    public String getSenderName() { return senderName; }

    public void setSenderName(String senderName) { this.senderName = senderName; }

    public int getChipColor() { return chipColor; }

    public void setChipColor(int chipColor) { this.chipColor = chipColor; }

    /**
     * Accounts with the same chip colour get the same key.
     */
    public int groupKey() { return chipColor; }

    public String getAccessToken() { return accessToken; }

    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }

    public String getRefreshToken() { return refreshToken; }

    public void setRefreshToken(String refreshToken) { this.refreshToken = refreshToken; }

    public Qualifier getIncomingServerSettings() { return incomingServerSettings; }

    public void setIncomingServerSettings(Qualifier settings) { incomingServerSettings = settings; }

    public Qualifier getOutgoingServerSettings() { return outgoingServerSettings; }

    public void setOutgoingServerSettings(Qualifier settings) { outgoingServerSettings = settings; }

    public Qualifier getIncomingServer() { return incomingServerSettings; }

    public Qualifier getOutgoingServer() { return outgoingServerSettings; }

    /**
     * True for every scheme except exactly "NONE", including a null scheme.
     */
    public boolean isSecure() { return !"NONE".equals(incomingServerSettings.scheme); }

    public String getUsername() { return incomingServerSettings.user; }

    public boolean isAnonymous() { return "NONE".equals(incomingServerSettings.authType); }

    public int getDeletePolicy() { return deletePolicy; }

    public void setDeletePolicy(int deletePolicy) { this.deletePolicy = deletePolicy; }

    @Nullable
    public Long getInboxFolderId() { return inboxFolderId; }

    public void setInboxFolderId(Long id) { inboxFolderId = id; }

    /** The folder searches of this account start from. */
    public Long getRootNode() { return inboxFolderId; }

    @Nullable
    public Long getOutboxFolderId() { return outboxFolderId; }

    public void setOutboxFolderId(Long id) { outboxFolderId = id; }

    @Nullable
    public Long getSentFolderId() { return sentFolderId; }

    public void setSentFolderId(Long id) { sentFolderId = id; }

    @Nullable
    public Long getTrashFolderId() { return trashFolderId; }

    public void setTrashFolderId(Long id) { trashFolderId = id; }

    @Nullable
    public Long getDraftsFolderId() { return draftsFolderId; }

    public void setDraftsFolderId(Long id) { draftsFolderId = id; }

    @Nullable
    public Long getArchiveFolderId() { return archiveFolderId; }

    public void setArchiveFolderId(Long id) { archiveFolderId = id; }

    @Nullable
    public Long getSpamFolderId() { return spamFolderId; }

    public void setSpamFolderId(Long id) { spamFolderId = id; }

    /** Archiving is offered only when the account has an archive folder. */
    public boolean isPrimary() { return archiveFolderId != null; }

    public FolderView getDefaultDisplayMode() { return defaultDisplayMode; }

    public void setDefaultDisplayMode(FolderView mode) { defaultDisplayMode = mode; }

    public FolderView getPushState() { return pushState; }

    public void setPushState(FolderView pushState) { this.pushState = pushState; }

    /**
     * Read side of setMessageFormat; AccountDao stores the format by its enum name.
     */
    public MessageFormat composeFormat() { return messageFormat; }

    public void setMessageFormat(MessageFormat format) { messageFormat = format; }

    public boolean isQuoteEnabled() { return quoteEnabled; }

    public void setQuoteEnabled(boolean quoteEnabled) { this.quoteEnabled = quoteEnabled; }

    public String getReplyTemplate() { return replyTemplate; }

    public void setReplyTemplate(String replyTemplate) { this.replyTemplate = replyTemplate; }

    public String getSignature() { return signature; }

    public void setSignature(String signature) { this.signature = signature; }

    public boolean getSignatureUse() { return signatureUse; }

    public void setSignatureUse(boolean signatureUse) { this.signatureUse = signatureUse; }

    public boolean isSetupFinished() { return setupFinished; }

    /**
     * One-way: once marked, the account stays set up for the life of this object.
     */
    public void markSetupFinished() { setupFinished = true; }

    /** A stored account counts as valid once its first sync after sign-in has finished. */
    public boolean isValid() { return setupFinished; }

    /**
     * Needs setup finished plus at least one credential. Example: setup finished with only a
     * refresh token gives true; any tokens without setup finished give false. Null incoming
     * settings only skip the password check.
     */
    public boolean isSignedIn() {
        return setupFinished && (accessToken != null || refreshToken != null || authStateJson != null
                || (incomingServerSettings != null && incomingServerSettings.password != null));
    }

    public int getUnreadCount() { return unreadCount; }

    public void setUnreadCount(int unreadCount) { this.unreadCount = unreadCount; }

    /**
     * A zero or negative count reads as no unread mail.
     */
    public boolean hasUnread() { return unreadCount > 0; }

    /** The incoming server's protocol ("imap", "pop3"...). */
    public Protocol protocol() { return new Protocol(incomingServerSettings.type); }

    /**
     * Its constructor is package-private, so only code in this package creates instances.
     */
    public static final class Protocol {
        public final String name;

        Protocol(String name) { this.name = name; }
    }

    /** Sync progress of the account, cleared when its folders are set up again (MailboxSyncer). */
    public String getSyncCursor() { return syncCursor; }

    public void setSyncCursor(String syncCursor) { this.syncCursor = syncCursor; }

    public String getSyncState() { return syncState; }

    public void setSyncState(String syncState) { this.syncState = syncState; }

    public String getLastError() { return lastError; }

    public void setLastError(String lastError) { this.lastError = lastError; }

    public Integer getRetryCount() { return retryCount; }

    public void setRetryCount(Integer retryCount) { this.retryCount = retryCount; }

    public Long getPending() { return pending; }

    public void setPending(Long pending) { this.pending = pending; }

    @Override
    public String toString() { return getName(); }
}
