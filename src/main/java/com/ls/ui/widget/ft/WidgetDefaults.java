/*
 * Holds nothing: it declares no fields, constructors or methods.
 */
package com.ls.ui.widget.ft;

public final class WidgetDefaults {
}
