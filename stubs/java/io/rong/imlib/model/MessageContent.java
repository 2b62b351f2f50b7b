// Stands in for the RongCloud IM SDK (IMLib): the base of message bodies.
package io.rong.imlib.model;

public abstract class MessageContent {
}
