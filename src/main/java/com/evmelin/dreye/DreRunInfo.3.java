package com.evmelin.dreye;

import android.media.MediaPlayer;
import android.os.Environment;
import android.view.SurfaceHolder;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class DreRunInfo implements SurfaceHolder.Callback {
    public static String ttsPath = path + "TTS/OutPCM.wav";
    private static MediaPlayer mp;
    public static boolean playing = false;
    public static String strPhone = "";
    public static String truePath = sdcardpath + "TrueVoice/EN/Male/";
    public static String truePathFemale = sdcardpath + "TrueVoice/EN/Female/";
    public static String truePathFemaleCHS = sdcardpath + "TrueVoice/CHS/Female/";
    public static String flashPath = path + "flash/";
    public static DrePlayTrueVoice truevoice;
    public static HashMap<Integer, Integer> pMap = null;
    static DreEditText showContent = null;

    public static void playTTS() throws IllegalArgumentException, IllegalStateException, IOException {
        mp = new MediaPlayer();
        mp.setDataSource(ttsPath);
        mp.setOnCompletionListener(ttsEndListener);
        mp.prepare();
        mp.start();
        playing = true;
    }

    public static boolean initTrueVoice(int mode) {
        truevoice = new DrePlayTrueVoice();
        return truevoice.InitTrueVoice(mode);
    }

    public static DrePlayTrueVoice getTrueVoice() {
        return truevoice;
    }

    public static void freeTrueVoice() {
        truevoice.FreeTrueVoice();
    }

    public static boolean isExistTrueVoiceFileMale() {// 检测TrueVoice的male MP3单词语音是否存在
        boolean ret = false;
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 是否插入了SD卡
            ret = false;
        } else {

            File fileR = new File(truePath);/* 目录 */
            File[] femaleFile = fileR.listFiles(new DreFileNameFilter());/* 过滤扩展名 */
            if (femaleFile != null) {
                String trueFile = "voice1.dat#voice2.dat#voice3.dat#voice4.dat#voice5.dat#voice6.dat#voice7.dat#voice8.dat#voice9.dat#voice10.dat#voice11.dat#voice12.dat#voice13.dat#voice14.dat#voice15.dat#" +
                        "voice16.dat#voice17.dat#voice18.dat#voice19.dat#voice20.dat#voice21.dat#voice22.dat#voice23.dat#voice24.dat#voice25.dat#voice26.dat#" +
                        "voice27.dat#voice28.dat#voice29.dat#voice30.dat#voice31.dat#voice32.dat#voice33.dat#voice34.dat#voice35.dat#voice36.dat#" +
                        "voice37.dat#voice38.dat#voice39.dat#voice40.dat#voice41.dat#voice.idx#voice.lst#";
                for (int i = 0; i < femaleFile.length; i++) {
                    if (trueFile.indexOf(femaleFile[i].getName()) == -1) {
                        return false;
                    }
                }
                return true;
            }
        }
        return ret;
    }

    public static boolean isExistTrueVoiceFileFemale() {// 检测TrueVoice的FEMALE MP3单词语音是否存在
        boolean ret = false;
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 是否插入了SD卡
            ret = false;
        } else {

            File fileR = new File(truePathFemale);
            File[] maleFile = fileR.listFiles(new DreFileNameFilter());/* 过滤扩展名 */
            if (maleFile != null) {
                String trueFile = "voice1.dat#voice2.dat#voice3.dat#voice4.dat#voice5.dat#voice6.dat#voice7.dat#voice.idx#voice.lst#";
                for (int i = 0; i < maleFile.length; i++) {
                    if (trueFile.indexOf(maleFile[i].getName()) == -1) {
                        return false;
                    }
                }
                return true;
            }
        }
        return ret;
    }

    public static boolean isExistTrueVoiceFileFemaleCHS() {// 检测TrueVoice的FEMALE
        // MP3单词语音是否存在
        boolean ret = false;
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) { // 是否插入了SD卡
            ret = false;
        } else {

            File fileR = new File(truePathFemaleCHS);/* 目录 */
            File[] femaleFile = fileR.listFiles(new DreFileNameFilter());/* 过滤扩展名 */
            if (femaleFile != null) {
                String trueFile = "voice1.dat#voice2.dat#voice3.dat#voice4.dat#voice5.dat#voice6.dat#voice7.dat#voice8.dat#voice9.dat#voice10.dat#voice11.dat#voice12.dat#voice13.dat#voice.idx#voice.lst#";
                for (int i = 0; i < femaleFile.length; i++) {
                    if (trueFile.indexOf(femaleFile[i].getName()) == -1) {
                        return false;
                    }
                }
                return true;
            }
        }
        return ret;
    }

    public static boolean isExistFileFlash() {// 检测TrueVoice的FLASH
        boolean ret = false;
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) { // 是否插入了SD卡
            ret = false;
        } else {

            File fileR = new File(flashPath);/* 目录 */
            File[] femaleFile = fileR.listFiles(new DreFileNameFilter());/* 过滤扩展名 */
            if (femaleFile != null) {
                String trueFile = "voice1.dat#voice2.dat#voice3.dat#voice.idx#voice.lst#";
                for (int i = 0; i < femaleFile.length; i++) {
                    if (trueFile.indexOf(femaleFile[i].getName()) == -1) {
                        return false;
                    }
                }
                return true;
            }
        }
        return ret;
    }

    public static boolean isExistTrueVoiceMale(String word) {// 檢測voice資源文件中是否存在某個單詞的語音
        boolean playable = false;
        initTrueVoice(0);
        if (getTrueVoice().FindTrueVoiceWave(word,
                DreRunInfo.strPhone) == true) {// 判斷是否有hkk trueVoice
            freeTrueVoice();
            playable = true;
            return playable;
        } else if (getTrueVoice().FindTrueVoiceWave(word) == true) {// 判斷是否有truevoice
            freeTrueVoice();
            playable = true;
            return playable;
        } else if (getTrueVoice()
                .FindTrueVoiceWave(word + "#") == true) {
            freeTrueVoice();
            playable = true;
            return playable;
        } else {
            freeTrueVoice();
            playable = false;
            return playable;
        }
    }

    public static boolean isExistTrueVoiceFemale(String word) {// 檢測voice資源文件中是否存在某個單詞的語音
        boolean playable = false;
        initTrueVoice(1);
        if (getTrueVoice().FindTrueVoiceWave(word) == true) {// 判斷是否有truevoice
            freeTrueVoice();
            playable = true;
            return playable;
        } else {
            freeTrueVoice();
            playable = false;
            return playable;
        }
    }

    public static boolean isExistTrueVoiceFemaleCHS(String word) {// 檢測voice資源文件中是否存在某個單詞的語音
        boolean playable = false;
        initTrueVoice(2);
        if (getTrueVoice().FindTrueVoiceWaveCHS(word) == true) {// 判斷是否有truevoice
            freeTrueVoice();
            playable = true;
            return playable;
        } else {
            freeTrueVoice();
            playable = false;
            return playable;
        }
    }

    public static boolean isExistFlash(String word) {// 檢測voice資源文件中是否存在某個單詞的語音
        boolean playable = false;
        initTrueVoice(3);
        if (getTrueVoice().FindTrueVoiceWaveCHS(word) == true) {// 判斷是否有truevoice
            freeTrueVoice();
            playable = true;
            return playable;
        } else {
            freeTrueVoice();
            playable = false;
            return playable;
        }
    }

    public static String jcMix(String word) throws UnsupportedEncodingException {
        int pos = 0;
        int posBack;
        String big5 = new String(word.getBytes("GBK"), "GBK");
        pos = word.indexOf("\u0006\u0004", pos);
        posBack = word.indexOf("\u0006\u0004", pos + 1);
        if (pos != -1) {
            big5 = word.substring(pos, posBack);
        }

        String chs = new String(big5.getBytes("GBK"), "Shift_JIS");
        pos = 0;

        while ((pos = word.indexOf("\u0006\u0004", pos)) != -1) {
            posBack = word.indexOf("\u0006\u0004", pos + 1);
            String subTemp = word.substring(pos + 2, posBack);
            chs = new String(subTemp.getBytes("GBK"), "Shift_JIS");
            word = word.replaceFirst(word.substring(pos + 0, posBack + 2), chs);
            pos = 0;
        }
        return word;
    }

    public static String jcMixBig(String word, String srcword) throws UnsupportedEncodingException {
        int pos = 0;
        int posBack;
        String big5 = new String(word.getBytes("GBK"), "BIG5");
        pos = word.indexOf("\u0006\u0004", pos);
        posBack = word.indexOf("\u0006\u0004", pos + 1);
        if (pos != -1) {
            big5 = word.substring(pos, posBack);
        }

        String chs = new String(big5.getBytes("BIG5"), "Shift_JIS");
        pos = 0;
        while ((pos = word.indexOf("\u0006\u0004", pos)) != -1) {
            posBack = word.indexOf("\u0006\u0004", pos + 1);
            String subTemp = srcword.substring(pos + 2, posBack);
            chs = new String(subTemp.getBytes("GBK"), "Shift_JIS");
            srcword = srcword.replaceFirst(srcword.substring(pos + 0, posBack + 2), chs);
            word = word.replaceFirst(word.substring(pos + 0, posBack + 2), chs);
            pos = 0;
        }
        return word;
    }

    // Returns the offset of the first 0x7E 0x2A 0xB7 0xB4 marker before the terminating zero, or -1
    public static int subDiffParse(byte[] buffer) {
        int i = 0;
        while (buffer[i] != 0x00) {
            int pos = i;
            if (buffer[pos++] == 0x7E
                    && buffer[pos++] == 0x2A
                    && buffer[pos++] == (byte) 0xB7
                    && buffer[pos++] == (byte) 0xB4)
                return pos - 4;
            i++;
        }
        return -1;
    }

    public static void dreMemcpy(byte[] dst, byte[] src, int startPos, int count) {
        int len;
        if (count == -1)
            len = src.length;
        else
            len = count;

        for (int i = 0; i < len; i++)
            dst[i] = src[startPos + i];
    }

    public static String encodeTransfer(byte[] arrayBuffer)
            throws UnsupportedEncodingException {
        byte[] sentence = getBuffer(arrayBuffer);
        String decodeSent = null;
        try {
            switch (getDictID() & 0xF000) {
                case 0x8000: {
                    if (DreRunInfo.getDirect() == 0) {
                        decodeSent = new String(sentence, "Shift_JIS");
                    } else {
                        decodeSent = new String(sentence, "GBK");
                    }
                }
                break;
                case 0x0000: {
                    if (getCurDictID() == 2066 || getCurDictID() == 2088
                            || getCurDictID() == 20 || getCurDictID() == 2078
                            || getCurDictID() == 2080 || getCurDictID() == 2082
                            || getCurDictID() == 2084 || getCurDictID() == 42) {
                        decodeSent = new String(sentence, "ISO8859-1");
                    } else if (getCurDictID() == 42 || getCurDictID() == 43) {
                        decodeSent = new String(sentence, "Shift_JIS");
                    } else {
                        decodeSent = new String(sentence, "GBK");
                    }
                }
                break;
                case 0x4000: {
                    decodeSent = new String(sentence, "BIG5");
                }
                break;
                case 0xC000: {
                    if (DreRunInfo.getDirect() == 0) {
                        decodeSent = new String(sentence, "Shift_JIS");
                    } else {
                        decodeSent = new String(sentence, "BIG5");
                    }
                }
                break;
                case 0xE000: {
                    if (getCurDictID() == 59430) {
                        String decodeTmp = new String(sentence,
                                "windows-1251");
                        decodeSent = new String(sentence, "ISO8859-1");
                    }
                    break;
                }
                default: {
                    decodeSent = new String(sentence, "GBK");
                }
                break;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decodeSent;
    }

    public static String encodeTransfer(String newTempStr, int check)
            throws UnsupportedEncodingException {
        String newStr = null;
        switch (getDictID() & 0xF000) {
            case 0x0000: {
                if (getCurDictID() == 2066 || getCurDictID() == 2088
                        || getCurDictID() == 2078 || getCurDictID() == 2080
                        || getCurDictID() == 2082 || getCurDictID() == 2084) {
                    newStr = new String(newTempStr.getBytes("ISO8859-1"),
                            "ISO8859-1");
                } else if (getCurDictID() == 42 || getCurDictID() == 43) {
                    newStr = new String(newTempStr.getBytes("GBK"),
                            "Shift_JIS");
                    showContent.setTag("Shift_JIS");
                } else {
                    newStr = new String(newTempStr.getBytes("GBK"), "GBK");
                }
                showContent.setTag("GBK");
            }
            break;
            case 0x4000: {
                if (check == 3) {
                    newStr = new String(newTempStr.getBytes("GBK"), "GBK");
                } else {
                    newStr = new String(newTempStr.getBytes("GBK"), "BIG5");
                }
                showContent.setTag("BIG5");
            }
            break;
            case 0x8000: {
                if (check == 0) {
                    if (DreRunInfo.getDirect() == 0) {
                        newStr = new String(newTempStr.getBytes("GBK"),
                                "Shift_JIS");
                        showContent.setTag("Shift_JIS");
                    } else if (DreRunInfo.getDirect() == 1) {
                        newStr = new String(newTempStr.getBytes("GBK"), "GBK");
                        showContent.setTag("GBK");
                    }
                } else if (check == 1) {
                    if (DreRunInfo.getDirect() == 0) {
                        String newStrTmp = new String(newTempStr.getBytes("GBK"),
                                "GBK");
                        newStr = jcMix(newTempStr);
                        showContent.setTag("GBK");
                    } else if (DreRunInfo.getDirect() == 1) {
                        newStr = new String(newTempStr.getBytes("GBK"),
                                "Shift_JIS");
                        showContent.setTag("Shift_JIS");
                    }
                }
            }
            break;
            case 0xc000: {
                if (check == 0) {
                    if (DreRunInfo.getDirect() == 0) {
                        newStr = new String(newTempStr.getBytes("GBK"),
                                "Shift_JIS");
                        showContent.setTag("Shift_JIS");
                    } else if (DreRunInfo.getDirect() == 1) {
                        newStr = new String(newTempStr.getBytes("GBK"), "BIG5");
                        showContent.setTag("BIG5");
                    }
                } else if (check == 1) {
                    if (DreRunInfo.getDirect() == 0) {
                        String newStrTmp = new String(newTempStr.getBytes("GBK"),
                                "BIG5");
                        newStr = jcMixBig(newStrTmp, newTempStr);
                        showContent.setTag("BIG5");
                    } else if (DreRunInfo.getDirect() == 1) {
                        newStr = new String(newTempStr.getBytes("GBK"),
                                "Shift_JIS");
                        showContent.setTag("Shift_JIS");
                    }
                }
            }
            break;
            case 0xe000: {
                if (getCurDictID() == 59430) {
                    String newStrTmp = new String(newTempStr.getBytes("windows-1251"),
                            "windows-1251");
                }
            }
            default: {
                newStr = new String(newTempStr.getBytes("GBK"), "GBK");
                showContent.setTag("GBK");
            }
            break;
        }
        return newStr;
    }

    public static String encodeTransferMix(String newTempStr, int check)
            throws UnsupportedEncodingException {
        String newStr = null;
        switch (getDictID() & 0xF000) {
            case 0x4000: {
                if (check == 1) {
                    newStr = new String(newTempStr.getBytes("GBK"), "GBK");
                    showContent.setTag("GBK");
                } else if (check == 4) {
                    newStr = new String(newTempStr.getBytes("GBK"), "UTF-8");
                    showContent.setTag("GBK");
                } else {
                    newStr = new String(newTempStr.getBytes("GBK"), "BIG5");
                    showContent.setTag("BIG5");
                }
            }
            break;
            case 0x0000: {
                if (check == 3) {
                    newStr = new String(newTempStr.getBytes("ISO8859-1"),
                            "ISO8859-1");
                    showContent.setTag("GBK");
                } else if (check == 4) {
                    newStr = new String(newTempStr.getBytes("GBK"), "UTF-8");
                    showContent.setTag("GBK");
                } else {
                    newStr = new String(newTempStr.getBytes("GBK"), "GBK");
                    showContent.setTag("GBK");
                }
            }
            break;
            default:
                break;
        }
        return newStr;
    }

    static public void initPhonetics() {
        pMap = new HashMap<Integer, Integer>();
        pMap.put(0x00, 100);// # d
        pMap.put(0x01, 101);// $ n
        pMap.put(0x02, 102);// % r
        pMap.put(0x03, 103);// & s
        pMap.put(0x04, 104);// ' t
        pMap.put(0x05, 118);// ( i2
        pMap.put(0x06, 88);// ) @
        pMap.put(0x07, 89);// * A
        pMap.put(0x08, 105);// + b
        pMap.put(0x09, 106);// , f
        pMap.put(0x0A, 90);// - u
        pMap.put(0x0B, 92);// . e
        pMap.put(0x0C, 107);// / dr
        pMap.put(0x0D, 108);// 0 tr
        pMap.put(0x0E, 111);// 1 u:
        pMap.put(0x0F, 109);// 2 dZ
        pMap.put(0x10, 110);// 3 ks
        pMap.put(0x11, 112);// 4 l
        pMap.put(0x12, 86);// 5 AI
        pMap.put(0x13, 113);// 6 m
        pMap.put(0x14, 115);// 7 o:
        pMap.put(0x15, 114);// 8 O
        pMap.put(0x16, 120);// 9 w
        pMap.put(0x17, 121);// : p
        pMap.put(0x18, 122);// ; v
        pMap.put(0x19, 116);// < i1
        pMap.put(0x1A, 117);// = z
        pMap.put(0x1B, 66);// > i:
        pMap.put(0x1C, 97);// ? OI
        pMap.put(0x1D, 96);// @ j
        pMap.put(0x1E, 85);// A e@
        pMap.put(0x1F, 84);// B I@
        pMap.put(0x20, 64);// C D
        pMap.put(0x21, 65);// D G
        pMap.put(0x22, 79);// E I
        pMap.put(0x23, 98);// F k
        pMap.put(0x24, 83);// G o
        pMap.put(0x25, 82);// H U
        pMap.put(0x26, 81);// I E
        pMap.put(0x27, 99);// J g
        pMap.put(0x28, 70);// K &
        pMap.put(0x29, 80);// L 3:
        pMap.put(0x2A, 78);// M U@
        pMap.put(0x2B, 91);// N T
        pMap.put(0x2C, 93);// O h
        pMap.put(0x2D, 47);// Q /
        pMap.put(0x2E, 32);// R space
        pMap.put(0x2F, 40);// S (
        pMap.put(0x30, 41);// T )
        pMap.put(0x31, 75);// U ei
        pMap.put(0x32, 68);// V a:
        pMap.put(0x33, 58);// W :
        pMap.put(0x34, 74);// X aI
    }

    static public byte[] alterPhonetics(int[] buffer, int type) {
        int i;
        int length = 0;
        int bufferLen = buffer.length;
        byte[] outData;
        for (i = 0; i < bufferLen; i++) {
            if (buffer[i] == 0x2C) {
                length++;
                break;
            }
            length++;
        }
        if (pMap == null) {
            initPhonetics();
        }
        outData = new byte[length + 4];
        if (type == 0) // uk
        {

            outData[0] = (byte) ((pMap.get(0x31) + 0) & 0xFF);
            outData[1] = (byte) ((pMap.get(0x31) + 0) & 0xFF);
            outData[2] = (byte) ((pMap.get(0x33) + 0) & 0xFF);
            outData[3] = (byte) ((pMap.get(0x2e) + 0) & 0xFF);
        } else if (type == 1)// us
        {

            outData[0] = (byte) ((pMap.get(0x32) + 0) & 0xFF);
            outData[1] = (byte) ((pMap.get(0x34) + 0) & 0xFF);
            outData[2] = (byte) ((pMap.get(0x33) + 0) & 0xFF);
            outData[3] = (byte) ((pMap.get(0x2e) + 0) & 0xFF);
        }
        for (i = 0; i < length; i++) {
            outData[i + 4] = (byte) ((pMap.get(buffer[i]) + 0) & 0xFF);
        }
        return outData;
    }

    public static String checkMixTTS(String word) {
        String tmp = "";
        String rep = "";
        if (DreRunInfo.getCurDictID() == 0x11) {
            tmp = "ＡＢＣ工厂库房存货%ＡＢＣ控制系统%ＡＢＣ库存管理法%ＡＢＣ类别分析%Ａ股股票风险溢价%Ａ股股票实际风险溢价%ＫＡＳ管理人员培训法";
            rep = "ＡＢＣ,工厂库房存货%ＡＢＣ,控制系统%ＡＢＣ,库存管理法%ＡＢＣ,类别分析%Ａ股,股票风险溢价%Ａ股,股票实际风险溢价%ＫＡＳ,管理人员培训法";
            String[] spstr = tmp.split("%");
            for (int i = 0; i < spstr.length; i++) {
                if (word.equals(spstr[i])) {
                    word = rep.split("%")[i];
                    return word;
                }
            }
            return word;
        } else {
            return word;
        }
    }

    static class DreFileNameFilter implements FilenameFilter {

        public boolean accept(File dir, String name) {
            return isDat(name) || isIdx(name) || isLst(name);
        }

        public boolean isDat(String name) {
            return name.endsWith(".dat");
        }

        public boolean isIdx(String name) {
            return name.endsWith(".idx");
        }

        public boolean isLst(String name) {
            return name.endsWith(".lst");
        }
    }
}
