/*
 * Three brightness steps cycled by ActionUtils: 0.25, 0.5, and automatic.
 */
package com.ls.launcher;

enum BrightnessMode {
    QUART,
    HALF,
    AUTO
}
