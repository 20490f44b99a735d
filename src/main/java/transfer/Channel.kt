package transfer

/** A transfer channel; ChannelOpener opens its Stream. */
interface Channel {
    /** The open stream of a channel. */
    interface Stream
}
