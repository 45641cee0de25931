/*
 * Reads and writes single values in the private preference file "config2". Getters fall back to
 * null, false or 0 when a key is missing, and put picks the editor method from the value's runtime
 * type.
 */
package com.cydatia.tlmovie.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtil {

	private static SharedPreferences getSharedPreferece(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("config2", Context.MODE_PRIVATE);
		return sharedPreferences;
	}
	
	public static String getString(Context context,String key){
		SharedPreferences sharedPreferences = getSharedPreferece(context);
		return sharedPreferences.getString(key, null);
	}
	
	public static boolean getBoolean(Context context,String key){
		SharedPreferences sharedPreferences = getSharedPreferece(context);
		return sharedPreferences.getBoolean(key, false);
	}

	public static Long getLong(Context context,String key){
		SharedPreferences sharedPreferences = getSharedPreferece(context);
		// The primitive result is boxed into a Long.
		return sharedPreferences.getLong(key, 0);
	}
	public static int getInt(Context context,String key){
		SharedPreferences sharedPreferences = getSharedPreferece(context);
		return sharedPreferences.getInt(key, 0);
	}

	
	/**
	 * Only String, Integer, Boolean and Long values are stored; null or any other type writes
	 * nothing, yet commit still runs. commit writes synchronously on the calling thread.
	 */
	public static void put(Context context,String key,Object value){
		SharedPreferences sharedPreferences = getSharedPreferece(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		if(value instanceof String){
			String data = (String) value;
			editor.putString(key, data);
		}else if(value instanceof Integer){
			Integer data = (Integer) value;
			editor.putInt(key, data);
		}else if(value instanceof Boolean){
			Boolean data = (Boolean) value;
			editor.putBoolean(key, data);
		}else if(value instanceof Long){
			Long data = (Long) value;
			editor.putLong(key, data);
		}
		editor.commit();
	}
	
}
