package com.examples.list;

import com.ls.ui.Displayable;

/**
 * The id-and-title value that the example and category lists show: the program's Displayable under
 * the name these lists use.
 */
public class AbstractVO extends Displayable {
}
