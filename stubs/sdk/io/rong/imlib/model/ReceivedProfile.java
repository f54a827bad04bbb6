// Stand-in for the IM SDK's delivery details that come with a received message.
package io.rong.imlib.model;

public class ReceivedProfile {

    /** Messages still queued behind this one in the same delivery batch. */
    private final int left;
    /** Whether the message was stored while the user was offline. */
    private final boolean offline;

    public ReceivedProfile(int left, boolean offline) {
        this.left = left;
        this.offline = offline;
    }

    public int getLeft() {
        return left;
    }

    public boolean isOffline() {
        return offline;
    }
}
