// Stand-in for com.daimajia.swipe.util.Attributes (AndroidSwipeLayout, not served by any registry): whether
// one (Single) or many (Multiple) rows of a swipe adapter may be open at once.
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        Single, Multiple
    }
}
