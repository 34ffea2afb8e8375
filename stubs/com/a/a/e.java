/*
 * Stand-in for the obfuscated Facebook SDK's error (ProGuard name com.a.a.e).
 */
package com.a.a;

public class e extends RuntimeException {
}
