/*
 * Holds the string constants the rest of the program shares. They cover preference and setting
 * keys with their allowed values, web service names each paired with a loading message, date
 * patterns, field separators, message keys and texts, and two arrays that group keys and table
 * names. The class has no methods and no mutable fields of its own, so no call order applies.
 * Every String here is a compile-time constant that the Java compiler copies into each class that
 * reads it, so a changed value reaches callers only after they are recompiled. The two arrays are
 * instead built once when the class initializes and are read by reference.
 */
package com.obrifen.shah.driver;

/**
 * Holds only static final members, so an instance would carry no state; every member is reached
 * through the class name.
 */
public final class Lib_Util_Common
{

	/*#########################################################################
	
										DEVICE RUNNING MODE Status
	
	 #########################################################################*/ 
	
	public final static String vDEVICE_ON_OFF_STATUS = "DEVICE_ON_OFF_STATUS";
	


	
	
	/*#########################################################################
		############## FEATURE ENABLE / DISABLE OPTIONS ##############
	 #########################################################################*/ 
	 
 		
	public final static String vFEATURE_VALUE_1_ENABLE = "ENABLE";
	/**
	 * ENABLE and DISABLE form a two-value set. Each feature key below is spelled exactly as its
	 * constant name without the leading v, so vFEATURE_3_WHERE_IS_MY_BUS holds
	 * FEATURE_3_WHERE_IS_MY_BUS.
	 */
	public final static String vFEATURE_VALUE_2_DISABLE = "DISABLE";
	public final static String vFEATURE_1_ANY_TRIP =  "FEATURE_1_ANY_TRIP";
	public final static String vFEATURE_2_FARE_BALANCE =  "FEATURE_2_FARE_BALANCE";
	public final static String vFEATURE_3_WHERE_IS_MY_BUS =  "FEATURE_3_WHERE_IS_MY_BUS";
	public final static String vFEATURE_4_DUPLICATE_TRIP =  "FEATURE_4_DUPLICATE_TRIP";
	public final static String vFEATURE_5_CANCEL_TRIP =  "FEATURE_5_CANCEL_TRIP";
	public final static String vFEATURE_6_ADVERTISEMENT =  "FEATURE_6_ADVERTISEMENT";
	public final static String vFEATURE_7_DATAMANAGEMENT_MENU =  "FEATURE_7_DATAMANAGEMENT_MENU";
	
	
	// Passwords that open the hidden maintenance menus
	public final static String vConstant_Password_toOpen_DataManagementMenu = "DM";
	public final static String vConstant_Password_toOpen_ForceToResetMenu = "CLEARFILES";
	public final static String vConstant_Password_toOpen_LookupOperationMenu = "LO";
	public final static String vConstant_Password_toOpen_UnRegisterMenu = "ERASEREG";
	
	
	// Date and time formats
	public final static String vDate_Format_String = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Puts the month first, zero-pads each field and has ten characters in all. Strings in this
	 * form do not sort chronologically across months or years, unlike the yyyyMMdd form that
	 * follows.
	 */
	public final static String vDate_Format_In_MMDDYYYY_String = "MM/dd/yyyy";
	/**
	 * Gives eight digits with no separators and fixed width, so with four-digit years plain string
	 * comparison orders these values the same way as the dates themselves.
	 */
	public final static String vDate_Format_In_YYYYMMDD_String = "yyyyMMdd";
	/**
	 * HH is the 0-23 hour, so 2:05:09 in the afternoon formats as 14:05:09, zero-padded to eight
	 * characters.
	 */
	public final static String vDate_Format_In_HHMMSS_String = "HH:mm:ss";
	/**
	 * Gives hours and minutes on the 24-hour clock, so 2:05 in the afternoon gives 14:05 and 9:05
	 * in the morning gives 09:05.
	 */
	public final static String vDate_Format_In_HHMM_String = "HH:mm";
	/**
	 * hh is the 1-12 hour, so the AM/PM marker follows a 12-hour value. Two in the afternoon
	 * formats as 02:05PM in an English locale.
	 */
	public final static String vDate_Format_In_HHMM_AMPM_String = "hh:mma";
	/**
	 * Gives the 24-hour hour alone as two zero-padded digits, 09 for nine in the morning and 21
	 * for nine at night.
	 */
	public final static String vDate_Format_In_HH_String = "HH";
	/**
	 * Lowercase mm is the minute of the hour, 00 to 59; uppercase MM would be the month.
	 */
	public final static String vDate_Format_In_MM_String = "mm";
	/**
	 * Gives seconds as two zero-padded digits, 00 to 59.
	 */
	public final static String vDate_Format_In_SS_String = "ss";
	
	
	// Separators; the escaped Pipe and Plus forms are regular expressions for split(), use the _Concat form to join
	public final static String vSEPARATOR_vSep1Comma = ",";
	/**
	 * Five repeated characters make a run unlikely inside ordinary field text. Comma, at sign,
	 * colon, hash and tilde have no special meaning in a Java regular expression outside a
	 * character class, so String.split treats these values literally.
	 */
	public final static String vSEPARATOR_vSep3AtSign = "@@@@@";
	public final static String vSEPARATOR_vSep3Colon = ":::::";
	public final static String vSEPARATOR_vSep3Dollar = "$$$$$";
	public final static String vSEPARATOR_vSep3HASH = "#####";
	/**
	 * Holds the regex \|\|\|\|\| that matches five literal pipes. "a|||||b" splits into "a" and
	 * "b", while "a||||||b" with six pipes splits into "a" and "|b" because matching starts at the
	 * first pipe. Unescaped, a lone pipe means alternation of two empty patterns, which matches at
	 * every position and would split between every character.
	 */
	public final static String vSEPARATOR_vSep3Pipe = "\\|\\|\\|\\|\\|";
	/**
	 * Gives the same five pipes as plain text, for building the strings that the escaped form
	 * above splits.
	 */
	public final static String vSEPARATOR_vSep3Pipe_Concat = "|||||";
	/**
	 * Holds the regex for five literal plus signs. "+++++" unescaped would make split throw
	 * PatternSyntaxException, because a leading plus has nothing to repeat. "x+++++y" splits into
	 * "x" and "y".
	 */
	public final static String vSEPARATOR_vSep3Plus = "\\+\\+\\+\\+\\+";
	public final static String vSEPARATOR_vSep3Tilde = "~~~~~";
	/**
	 * These three-character separators use hash, at sign and minus, none of which is special in a
	 * regex outside a character class, so the same value serves both for joining and for split.
	 * Neither contains a five-character run above, so they can nest inside fields split by those.
	 */
	public final static String vLAYER_LEVEL_SEPARATOR_vSep3HASH_At_HASH_Concat = "#@#";
	public final static String vLAYER_LEVEL_SEPARATOR_vSep3MINUS_AT_MINUS_Concat = "-@-";
	
	
	
	//For Util Message String used with util message.
	public final static String vERROR_MESSAGE_CALLBACK_EXCP = "Temporary unable to process";
	/**
	 * MSG_TYPE is a key, and the four values after it are texts with spaces rather than underscore
	 * tokens. Compare against these constants rather than retyping the text, since a single space
	 * difference fails equals.
	 */
	public final static String vMSG_TYPE ="MSG_TYPE";
	public final static String vMSG_TYPE_VALUE_GENERAL ="GENERAL INFORMATION";
	public final static String vMSG_TYPE_VALUE_ERROR ="ERROR";
	public final static String vMSG_TYPE_VALUE_EXCEPTION ="EXCEPTION";
	public final static String vMSG_TYPE_VALUE_INVALID_OPERATION ="INVALID OPERATION";
	
	
	
	//For Util Message String used with util message.
	public final static String vMSG_KEY ="MSG_KEY";
	/**
	 * Key names use underscores, while the two texts after them are full sentences meant to be
	 * read, worded as a mismatch between the card presented and the current reading setting.
	 */
	public final static String vMSG_KEY_VALUE ="MSG_KEY_VALUE";
	public final static String vMSG_KEY_VALUE_CANNOT_ABLE_READ_PASSENGER_CARD ="Mismatch Setting, At present system is not set to read data from Passenger Card";
	public final static String vMSG_KEY_VALUE_CANNOT_ABLE_READ_DRIVER_CARD ="Mismatch Setting, At present system is not set to read data from Driver Card";
	
	/**
	 * Key and text differ only in underscores versus spaces, so they are not interchangeable under
	 * equals.
	 */
	public final static String vMSG_KEY_DUPLICATE_NFC_SCAN ="DUPLICATE_NFC_SCAN";
	public final static String vMSG_KEY_VALUE_DUPLICATE_NFC_SCAN="DUPLICATE NFC SCAN";
	
	/**
	 * The stored values say NFC where the constant names say CARD, so any lookup has to use the
	 * values as written.
	 */
	public final static String vMSG_KEY_PASSENGER_CARD_INSTEAD_OF_DRIVER ="PASSENGER_NFC_INSTEAD_OF_DRIVER";
	public final static String vMSG_KEY_DRIVER_CARD_INSTEAD_OF_PASSENGER ="DRIVER_NFC_INSTEAD_OF_PASSENGER";
	
	/**
	 * Pairs a key with the sentence shown when a feature needs a login first.
	 */
	public final static String vMSG_KEY_NO_USER_IS_LOGGED_IN ="NO_USER_IS_LOGGED_IN";
	public final static String vMSG_KEY_VALUE_USER_HAS_LOGIN_FIRST_TO_THIS_FEATURE="User need to login first to use this feature";
	
	// For Global Used NFC MODE
	public final static String vNFCScanMODE ="SCAN_NFC_MODE";
	/**
	 * Holds the two values for the SCAN_NFC_MODE key just above.
	 */
	public final static String vNFCScanMODE_Value_4_MODE_AUTO = "AUTO";
	public final static String vNFCScanMODE_Value_4_MODE_MANUAL ="MANUAL";
	
	
	// NFC LISTENING MODE
	public final static String vNFCListeningMODE = "NFC_LISTENING_MODE";
	/**
	 * Holds the three values of NFC_LISTENING_MODE. The passenger card has two separate values,
	 * one for scanning and one for reloading, so code that tests for a passenger listening state
	 * must check both.
	 */
	public final static String vNFCListeningMODE_Value_4_LISTEN_TO_DRIVER_CARD = "LISTEN_TO_DRIVER_CARD";
	public final static String vNFCListeningMODE_Value_4_LISTEN_TO_PASSENGER_CARD_FOR_SCANNING = "LISTEN_TO_PASSENGER_CARD_FOR_SCANNING";
	public final static String vNFCListeningMODE_Value_4_LISTEN_TO_PASSENGER_CARD_FOR_RELOADING = "LISTEN_TO_PASSENGER_CARD_FOR_RELOADING";
	
	
	// Pipeline Mode Setting
	public final static String vPipelineMODE ="PIPELINE_MODE";
	/**
	 * Holds the two values of PIPELINE_MODE; pickup and drop-off are the only modes defined here.
	 */
	public final static String vPipelineMODE_Value_4_PICKUP = "PICKUP_PIPELINE";
	public final static String vPipelineMODE_Value_4_DROP_OFF = "DROP_OFF_PIPELINE";
	
	
	// Preference keys
	public final static String vPREF_01_SMSLICENSE_ISACTIVE = "SMSLICENSE_ISACTIVE";
	/**
	 * The number in a vPREF_ name is not part of its value and repeats: 01, 02 and 03 each appear
	 * twice, and single-digit 1 and 2 appear later. Any ordering or uniqueness must therefore rest
	 * on the string values, which are all distinct.
	 */
	public final static String vPREF_01_TIMELAG = "TimeLag";
	/**
	 * The FREQ_IN_SEC_ keys state their unit only in the key text itself. The names pair a send
	 * interval for pickup with a separate one for drop-off, and separate insert and send intervals
	 * for the current AVL row and the AVL record.
	 */
	public final static String vPREF_02_FREQ_IN_SEC_TO_SEND_PICKUP_TXN = "FREQ_IN_SEC_TO_SEND_PICKUP_TXN";
	public final static String vPREF_02_SMSLICENSE_RENEWALDAYS = "SMSLICENSE_RENEWALDAYS";
	public final static String vPREF_03_FREQ_IN_SEC_TO_SEND_DROPOFF_TXN = "FREQ_IN_SEC_TO_SEND_DROPOFF_TXN";
	public final static String vPREF_03_SMSLICENSE_RENEWALNOTIFYDAYS = "SMSLICENSE_RENEWALNOTIFYDAYS";
	public final static String vPREF_04_RANGE_FOR_LOGIN_ODOM_VALUE = "RANGE_FOR_LOGIN_ODOM_VALUE";
	public final static String vPREF_05_FREQ_IN_SEC_TO_INSERT_AVL_CURRENT = "FREQ_IN_SEC_TO_INSERT_AVL_CURRENT";
	public final static String vPREF_06_FREQ_IN_SEC_TO_SEND_AVL_CURRENT = "FREQ_IN_SEC_TO_SEND_AVL_CURRENT";
	public final static String vPREF_07_FREQ_IN_SEC_TO_INSERT_AVL_RECORD = "FREQ_IN_SEC_TO_INSERT_AVL_RECORD";
	public final static String vPREF_08_FREQ_IN_SEC_TO_SEND_AVL_RECORD = "FREQ_IN_SEC_TO_SEND_AVL_RECORD";
	/**
	 * Unlike its neighbours, this key names a batch size rather than an interval in seconds.
	 */
	public final static String vPREF_09_TOTAL_BATCHSIZE_TO_SEND_AVL_RECORD = "TOTAL_BATCHSIZE_TO_SEND_AVL_RECORD";
	public final static String vPREF_10_FREQ_IN_SEC_TO_GET_LAST_SERVER_SCHEDULE_UPDATED_TIME = "FREQ_IN_SEC_TO_GET_LAST_SERVER_SCHEDULE_UPDATED_TIME";
	public final static String vPREF_11_FREQ_IN_SEC_TO_CHECK_LOCALLY_WHETHER_TO_REFRESH = "FREQ_IN_SEC_TO_CHECK_LOCALLY_WHETHER_TO_REFRESH";
	public final static String vPREF_12_FREQ_IN_SEC_TO_ODOMETER_UPDATE_IN_LOCAL = "FREQ_IN_SEC_TO_ODOMETER_UPDATE_IN_LOCAL";
	/**
	 * Names a limit on how many passenger names to keep.
	 */
	public final static String vPREF_13_LIMIT_TO_STORE_NO_OF_PASSENGER_NAME_LIST = "LIMIT_TO_STORE_NO_OF_PASSENGER_NAME_LIST";
	
	
	// Units of measurement in the driver application
	public final static String vPREF_14_ALL_UNIT_OF_MEASUREMENT_IN_DRIVER_APP = "ALL_UNIT_OF_MEASUREMENT_IN_DRIVER_APP";
	/**
	 * Holds the two unit keys, one for odometer and one for speed, followed by the two
	 * abbreviations MPH and KPH.
	 */
	public final static String vUNIT_FOR_ODOMETER										= "UNIT_FOR_ODOMETER";
	public final static String vUNIT_FOR_SPEED										= "UNIT_FOR_SPEED";
	public final static String vABBREVIATION_FOR_MILES_PER_HOUR						= "MPH";
	public final static String vABBREVIATION_FOR_KILOMETER_PER_HOUR						= "KPH";
	
	
	
	// Whether to display the odometer in the app
	public final static String vPREF_15_WHETHER_TO_DISPLAY_ODOMETER_IN_APP ="WHETHER_TO_DISPLAY_ODOMETER_IN_APP";
	
	/**
	 * These two keys name a below-limit motion state and an over-limit one. The speed key further
	 * down carries MPH in its name, independent of the unit setting above.
	 */
	public final static String vPREF_16_VEHICLE_IN_MOTION_BELOW_SPEED_LIMIT = "VEHICLE_IN_MOTION_BELOW_SPEED_LIMIT";
	public final static String vPREF_17_VEHICLE_IN_MOTION_OVER_SPEED_LIMIT = "VEHICLE_IN_MOTION_OVER_SPEED_LIMIT";
	public final static String vPREF_18_IS_FARE_AMOUNT_EDITABLE_BY_DRIVER = "IS_FARE_AMOUNT_EDITABLE_BY_DRIVER";
	public final static String vPREF_19_QM_SPEED_LIMIT_IN_MPH = "QM_SPEED_LIMIT_IN_MPH";
	/**
	 * Unlike most keys here, this value starts with PREF_, as do the duration key further down and
	 * vPREF_27.
	 */
	public final static String vPREF_1_ADV_URL = "PREF_ADV_URL";
	public final static String vPREF_20_IS_NEED_TO_REFRESH_MUSIC_ON_OFF = "IS_NEED_TO_REFRESH_MUSIC_ON_OFF";
	
	// Trip ordering
	public final static String vPREF_21_TRIP_ORDER_BY_CLAUSE_ETA_TYPE = "TRIP_ORDER_BY_CLAUSE_ETA_TYPE";
	/**
	 * Holds the four values of TRIP_ORDER_BY_CLAUSE_ETA_TYPE. The stored value carries only the
	 * type number; which sort fields each number stands for appears only in the constant names.
	 */
	public final static String vPREF_21_TRIP_ORDER_BY_CLAUSE_ETA_TYPE_VALUE_ETA_TYPE_1_ETA_SPickupTime = "ETA_TYPE_1";
	public final static String vPREF_21_TRIP_ORDER_BY_CLAUSE_ETA_TYPE_VALUE_ETA_TYPE_2_ETA_SPickupTime_Name = "ETA_TYPE_2";
	public final static String vPREF_21_TRIP_ORDER_BY_CLAUSE_ETA_TYPE_VALUE_ETA_TYPE_3_SPickupTime = "ETA_TYPE_3";
	public final static String vPREF_21_TRIP_ORDER_BY_CLAUSE_ETA_TYPE_VALUE_ETA_TYPE_4_SPickupTime_NAME = "ETA_TYPE_4";
	
	public final static String vPREF_22_FREQ_IN_SEC_TO_GET_DRIVER_MESSAGE = "FREQ_IN_SEC_TO_GET_DRIVER_MESSAGE";
	public final static String vPREF_23_FREQ_IN_SEC_TO_SEND_DRIVER_MESSAGE = "FREQ_IN_SEC_TO_SEND_DRIVER_MESSAGE";
	public final static String vPREF_24_FREQ_IN_SEC_TO_CHECK_IS_THERE_ANY_DRIVER_MESSAGE = "FREQ_IN_SEC_TO_CHECK_IS_THERE_ANY_DRIVER_MESSAGE";
	public final static String vPREF_25_FREQ_IN_SEC_TO_HOLD_MESSAGE_POPUP_SCREEN = "FREQ_IN_SEC_TO_HOLD_MESSAGE_POPUP_SCREEN";
	/**
	 * This key names an accuracy range in meters, unlike the second-based keys around it.
	 */
	public final static String vPREF_26_FILTER_01_ACCEPTANCE_RANGE_FOR_GPS_ACCURACY_IN_METERS = "FILTER_01_ACCEPTANCE_RANGE_FOR_GPS_ACCURACY_IN_METERS";
	public final static String vPREF_27_PREF_DEVICE_TIME = "PREF_DEVICE_TIME";
	public final static String vPREF_28_AFTER_LOGIN_REDIRECT_TO_SCREEN = "AFTER_LOGIN_REDIRECT_TO_SCREEN";
	public final static String vPREF_29_FREQ_IN_SEC_TO_SEND_DIGITAL_SIGN_TXN = "FREQ_IN_SEC_TO_SEND_DIGITAL_SIGN_TXN";
	/**
	 * The numbering drops back to 2 here; the value PREF_ADV_DURATION_SECONDS is distinct from
	 * every other key.
	 */
	public final static String vPREF_2_ADV_DURATION_SECONDS = "PREF_ADV_DURATION_SECONDS";
	
	public final static String vPREF_30_FREQ_IN_SEC_TO_SEND_DRIVER_ARRIVAL_TIME_TXN ="FREQ_IN_SEC_TO_SEND_DRIVER_ARRIVAL_TIME_TXN";
	
	public final static String vPREF_31_FUEL_IS_TO_ALLOW_ADDFUEL_FEATURE = "FUEL_IS_TO_ALLOW_ADDFUEL_FEATURE";
	public final static String vPREF_32_FUEL_MESSAGE_WHEN_ADDFUEL_SETUP_INCOMPLETE = "FUEL_MESSAGE_WHEN_ADDFUEL_SETUP_INCOMPLETE";
	public final static String vPREF_33_FUEL_EXPENSE_CATEGORY_ID = "FUEL_EXPENSE_CATEGORY_ID";
	public final static String vPREF_34_MSG_TO_DRIVER_CLIENT_PHONENUMBER_IS_BLANK = "MSG_TO_DRIVER_CLIENT_PHONENUMBER_IS_BLANK";
	public final static String vPREF_35_WHETHER_TO_ENABLE_SENDSMS_FEATURE_IN_APP = "WHETHER_TO_ENABLE_SENDSMS_FEATURE_IN_APP";
	/**
	 * The stored value is longer than the constant name and adds words the name lacks, so copy it
	 * from here rather than rebuilding it from the name.
	 */
	public final static String vPREF_36_SMSTEXT_LICENSEEXPIRY_INACTIVE_CLOSETORENEWAL = "PREF_SMSTEXT_DRIVERCONNECT_LICENSEEXPIRY_INACTIVE_CLOSETORENEWAL_MESSAGE";
	public final static String vPREF_37_PREF_FOR_ADDDESC_STRING_REPLACE_WITH_BLANK_VALUE = "PREF_FOR_ADDDESC_STRING_REPLACE_WITH_BLANK_VALUE";
	
	// Driver message refresh check
	public final static String vCHECK_IS_THERE_ANY_DRIVER_MESSAGE_VALUE_1_NO_NEED_TO_REFRESH_DRIVER_MSG = "NO_NEED_TO_REFRESH_DRIVER_MSG";
	/**
	 * Holds the two values for the driver-message check; NEED_TO_REFRESH_DRIVER_MSG is a suffix of
	 * the other value, so test with equals and not endsWith or contains.
	 */
	public final static String vCHECK_IS_THERE_ANY_DRIVER_MESSAGE_VALUE_2_NEED_TO_REFRESH_DRIVER_MSG = "NEED_TO_REFRESH_DRIVER_MSG";
	
	/**
	 * Each service is given as a name constant plus a _LoadingMsg text. The name value is the
	 * exact service name, and case matters: most start with ws, but a few below start with Ws.
	 */
	public static final String vService_DA_132_wsCheckWhetherNeedToRefreshDriverMessage = "wsCheckWhetherNeedToRefreshDriverMessage";
	public static final String vService_DA_132_wsCheckWhetherNeedToRefreshDriverMessage_LoadingMsg = "Loading Data...";
	
	
	public static final String vService_DA_133_wsInsertDigitalSign_TXN="wsInsertDigitalSign_TXN";
	public static final String vService_DA_133_wsInsertDigitalSign_TXN_LoadingMsg="Sending Data...";
	
	public static final String vService_DA_134_wsUpdateArrivalTime_TXN="wsUpdateArrivalTime_TXN";
	public static final String vService_DA_134_wsUpdateArrivalTime_TXN_LoadingMsg="Sending Data...";
	

	
	public static final String vService_DA_138_wsGeneric_SendOTP = "wsGeneric_SendOTP";
	public static final String vService_DA_138_wsGeneric_SendOTP_LoadingMsg ="Loading Data...";
	
	public static final String vService_DA_141_wsUpdate_BreakTimeDetails = "wsUpdate_BreakTimeDetails";
	public static final String vService_DA_141_wsUpdateBreakTimeDetails_LoadingMsg ="Sending Data...";
	

	// For services Calling Type
	public static final String vCALL_ASYNC_WITHOUT_DIALOGUE="ASYNC_WITHOUT_DIALOGUE";
	/**
	 * Holds the two calling types, asynchronous with a dialogue and asynchronous without one.
	 */
	public static final String vCALL_ASYNC_WITH_DIALOGUE ="ASYNC_WITH_DIALOGUE";
	
	// Registration keys and values
	public static final String vRegistration_Key_SHAH_OTP_CREATED="SHAH_OTP_CREATED";
	/**
	 * Registration entries come as key and value pairs. Each OTP key adds SHAH_ before the text of
	 * its value, so SHAH_OTP_CREATED is set to OTP_CREATED.
	 */
	public static final String vRegistration_Value_SHAH_OTP_CREATED="OTP_CREATED";
	public static final String vRegistration_Key_SHAH_OTP_VALIDATED="SHAH_OTP_VALIDATED";
	public static final String vRegistration_Value_SHAH_OTP_VALIDATED="OTP_VALIDATED";
	/**
	 * These four are keys only, with no fixed values defined here.
	 */
	public static final String vRegistration_Key_ShahDevPK = "SHAH_DEV_PK";
	public static final String vRegistration_Key_Company="COMPANY";
	public static final String vRegistration_Key_Sticker="STICKER";
	public static final String vRegistration_Key_COde="CODE";
	
	/**
	 * These are plain key names for values passed between screens; the trip object key includes
	 * the text OBJ_ as part of its value.
	 */
	public static final String vB05_Comm_Variable_1_TripID = "TripID";
	public static final String vB05_Comm_Variable_2_OBJ_vSingleSelectedTripListObject = "OBJ_vSingleSelectedTripListObject";
	public static final String vB05_Comm_Variable_3_TripType = "TripType";
	
	// For Screen All Modes Used
	public static final String vB05_Comm_Variable_4_Source = "";
	/**
	 * Holds the two values defined for the source key, one for arrival from the trip screen and
	 * one for arrival from the driver signature screen.
	 */
	public static final String vB05_Comm_Variable_4_Source_Values_FromTripScreen = "FromTripScreen";
	public static final String vB05_Comm_Variable_4_Source_Values_FromDriverSignature = "FromDriverSignature";
	
	
	
	/**
	 * The key text matches the constant name without the prefix up to Variable_5_.
	 */
	public static final String vB05_Comm_Variable_5_IsBackFromDigSignScreen = "IsBackFromDigSignScreen";
	/**
	 * These are short keys whose values match their names after the prefix.
	 */
	public static final String vB06_ClientID = "ClientID";
	public static final String vB07_ClientName = "ClientName";
	
	
	/**
	 * Numbers 1 to 17 cover the services named in this group. Each value equals the name suffix
	 * after the number, so vService_14_wsValidateOTP holds wsValidateOTP.
	 */
	public static final String vSERVICE_1_wsAndroidLMBRegister="wsAndroidLMBRegister";
	public static final String vSERVICE_2_wsAndroidLMBUnRegister="wsAndroidLMBUnRegister";
	public static final String vSERVICE_3_wsPassengerLogin="wsPassengerLogin";
	public static final String vSERVICE_4_wsAnyTripForToday="wsAnyTripForToday";
	public static final String vSERVICE_5_wsWhereIsMyBus="wsWhereIsMyBus";
	public static final String vSERVICE_6_wsFareCardBalance="wsFareCardBalance";
	public static final String vSERVICE_7_wsLocateMyBus="wsLocateMyBus";
	public static final String vSERVICE_8_wsSendSMS="wsSendSMS";
	public static final String vSERVICE_9_wsDuplicateTrip="wsDuplicateTrip";
	public static final String vService_10_wsCanWeCancelGivenTrip="wsCanWeCancelGivenTrip";
	public static final String vSERVICE_11_wsCancelTrip="wsCancelTrip";
	public static final String vSERVICE_12_wsPassengerLogout="wsPassengerLogout";
	public static final String vService_13_wsCreateOTP="wsCreateOTP";
	public static final String vService_14_wsValidateOTP="wsValidateOTP";
	public static final String vService_15_wsResendOTP="wsResendOTP";
	public static final String vService_16_wsGetPrefValue="wsGetPrefValue";
	public static final String vService_17_wsGetRequestedLMBPrefValues="wsGetRequestedLMBPrefValues";
	

	/*##########DRIVER APPLICATION SERVICES#############*/
	public static final String vService_DA_101_wsGetRouteData="wsGetRouteData";
	/**
	 * Many loading messages share the same text. Java interns equal string literals, so these
	 * constants are the same String object and == between them yields true.
	 */
	public static final String vService_DA_101_wsGetRouteData_LoadingMsg ="Loading Data...";
	
	public static final String vService_DA_102_wsGetVehicleData="wsGetVehicleData";
	public static final String vService_DA_102_wsGetVehicleData_LoadingMsg ="Loading Data...";
	
	public static final String vService_DA_103_wsAndroidDRIVERRegister="wsAndroidDRIVERRegister";
	/**
	 * Registration, login, logout and the AVL inserts below all share this authentication text.
	 */
	public static final String vService_DA_103_wsAndroidDRIVERRegister_LoadingMsg="Authentication is in process....";
	
	public static final String vService_DA_104_wsDriverLogin="wsDriverLogin";//login
	public static final String vService_DA_104_wsDriverLogin_LoadingMsg ="Authentication is in process....";
	
	/**
	 * The value starts with a capital W, as do the 106, 107 and 139 services; a lowercase ws
	 * spelling would not match.
	 */
	public static final String vService_DA_105_WsGetTripData="WsGetTripData";
	public static final String vService_DA_105_WsGetTripData_LoadingMsg ="Loading Data...";
	
	public static final String vService_DA_106_WsMaintenanceReminderData="WsMaintenanceReminderData";
	public static final String vService_DA_106_WsMaintenanceReminderData_LoadingMsg ="Loading Data...";
	
	public static final String vService_DA_107_WsPreInspectionItems="WsPreInspectionItems";
	public static final String vService_DA_107_WsPreInspectionItems_LoadingMsg ="Loading Data...";
	
	public static final String vService_DA_108_wsGetDriverLookup="wsGetDriverLookup";
	public static final String vService_DA_108_wsGetDriverLookup_LoadingMsg ="Loading Data...";
	
	public static final String vService_DA_109_wsGetDriverPreference="wsGetDriverPreference";
	public static final String vService_DA_109_wsGetDriverPreference_LoadingMsg ="Loading Data...";
	
	public static final String vService_DA_110_wsGetFareType="wsGetFareType";
	public static final String vService_DA_110_wsGetFareType_LoadingMsg ="Loading Data...";
	
	public static final String vService_DA_111_wsGetBusStopsLookup="wsGetBusStopsLookup";
	public static final String vService_DA_111_wsGetBusStopsLookup_LoadingMsg ="Loading Data...";
	
	public static final String vService_DA_112_wsGetNoShowReason="wsGetNoShowReason";
	public static final String vService_DA_112_wsGetNoShowReason_LoadingMsg ="Loading Data...";
	
	
	public static final String vService_DA_113_wsGetCategory="wsGetCategory";
	public static final String vService_DA_113_wsGetCategory_LoadingMsg ="Loading Data...";
	
	
	/**
	 * Pickup and drop-off inserts use the Sending Data text; the stop-off and walk-on inserts that
	 * follow use Loading Data.
	 */
	public static final String vService_DA_116_wsInsertPickUP_TXN="wsInsertPickUP_TXN";
	public static final String vService_DA_116_wsInsertPickUP_TXN_LoadingMsg ="Sending Data...";
	
	public static final String vService_DA_117_wsInsertDropOff_TXN="wsInsertDropOff_TXN";
	public static final String vService_DA_117_wsInsertDropOff_TXN_LoadingMsg ="Sending Data...";
	
	public static final String vService_DA_118_wsInsertStopOff_TXN="wsInsertStopOff_TXN";
	public static final String vService_DA_118_wsInsertStopOff_TXN_LoadingMsg ="Loading Data...";
	
	public static final String vService_DA_119_wsInsertWalkon_TXN="wsInsertWalkon_TXN";
	public static final String vService_DA_119_wsInsertWalkon_TXN_LoadingMsg ="Loading Data...";
	
	
	public static final String vService_DA_120_wsAndroidDRIVERUnRegister="wsAndroidDRIVERUnRegister";
	public static final String vService_DA_120_wsAndroidDRIVERUnRegister_LoadingMsg="Authentication is in process....";
	

	public static final String vService_DA_121_wsDriverLogout="wsDriverLogout";
	public static final String vService_DA_121_wsDriverLogout_LoadingMsg="Authentication is in process....";
	
	

	public static final String vService_DA_122_wsInsertQAndroidDriver_AVLRecord="wsInsertQAndroidDriver_AVLRecord";
	public static final String vService_DA_122_wsInsertQAndroidDriver_AVLRecord_LoadingMsg="Authentication is in process....";

	public static final String vService_DA_123_wsInsertQAndroidDriver_AVLCurrent="wsInsertQAndroidDriver_AVLCurrent";
	public static final String vService_DA_123_wsInsertQAndroidDriver_AVLCurrent_LoadingMsg="Authentication is in process....";
	
	/**
	 * Pairs a service name with a loading message, in the same pattern as its neighbours.
	 */
	public static final String vService_DA_124_wsCheckWhetherNewTripAddedOnServer="wsCheckWhetherNewTripAddedOnServer";
	public static final String vService_DA_124_wsCheckWhetherNewTripAddedOnServer_LoadingMsg="Loading Data...";
	
	public static final String vService_DA_125_wsInsertRoute_Assignment="wsInsertRoute_Assignment";
	public static final String vService_DA_125_wsInsertRoute_Assignment_LoadingMsg="Loading Data...";
	
	public static final String vService_DA_126_wsGetQualityManagerData_LoadingMsg="Loading Data...";
	
	public static final String vService_DA_127_wsInsertQAndroidDriver_Inspection_Record="wsInsertQAndroidDriver_Inspection_Record";
	public static final String vService_DA_127_wsInsertQAndroidDriver_Inspection_Record_LoadingMsg="Processing Inspection Data...";
	
	public static final String vService_DA_128_wsFareAmount_Reconciliation_Data="wsFareAmount_Reconciliation_Data";
	public static final String vService_DA_128_wsFareAmount_Reconciliation_Data_LoadingMsg="Processing Inspection Data...";
	
	
	public static final String vService_DA_129_wsGetMessage_Lkup="wsGetMessage_Lkup";
	public static final String vService_DA_129_wsGetMessage_Lkup_LoadingMsg="Loading Data...";
	
	public static final String vService_DA_130_wsGetTbl_Message="wsGetTbl_Message";
	public static final String vService_DA_130_wsGetTbl_Message_LoadingMsg="Loading Data...";
	
	public static final String vService_DA_131_wsInsertTbl_Message="wsInsertTbl_Message";
	public static final String vService_DA_131_wsInsertTbl_Message_LoadingMsg="Loading Data...";
	
	/**
	 * The loading message constant adds Data to the name it pairs with, so the two names differ by
	 * more than the _LoadingMsg suffix.
	 */
	public static final String vService_DA_135_wsGetVendorLookup="wsGetVendorLookup";
	public static final String vService_DA_135_wsGetVendorLookupData_LoadingMsg="Loading Data...";
	
	
	public static final String vService_DA_136_wsInsertFuelExpense_TXN="wsInsertFuelExpense_TXN";
	public static final String vService_DA_136_wsInsertFuelExpense_TXN_LoadingMsg="Loading Data...";
	
	
	public static final String vService_DA_137_wsGetMessageForDriver_Lkup="wsGetMessageForDriver_Lkup";
	public static final String vService_DA_137_wsGetMessageForDriver_Lkup_LoadingMsg="Loading Data...";
	
	
	public static final String vService_DA_139_WsGetReminderData ="WsGetReminderData";
	public static final String vService_DA_139_WsGetReminderData_LoadingMsg="Loading Data...";
	
	
	public static final String vService_DA_140_wsInsertBreak_TXN="wsInsertBreak_TXN";
	public static final String vService_DA_140_wsInsertBreak_TXN_LoadingMsg="Sending Data...";
	
	
	
	public static final String vService_DA_142_wsCalculate_TravelMiles_Using_BingMap_LoadingMsg="Sending Data...";
	public static final String vService_DA_143_wsCalculate_TravelMiles_Using_BingMap="wsCalculate_TravelMiles_Using_BingMap";
	
	
	
	
	
	public static final String vTRIP_TYPE_WHERE_COND="";
	public static final String vTRIP_TYPE_WHERE_COND_VALUE_ALL="";
	/**
	 * Each base trip state has a _PROCESSED counterpart formed by appending that suffix, so NEW
	 * pairs with NEW_PROCESSED and CANCEL with CANCEL_PROCESSED. ALL_WO_ACK_CANCEL has no
	 * processed counterpart.
	 */
	public static final String vTRIP_TYPE_WHERE_COND_VALUE_PENDING="PENDING";
	public static final String vTRIP_TYPE_WHERE_COND_VALUE_NEW="NEW";
	public static final String vTRIP_TYPE_WHERE_COND_VALUE_NORMAL="NORMAL";
	public static final String vTRIP_TYPE_WHERE_COND_VALUE_CANCEL="CANCEL";
	public static final String vTRIP_TYPE_WHERE_COND_VALUE_ACK_CANCEL="ACK_CANCEL";
	/**
	 * Names a selection of all trips except those in ACK_CANCEL, going by its value.
	 */
	public static final String vTRIP_TYPE_WHERE_COND_VALUE_ALL_WO_ACK_CANCEL="ALL_WO_ACK_CANCEL";
	public static final String vTRIP_TYPE_WHERE_COND_VALUE_NEW_PROCESSED="NEW_PROCESSED";
	public static final String vTRIP_TYPE_WHERE_COND_VALUE_NORMAL_PROCESSED="NORMAL_PROCESSED";
	public static final String vTRIP_TYPE_WHERE_COND_VALUE_CANCEL_PROCESSED="CANCEL_PROCESSED";
	public static final String vTRIP_TYPE_WHERE_COND_VALUE_ACK_CANCEL_PROCESSED="ACK_CANCEL_PROCESSED";
	
	
	

	
	
	/**
	 * Holds one-letter codes, P and D, so a single character read from a tag is enough to compare
	 * against them.
	 */
	public static final String vTAG_STAMP_CODE_FOR_PASSENGER = "P";
	public static final String vTAG_STAMP_CODE_FOR_DRIVER = "D";

	/**
	 * These eight keys are the values collected in Driver_Registration_Fields further down. The
	 * username, password and id keys store D_ values that differ from their constant names.
	 */
	public static final String vLOGIN_ODOMETER="LOGIN_ODOMETER";
	public static final String vROUTE_ID="ROUTE_ID";
	public static final String vVEHICLE_ID="VEHICLE_ID";
	public static final String vDRIVER_LOGIN_DATE="DRIVER_LOGIN_DATE";
	public static final String vDRIVER_LOGIN_TIME="DRIVER_LOGIN_TIME";
	public static final String vDRIVER_USERNAME="D_USERNAME";
	public static final String vDRIVER_PASSWORD="D_PASSWORD";
	public static final String vDRIVER_DRIVERID="D_DRIVERID";
	
	
	

	// NFC WRITING
	public static final String vNFC_WRITING_TAG_TYPE = "NFC_WRITING_TAG_TYPE";
	public static final String vNFC_WRITING_TAG_TYPE_STAMPING_VALUE = "";
	/**
	 * Holds the three values for NFC_WRITING_TAG_TYPE: client name, passenger and driver.
	 */
	public static final String vNFC_WRITING_TAG_TYPE_VALUE_CLIENT_NAME = "CLIENT_NAME";
	public static final String vNFC_WRITING_TAG_TYPE_VALUE_PASSENGER = "PASSENGER_NFC";
	public static final String vNFC_WRITING_TAG_TYPE_VALUE_DRIVER = "DRIVER_NFC";
	
	/**
	 * These are the keys for a driver's NFC user name and password entries.
	 */
	public static final String vDRIVER_NFC_USER_NAME= "DRIVER_NFC_USER_NAME";
	public static final String vDRIVER_NFC_USER_PSW= "DRIVER_NFC_USER_PSW";
	
	
	
	
	
	
	/**
	 * Holds one key and two values naming the direction of the last service that ran, server to
	 * device or device to server.
	 */
	public final static String vDB_LAST_EXE_SERVICE_WAS = "LAST_EXE_SERVICE_WAS";
	public final static String vDB_LAST_EXE_SERVICE_VALUE_RECEIVE_SERVER_TO_ANDROID = "LAST_EXE_SERVICE_RECEIVE_SERVER_TO_ANDROID";
	public final static String vDB_LAST_EXE_SERVICE_VALUE_SEND_ANDROID_TO_SERVER = "LAST_EXE_SERVICE_SEND_ANDROID_TO_SERVER";
	
	/**
	 * Names a time gap in seconds, going by its text, alongside the two driver renewal keys.
	 */
	public final static String vDB_DUPLICATE_NFC_SCAN_TIMEGAPINSECONDS = "DUPLICATE_NFC_SCAN_TIMEGAPINSECONDS";
	public final static String vDB_DRIVER_RENEWAL_DATE = "DRIVER_RENEWAL_DATE";
	public final static String vDB_DRIVER_RENEWAL_NOTIFY_DAYS = "DRIVER_RENEWAL_NOTIFY_DAYS";
	
	// For Trip Cancellation Allow or not allow
	public final static String vTRIP_CANCEL_KEY="IS_CANCELLATION_ALLOWED";
	/**
	 * Holds the two values of IS_CANCELLATION_ALLOWED. NOT_ALLOWED contains the other value as a
	 * substring, so only equals tells them apart.
	 */
	public final static String vTRIP_CANCEL_VALUE_CANCELLATION_ALLOWED="CANCELLATION_ALLOWED";
	public final static String vTRIP_CANCEL_VALUE_CANCELLATION_NOT_ALLOWED="CANCELLATION_NOT_ALLOWED";
	
	// Background process frequencies
	public final static String vDB_ANDROIDBACKGROUNDPROCESSREPEATFREQINSECONDS = "ANDROIDBACKGROUNDPROCESSREPEATFREQINSECONDS";
	/**
	 * These three keys carry IN SECONDS in their text: a repeat frequency, a force-unlock time and
	 * a background receive time.
	 */
	public final static String vDB_ANDROIDFORCEUNLOCKTIMEFREQINSECONDS = "ANDROIDFORCEUNLOCKTIMEFREQINSECONDS";
	public final static String vDB_ANDROIDBGRECEIVETIMEFREQINSECONDS  = "ANDROIDBGRECEIVETIMEFREQINSECONDS";
	
	
	
	
	/**
	 * Passenger keys use a P_ prefix, just as driver keys use D_.
	 */
	public final static String vPASSENGER_CLIENTID  = "P_CLIENTID";
	public final static String vPASSENGER_FIRSTNAME = "P_FIRSTNAME";
	public final static String vPASSENGER_LASTNAME = "P_LASTNAME";
	public final static String vPASSENGER_MOBILENO = "P_MOBILENO";
	

	
	/**
	 * Collects eight keys in a fixed order: route, vehicle, login odometer, username, password,
	 * driver id, login date and login time. The constants are compile-time values, so they are
	 * already set when this array is built. final fixes only the array reference, so assigning to
	 * an element changes what every reader of this array sees.
	 */
	public final static String[] Driver_Registration_Fields = {
		vROUTE_ID, vVEHICLE_ID, vLOGIN_ODOMETER,
		vDRIVER_USERNAME, vDRIVER_PASSWORD,vDRIVER_DRIVERID,
		vDRIVER_LOGIN_DATE,vDRIVER_LOGIN_TIME
		};
	
	
	
	/**
	 * Lists 32 names as string literals rather than constants, so a rename here does not follow
	 * any other constant. PreInspection and tbl_PreInspection, and Driver_Odometer and
	 * Driver_Odometer_With_BingMap, are distinct entries. As with the array above, only the
	 * reference is final.
	 */
	public final static String[] Driver_Initialization_TablesList =  {				
				"Route", "VehicleData",
				"tbl_AnyTrip_Android", "tbl_AnyTrip_Server", "tbl_AnyTrip_Backup",
				"Driver_Lkup", "FareType", "NoShowReason","BusStopsLookup","MessageLookup","tbl_Message",
				"tbl_Message_tempbackup",
				
				"Category","MaintenanceReminder","PreInspection", "DriverPreference", 	
				
				
				"Pick_TXN", "Drop_TXN", "Stop_TXN", "Walkon_TXN", "Driver_AVLRecord", "Driver_AVLCurrent",

				"Driver_Odometer",
				"Driver_CheckForRefresh",
				"tbl_PreInspection",
				
				 "FareReconciliation",
				 "DriverMsg_TXN",
				 "Driver_DigitalSign",
				 
				 "Break_Type_Lkup",
				 "Break_StartEndTime_Lkup",
				 "Break_TXN",
				 "Driver_Odometer_With_BingMap"
				 
				 
	}; 
}
