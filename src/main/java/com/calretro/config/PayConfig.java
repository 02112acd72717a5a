/*
 * Holds shared string constants for payment and ad setup, plus enums naming payment outcomes and
 * ad playback stages.
 */
package com.calretro.config;

public class PayConfig {
	
	public static final String PAYMENT_QUDAO = "hykb";
	public static final String PAY_POSITION = "position";
	//应用名字
	public static final String APP_NAME = "绝地特战队";
	//appId
	public static final String AD_APP_ID = "YOUR_AD_APP_ID";
	//插屏ID
	public static final String INSERT_ID = "YOUR_INSERT_ID";
	//激励视频ID
	public static final String VIDEO_ID = "YOUR_VIDEO_ID";
	//banner ID
	public static final String BANNER_ID = "";
	//充值回调地址
	public static final String NOTIFY_URL="http://pay.example:7079/IapppayNewIF.ashx";	
	
	//替换appId后记得混淆下文件名
	public static final String FILENAME = "paydata.dat";
	
	/**
	 * Names the three outcomes a payment attempt can report.
	 */
	public enum PAY_STATE{
		PAY_SUCCESS,
		PAY_CANCEL,
		PAY_ERROR
	}
	
	/**
	 * Constants follow declaration order, so ordinal() or compareTo ranks INIT before START before
	 * COMPLETED.
	 */
	public enum ADState{
		INIT,
		START,
		COMPLETED
	}
}
