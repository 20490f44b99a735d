package app.ui3

/** The body a request carries (RequestSpec.body). */
interface Payload
