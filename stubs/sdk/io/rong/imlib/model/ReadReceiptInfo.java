// Stand-in for the IM SDK's group read-receipt state of a sent message.
package io.rong.imlib.model;

import java.util.HashMap;

public class ReadReceiptInfo {

    /** user id -> time that user answered the read-receipt request. */
    private final HashMap<String, Long> respondUserIdList;

    public ReadReceiptInfo(HashMap<String, Long> respondUserIdList) {
        this.respondUserIdList = respondUserIdList;
    }

    public HashMap<String, Long> getRespondUserIdList() {
        return respondUserIdList;
    }
}
