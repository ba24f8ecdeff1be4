/* Stand-in for SmartRefreshLayout 1.0.x's SpinnerStyle (not served by any registry): how a header or footer moves while pulled; this stand-in moves them with the content (Translate). */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
