/*
 * Declares an empty public final class with no members or behavior.
 */
package com.ls.locker;

public final class EmptyStub {
}
