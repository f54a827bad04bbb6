// Stand-in for the IM SDK's message type annotation: names a MessageContent class on the wire.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * value is the object name (e.g. "RC:TxtMsg"). flag bits as RongIMClient reads them:
 * 1 = kept in history and the conversation list, 2 = counted as unread.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    String value();

    int flag();
}
