/*
 * Four channel states: no state yet, transferring, paused and closed.
 */
package unnamed;

public enum ChannelState {
    NONE,
    TRANSFER,
    PAUSED,
    CLOSED
}
