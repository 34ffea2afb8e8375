/*
 * Holds no fields or methods.
 */
package com.ls.locker.domain.situationhandling;

public final class SituationDefaults {
}
