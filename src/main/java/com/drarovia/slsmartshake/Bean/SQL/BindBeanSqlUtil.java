/*
 * Serves as the single shared access point to BindBean rows in the "BindBean-db" database file,
 * following the same pattern as AutoBeanSqlUtil for a table keyed by BindID. initDbHelp must run
 * before the other methods. Reads match BindID and order by SortNum descending, and searchByID and
 * searchAll clear the session cache first. addAutoID reads an AutoBean through AutoBeanSqlUtil, so
 * that helper must be initialised as well.
 */
package com.drarovia.slsmartshake.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.drarovia.slsmartshake.APPShake.AcData;
import com.drarovia.slsmartshake.APPShake.DetailBean;
import com.drarovia.slsmartshake.Util.MyTimeUtils;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BindBeanSqlUtil {
    private static final BindBeanSqlUtil ourInstance = new BindBeanSqlUtil();

    public static BindBeanSqlUtil getInstance() {
        return ourInstance;
    }
    private DaoSession mDaoSession;
    private BindBeanDao mBindBeanDao;

    private BindBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,"BindBean-db",null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster master = new DaoMaster(db);
        mDaoSession = master.newSession();
        mBindBeanDao =mDaoSession.getBindBeanDao();
    }
    public  void add(BindBean mBean){
        // Since BIND_ID is UNIQUE, inserting a bean whose bindID is already stored replaces that
        // row. Unlike the AutoBean helper, no event is posted.
        mBindBeanDao.insertOrReplace(mBean);
    }
    public void addList(List<BindBean> list){
        mBindBeanDao.insertOrReplaceInTx(list);
    }
    public void delByID(String BindBeanID){
        // Null becomes an empty string, which matches only rows whose BindID is empty, and at most
        // one row is deleted.
        if(BindBeanID==null){
            BindBeanID="";
        }
        String uid=BindBeanID;
        ArrayList<BindBean> result= (ArrayList<BindBean>) mBindBeanDao.queryBuilder().where(BindBeanDao.Properties.BindID.eq(uid)).list();
        if(result!=null&&result.size()>0)
        mBindBeanDao.delete(result.get(0));
    }
    public void delAll(){
        try {
            QueryBuilder builder = mBindBeanDao.queryBuilder();
            List<BindBean> list = builder.build().list();
            mBindBeanDao.deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public BindBean searchByID(String BindBeanID){
        if(BindBeanID==null){
            return null;
        }
        if(mDaoSession!=null){
            mDaoSession.clear();
        }
        String uid=BindBeanID;
        // When several rows share the BindID, the one with the highest SortNum is returned.
        ArrayList<BindBean> result= (ArrayList<BindBean>) mBindBeanDao.queryBuilder().where(BindBeanDao.Properties.BindID.eq(uid)).orderDesc(BindBeanDao.Properties.SortNum).list();
        if(result!=null&&result.size()>0)
        return result.get(0);
        else
            return null;
    }
    public List<BindBean> searchAll(){
        if(mDaoSession!=null){
            mDaoSession.clear();
        }
        List<BindBean> result= mBindBeanDao.queryBuilder().orderDesc(BindBeanDao.Properties.SortNum).build().list();
        if(result==null){
            return new ArrayList<>();
        }else{
            return result;
        }
    }
    public void delByIDSet(Set<String> mBindBeanList){
        Iterator<String> i= mBindBeanList.iterator();
        while(i.hasNext()){
            String id=i.next();
            delByID(id);
        }
    }

    public void addAutoID(String autoID) {
        // autoID must name a stored AutoBean, because searchByID returns null otherwise and the
        // following lines dereference the result.
        AutoBean mAutoBean= AutoBeanSqlUtil.getInstance().searchByID(autoID);
        ActionBean mActionBean=new ActionBean();
        // The action refers to the AutoBean by name and, through the JSON of a DetailBean, by its
        // AutoID.
        mActionBean.setActionType(AcData.ActionEnum.AUTO_NAME.toString());
        mActionBean.setActionName(mAutoBean.getAutoName());
        mActionBean.setEnable(true);
        DetailBean mDetailBean=new DetailBean();
        mDetailBean.setAutoID(mAutoBean.getAutoID());

        mActionBean.setJsonDetail(new Gson().toJson(mDetailBean));
        // Arguments follow the column order: a null id so SQLite assigns one, a fresh BindID from
        // MyTimeUtils.createID, type B_SHAKE, the auto's name, empty icon, remark, group ID and
        // group name, repeatNum 1, isAs false, isEnable true, isTop false, the current time,
        // sortNum 0 and the action.
        BindBean mBindBean=new BindBean(
                null,
                MyTimeUtils.createID(),
                AcData.BindEnum.B_SHAKE.toString(),
                mAutoBean.getAutoName(),"","","",
                "",
                1,
                false,
                true,
                false,
                MyTimeUtils.getCurrentTime(),
                0,mActionBean
        );
        BindBeanSqlUtil.getInstance().add(mBindBean);
    }
}
