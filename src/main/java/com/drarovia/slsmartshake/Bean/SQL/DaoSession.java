/*
 * Builds and holds one DAO per entity type over a single Database, each DAO on its own DaoConfig.
 * The constructor first clones each config from the passed map and gives the clone an identity
 * scope of the requested type. It then builds the DAO on that config and registers it under its
 * entity class, so the session's generic entity methods can find it. The configs stay in fields
 * because clear() works through them. The getters hand out the same DAO instances for the whole
 * life of the session.
 */
package com.drarovia.slsmartshake.Bean.SQL;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * One session over the eight DAOs of one database file. Each DAO gets its own clone of the
 * DaoConfig, so the identity scopes of sessions opened on different files stay apart.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig autoBeanDaoConfig;
    private final DaoConfig bindBeanDaoConfig;
    private final DaoConfig groupBeanDaoConfig;
    private final DaoConfig noticBeanDaoConfig;
    private final DaoConfig remoteDevBeanDaoConfig;
    private final DaoConfig remoteGroupBeanDaoConfig;
    private final DaoConfig searchBeanDaoConfig;
    private final DaoConfig vibraryBeanDaoConfig;

    private final AutoBeanDao autoBeanDao;
    private final BindBeanDao bindBeanDao;
    private final GroupBeanDao groupBeanDao;
    private final NoticBeanDao noticBeanDao;
    private final RemoteDevBeanDao remoteDevBeanDao;
    private final RemoteGroupBeanDao remoteGroupBeanDao;
    private final SearchBeanDao searchBeanDao;
    private final VibraryBeanDao vibraryBeanDao;

    /**
     * daoConfigMap must hold an entry for each of the eight DAO classes. A missing entry gives
     * null, the clone() call then throws NullPointerException, and no session is built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The identity scope is set on the clone before the DAO below is built, because the DAO
        // takes its scope from the config when it is constructed. Reversing the two steps would
        // leave that DAO without the scope.
        autoBeanDaoConfig = daoConfigMap.get(AutoBeanDao.class).clone();
        autoBeanDaoConfig.initIdentityScope(type);

        bindBeanDaoConfig = daoConfigMap.get(BindBeanDao.class).clone();
        bindBeanDaoConfig.initIdentityScope(type);

        groupBeanDaoConfig = daoConfigMap.get(GroupBeanDao.class).clone();
        groupBeanDaoConfig.initIdentityScope(type);

        noticBeanDaoConfig = daoConfigMap.get(NoticBeanDao.class).clone();
        noticBeanDaoConfig.initIdentityScope(type);

        remoteDevBeanDaoConfig = daoConfigMap.get(RemoteDevBeanDao.class).clone();
        remoteDevBeanDaoConfig.initIdentityScope(type);

        remoteGroupBeanDaoConfig = daoConfigMap.get(RemoteGroupBeanDao.class).clone();
        remoteGroupBeanDaoConfig.initIdentityScope(type);

        searchBeanDaoConfig = daoConfigMap.get(SearchBeanDao.class).clone();
        searchBeanDaoConfig.initIdentityScope(type);

        vibraryBeanDaoConfig = daoConfigMap.get(VibraryBeanDao.class).clone();
        vibraryBeanDaoConfig.initIdentityScope(type);

        // Each DAO receives the session itself, which ties the DAO to this session.
        autoBeanDao = new AutoBeanDao(autoBeanDaoConfig, this);
        bindBeanDao = new BindBeanDao(bindBeanDaoConfig, this);
        groupBeanDao = new GroupBeanDao(groupBeanDaoConfig, this);
        noticBeanDao = new NoticBeanDao(noticBeanDaoConfig, this);
        remoteDevBeanDao = new RemoteDevBeanDao(remoteDevBeanDaoConfig, this);
        remoteGroupBeanDao = new RemoteGroupBeanDao(remoteGroupBeanDaoConfig, this);
        searchBeanDao = new SearchBeanDao(searchBeanDaoConfig, this);
        vibraryBeanDao = new VibraryBeanDao(vibraryBeanDaoConfig, this);

        // Registration maps each entity class to its DAO, so a generic call such as insert(entity)
        // on the session reaches the right table. An entity class left out here could not be
        // handled that way.
        registerDao(AutoBean.class, autoBeanDao);
        registerDao(BindBean.class, bindBeanDao);
        registerDao(GroupBean.class, groupBeanDao);
        registerDao(NoticBean.class, noticBeanDao);
        registerDao(RemoteDevBean.class, remoteDevBeanDao);
        registerDao(RemoteGroupBean.class, remoteGroupBeanDao);
        registerDao(SearchBean.class, searchBeanDao);
        registerDao(VibraryBean.class, vibraryBeanDao);
    }
    
    /**
     * Empties every DAO's identity scope, so the next query reads fresh rows from the file.
     */
    public void clear() {
        // Affects only the cached objects: no rows are read or written, and objects that callers
        // already hold keep their current values.
        autoBeanDaoConfig.clearIdentityScope();
        bindBeanDaoConfig.clearIdentityScope();
        groupBeanDaoConfig.clearIdentityScope();
        noticBeanDaoConfig.clearIdentityScope();
        remoteDevBeanDaoConfig.clearIdentityScope();
        remoteGroupBeanDaoConfig.clearIdentityScope();
        searchBeanDaoConfig.clearIdentityScope();
        vibraryBeanDaoConfig.clearIdentityScope();
    }

    /**
     * The field is final, so every call for the life of the session returns the same instance.
     */
    public AutoBeanDao getAutoBeanDao() {
        return autoBeanDao;
    }

    public BindBeanDao getBindBeanDao() {
        return bindBeanDao;
    }

    public GroupBeanDao getGroupBeanDao() {
        return groupBeanDao;
    }

    public NoticBeanDao getNoticBeanDao() {
        return noticBeanDao;
    }

    public RemoteDevBeanDao getRemoteDevBeanDao() {
        return remoteDevBeanDao;
    }

    public RemoteGroupBeanDao getRemoteGroupBeanDao() {
        return remoteGroupBeanDao;
    }

    public SearchBeanDao getSearchBeanDao() {
        return searchBeanDao;
    }

    public VibraryBeanDao getVibraryBeanDao() {
        return vibraryBeanDao;
    }
}
