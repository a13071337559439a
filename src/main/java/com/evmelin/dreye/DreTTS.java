/*
 * Binds a native text-to-speech library through JNI and collects the integer codes used with it.
 * The static block loads the shared library when the class is initialised, so DreRunInfo.SO_Path
 * must already name its directory by then. Each of the six native methods returns a short status.
 * The constants are public final instance fields, not static ones, so reading them needs a DreTTS
 * instance.
 */
package com.evmelin.dreye;

/**
 * TTS引擎的JNI封装
 * 
 */
public class DreTTS {
	static{
		// System.load needs an absolute path. It throws UnsatisfiedLinkError when the file cannot
		// be loaded, and that makes initialisation of this class fail.
		System.load(DreRunInfo.SO_Path+"/libDreTTS_jni.so");
	}
	
	public DreTTS(){
		
	}
	
    public native short initTTS(String pszIniPath, String szLicence);
    public native short setParam(int nOptID, int nValue);
    /**
     * getParam and getVersion take a String[] instead of a String because a Java String cannot be
     * changed in place. Only an array element can receive a new reference from the callee.
     */
    public native short getParam(int nOptID, String[] szParam);
    public native short synthText(String szText);
    public native short getVersion(String[] szVersion);
    public native short destroy();
    
    /**
     * 错误代码
     */
    public final int ivTTS_ERR_OK = 0x0000;
    /**
     * OK is another name for the same value, 0x0000.
     */
    public final int OK = ivTTS_ERR_OK;
    public final int ivTTS_ERR_FAILED = 0xFFFF;
    public final int ivTTS_ERR_END_OF_INPUT = 0x0001;
    public final int ivTTS_ERR_EXIT = 0x0002;
    public final int ivTTS_ERR_BASE = 0x8000;
    /**
     * The error codes from here on are offsets from 0x8000, e.g. ivTTS_ERR_INVALID_PARAMETER is
     * 0x8000 + 3 = 0x8003 and ivTTS_ERR_RESOURCE is 0x8008.
     */
    public final int ivTTS_ERR_UNIMPEMENTED = ivTTS_ERR_BASE + 0;
    public final int ivTTS_ERR_UNSUPPORTED = ivTTS_ERR_BASE + 1;
    public final int ivTTS_ERR_INVALID_HANDLE = ivTTS_ERR_BASE + 2;
    public final int ivTTS_ERR_INVALID_PARAMETER = ivTTS_ERR_BASE + 3;
    public final int ivTTS_ERR_INSUFFICIENT_HEAP = ivTTS_ERR_BASE + 4;
    public final int ivTTS_ERR_STATE_REFUSE = ivTTS_ERR_BASE + 5;
    public final int ivTTS_ERR_INVALID_PARAM_ID = ivTTS_ERR_BASE + 6;
    public final int ivTTS_ERR_INVALID_PARAM_VALUE = ivTTS_ERR_BASE + 7;
    public final int ivTTS_ERR_RESOURCE = ivTTS_ERR_BASE + 8;
    
    /**
     * 层别参数
     */
    public final int ivTTS_PARAM_PARAMCH_CALLBACK = 0x00000000;
    /**
     * Parameter ids in a group share their second byte: 0x01xx here, then 0x02xx, 0x03xx, 0x04xx,
     * 0x05xx, 0x06xx and 0x07xx below.
     */
    public final int ivTTS_PARAM_LANGUAGE = 0x00000100;
    public final int ivTTS_PARAM_INPUT_CODEPAGE = 0x00000101;
    public final int ivTTS_PARAM_TEXT_MARK = 0x00000102;
    public final int ivTTS_PARAM_USE_PROMPTS = 0x00000104;
    public final int ivTTS_PARAM_RECOGNIZE_PHONEME = 0x00000105;
    
    public final int ivTTS_PARAM_INPUT_MODE = 0x00000200;
    public final int ivTTS_PARAM_INPUT_TEXT_BUFFER = 0x00000201;
    public final int ivTTS_PARAM_INPUT_TEXT_SIZE = 0x00000202;
    public final int ivTTS_PARAM_INPUT_CALLBACK = 0x00000203;
    public final int ivTTS_PARAM_PROGRESS_BEGIN = 0x00000204;
    public final int ivTTS_PARAM_PROGRESS_LENGTH = 0x00000205;
    public final int ivTTS_PARAM_PROGRESS_CALLBACK = 0x00000206;
    
    public final int ivTTS_PARAM_READ_AS_NAME = 0x00000301;
    public final int ivTTS_PARAM_READ_DIGIT = 0x00000302;
    public final int ivTTS_PARAM_CHINESE_NUMBER_1 = 0x00000303;
    public final int ivTTS_PARAM_MANUAL_PROSODY = 0x00000304;
    public final int ivTTS_PARAM_ENGLISH_NUMBER_0 = 0x00000305;
    
    public final int ivTTS_PARAM_OUTPUT_CALLBACK = 0x00000401;
    
    public final int ivTTS_PARAM_ROLE = 0x00000500;
    public final int ivTTS_PARAM_SPEAK_STYLE = 0x00000501;
    public final int ivTTS_PARAM_VOICE_SPEED = 0x00000502;
    public final int ivTTS_PARAM_VOICE_PITCH = 0x00000503;
    public final int ivTTS_PARAM_VOLUME = 0x00000504;
    public final int ivTTS_PARAM_VEMODE = 0x00000600;
    public final int ivTTS_PARAM_NAVIGATION_MODE = 0x00000701;
    
    /**
     * 语言与编码方式
     */
    public final int ivTTS_LANGUAGE_CHINESE = 0x0001;
    public final int ivTTS_LANGUAGE_ENGLISH = 0x0002;
    
    public final int ivTTS_CODEPAGE_ASCII = 437;
    public final int ivTTS_CODEPAGE_GBK = 936;
    public final int ivTTS_CODEPAGE_BIG5 = 950;
    public final int ivTTS_CODEPAGE_UTF16LE = 1200;
    public final int ivTTS_CODEPAGE_UTF16BE = 1201;
    public final int ivTTS_CODEPAGE_UTF8 = 65001;
    /**
     * GB2312 and GB18030 carry the same value as GBK (936), and UTF16 and UNICODE below carry the
     * same value as UTF16LE (1200). A value read back therefore cannot tell these names apart.
     */
    public final int ivTTS_CODEPAGE_GB2312 = 936;
    public final int ivTTS_CODEPAGE_GB18030 = 936;
    public final int ivTTS_CODEPAGE_UTF16 = 1200;
    public final int ivTTS_CODEPAGE_UNICODE = 1200;
    
    public final int ivTTS_CODEPAGE_PHONETIC_PLAIN = 23456;  
    
    public final int ivTTS_TEXTMARK_NONE = 0;
    public final int ivTTS_TEXTMARK_SIMPLE_TAGS = 1;
    
    /**
     * 输出模式、数字播报方式
     */
    public final int ivTTS_INPUT_FIXED_BUFFER = 0;
    public final int ivTTS_INPUT_CALLBACK = 1;
    
    /**
     * The digit-reading modes take 0 to 2, while the choices for reading one and zero just below
     * are 0/1 pairs.
     */
    public final int ivTTS_READDIGIT_AUTO = 0;
    public final int ivTTS_READDIGIT_AS_NUMBER = 1;
    public final int ivTTS_READDIGIT_AS_VALUE = 2;
    
    public final int ivTTS_CHNUM1_READ_YAO = 0;
    public final int ivTTS_CHNUM1_READ_YI = 1;
    
    public final int ivTTS_ENNUM0_READ_ZERO = 0;
    public final int ivTTS_ENNUM0_READ_O = 1;
    
    
    /**
     * 发音人
     */
    public final int ivTTS_ROLE_TIANCHANG = 1;
    public final int ivTTS_ROLE_WENJING = 2;
    public final int ivTTS_ROLE_XIAOYAN = 3;
    /**
     * Alias of XIAOYAN (3). YUFENG below is likewise an alias of XIAOFENG (4).
     */
    public final int ivTTS_ROLE_YANPING = ivTTS_ROLE_XIAOYAN; 
    public final int ivTTS_ROLE_XIAOFENG = 4;
    public final int ivTTS_ROLE_YUFENG = ivTTS_ROLE_XIAOFENG;
    public final int ivTTS_ROLE_SHERRI = 5;
    public final int ivTTS_ROLE_XIAOJIN = 6;
    public final int ivTTS_ROLE_NANNAN = 7;
    public final int ivTTS_ROLE_JINGER = 8;
    public final int ivTTS_ROLE_JIAJIA = 9;
    public final int ivTTS_ROLE_YUER = 10;
    public final int ivTTS_ROLE_XIAOQIAN = 11;
    public final int ivTTS_ROLE_LAOMA = 12;
    public final int ivTTS_ROLE_BUSH = 13;
    public final int ivTTS_ROLE_XIAORONG = 14;
    public final int ivTTS_ROLE_XIAOMEI = 15;
    public final int ivTTS_ROLE_ANNI = 16;
    public final int ivTTS_ROLE_JOHN = 17;
    public final int ivTTS_ROLE_ANITA = 18;
    public final int ivTTS_ROLE_TERRY = 19;
    public final int ivTTS_ROLE_CATHERINE = 20;
    public final int ivTTS_ROLE_TERRYW = 21;
    public final int ivTTS_ROLE_XIAOLIN = 22;
    
    /**
     * Role values jump from 22 to 51, and 99 stands apart from the rest.
     */
    public final int ivTTS_ROLE_JIUXU = 51;
    public final int ivTTS_ROLE_DUOXU = 52;
    public final int ivTTS_ROLE_XIAOPING = 53;
    public final int ivTTS_ROLE_DONALDDUCK = 54;
    public final int ivTTS_ROLE_BABYXU = 55;
    public final int ivTTS_ROLE_USER = 99;
    
    /**
     * 朗读模式
     */
    public final int ivTTS_STYLE_PLAIN = 0;
    public final int ivTTS_STYLE_NORMAL = 1;
    
    /**
     * 语速、音调、音量
     */
    public final int ivTTS_SPEED_MIN = -32768;
    public final int ivTTS_SPEED_NORMAL = 0;
    public final int ivTTS_SPEED_MAX = 32767;
    public final int ivTTS_PITCH_MIN = -32768;
    public final int ivTTS_PITCH_NORMAL = 0;
    public final int ivTTS_PITCH_MAX = 32767;
    public final int ivTTS_VOLUME_MIN = -32768;
    public final int ivTTS_VOLUME_NORMAL = 0;
    public final int ivTTS_VOLUME_MAX = 32767;
    
    /**
     * 音频效果
     */
    public final int ivTTS_VEMODE_NONE = 0;
    /**
     * The audio-effect modes run consecutively from 0 to 7.
     */
    public final int ivTTS_VEMODE_WANDER = 1;
    public final int ivTTS_VEMODE_ECHO = 2;
    public final int ivTTS_VEMODE_ROBERT = 3;
    public final int ivTTS_VEMODE_CHROUS = 4;
    public final int ivTTS_VEMODE_UNDERWATER = 5;
    public final int ivTTS_VEMODE_REVERB = 6;
    public final int ivTTS_VEMODE_ECCENTRIC = 7;

    /**
     * 导航用TTS参数
     */
    public final int ivTTS_USE_NAVIGATION = 1;
    public final int ivTTS_UNUSE_NAVIGATION = 0;
}
