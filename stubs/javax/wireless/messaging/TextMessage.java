/*
 * Stand-in for javax.wireless.messaging (WMA, JSR 120), which no registry serves and
 * MicroEmulator lacks: only the member game2's SmsSender calls. See README "Stand-ins".
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {
    void setPayloadText(String text);
}
