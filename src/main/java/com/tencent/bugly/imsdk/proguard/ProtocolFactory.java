/*
 * Maps a protocol type to its codec: 1 gives a TextCodec, 2 a BinaryCodec, and any other value
 * null.
 */
package com.tencent.bugly.imsdk.proguard;

/**
 * 通信协议序列化和反序列化实现工厂类
 */
public final class ProtocolFactory {

    public static ProtocolCodec create(int type) {
        ProtocolCodec codec = null;
        if (type != 1) {
            if (type == 2) {
                codec = new BinaryCodec();
            }
        } else {
            codec = new TextCodec();
        }
        return codec;
    }

}
