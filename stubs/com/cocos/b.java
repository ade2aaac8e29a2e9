/*
 * Small working replacement for the Cocos push SDK: the target types PushPayload uses.
 */
package com.cocos;

public enum b {
    TYPE_ACCOUNT
}
