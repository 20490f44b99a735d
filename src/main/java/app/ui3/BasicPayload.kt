package app.ui3

/** The plain request body RequestSpec is built with. */
open class BasicPayload : Payload
