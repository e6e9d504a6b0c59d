/*
 * Stores collected locations in a local ORMLite table and batches them for upload. create inserts
 * one row per location. findShouldUpload marks a batch of not-yet-uploaded rows for mDid as
 * UPLOADING under a fresh package id and deletes the low-priority rows left over.
 * clearUploadedLocations deletes a package's UPLOADING rows and resetFailedLocations sets them
 * back to NOT_UPLOADED, so the package id ties a batch to its later outcome. clearOldData and
 * findAllLocations act on every row.
 */
package com.fenlavel.tms;

import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.location.DriverLocation;
import com.fenlavel.tms.bean.TmsLocationBean;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class TmsDao {

    /**
     * 86,400,000 ms; clearOldData turns two days of it into 172,800 seconds to compare with
     * collect times.
     */
    private final static long oneDayInMillis = 24l * 60 * 60 * 1000;
    /**
     * Match the name and version literals that TmsOrmLiteHelper opens the database with.
     */
    private static final int VERSION = 4;
    private static final String TABLE_NAME = "driver_tms.db";
    /**
     * Static counters shared by all instances. Each equals 1 only after its first failure, so
     * locateLog runs once per process; the counter is then set to 2 and keeps rising.
     */
    private static int collectInsertError;
    private static int collectQueryError;
    /**
     * Stays null if the helper or getDao throws. Every method then fails inside its try block and
     * logs it like any other error.
     */
    private Dao<TmsLocationBean, Long> dao;
    private String currentPackageId;
    /**
     * Read once when the DAO is built, so findShouldUpload keeps filtering by the id from that
     * moment.
     */
    private int mDid = TmsHelper.getInstance().getDriverId();

    public TmsDao() {
        try {
            dao = new TmsOrmLiteHelper().getDao(TmsLocationBean.class);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public void create(DriverLocation location) {

        try {
            TmsLocationBean tmsBean = new TmsLocationBean();
            tmsBean.initTmsData(location);
            // ORMLite create returns the number of rows inserted; any result other than 1, or an
            // exception, counts as an insert error.
            int num = dao.create(tmsBean);
            LogUtil.d("create = " + num);
            if (num != 1) {
                collectInsertError++;
            }
        } catch (Exception e) {
            LogUtil.e(e);
            collectInsertError++;
        }
        if (collectInsertError == 1) {
            TmsHelper.getInstance().locateLog("数据库插入失败");
            collectInsertError = 2;
        }
    }

    /**
     * 取出待上传的轨迹（最多100条），并将其标记为准备上传
     */
    public TmsPackage findShouldUpload(int collectTimeInterval) {
        HashSet<TmsLocationBean> listToUpload = new HashSet<TmsLocationBean>();
        // Each call makes a new id, so every row marked in this call shares it.
        currentPackageId = getCurrentPackageId();
        try {
            List<TmsLocationBean> list = dao.queryBuilder().where().eq("did", mDid).and()
                    .eq("uploadFlag", TmsLocationBean.NOT_UPLOADED).query();

            int size = list.size();
            if (size == 0) {
                return new TmsPackage(currentPackageId, listToUpload);
            }
            MinTimeComparator minTimeComparator = new MinTimeComparator();
            // Sorts the highest priority first and, as a side effect, records the earliest collect
            // time the comparator sees.
            Collections.sort(list, minTimeComparator);
            long minTime = minTimeComparator.getMinTime();

            // Clamped to at least 1, so the modulo and division below never divide by zero.
            if (collectTimeInterval <= 1) {
                collectTimeInterval = 1;
            }
            // Collect times are compared in seconds, so this is the span from the oldest pending
            // point to now.
            int collectDurationCount = (int) (TmsHelper.getInstance().getServerTimeByDiff() / 1000 - minTime);
            int result = 0;
            // Ceiling division. A 125-second span with a 10-second interval gives 125 % 10 = 5, so
            // 12 + 1 = 13 points; a span of 120 gives exactly 12.
            if (collectDurationCount % collectTimeInterval == 0) {
                result = collectDurationCount / collectTimeInterval;
            } else if (collectDurationCount % collectTimeInterval != 0) {
                result = collectDurationCount / collectTimeInterval + 1;
            }
            int shouldUploadCount = 0;
            // The batch size is kept within 1 to 100, and the loop below also stops at the number
            // of rows found.
            if (result < 1) {

                shouldUploadCount = 1;
            } else if (result > 100) {
                shouldUploadCount = 100;
            } else {
                shouldUploadCount = result;
            }
            // Because the list is sorted by priority, the highest-priority rows go into the batch
            // first.
            for (int i = 0; i < shouldUploadCount && i < size; ++i) {
                TmsLocationBean upLoadBean = list.get(i);
                if (null != upLoadBean) {
                    upLoadBean.uploadPackageId = currentPackageId;
                    upLoadBean.uploadFlag = TmsLocationBean.UPLOADING;
                    listToUpload.add(upLoadBean);
                }
            }

            // Writes the UPLOADING flag and package id, so these rows are not selected again until
            // they are reset or deleted.
            for (TmsLocationBean upLoadBean : listToUpload) {
                dao.update(upLoadBean);
            }
            // High-priority rows left out of the batch stay NOT_UPLOADED, so a later call can pick
            // them up.
            if (size > shouldUploadCount) {
                // 删除普通(优先级过高的数据绝对不能删除)
                for (int i = shouldUploadCount; i < size; i++) {
                    TmsLocationBean tmsBean = list.get(i);
                    if (tmsBean != null) {
                        int priority = tmsBean.getPriority();
                        if (priority < 500) {
                            dao.delete(tmsBean);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e("findShouldUpload", e);
            collectQueryError++;
        }
        if (collectQueryError == 1) {
            TmsHelper.getInstance().locateLog("数据库查询失败");
            collectQueryError = 2;
        }
        // Also reached after an exception, and then returns whatever rows were already added to
        // the set.
        return new TmsPackage(currentPackageId, listToUpload);

    }

    /**
     * 清除指定的卫星轨迹
     */
    public void clearUploadedLocations(String uploadPackageId) {
        // queryForMatching ANDs every field that is not at its default value. The match therefore
        // relies on clearToDefault leaving all fields except the flag and package id at their
        // defaults.
        TmsLocationBean tmsBean = new TmsLocationBean();
        tmsBean.clearToDefault();
        tmsBean.uploadFlag = TmsLocationBean.UPLOADING;
        tmsBean.uploadPackageId = uploadPackageId;
        try {
            List<TmsLocationBean> list = dao.queryForMatching(tmsBean);
            dao.delete(list);
        } catch (Exception e) {
            LogUtil.e(e);
        }

    }

    /**
     * 重置指定的卫星轨迹
     */
    public void resetFailedLocations(String uploadPackageId) {
        TmsLocationBean tmsBean = new TmsLocationBean();
        tmsBean.clearToDefault();
        tmsBean.uploadFlag = TmsLocationBean.UPLOADING;
        tmsBean.uploadPackageId = uploadPackageId;

        try {
            List<TmsLocationBean> list = dao.queryForMatching(tmsBean);

            // Only the flag changes and the rows keep their package id, which is enough for
            // findShouldUpload to select them again.
            for (TmsLocationBean tmsLocationBean : list) {
                tmsLocationBean.uploadFlag = TmsLocationBean.NOT_UPLOADED;
                dao.update(tmsLocationBean);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public boolean hasNotUploadedLocations() {
        TmsLocationBean tmsBean = new TmsLocationBean();
        tmsBean.clearToDefault();
        // Uses the same query-by-example with only the flag set; any failure reports false.
        tmsBean.uploadFlag = TmsLocationBean.NOT_UPLOADED;
        try {
            List<TmsLocationBean> list = dao.queryForMatching(tmsBean);
            return list.size() > 0;

        } catch (Exception e) {
            LogUtil.e(e);
        }

        return false;
    }

    public void clearOldData() {
        try {
            List<TmsLocationBean> list = dao.queryForAll();
            for (TmsLocationBean bean : list) {
                long colTime = bean.getCollectTime();
                // 删除两天前的数据
                if (colTime < (TmsHelper.getInstance().getServerTimeByDiff() / 1000) - oneDayInMillis * 2 / 1000) {
                    dao.delete(bean);
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }

    }

    public List<TmsLocationBean> findAllLocations() {

        try {
            List<TmsLocationBean> list = dao.queryForAll();
            // Newest collect time first, and equal times compare as 0. On failure the method
            // returns an empty list, not null.
            Collections.sort(list, new Comparator<TmsLocationBean>() {
                @Override
                public int compare(TmsLocationBean tmsBean1, TmsLocationBean tmsBean2) {

                    return tmsBean1.getCollectTime() > tmsBean2.getCollectTime() ? -1
                            : (tmsBean1.getCollectTime() < tmsBean2.getCollectTime() ? 1 : 0);
                }

            });
            return list;

        } catch (Exception e) {
            LogUtil.e(e);
        }
        return new ArrayList<TmsLocationBean>();
    }

    public void reset() {
    }


    public String getCurrentPackageId() {
        // Joins the server time and a random int in [0, 10,000,000) with no separator, then adds
        // "_android". Time T and random 4321 give "sT4321_android".
        return ("s" + TmsHelper.getInstance().getServerTimeByDiff() + (int) (Math.random() * 10000 * 1000) + "_"
                + "android");
    }

    public void close() {

    }

}
