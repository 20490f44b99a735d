package com.google.android.gms.internal.measurement

/** The second name the app's code gives the measurement config flag supplier: the same supplier. */
typealias qqQqQQqqq9q9_2 = Q9Qqq9qQQ9_2
