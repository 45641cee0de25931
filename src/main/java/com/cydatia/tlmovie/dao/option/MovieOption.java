/*
 * Keeps a single movie record. Saving deletes all rows before writing the given movie, and reading
 * returns the first row or null.
 */
package com.cydatia.tlmovie.dao.option;

import com.cydatia.tlmovie.dao.GreenDaoManager;
import com.cydatia.tlmovie.dao.MovieDao;
import com.cydatia.tlmovie.entity.Movie;

import java.util.List;

/**
 * 电影信息表操作类
 */
public class MovieOption {

    /**
     * 保存电影信息
     * @param movie
     */
    public static void saveMovie(Movie movie) {
        MovieDao dao = getMovieDao();
        dao.deleteAll();        // 清空所有内容
        dao.save(movie);
    }

    /**
     * 查询电影信息
     * @return
     */
    public static Movie getMovie() {
        MovieDao dao = getMovieDao();
        List<Movie> list = dao.loadAll();
        // An empty table yields null, so callers must handle the case where no movie is stored.
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

    private static MovieDao getMovieDao() {
        return GreenDaoManager.getInstance().getSession().getMovieDao();
    }
}
