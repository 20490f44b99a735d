/*
 * Bundles into one immutable value the display settings the message list activity reads. These are
 * the theme, which stars, names and contact pictures to show, the preview line count, the split
 * view mode, font sizes for list and message view elements, and the actions bound to each swipe
 * direction.
 */
package app.mail.ui

import app.settings.AppThemeMode
import app.settings.ThemeMode
import app.di2.MailAction
import app.settings.GeneralSettings.SplitViewMode

/**
 * As a data class, equals compares every field, so two instances differ if any single setting
 * differs, and copy can change one setting while keeping the rest.
 */
data class MessageListActivityConfig(
    val appTheme: ThemeMode,
    val isShowUnifiedInbox: Boolean,
    val isShowMessageListStars: Boolean,
    val isShowCorrespondentNames: Boolean,
    val isMessageListSenderAboveSubject: Boolean,
    val isShowContactName: Boolean,
    val isChangeContactNameColor: Boolean,
    val isShowContactPicture: Boolean,
    val isColorizeMissingContactPictures: Boolean,
    val isUseBackgroundAsUnreadIndicator: Boolean,
    val contactNameColor: Int,
    val messageViewTheme: AppThemeMode,
    val messageListPreviewLines: Int,
    val splitViewMode: SplitViewMode,
    val fontSizeMessageListSubject: Int,
    val fontSizeMessageListSender: Int,
    val fontSizeMessageListDate: Int,
    val fontSizeMessageListPreview: Int,
    val fontSizeMessageViewSender: Int,
    val fontSizeMessageViewTo: Int,
    val fontSizeMessageViewCC: Int,
    val fontSizeMessageViewBCC: Int,
    val fontSizeMessageViewAdditionalHeaders: Int,
    val fontSizeMessageViewSubject: Int,
    val fontSizeMessageViewDate: Int,
    val fontSizeMessageViewContentAsPercent: Int,
    val swipeRightAction: MailAction,
    val swipeLeftAction: MailAction,
)
