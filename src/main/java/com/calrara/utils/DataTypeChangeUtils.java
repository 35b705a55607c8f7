/*
 * Packs short and int values into byte arrays and back, each method fixing its own byte order:
 * shortToByteArray and int2byte are little-endian, intToByteArray is big-endian.
 */
package com.calrara.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 数据类型转换,区分大小端
 */
public class DataTypeChangeUtils {

    public static byte[] shortToByteArray(short s) {
        byte[] result;
        ByteBuffer b;
        // For example 0x1234 gives {0x34, 0x12}.
        b = ByteBuffer.allocate(2);
        b.order(ByteOrder.LITTLE_ENDIAN); // 转换为小端模式
        b.putShort(s);
        result = b.array();
        return result;
    }

    /**
     * Inverse of shortToByteArray: lo=0x34, hi=0x12 gives 0x1234; the & 0xff masks keep a negative
     * byte from sign-extending into the other half.
     */
    public static short byteArrayToShort(byte lo, byte hi) {
        // byte --> short
        short s1 = (short) (hi & 0xff);
        // 最高位左移8位,相当于乘以256
        s1 <<= 8;
        short s2 = (short) (lo & 0xff);
        // | 表示按位或
        short s = (short) (s1 | s2);
        return s;
    }

    public static byte[] intToByteArray(int s) {
        byte[] targets = new byte[4];
        for (int i = 0; i < 4; i++) {
            // Offset runs 24, 16, 8, 0, so 0x01020304 gives {1, 2, 3, 4}.
            int offset = (targets.length - 1 - i) * 8;
            targets[i] = (byte) ((s >>> offset) & 0xff);
        }
        return targets;
    }

    public static byte[] int2byte(int res) {
        byte[] targets = new byte[4];
        targets[0] = (byte) (res & 0xff);// 最低位
        targets[1] = (byte) ((res >> 8) & 0xff);// 次低位
        targets[2] = (byte) ((res >> 16) & 0xff);// 次高位
        targets[3] = (byte) (res >>> 24);// 最高位,无符号右移。
        return targets;
    }
}
