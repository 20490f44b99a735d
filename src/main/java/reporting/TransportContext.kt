package reporting

import com.google.android.datatransport.Transport

/** A report queue's send side: the transport its reports go out on. */
class TransportContext(@JvmField val transport: Transport<*>)
