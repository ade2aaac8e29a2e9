/*
 * Carries no fields, so IUser's role calls receive no role data through it.
 */
package com.bribenex.sdk;

public class PlayerParams {
}
