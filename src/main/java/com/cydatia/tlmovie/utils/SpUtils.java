/*
 * Keeps the user's search text, settings, list filters, paging position, selected episode, live
 * channel and last opened movie in the private preference file "TLMovie". Each save goes through
 * apply, which updates memory at once and writes to disk in the background. Each getter supplies a
 * default for a missing key. The file is opened from the application context, so any Context
 * passed in reaches the same file.
 */
package com.cydatia.tlmovie.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydatia.tlmovie.entity.Movie;

public class SpUtils {

    public static void saveSearchName(Context context,String name){
        getSp(context).edit().putString("movieName", name).apply();
    }

    public static String getSearchName(Context context){
        return getSp(context).getString("movieName","");
    }

    /**
     * Stores an empty string instead of removing the key, so getSearchName returns "" either way.
     */
    public static void clearSearchName(Context context){
        getSp(context).edit().putString("movieName","").apply();
    }

    /**
     * Writes both values in one edit so they are saved together.
     */
    public static void saveSetting(Context context, int decode,int language){
        getSp(context).edit()
                .putInt("decode",decode)
                .putInt("language",language)
                .apply();
    }

    public static void saveLanguage(Context context,int language){
        getSp(context).edit()
                .putInt("language",language)
                .apply();
    }

    public static int getDecodeWay(Context context){
        // The -1 default lies outside Constant's 0 to 2 codes, so callers can tell that nothing
        // was saved.
        return getSp(context).getInt("decode",-1);
    }

    public static int getLanguage(Context context){
        // Uses the same -1 default for an unsaved language.
        return getSp(context).getInt("language",-1);
    }

    public static void savePageIndex(Context context,int page){
        getSp(context).edit()
                .putInt("page",page)
                .apply();
    }

    public static int getPageIndex(Context context){
        // Page, episode, year and category all default to 0, so a stored 0 and a missing key look
        // the same.
        return getSp(context).getInt("page",0);
    }


    public static void saveEpisode(Context context, int episode){
        getSp(context).edit()
                .putInt("episode",episode)
                .apply();
    }

    public static int getEpisode(Context context){
        return getSp(context).getInt("episode",0);
    }

    public static void saveOrderTag(Context context, String order){
        getSp(context).edit()
                .putString("order",order)
                .apply();
    }

    public static String getOrderTag(Context context){
       return getSp(context).getString("order","");
    }

    public static void saveRegion(Context context, String region){
        getSp(context).edit()
                .putString("region",region)
                .apply();
    }

    public static String getRegion(Context context){
        return getSp(context).getString("region","");
    }

    public static void saveCategoryTag(Context context, String categoryTag){
        getSp(context).edit()
                .putString("categoryTag",categoryTag)
                .apply();
    }

    public static String getCategoryTag(Context context){
        return getSp(context).getString("categoryTag","");
    }


    public static void saveYear(Context context, int year){
        getSp(context).edit()
                .putInt("year",year)
                .apply();
    }

    public static int getYear(Context context){
        return getSp(context).getInt("year",0);
    }


    public static void saveDemandCategory(Context context, int category){
        getSp(context).edit()
                .putInt("category",category)
                .apply();
    }

    public static int getDemandCategory(Context context){
        return getSp(context).getInt("category",0);
    }


    public static void saveGenerateMac(Context context , String generateMac ){
        getSp(context).edit()
                .putString("generateMac",generateMac)
                .apply();
    }

    public static String sgetGenerateMac(Context context ){
        return getSp(context).getString("generateMac","");
    }

    /**
     * Saves the name and id in one edit; note that the name parameter comes before the id.
     */
    public static void saveLiveChannelName(Context context ,String channelName  ,String  channelId ){
        getSp(context).edit()
                .putString("channelId",channelId)
                .putString("channelName",channelName)
                .apply();
    }

    public static String getLiveChannelName(Context context ){
        // An unset name and id fall back to fixed defaults, the id being "0".
        return getSp(context).getString("channelName","CCTV-1");
    }

    public static String getLiveChannelId(Context context ){
        return getSp(context).getString("channelId","0");
    }



    /**
     * Only the id, name and VIP flag are stored; other Movie fields are not kept.
     */
    public static void saveMovie(Context context, Movie movie){
        getSp(context).edit()
                .putInt("movieId",movie.getMovieId())
                .putString("movieDetailName",movie.getName())
                .putBoolean("isVip",movie.isVip())
                .apply();
    }

    /**
     * The rebuilt Movie carries just those three fields, with 0, "" and false when nothing was
     * saved.
     */
    public static Movie getMovie(Context context){
        SharedPreferences sp = getSp(context);
        Movie movie = new Movie();
        movie.setMovieId(sp.getInt("movieId",0));
        movie.setName(sp.getString("movieDetailName",""));
        movie.setVip(sp.getBoolean("isVip",false));
        return movie;
    }


    private static SharedPreferences getSp(Context context){
        return context.getApplicationContext().getSharedPreferences("TLMovie", Context.MODE_PRIVATE);
    }
}
