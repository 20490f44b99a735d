package livedata

import androidx.lifecycle.MutableLiveData

/** Live data a view model posts one-off events to (a screen to finish, a message to show). */
class LiveEvent<T> : MutableLiveData<T>()
