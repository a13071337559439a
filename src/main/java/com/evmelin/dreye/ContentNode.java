package com.evmelin.dreye;

/**
 * One run of displayed text together with its on-screen span.
 */
public class ContentNode{
	String content;//文本内容
	int startPos;//文本在界面上的起始坐标
	int endPos;//文本在界面上的结尾坐标
	int fontType;
	int unicount;//unicount=1表示是单个字的节点，再点击的时候需要弹出tips条
	int [] pos;  //单个字的实际位置
	int selfType = 0;
	
}
