/*
 * Small working replacement for the Cocos push SDK: the message types PushPayload uses.
 */
package com.cocos;

public enum a {
    TYPE_TEXT
}
