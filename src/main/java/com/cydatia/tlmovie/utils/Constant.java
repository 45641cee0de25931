/*
 * Holds the server address and the fixed values shared across the app: request paths that are
 * appended to the server address, integer codes for the interface language and the decoding mode,
 * and broadcast action strings, each one distinct. Everything is static, and only the server
 * address is computed, from a system property. The paths, codes and action strings are
 * compile-time constants, so code that uses them gets a copy of each value at build time.
 */
package com.cydatia.tlmovie.utils;

/**
 * 静态变量模块
 */

public class Constant {


	/**
	 * The server's address, with no trailing '/': the system property "tlmovie.server", read each
	 * time an address is built, default http://172.16.32.1.
	 */
	public static String server() {
		// The property is read on every call rather than cached, so setting it at runtime changes
		// every address built afterwards. Most paths below start with '/' so they follow the
		// address directly.
		return System.getProperty("tlmovie.server", "http://172.16.32.1");
	}

	/**
	 *允许登陆
	 */
	public final static String API_ALLOW_LOGIN = "api/is_mobile_app";
	/**
	 * 登录
	 */
	public final static String API_ADDRESS_LOGIN = "/api/app/2.0/userlogin";
	/**
	 * 心跳
	 */
	public final static String API_ADDRESS_TOKEN = "/api/app/2.0/heartbeat";
	/**
	 * 直播滚动频道
	 */
	public final static String API_ADDRESS_CAROUSEL_CHANNEL = "/api/app/3.0/lunbo";
	/**
	 * 直播频道
	 */
	public final static String API_ADDRESS_LIVE_CHANNEL = "/api/app/3.0/livechannels";
	/**
	 * 直播播放列表 获取Url
	 */
	public final static String API_PLAY_BACK = "/api/app/3.0/playbackwithepg";

	/**
	 * 点播分类标签
	 */
	public final static String API_CATEGORY_TAG = "/api/app/2.0/categorytags";

	/**
	 * 广告排期
	 */
	public final static String API_AD_BEFORE_PLAY = "/api/app/3.0/adsbeforeplay";
	/**
	 *  地区标签
	 */
	public final static String API_REGION = "/api/app/2.0/regions";
	/**
	 * 直播节目预告
	 */
	public final static String API_LIVE_FORECAST = "/api/app/3.0/epg";
	/**
	 * 点播列表
	 */
	public final static String API_DEMAND = "/api/app/2.0/vodlist";
	/**
	 *  VIP 点播
	 */
	public final static String API_DEMAND_VIP = "/api/app/3.0/videos";
	/**
	 *  VIP 视频详情
	 */
	public final static String API_VIP_VIDEO_INFO = "/api/app/3.0/video/detail";

	/**
	 * 点播视频信息
	 */
	public final static String API_VIDEO_INFO = "/api/app/2.0/vodinfo";

	/**
	 * 首页服务器 api2.0
	 */
	public final static String API_ADDRESS_RECOMMEND_MOVIE = "/api/app/2.0/portalhome";

	/**
	 * 轮播视频datta
	 */
	public final static String API_ADDRESS_BANNER = "/api/app/3.0/indexrotations";


	/**
	 * 直播时移
	 */
	public final static String API_TIME_SHIFT = "/api/post_ngitv?o=get_livefwd_config";

	/**
	 *  检测APP更行
	 */
	public final static String API_CHECK_APP_UPDATE = "/api/app/3.0/updatemobile";

	/**
	 * 启动页广告
	 */
	public final static String API_SPLASH_AD ="/api/mobile/startup";


	/**
	 *  滚动字幕
	 */
	public final static String API_LIVE_CAPTION = "/api/app/3.0/livecaptions";


	/**
	 * 相关video
	 */
	public final static String API_RELATED_VIDEO ="/api/app/2.0/relatedvods";




	/**
	 * 语言
	 */
	public static final int LANGUAGE_ZH = 0;
	/**
	 * Language codes run from 0 to 2 without gaps; SpUtils.getLanguage returns -1, outside this
	 * range, when no language has been saved.
	 */
	public static final int LANGUAGE_EN = 1;
	public static final int LANGUAGE_LO = 2;

	/**
	 * 解码方式
	 */
	public static final int DECODE_SMART = 0;
	/**
	 * Decoding modes also run from 0 to 2; SpUtils.getDecodeWay likewise returns -1 when nothing
	 * is saved.
	 */
	public static final int DECODE_HARD = 1;
	public static final int DECODE_SOFT = 2;



	/******************************************************Broadcast*/
	/**
	 * 语言修改
	 */
	public static final String  BROADCAST_LANGUAGE_CHANGE = "com.cydatia.broadcast_language_change";
	/**
	 * 直播滚动频道变化
	 */
	public static final String  BROADCAST_CAROUSEL_CHANNEL_CHANGE = "com.cydatia.broadcast_carousel_channel_change";
	/**
	 * 直播频道url 发生变化
	 */
	public static final String  BROADCAST_LIVE_URL_CHANGE = "com.cydatia.broadcast_live_url_change";

	/**
	 * 直播滚动 url 发生变化
	 */
	public static final String  BROADCAST_CAROUEL_URL_CHANGE = "com.cydatia.broadcast_carousel_url_change";

	/**
	 * 点播 分类变化
	 */
	public static final String  BROADCAST_DEMAND_FILTER_CHANGE = "com.cydatia.broadcast_demand_filter_change";
	/**
	 * 点播视频变化
	 */
	public static final String  BROADCAST_DEMAND_VIDEO_CHANGE ="com.cydatia.broadcast_demand_video_change";
	/**
	 * 视频播放结集变化-确认
	 */
	public static final String  BROADCAST_VIDEO_EPISODE_CHANGE ="com.cydatia.broadcast_video_episode_change";

	/**
	 * 视频播放剧集选择变化
	 */
	public static final String  BROADCAST_VIDEO_EPISODE_SELECT_CHANGE ="com.cydatia.broadcast_video_episode_select_change";

	/**
	 * 视频加载完成
	 */
	public static final String  BROADCAST_VIDEO_LOAD_OVER ="com.cydatia.broadcast_video_load_over";


	/**
	 * 直播时移
	 */
	public static final String  BROADCAST_LIVE_TIME_SHEIFT = "com.cydatia.broadcast_live_time_shift";

	/**
	 * 回到直播
	 */
	public static final String  BROADCAST_CAROUEL_BACKTO_LIVE = "com.cydatia.broadcast_carousel_backto_live";


	/**
	 * 影片搜索
	 */
	public static final String  BROADCAST_MOVIE_SEARCH = "com.cydatia.broadcast_movie_search";


	/**
	 * 电影全屏
	 */
	public static final String  BROADCAST_CAROUeEL_FULLSCREEN = "com.cydatia.broadcast_carousel_fullscreen";
}
