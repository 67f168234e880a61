/*
 * Converts between byte arrays and standard Base64 text, using the alphabet A-Z, a-z, 0-9, '+',
 * '/' with '=' padding. A static initializer fills a 128-entry reverse lookup table and a 64-entry
 * forward table once. Both encode and decode read only these shared tables, so no state is kept
 * between calls. Encoding walks whole 3-byte groups and then pads the tail. Decoding first strips
 * whitespace, then checks the length and the alphabet before turning each four-character group
 * back into up to three bytes.
 */
package unnamed;

/**
 * Base64 java工具
 */
public class Base64 {
    // acsii表的大小 128
    private static final int ASCII_SIZE = 0x0080;
    // 数据编码的大小 64
    private static final int ALPHABET_SIZE = 0x0040;
    // 一个3字节组占用的bits数
    private static final int BITS_PER_GROUP = 24;
    // 一个字节占用的bits数
    private static final int BITS_PER_BYTE = 8;
    // 两个字节占用的bits数
    private static final int BITS_16 = BITS_PER_GROUP - BITS_PER_BYTE;
    // 一个组合成4个字节
    private static final int CHARS_PER_QUAD = 0x0004;
    // 符号位
    private static final int SIGN_BIT_MASK = 0xFFFFFF80;
    // 字符串的pad
    private static final char PAD_CHAR = '=';
    // 默认base 64编码 flag
    private static final boolean DEFAULT_FLAG = false;
    // base64字符解码表 128 字符 表
    private static final byte[] DECODE_TABLE = new byte[ASCII_SIZE];
    // base64数字编码表
    private static final char[] ENCODE_TABLE = new char[ALPHABET_SIZE];

    static {
        int i;
        int j;
        // 填充-1值到decodeTable中
        for (i = 0; i < ASCII_SIZE; i++) {
            // Every slot starts as (byte)0xFF, which reads back as -1; isBase64Char treats -1 as
            // outside the alphabet, so '=' and punctuation stay invalid.
            DECODE_TABLE[i] = (byte) 0xFF;
        }
        for (i = 'Z'/* = 90 */; i >= 'A'/* 65 */; i--) {
            // Upper-case letters map to 0..25, e.g. 'C' gives 2.
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (i = 'z'/* = 122 */; i >= 'a'/* 97 */; i--) {
            // Lower-case letters follow at 26..51, e.g. 'a' gives 26 and 'z' gives 51.
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (i = '9'; i >= '0'; i--) {
            // Digits take 52..61, e.g. '0' gives 52, leaving 62 and 63 for '+' and '/'.
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = (byte) 62;
        DECODE_TABLE['/'] = (byte) 63;

        /** 填充encode表：所有大写字母、所有小写字母、数字以及'+'和'/'，共64个字符。*/
        for (i = 0; i <= 25; i++) {
            // The forward table is the exact inverse of the decode table, so
            // DECODE_TABLE[ENCODE_TABLE[k]] == k for every k in 0..63.
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = (char) '+';
        ENCODE_TABLE[63] = (char) '/';
    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    private static boolean isPadding(char c) {
        return c == PAD_CHAR;
    }

    private static boolean isBase64Char(char c) {
        // The c < 128 test must run first, because it keeps the lookup inside the 128-entry table
        // for any wider char.
        return c < 128 && DECODE_TABLE[c] != -1;
    }

    //将二进制数组转换为字符串
    public static String encode(byte[] in) {
        // A null input yields null, not an empty string.
        String ret = null;
        //byte[]不能为空
        if (in != null) {
            //二进制数组*8,一个位组*8个位数
            int numBits = BITS_PER_BYTE * in.length;
            //如果数组长度为0，则返回空字符串
            if (numBits == 0) {
                ret = "";
            } else {
                //每个3字节组为24位，如果出现不够3字节组表示，则需要填充pad
                //判断是否需要填充
                int fragmentLen = numBits % BITS_PER_GROUP;
                //3字节组个数
                int triadCount = numBits / BITS_PER_GROUP;
                //一个3字节组通过base64可以映射为4个字节asiic对应字节
                int quadCount = ((numBits % BITS_PER_GROUP) != 0) ?
                        (triadCount + 1) : triadCount;
                //base64字符数量计算
                int encodeLen = quadCount * CHARS_PER_QUAD;
                //base64字符数组
                char retStr[] = new char[encodeLen];
                //二进制字节组
                byte b1;
                byte b2;
                byte b3;
                // Output size example: 4 input bytes give numBits 32, triadCount 1 and fragmentLen
                // 8, so quadCount is 2 and retStr holds 8 characters ending in '=='.
                int retInx = 0;
                int inx = 0;

                //encode每3个byte成一组转换为base 64的4个字符
                for (int i = 0; i < triadCount; i++) {
                    // Bytes are signed, so a plain >> copies the sign bit in; for a negative byte
                    // ((b & SIGN_BIT_MASK) != 0) the hextet code XORs those extended ones away,
                    // e.g. 0xFF >> 2 is -1, and -1 ^ 0xc0 cast to byte is 63.
                    b1 = in[inx++];
                    b2 = in[inx++];
                    // Worked example: 'M', 'a', 'n' (77, 97, 110) give hextets 19, 1<<4 | 6 = 22,
                    // 1<<2 | 1 = 5 and 110 & 0x3f = 46, i.e. "TWFu".
                    b3 = in[inx++];
                    //第2个字节的后（0-3）4位
                    byte low4bits = (byte) (b2 & 0x0f);
                    //第1个字节的后2位
                    byte ch1bits = (byte) (b1 & 0x03);
                    //获取第1个字节的前6位
                    byte firstHextet = (b1 & SIGN_BIT_MASK) == 0 ?
                            (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
                    //获取第2个字节的前4位（4-7）
                    byte secondHextet = (b2 & SIGN_BIT_MASK) == 0 ?
                            (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);
                    //获取第3个字节的前2位
                    byte thirdHextet = (b3 & SIGN_BIT_MASK) == 0 ?
                            (byte) (b3 >> 6) : (byte) ((b3) >> 6 ^ 0xfc);

                    //放入base64字符组
                    //第一个字符，取第一个字节的前6位
                    retStr[retInx++] = ENCODE_TABLE[firstHextet];
                    //第一个字节后2bit+第二个字节前4bit  （6bit）
                    retStr[retInx++] = ENCODE_TABLE[secondHextet | (ch1bits << 4)];
                    //第二个字节后4bit + 第三个字节前2bit （6bit） 左移2位
                    retStr[retInx++] = ENCODE_TABLE[thirdHextet | (low4bits << 2)];
                    //第三个字节后6bit（6bit） 不需要移动
                    retStr[retInx++] = ENCODE_TABLE[b3 & 0x3f];
                }
                /**需要pad填充处理的情况
                 *     1、剩余1个字节（8bit）时，输出2个字符和2个=
                 *     2、剩余2个字节（16bit）时，第一个字节前6bit作为第一个字符，
                 *        第二个字符由第一个字节后2bit和第二个字节前4bit组成，
                 *        第三个字符由第二个字节后4bit后位补0，最后一个为=
                 */
                //8bit转换为2个6bit
                if (fragmentLen == BITS_PER_BYTE) {
                    // Example: a final byte 77 gives hextets 19 and (77 & 3) << 4 = 16, so the
                    // tail is "TQ==".
                    b1 = in[inx++];
                    //取第一个字节的后2位
                    byte ch1bits = (byte) (b1 & 0x03);
                    //取第一个字节的前6位
                    byte firstHextet = (b1 & SIGN_BIT_MASK) == 0 ?
                            (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
                    retStr[retInx++] = ENCODE_TABLE[firstHextet];
                    //不足右边补零
                    retStr[retInx++] = ENCODE_TABLE[ch1bits << 4];
                    retStr[retInx++] = PAD_CHAR;
                    retStr[retInx++] = PAD_CHAR;

                } else if (fragmentLen == BITS_16) {
                    // Example: final bytes 77, 97 give 19, 22 and (97 & 0x0f) << 2 = 4, so the
                    // tail is "TWE=".
                    b1 = in[inx++];
                    b2 = in[inx++];
                    byte ch2bits = (byte) (b2 & 0x0f);
                    byte ch1bits = (byte) (b1 & 0x03);
                    byte firstHextet = (b1 & SIGN_BIT_MASK) == 0 ?
                            (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
                    byte secondHextet = (b2 & SIGN_BIT_MASK) == 0 ?
                            (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);
                    retStr[retInx++] = ENCODE_TABLE[firstHextet];
                    retStr[retInx++] = ENCODE_TABLE[secondHextet | (ch1bits << 4)];
                    retStr[retInx++] = ENCODE_TABLE[ch2bits << 2];
                    retStr[retInx++] = PAD_CHAR;
                }
                // When fragmentLen is 0 neither tail branch runs, and retStr is already full
                // because quadCount then equals triadCount.
                ret = new String(retStr);
            }
        }
        return ret;
    }

    //把字符串转换为二进制数组
    public static byte[] decode(String in) {
        // A null input falls through to return null, while an empty or all-whitespace string
        // returns an empty array.
        byte[] ret = null;
        if (in != null) {
            //String转char数组
            char[] ca = in.toCharArray();
            //去除空白字符后获取码长
            int codeLen = stripWhitespace(ca);
            //字符串长度不是4的倍数，则返回空
            if (codeLen % CHARS_PER_QUAD != 0) {
                // The length is counted after whitespace removal, so "TW E=" (5 chars) passes as
                // 4.
                return null;
            }
            //codeLen为0则返回长度为0的byte[]
            if (codeLen == 0) {
                return new byte[0];
            }

            //codeLen / 4 = 3字节组的单位长度
            int quadruplets = codeLen / CHARS_PER_QUAD;
            int numberQuads = quadruplets;
            // The array is sized for full groups; when the last group is padded it is copied into
            // a shorter array below.
            int decodeLen = quadruplets * 3; // 转换成的byte数组的最大长度
            byte[] decode = new byte[decodeLen];
            int inx = 0;
            int outIndx = 0;

            //处理除最后一组外的所有4字符组
            for (int i = 0; i < numberQuads - 1; i++) {
                char char1;
                char char2;
                char char3;
                char char4;
                // '=' is not in the alphabet, so padding anywhere before the last group makes the
                // input invalid and null is returned.
                if (!isBase64Char((char1 = ca[inx++]))
                        || !isBase64Char((char2 = ca[inx++]))
                        || !isBase64Char((char3 = ca[inx++]))
                        || !isBase64Char((char4 = ca[inx++]))) {
                    // We are dealing with corrupted information
                    return null;
                }

                byte b1 = DECODE_TABLE[char1];
                byte b2 = DECODE_TABLE[char2];
                byte b3 = DECODE_TABLE[char3];
                byte b4 = DECODE_TABLE[char4];
                // Table values are 0..63 and never negative, so no masking is needed before the
                // byte cast, which drops bits above the eighth; e.g. b1 = 19, b2 = 22 gives 76 | 1
                // = 77.
                decode[outIndx++] = (byte) (b1 << 2 | b2 >> 4);
                decode[outIndx++] = (byte) ((b2 & 0xf) << 4 | b3 >> 2 & 0xf);
                // After the cast, b3 << 6 keeps only the low two bits of b3 in the top of the
                // byte, joined with all six bits of b4.
                decode[outIndx++] = (byte) (b3 << 6 | b4);
            }

            char char1;
            char char2;
            char char3;
            char char4;
            byte d1;
            byte d2;
            byte d3;
            byte d4;

            //处理尾部pad字符
            if (!isBase64Char((char1 = ca[inx++]))
                    || !isBase64Char((char2 = ca[inx++]))) {
                // We are dealing with corrupted information
                return null;
            }

            // The first two characters of the last group must be alphabet characters; only the
            // third and fourth may be '='.
            d1 = DECODE_TABLE[char1];
            d2 = DECODE_TABLE[char2];
            char3 = ca[inx++];
            char4 = ca[inx++];
            // No padding: the last group decodes like the others and the full-size array is
            // returned.
            if (isBase64Char(char3) && isBase64Char(char4)) {
                d3 = DECODE_TABLE[char3];
                d4 = DECODE_TABLE[char4];
                //尾部没有pad字符的情况
                decode[outIndx++] = (byte) (d1 << 2 | d2 >> 4);
                decode[outIndx++] = (byte) ((d2 & 0xf) << 4 | d3 >> 2 & 0xf);
                decode[outIndx++] = (byte) (d3 << 6 | d4);
                return decode;
            }
            if (isPadding(char3) && isPadding(char4)) {
                // 2个pad字符
                if ((d2 & 0xf) == 0) {
                    // With "==" only one byte is carried, so the low four bits of d2 must be zero:
                    // "TQ==" (19, 16) yields 77, while "TR==" returns null. outIndx equals
                    // (numberQuads - 1) * 3 here, so it addresses the single extra slot.
                    byte[] lastData = new byte[(numberQuads - 1) * 3 + 1];
                    System.arraycopy(decode, 0, lastData, 0, (numberQuads - 1) * 3);
                    decode = lastData;
                    decode[outIndx] = (byte) (d1 << 2 | d2 >> 4);
                    return decode;
                }
                // Corrupted
                return null;
            }
            if (!isPadding(char3) && isPadding(char4)) {
                // 1个pad字符
                d3 = DECODE_TABLE[char3];
                // With one '=', two bytes are carried and the low two bits of d3 must be zero,
                // e.g. "TWE=" yields 77, 97.
                if ((d3 & 0x3) == 0) {
                    byte[] lastData = new byte[(numberQuads - 1) * 3 + 2];
                    System.arraycopy(decode, 0, lastData, 0, (numberQuads - 1) * 3);
                    decode = lastData;
                    decode[outIndx++] = (byte) (d1 << 2 | d2 >> 4);
                    decode[outIndx++] = (byte) ((d2 & 0xf) << 4 | d3 >> 2 & 0xf);
                    return decode;
                }
            }
            // Corrupted
            return null;
        }
        return ret;
    }

    /**
     * 去除char数组中的空白字符，剩余字符依次移到数组前部
     *
     * @param data 需要去除空白字符的字符数组
     * @return 去除空白字符后剩余的字符数
     */
    private static int stripWhitespace(char[] data) {
        // Compacts in place: kept characters move forward and slots at or after the returned count
        // keep stale characters that decode never reads, e.g. {'a',' ','b'} becomes {'a','b','b'}
        // and 2 is returned; null gives 0.
        int nw = 0;
        if (data != null) {
            int len = data.length;
            for (int ct = 0; ct < len; ct++) {
                if (!isWhitespace(data[ct])) {
                    data[nw++] = data[ct];
                }
            }
        }
        return nw;
    }
}
