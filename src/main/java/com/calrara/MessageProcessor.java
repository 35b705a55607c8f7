/*
 * Contract through which a MessageOut is passed to an implementing processor for handling.
 */
package com.calrara;

import com.calrara.protocol.MessageOut;

public interface MessageProcessor {
    public void processMessage(MessageOut message);
}
