/*
 * Gathers the shared constants of the wrapper layer: integer result, e-commerce action and social
 * codes, the function-name strings, and the JSON key names for requests, replies and their nested
 * objects. Every member is a static final primitive or string, so each value is a compile-time
 * constant and no instance is needed. The nested classes under JsonKey group keys by feature,
 * which lets the same string appear in more than one group.
 */
package com.bririvik.sdk2.wrapper;

public class Define
{
	/**
	 * Outcome codes with success at 0 and failure at -1; no other values are defined here.
	 */
	public static final class WrapperResultCode
	{
		public static final int OK = 0;
		public static final int NOK = -1;
	}
	
	/**
	 * Indices run without gaps from 0 to 7, and ACTION_MAX equals 8, the number of actions, so it
	 * can size an array or bound a range check; a new action would take index 8 and push
	 * ACTION_MAX up to keep this true.
	 */
	public static final class GAEcommerceActionIndex
	{
		public static final int ACTION_DETAIL		= 0;
		public static final int ACTION_CLICK		= 1;
		public static final int ACTION_ADD			= 2;
		public static final int ACTION_REMOVE		= 3;
		public static final int ACTION_CHECKOUT		= 4;
	    public static final int ACTION_CHECKOUT_OPTION = 5;
	    public static final int ACTION_PURCHASE		= 6;
		public static final int ACTION_REFUND		= 7;
		public static final int ACTION_MAX			= 8;
	}
	
	/**
	 * Social codes start at 1, so 0 matches none of them.
	 */
	public static final class SocialCode
	{
		public static final int GOOGLE_LEADER_BOARD = 1;
		public static final int GOOGLE_ACHIEVEMENT	= 2;
		public static final int GOOGLE_CLOUD_SAVE	= 3;
	}
	
	/**
	 * Function-name strings; each value is the constant's name in lower camel case, for example
	 * REQ_LOGIN becomes reqLogin, and no two values are equal, so a string maps back to exactly
	 * one constant.
	 */
	public static final class FUNC
	{
		public static final String REQ_INITIALIZE			= "reqInitialize";
		
		public static final String REQ_SHOW_COMMON_WEBVIEW	= "reqShowCommonWebView";
		public static final String REQ_SHOW_TERMS			= "reqShowTerms";
		public static final String DELETE_TERMS_AGREEMENT	= "deleteTermsAgreement";
		public static final String REQ_SHOW_OPENING_NOTICE	= "reqShowOpeningNotice";
		public static final String REQ_SHOW_NOTICE			= "reqShowNotice";
		public static final String REQ_SHOW_CUSTOMER_SERVICE= "reqShowCustomerService";
		public static final String IS_SOCIAL_CONNECTED		= "isSocialConnected";
		public static final String REQ_CONNECT_SOCIAL		= "reqConnectSocial";
		public static final String REQ_DISCONNECT_SOCIAL	= "reqDisconnectSocial";
		public static final String REQ_LOGIN				= "reqLogin";
		public static final String REQ_CHANGE_GUEST_ACCOUNT	= "reqChangeGuestAccount";
		public static final String REQ_RESTORE_GUEST_ACCOUNT= "reqRestoreGuestAccount";
		public static final String REQ_LOGIN_SAVE_DATA		= "reqLoginSaveData";	
		public static final String REQ_GAME_DATA			= "reqGameData";
		public static final String REQ_BUY_ITEM				= "reqBuyItem";
		public static final String REQ_VERIFY_COUPON		= "reqVerifyCoupon";
		
		public static final String LOGOUT					= "logout";
		public static final String GET_LANG_CODE			= "getLangCode";
		public static final String SET_LANG_CODE			= "setLangCode";
		public static final String GET_GAME_VERSION			= "getGameVersion";
		public static final String GET_DEVICE_ID			= "getDeviceId";	
		
		public static final String REQ_GET_FB_FRIENDS_LIST	= "reqGetFbFriendsList";	
		public static final String REQ_FB_GAME_REQUEST		= "reqFbGameRequest";
		
		public static final String REQ_LAUNCH_SOCIAL_FUNC	= "reqLaunchSocialFunc";	
		
		public static final String GET_SAVED_LOGIN_DATA_LIST= "getSavedLoginDataList";	
		
		/**
		 * The gpg and ga prefixes here are shared with the key names in JsonKey.GPG and
		 * JsonKey.GA, for example gpgSubmitScore alongside gpgScore.
		 */
		public static final String GPG_SUBMIT_SCORE			= "gpgSubmitScore";
		public static final String GPG_UNLOCK_ACHIEV		= "gpgUnlockAchiev";
		public static final String GPG_INCREMENT_ACHIEV		= "gpgIncrementAchiev";
		
		public static final String GA_SET_SOCIAL			= "gaSetSocial";
		public static final String GA_SET_SCREEN_NAME		= "gaSetScreenName";
		public static final String GA_SET_EVENT				= "gaSetEvent";
		public static final String GA_SET_EXCEPTION			= "gaSetException";
		public static final String GA_SET_TIMING			= "gaSetTiming";
		public static final String GA_SET_PROD_LIST			= "gaSetProdList";
		public static final String GA_SET_ECOMMERCE			= "gaSetEcommerce";
	}
	
	/**
	 * Top-level key names; the nested classes below add keys per feature and may reuse a string
	 * that another group already uses.
	 */
	public static final class JsonKey
	{
		public static final String FUNC						= "func";
		public static final String PARAMS					= "params";
		public static final String RESULT					= "result";
		/**
		 * Three distinct result-code key names, so all three can sit side by side in one JSON
		 * object without overwriting each other.
		 */
		public static final String PROC_RES_CODE			= "procResCode";
		public static final String REQ_RES_CODE				= "reqResCode";
		public static final String IAB_RES_CODE				= "iabResCode";	
		public static final String RES_MSG					= "resMsg";
		
		public static final class Info
		{	
			public static final String URL					= "url";
			public static final String VER					= "ver";
			public static final String LANG					= "lang";	
			public static final String DEVICE_ID			= "deviceId";	
		}
		
		public static final class Popup
		{	
			/**
			 * The only popup key; its value shares the b prefix with bSave and bCheckOwn.
			 */
			public static final String IS_SHOW_FORCE		= "bShowForce";	
		}
		
		public static final class Login
		{
			public static final String TYPE					= "type";	
			public static final String TOKEN				= "token";	
			public static final String USER_IDX				= "userIdx";	
			public static final String USER_SECRET			= "userSecret";	
			public static final String USER_NAME			= "userName";	
			public static final String RESTORE_CODE			= "restoreCode";	
			public static final String CONN_FB_ID			= "connFbId";	
			public static final String CONN_GP_ID			= "connGpId";	
			public static final String SOCIAL_CONNECTED		= "socialConnected";	
			
			public static final String INFO					= "loginInfo";	
			public static final String SAVE_IDX				= "saveIdx";	
			public static final String SAVE_DATA_LIST		= "loginSaveDataList";	
		}
		
		/**
		 * Keys for social calls: launch code and parameter, friend lists with their pictures, and
		 * save fields. PICTURE_IS_SIL is the only snake_case value in this file, is_silhouette, so
		 * matching must use that exact spelling.
		 */
		public static final class Social
		{
			public static final String LAUNCH_CODE			= "launchCode";	
			public static final String LAUNCH_PARAM			= "launchParam";	
			public static final String FRIENDS_TYPE			= "friendsType";
			public static final String MSG					= "msg";
			public static final String FRIENDS_LIST			= "friendsList";
			public static final String RECIPIENTS_LIST		= "recipientList";
			public static final String FILTER				= "filter";
			public static final String ID					= "id";
			public static final String NAME					= "name";
			public static final String PICTURE				= "picture";
			/**
			 * PICTURE_DATA and PICTURE_URL are data and url, and url is also Info.URL, so only the
			 * group tells which field a key means.
			 */
			public static final String PICTURE_DATA			= "data";
			public static final String PICTURE_URL			= "url";
			public static final String PICTURE_WIDTH		= "width";
			public static final String PICTURE_HEIGHT		= "height";
			public static final String PICTURE_IS_SIL		= "is_silhouette";
			
			public static final String IS_SAVE				= "bSave";
			public static final String SAVE_DATA			= "saveData";
			public static final String SAVE_DESC			= "saveDesc";
			public static final String SAVE_NAME			= "saveName";
			public static final String SAVE_COVER_IMG		= "saveCvImg";
		}
		
		/**
		 * Unlike the other groups, every value here carries the gpg prefix.
		 */
		public static final class GPG
		{
			public static final String SCORE				= "gpgScore";
			public static final String ITEM_ID				= "gpgItemId";
			public static final String ACHIEV_STEP			= "gpgAchievStep";
		}
		
		/**
		 * CATEGORY and DESC share their strings with Item.CATEGORY and Item.DESC.
		 */
		public static final class GA
		{
			public static final String DESC					= "desc";
			public static final String IS_FATAL				= "isFatal";
			
			public static final String SCREEN_NAME			= "screenName";
			
			public static final String NETWORK				= "network";
			public static final String TARGET				= "target";
			
			// Event Log
			public static final String CATEGORY				= "category";
			public static final String ACTION				= "action";
			public static final String LABEL				= "label";
			public static final String VALUE				= "value";
			public static final String VARIABLE				= "variable";
			
			public static final String PROD_LIST			= "prodList";
			public static final String PROD_ID				= "prodId";
			public static final String PROD_NAME			= "prodName";
			public static final String PROD_CATEGORY		= "prodCategory";
			public static final String PROD_PRICE			= "prodPrice";
			public static final String PROD_UNIT			= "prodUnit";
			
			// Ecommerce
			public static final String PRODACT_REVENUE		= "prodActRevenue";
			public static final String PRODACT_TR_ID		= "prodActTrId";
			public static final String PRODACT_IDX			= "prodActIdx";
		}
		
		/**
		 * Coupon.ITEM_INFO_LIST and Item.INFO_LIST are both itemInfoList, and Coupon.CODE and
		 * Item.CODE are both code, so JSON built from either group uses the same field names for
		 * these.
		 */
		public static final class Coupon
		{
			public static final String CODE					= "code";	
			public static final String ITEM_COUNT			= "itemCount";	
			public static final String ITEM_CODE			= "itemCode";	
			public static final String ITEM_INFO_LIST		= "itemInfoList";	
		}		
		
		public static final class Item
		{
			public static final String TR_ID				= "trId";	
			public static final String CODE					= "code";
			public static final String NAME					= "name";
			public static final String DESC					= "desc";
			public static final String PRICE				= "price";
			public static final String UNIT					= "unit";
			public static final String EXTRA_PARAM			= "extraParam";
			public static final String INFO_LIST			= "itemInfoList";
			public static final String IS_CHECK_OWN			= "bCheckOwn";
			public static final String CATEGORY				= "category";
		}
	}
}
