package email.home.allmail.launcher.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The message list's vertical layout manager; MessageListAdapter asks for more rows only under it. */
class MyLinearLayoutManager(context: Context) : LinearLayoutManager(context)
