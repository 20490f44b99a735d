package app.dorlelor.cache

import javax.mail.Message
import mime.PartMeta

/** A message the compose body quotes: its headers ([info]) and its parsed parts ([body]). */
class MessageDetails(val info: Message, val body: PartMeta)
