/*
 * Stand-in for the obfuscated Facebook SDK's dialog error (ProGuard name com.a.a.a_2).
 */
package com.a.a;

public class a_2 extends Throwable {
}
