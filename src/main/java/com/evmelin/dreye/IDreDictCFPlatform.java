/*
 * Collects key codes as int constants; fields of an interface are implicitly public, static and
 * final, so implementers and callers read them directly.
 */
package com.evmelin.dreye;

/**
 * 
 * 通用
 * 
 */
public interface IDreDictCFPlatform {
	// 特殊的按键宏定义
    static final int CF_PLATFORM_INTERNET       = 0x0040; // 网络

    static final int CF_PLATFORM_DICTIONARY		= 0x0061; // 词典
    static final int CF_PLATFORM_PRONOUNCE		= 0x0062; // 发音
    static final int CF_PLATFORM_WIFI			= 0x0063; // wifi
    static final int CF_PLATFORM_STUDY			= 0x0060; // 学习
    
    static final int CF_PLATFORM_FM				= 0x0064; // FM
    
    static final int CF_PLATFORM_INPUTMETHOD	= 0x006A; // 输入法
    
	/**
	 * F1 to F5 take consecutive values from 0x005B to 0x005F, just below CF_PLATFORM_STUDY at
	 * 0x0060.
	 */
	static final int CF_PLATFORM_F1 = 0x005B; // F1功能键
    static final int CF_PLATFORM_F2 = 0x005C; // F2功能键
    static final int CF_PLATFORM_F3 = 0x005D; // F3功能键
    static final int CF_PLATFORM_F4 = 0x005E; // F4功能键
    static final int CF_PLATFORM_F5 = 0x005F; // F5功能键
    
    /**
     * The digit codes are consecutive, so digit d maps to CF_PLATFORM_0 + d, e.g. 5 gives 0x0007 +
     * 5 = 0x000C.
     */
    static final int CF_PLATFORM_0 = 0x0007; // 键0
    static final int CF_PLATFORM_1 = 0x0008; // 键1
    static final int CF_PLATFORM_2 = 0x0009; // 键2
    static final int CF_PLATFORM_3 = 0x000A; // 键3
    static final int CF_PLATFORM_4 = 0x000B; // 键4
    static final int CF_PLATFORM_5 = 0x000C; // 键5
    static final int CF_PLATFORM_6 = 0x000D; // 键6
    static final int CF_PLATFORM_7 = 0x000E; // 键7
    static final int CF_PLATFORM_8 = 0x000F; // 键8
    static final int CF_PLATFORM_9 = 0x0010; // 键9
    
    // 文字尺寸
	static final int CF_PLATFORM_TEXTSIZE = 0x0069;
    
    static final int CF_PLATFORM_PAGE_UP = 0x0066; // 上翻页
    static final int CF_PLATFORM_PAGE_DOWN = 0x0067; // 后翻页
    static final int CF_PLATFORM_HELP = 0x0068; // 使用说明
    

}
