/* Stand-in for the Tencent IM SDK's TIMElemType (not served by any registry): the element kinds this stand-in carries. */
package com.tencent.imsdk;

public enum TIMElemType {
    Text, Image, Sound, Custom, Face, File
}
