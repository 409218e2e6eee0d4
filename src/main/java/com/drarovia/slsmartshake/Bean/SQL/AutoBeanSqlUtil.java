/*
 * Serves as the single shared access point to AutoBean rows in the "AutoBean-db" database file.
 * initDbHelp opens the file and caches a session and the AutoBean DAO, and must run before any
 * other method, since each of them uses that DAO. Lookups match AutoID and order by SortNum
 * descending, and searchByID and searchAll clear the session cache first so rows are re-read from
 * disk. searchAllByGroup also reads GroupBean rows through GroupBeanSqlUtil and writes repaired
 * group IDs back.
 */
package com.drarovia.slsmartshake.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.drarovia.slsmartshake.Bean.ChangeAutoBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

public class AutoBeanSqlUtil {
    private static final AutoBeanSqlUtil ourInstance = new AutoBeanSqlUtil();

    public static AutoBeanSqlUtil getInstance() {
        return ourInstance;
    }
    private DaoSession mDaoSession;
    private AutoBeanDao mAutoBeanDao;

    private AutoBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        // DevOpenHelper drops and recreates every table when the file's stored schema version is
        // older than DaoMaster.SCHEMA_VERSION, so existing rows are lost on such an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,"AutoBean-db",null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster master = new DaoMaster(db);
        mDaoSession = master.newSession();
        mAutoBeanDao=mDaoSession.getAutoBeanDao();
    }
    public  void add(AutoBean mBean){
        // insertOrReplace overwrites a row with the same primary key. Only this single-row path
        // posts a ChangeAutoBean event; addList posts none.
        mAutoBeanDao.insertOrReplace(mBean);
        EventBus.getDefault().post(new ChangeAutoBean(true));
    }
    public void addList(List<AutoBean> list){
        mAutoBeanDao.insertOrReplaceInTx(list);
    }
    public void delByID(String AutoBeanID){
        // A null ID becomes an empty string so the query still runs, and it then matches rows
        // whose AutoID is empty. Only the first matching row is deleted.
        if(AutoBeanID==null){
            AutoBeanID="";
        }
        String uid=AutoBeanID;
        ArrayList<AutoBean> result= (ArrayList<AutoBean>) mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.AutoID.eq(uid)).list();
        if(result!=null&&result.size()>0)
            mAutoBeanDao.delete(result.get(0));
    }
    public void delAll(){
        try {
            // Loads every row and then deletes them in one transaction; any exception is printed
            // and not rethrown.
            QueryBuilder builder = mAutoBeanDao.queryBuilder();
            List<AutoBean> list = builder.build().list();
            mAutoBeanDao.deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public AutoBean searchByID(String AutoBeanID){
        if(AutoBeanID==null){
            return null;
        }
        if(mDaoSession!=null){
            // Clearing the session's identity scope makes the query build fresh objects instead of
            // returning instances cached by earlier reads.
            mDaoSession.clear();
        }
        String uid=AutoBeanID;
        // When several rows share the AutoID, the one with the highest SortNum is returned.
        ArrayList<AutoBean> result= (ArrayList<AutoBean>) mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.AutoID.eq(uid)).orderDesc(AutoBeanDao.Properties.SortNum).list();
        if(result!=null&&result.size()>0)
            return result.get(0);
        else
            return null;
    }
    public List<AutoBean> searchAllByGroup(String group){
        // group must not be null. For "666" the result is built in memory: a row is kept if its
        // GroupID is empty, already "666", or not the ID of any stored GroupBean, and the empty
        // and unknown cases are rewritten to "666". Example: GroupBean IDs {A, B} and rows with
        // GroupID null, "A", "C", "666" give three rows, with null and "C" changed to "666".
        if(group.equals("666")){
            //如果要查询无分组的组员，需要特殊判断:分组项为空或这不存在的分组
            List<GroupBean> groupBeanList=GroupBeanSqlUtil.getInstance().searchAll();
            Set<String> groupidlist=new HashSet<>();
            for(int i=0;i<groupBeanList.size();i++){
                GroupBean node=groupBeanList.get(i);
                groupidlist.add(node.getGroupID());
            }
            List<AutoBean> list = AutoBeanSqlUtil.getInstance().searchAll();
            List<AutoBean> finallist=new ArrayList<>();
            for(int i=0;i<list.size();i++){
                AutoBean node=list.get(i);
                String groupID=node.getGroupID();
                if(TextUtils.isEmpty(groupID)){
                    node.setGroupID("666");
                    finallist.add(node);
                }else{
                    if(groupID.equals("666"))
                        finallist.add(node);
                    else{
                        if(!groupidlist.contains(groupID)){
                            node.setGroupID("666");
                            finallist.add(node);
                        }
                    }
                }
            }

            // Persists the rewritten GroupIDs; rows already at "666" are written again unchanged.
            // The result keeps searchAll's order, highest SortNum first.
            AutoBeanSqlUtil.getInstance().addList(finallist);
            return finallist;
        }else{
            // Other IDs are matched exactly in SQL, and unlike searchAll the session cache is not
            // cleared first.
            List<AutoBean> result=mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.GroupID.eq(group)).orderDesc(AutoBeanDao.Properties.SortNum).list();
            if(result==null){
                return new ArrayList<>();
            }else{
                return result;
            }
        }
    }
    public List<AutoBean> searchAll(){
        if(mDaoSession!=null){
            mDaoSession.clear();
        }
        List<AutoBean> result=mAutoBeanDao.queryBuilder().orderDesc(AutoBeanDao.Properties.SortNum).build().list();
        if(result==null){
            return new ArrayList<>();
        }else{
            return result;
        }
    }
    /**
     * Each ID gets its own query and delete rather than a shared transaction, and a null element
     * is handled as delByID handles null.
     */
    public void delByIDSet(Set<String> mAutoBeanList){
        Iterator<String> i= mAutoBeanList.iterator();
        while(i.hasNext()){
            String id=i.next();
            delByID(id);
        }
    }

}
