/*
 * Builds, per session, one DAO object for each of the fourteen entity types and makes them
 * reachable through getters and through the base class's lookup by entity class. The constructor
 * clones each DaoConfig taken from the master's map, so the identity scope set on the copy belongs
 * to this session only and two sessions keep separate caches. The order matters: configs are
 * cloned and scoped first, then the DAOs are built from them with this session passed in, then
 * each DAO is registered under its entity class. Every field is final and set once, so a session
 * keeps the same DAO instances for its whole life.
 */
package com.cydatia.tlmovie.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.cydatia.tlmovie.entity.CaptionContent;
import com.cydatia.tlmovie.entity.CaptionSetting;
import com.cydatia.tlmovie.entity.CarouselChannel;
import com.cydatia.tlmovie.entity.CarouselChannelContent;
import com.cydatia.tlmovie.entity.CategoryTag;
import com.cydatia.tlmovie.entity.Episode;
import com.cydatia.tlmovie.entity.LiveChannel;
import com.cydatia.tlmovie.entity.LiveType;
import com.cydatia.tlmovie.entity.Login;
import com.cydatia.tlmovie.entity.Movie;
import com.cydatia.tlmovie.entity.PlayBack;
import com.cydatia.tlmovie.entity.Region;
import com.cydatia.tlmovie.entity.SplashAd;
import com.cydatia.tlmovie.entity.TimeShift;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One cloned config per DAO, holding the table metadata plus this session's identity scope.
     */
    private final DaoConfig captionContentDaoConfig;
    private final DaoConfig captionSettingDaoConfig;
    private final DaoConfig carouselChannelContentDaoConfig;
    private final DaoConfig carouselChannelDaoConfig;
    private final DaoConfig categoryTagDaoConfig;
    private final DaoConfig episodeDaoConfig;
    private final DaoConfig liveChannelDaoConfig;
    private final DaoConfig liveTypeDaoConfig;
    private final DaoConfig loginDaoConfig;
    private final DaoConfig movieDaoConfig;
    private final DaoConfig playBackDaoConfig;
    private final DaoConfig regionDaoConfig;
    private final DaoConfig splashAdDaoConfig;
    private final DaoConfig timeShiftDaoConfig;

    /**
     * DAO instances created once in the constructor and handed out unchanged by the getters below.
     */
    private final CaptionContentDao captionContentDao;
    private final CaptionSettingDao captionSettingDao;
    private final CarouselChannelContentDao carouselChannelContentDao;
    private final CarouselChannelDao carouselChannelDao;
    private final CategoryTagDao categoryTagDao;
    private final EpisodeDao episodeDao;
    private final LiveChannelDao liveChannelDao;
    private final LiveTypeDao liveTypeDao;
    private final LoginDao loginDao;
    private final MovieDao movieDao;
    private final PlayBackDao playBackDao;
    private final RegionDao regionDao;
    private final SplashAdDao splashAdDao;
    private final TimeShiftDao timeShiftDao;

    /**
     * daoConfigMap needs an entry for every DAO class used here, as DaoMaster's constructor
     * registers them; a missing entry makes get return null and the clone call throw
     * NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's shared config untouched, so the initIdentityScope call that
        // follows only affects this session's copy.
        captionContentDaoConfig = daoConfigMap.get(CaptionContentDao.class).clone();
        // With IdentityScopeType.Session this gives the DAO a cache keyed by primary key, so
        // repeated loads of one row in this session return one object; with None there is no
        // cache.
        captionContentDaoConfig.initIdentityScope(type);

        // Every following pair repeats the same clone-then-scope step for another DAO; a scope set
        // before cloning would be shared with other sessions.
        captionSettingDaoConfig = daoConfigMap.get(CaptionSettingDao.class).clone();
        captionSettingDaoConfig.initIdentityScope(type);

        carouselChannelContentDaoConfig = daoConfigMap.get(CarouselChannelContentDao.class).clone();
        carouselChannelContentDaoConfig.initIdentityScope(type);

        carouselChannelDaoConfig = daoConfigMap.get(CarouselChannelDao.class).clone();
        carouselChannelDaoConfig.initIdentityScope(type);

        categoryTagDaoConfig = daoConfigMap.get(CategoryTagDao.class).clone();
        categoryTagDaoConfig.initIdentityScope(type);

        episodeDaoConfig = daoConfigMap.get(EpisodeDao.class).clone();
        episodeDaoConfig.initIdentityScope(type);

        liveChannelDaoConfig = daoConfigMap.get(LiveChannelDao.class).clone();
        liveChannelDaoConfig.initIdentityScope(type);

        liveTypeDaoConfig = daoConfigMap.get(LiveTypeDao.class).clone();
        liveTypeDaoConfig.initIdentityScope(type);

        loginDaoConfig = daoConfigMap.get(LoginDao.class).clone();
        loginDaoConfig.initIdentityScope(type);

        movieDaoConfig = daoConfigMap.get(MovieDao.class).clone();
        movieDaoConfig.initIdentityScope(type);

        playBackDaoConfig = daoConfigMap.get(PlayBackDao.class).clone();
        playBackDaoConfig.initIdentityScope(type);

        regionDaoConfig = daoConfigMap.get(RegionDao.class).clone();
        regionDaoConfig.initIdentityScope(type);

        splashAdDaoConfig = daoConfigMap.get(SplashAdDao.class).clone();
        splashAdDaoConfig.initIdentityScope(type);

        timeShiftDaoConfig = daoConfigMap.get(TimeShiftDao.class).clone();
        timeShiftDaoConfig.initIdentityScope(type);

        // DAOs are created only after all configs carry their identity scope, because each DAO
        // takes its config at construction.
        captionContentDao = new CaptionContentDao(captionContentDaoConfig, this);
        captionSettingDao = new CaptionSettingDao(captionSettingDaoConfig, this);
        carouselChannelContentDao = new CarouselChannelContentDao(carouselChannelContentDaoConfig, this);
        // Passing this session lets each DAO reach back to the session that owns it.
        carouselChannelDao = new CarouselChannelDao(carouselChannelDaoConfig, this);
        categoryTagDao = new CategoryTagDao(categoryTagDaoConfig, this);
        episodeDao = new EpisodeDao(episodeDaoConfig, this);
        liveChannelDao = new LiveChannelDao(liveChannelDaoConfig, this);
        liveTypeDao = new LiveTypeDao(liveTypeDaoConfig, this);
        loginDao = new LoginDao(loginDaoConfig, this);
        movieDao = new MovieDao(movieDaoConfig, this);
        playBackDao = new PlayBackDao(playBackDaoConfig, this);
        regionDao = new RegionDao(regionDaoConfig, this);
        splashAdDao = new SplashAdDao(splashAdDaoConfig, this);
        timeShiftDao = new TimeShiftDao(timeShiftDaoConfig, this);

        // Registration maps each entity class to its DAO, so generic session calls such as
        // insert(entity) pick the DAO from the object's class.
        registerDao(CaptionContent.class, captionContentDao);
        registerDao(CaptionSetting.class, captionSettingDao);
        registerDao(CarouselChannelContent.class, carouselChannelContentDao);
        registerDao(CarouselChannel.class, carouselChannelDao);
        registerDao(CategoryTag.class, categoryTagDao);
        registerDao(Episode.class, episodeDao);
        registerDao(LiveChannel.class, liveChannelDao);
        registerDao(LiveType.class, liveTypeDao);
        registerDao(Login.class, loginDao);
        registerDao(Movie.class, movieDao);
        registerDao(PlayBack.class, playBackDao);
        registerDao(Region.class, regionDao);
        registerDao(SplashAd.class, splashAdDao);
        // The entity class passed here must match the DAO's entity type, or generic session calls
        // would hand objects to the wrong DAO.
        registerDao(TimeShift.class, timeShiftDao);
    }
    
    /**
     * Each getter returns the same instance on every call for the life of this session.
     */
    public CaptionContentDao getCaptionContentDao() {
        return captionContentDao;
    }

    public CaptionSettingDao getCaptionSettingDao() {
        return captionSettingDao;
    }

    public CarouselChannelContentDao getCarouselChannelContentDao() {
        return carouselChannelContentDao;
    }

    public CarouselChannelDao getCarouselChannelDao() {
        return carouselChannelDao;
    }

    public CategoryTagDao getCategoryTagDao() {
        return categoryTagDao;
    }

    public EpisodeDao getEpisodeDao() {
        return episodeDao;
    }

    public LiveChannelDao getLiveChannelDao() {
        return liveChannelDao;
    }

    public LiveTypeDao getLiveTypeDao() {
        return liveTypeDao;
    }

    public LoginDao getLoginDao() {
        return loginDao;
    }

    public MovieDao getMovieDao() {
        return movieDao;
    }

    public PlayBackDao getPlayBackDao() {
        return playBackDao;
    }

    public RegionDao getRegionDao() {
        return regionDao;
    }

    public SplashAdDao getSplashAdDao() {
        return splashAdDao;
    }

    /**
     * Adding an entity type means adding a config field, a DAO field, the clone and scope step,
     * construction, registration and a getter here, plus the DaoMaster entries.
     */
    public TimeShiftDao getTimeShiftDao() {
        return timeShiftDao;
    }

}
