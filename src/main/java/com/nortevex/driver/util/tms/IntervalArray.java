/*
 * Buffers location beans into fixed time slots and picks which of them go out in each upload
 * package, tracking each bean's upload state. add places a bean in the slot for whole intervals
 * elapsed since construction and keeps only the higher-priority bean per slot. toHashSetByInterval
 * stamps pending beans with a new package id and thins them by priority into a TmsPackage. The
 * caller then reports the outcome with resetClear or markFailed, which both remove that package's
 * beans. Failed beans are kept in a set persisted through SPStoreUtil and restored on construction
 * when dated today.
 */
package com.nortevex.driver.util.tms;

import android.os.SystemClock;
import android.util.SparseArray;

import com.nortevex.driver.bean.TmsLocationBean;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SPStoreUtil;
import com.nortevex.driver.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

public class IntervalArray implements Serializable {

    /**
     * Key under which the failed-location set is stored as an object in SPStoreUtil; clearFaillist
     * overwrites it with null.
     */
    private static final String FAILED_CACHE = "FAILED_CACHE"; // 失败位置缓存SP
    /**
     * Once add pushes the array past 1000 entries, the two lowest keys, which are the oldest
     * slots, are removed, leaving 999.
     */
    private static final int MAX_SIZE = 1000;

    /**
     * Values of TmsLocationBean.uploadFlag: a bean goes NOT_CHECKED to CHECKED when a package is
     * started, to ADDING when chosen for it, then to ADD_SUCC or ADD_FAIL when the outcome is
     * reported.
     */
    private static final short NOT_CHECKED = 0;
    private static final short CHECKED = 1;
    private static final short ADDING = 2;
    private static final short ADD_FAIL = 3;
    private static final short ADD_SUCC = 4;

    // 每个状态的位置个数
    private int notCheckedSize = 0;
    private int checkedSize = 0;
    private int addingSize = 0;
    private int addFailedSize = 0;
    private int addSuccSize = 0;

    /**
     * A candidate at this priority closes its group at once in toHashSetByInterval instead of
     * waiting for the group's end.
     */
    private int maxPriority = 2000;

    /**
     * Incremented on every toHashSetByInterval call, even when nothing is pending; checkAllInArray
     * stamps it on beans, and resetClear and markFailed select beans by it.
     */
    private int currentPackageId = 0;

    /**
     * Beans whose package failed; every TmsPackage is built with this set, and it outlives the
     * instance through FAILED_CACHE.
     */
    private HashSet<TmsLocationBean> failLocList = new HashSet<TmsLocationBean>(); // 上传失败的位置

    /**
     * Keyed by time-slot index; SparseArray keeps keys ascending, so position 0 is always the
     * earliest slot still held.
     */
    private SparseArray<TmsLocationBean> sparseArray = new SparseArray<TmsLocationBean>();
    /**
     * Seconds of elapsedRealtime at construction; that clock keeps counting through deep sleep and
     * ignores wall-clock changes, so slot indexes only grow.
     */
    private long initTime = getDiffSeconds();
    private int interval;

    @SuppressWarnings("unchecked")
    public IntervalArray(int interval) {
        this.interval = interval;

        // 读取缓存的上传失败位置
        try {
            // The cached set is adopted only when one of its beans carries today's date formatted
            // from server time; any exception while reading or casting the cache leaves the empty
            // set in place.
            HashSet<TmsLocationBean> failList = (HashSet<TmsLocationBean>) SPStoreUtil
                    .getInstance().getObject(FAILED_CACHE);

            if (failList != null && failList.size() > 0) {
                String today = Util.yearMonthDayFormat.format(new Date(Util
                        .getServerTimeByDiff()));

                // A HashSet has no order, so this is whichever element iteration yields first, and
                // its date stands for the whole set.
                TmsLocationBean oneLocation = failList.iterator().next();

                if (oneLocation != null && oneLocation.getDate().equals(today)) {
                    this.failLocList = failList;
                    this.addFailedSize = failList.size();
                } else {
                    // 不是当天的缓存则清除
                    clearFaillist();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long getDiffSeconds() {
        return SystemClock.elapsedRealtime() / 1000;
    }

    /**
     * An empty slot takes the bean; an occupied one is replaced only by strictly higher priority,
     * and equal or lower priority returns false without storing anything.
     */
    public synchronized boolean add(TmsLocationBean object) {
        // Example: interval 10 and 25 seconds since construction give slot 25 / 10 = 2.
        int index = (int) ((getDiffSeconds() - initTime) / interval);
        TmsLocationBean tmsLocationBean = sparseArray.get(index);
        if (tmsLocationBean == null) {
            // 该位置没有上传值
            addValid(object, index, true);
        } else if (tmsLocationBean.getPriority() < object.getPriority()) {
            // 新的位置优先级大，覆盖该位置
            if (tmsLocationBean.uploadFlag == CHECKED) {
                checkedSize--;
            } else if (tmsLocationBean.uploadFlag == ADDING) {
                addingSize--;
            }
            // hasValue is false only when the displaced bean was still NOT_CHECKED, so
            // notCheckedSize, which already counts that slot, is not raised twice.
            addValid(object, index, tmsLocationBean.uploadFlag != NOT_CHECKED);
        } else {
            return false;
        }

        if (sparseArray.size() > MAX_SIZE) {
            sparseArray.remove(sparseArray.keyAt(0));
            sparseArray.remove(sparseArray.keyAt(0));
        }
        return true;
    }

    /**
     * Resets the bean to NOT_CHECKED before storing, so the next toHashSetByInterval treats it as
     * pending; whatever the slot held is overwritten.
     */
    private void addValid(TmsLocationBean object, int index, boolean hasValue) {
        setNotChecked(object, hasValue);
        sparseArray.put(index, object);
    }

    /**
     * 网络上传成功后重置所有为该packageId的数组值
     * 
     * @param packageId
     *            网络上传包id
     */
    public synchronized void resetClear(int packageId) {
        updateContentArray(packageId, false);
    }

    /**
     * Every bean stamped with packageId leaves the array. On success each becomes ADD_SUCC and the
     * whole failed set is emptied; on failure only beans still ADDING become ADD_FAIL and join the
     * saved set, and beans of the package in any other state are dropped without being kept.
     */
    private synchronized void updateContentArray(int packageId,
            boolean saveFailed) {
        LogUtil.i(packageId + "=+=+=reset:" + saveFailed);
        if (sparseArray != null) {
            // 需要存储失败记录且有失败记录时缓存一次
            HashSet<TmsLocationBean> failedList = null;
            if (saveFailed) {// 上传失败list
                failedList = new HashSet<TmsLocationBean>();
            }
            int size = sparseArray.size();
            ArrayList<Integer> keyList = new ArrayList<Integer>();
            for (int i = 0; i <= size; i++) {
                TmsLocationBean tmsLocationBean = getFromArray(i);
                if (tmsLocationBean != null
                        && tmsLocationBean.uploadPackageId == packageId) {
                    keyList.add(sparseArray.keyAt(i));

                    // saveFailed为false时视为上传成功
                    if (saveFailed) {
                        if (tmsLocationBean.uploadFlag == ADDING) {
                            setAddFail(tmsLocationBean);

                            failedList.add(tmsLocationBean);
                        }
                    } else {
                        setAddSucc(tmsLocationBean);
                    }
                }
            }

            // Keys are removed only after the scan, because removing during it would shift the
            // positions that valueAt reads.
            int keyCount = keyList.size();
            LogUtil.i(packageId + "=+=+=resetKeyListSize:" + keyCount
                    + "|keyList:" + keyList.toString());
            for (int i = 0; i < keyCount; i++) {
                sparseArray.remove(keyList.get(i));
            }

            if (saveFailed) {
                updateFaillist(failedList);
            } else {
                clearFaillist();
            }
        }
    }

    /**
     * The cache is written only when the in-memory set is non-empty; with an empty set this
     * returns without touching FAILED_CACHE.
     */
    private void clearFaillist() {
        if (failLocList == null) {
            failLocList = new HashSet<TmsLocationBean>();
        }
        if (failLocList.size() > 0) {
            failLocList.clear();
            addFailedSize = 0;
            SPStoreUtil.getInstance().putString(FAILED_CACHE, null);
        }
    }

    /**
     * Merges into the existing set and writes the whole set back, so the cache holds every failure
     * since the last success; a null or empty list leaves both unchanged.
     */
    private void updateFaillist(HashSet<TmsLocationBean> failedList) {
        if (failedList != null) {
            if (failedList.size() > 0) {
                failLocList.addAll(failedList);
                SPStoreUtil.getInstance().putObject(FAILED_CACHE, failLocList);
            }
        }
    }

    /**
     * 将该packageId标记为失败，可以再次上传
     * 
     * @param packageId
     */
    public synchronized void markFailed(int packageId) {
        updateContentArray(packageId, true);
    }

    public void clear() {
        sparseArray.clear();
    }

    /**
     * Used when each group would hold one bean: every bean whose elapse time is at or after the
     * given one goes in as ADDING, with no priority threshold.
     */
    private synchronized HashSet<TmsLocationBean> notCheckedToHashSet(long elapseTimeInSecs) {
        HashSet<TmsLocationBean> list = new HashSet<TmsLocationBean>();
        TmsLocationBean tmsLocationBean;
        int size = sparseArray.size();
        for (int i = 0; i < size; i++) {
            tmsLocationBean = getFromArray(i);
            if (tmsLocationBean != null) {
                if (tmsLocationBean.getElapseTimeInSecs() >= elapseTimeInSecs) {
                    setAdding(tmsLocationBean);
                    list.add(tmsLocationBean);
                }
            }
        }

        return list;
    }

    /**
     * 将notChecked数据转化为hashset集合
     * 
     * @return
     */
    public synchronized TmsPackage toHashSetByInterval(int interval) {
        HashSet<TmsLocationBean> list = new HashSet<TmsLocationBean>();
        TmsLocationBean object;
        try {
            int sizeOfList = 0;
            int groupSize;
            int size = sparseArray.size();

            currentPackageId++;

            if (size == 0) {
                return new TmsPackage(currentPackageId, list, this.failLocList);
            }

            // Raised to 1 so the divisions below never divide by zero or a negative number.
            if (interval <= 1) {
                interval = 1;
            }

            // Must run before the selection: it moves pending beans to CHECKED and stamps the new
            // package id that resetClear and markFailed later match.
            object = checkAllInArray();

            if (object == null) {
                return new TmsPackage(currentPackageId, list, this.failLocList);
            }

            long firstNotCheckedElapseTime = object.getElapseTimeInSecs();

            // Example: first pending bean 25 seconds ago with interval 10 gives 25 / 10 = 2
            // remainder 5, so sizeOfList becomes 3.
            int totalTimeFromNotChecked = (int) (getDiffSeconds() - firstNotCheckedElapseTime);

            if (totalTimeFromNotChecked % interval == 0) {
                sizeOfList = totalTimeFromNotChecked / interval;
            } else {
                sizeOfList = totalTimeFromNotChecked / interval + 1;
            }

            // 兼容int转换成0情况
            if (sizeOfList < 1) {
                sizeOfList = 1;
            }

            // The remainder is tested on the same size that is divided. Example: size 10,
            // sizeOfList 3 gives 10 % 3 = 1, so groupSize = 10 / 3 + 1 =
            // 4.
            if (size % sizeOfList == 0) {
                groupSize = size / sizeOfList;
            } else {
                groupSize = size / sizeOfList + 1;
            }

            if (groupSize > 1) {

                int groupPin = 0;// 当前位置分组下标
                int sizeOfListRec = 0;// 当前位置加入集合的个数
                boolean add = false;
                boolean jumpGroup = false;
                TmsLocationBean choseOne = null;
                // With groupSize 4 a group ends at groupPin 4 and i += 0; if a 2000-priority bean
                // appears at i = 1 (groupPin 2), i += 2 and the loop's i++ resumes at 4, skipping
                // the rest of that group. Scanning stops once sizeOfList beans have been taken.
                for (int i = 0; i < size; i++) {
                    object = getFromArray(i);
                    if (object != null) {
                        // Slots older than the first pending bean are walked past without counting
                        // toward any group.
                        if (object.getElapseTimeInSecs() >= firstNotCheckedElapseTime) {

                            // 选出优先级高的一个位置
                            if (choseOne == null) {
                                choseOne = object;
                            } else if (choseOne.getPriority() < object.getPriority()) {
                                choseOne = object;
                            }
                            groupPin++;

                            if (choseOne.getPriority() == maxPriority) {
                                add = true;
                                jumpGroup = true;
                            } else if (groupPin == groupSize
                                    || i == size - 1) {
                                if (choseOne.getPriority() >= 500) {// 优先级低于500的位置不上报
                                    add = true;
                                }
                                // The group is closed whether or not its best candidate met the
                                // threshold.
                                jumpGroup = true;
                            }

                            if (add) {
                                setAdding(choseOne);
                                list.add(choseOne);
                                sizeOfListRec++;
                                choseOne = null;
                                add = false;
                            }

                            if (jumpGroup) {
                                jumpGroup = false;
                                if (sizeOfListRec == sizeOfList) {
                                    break;
                                }

                                i += groupSize - groupPin;
                                groupPin = 0;
                            }
                        }
                    }

                }

            } else {
                return new TmsPackage(currentPackageId, notCheckedToHashSet(firstNotCheckedElapseTime), this.failLocList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new TmsPackage(currentPackageId, list, this.failLocList);
    }

    /**
     * Returns the NOT_CHECKED bean at the lowest position, which is the earliest slot, or null
     * when none is pending; every pending bean is moved to CHECKED and stamped with
     * currentPackageId, not only the first.
     */
    private TmsLocationBean checkAllInArray() {
        int size = sparseArray.size();

        TmsLocationBean firstUnchecked = null;
        boolean hasUnchecked = false;

        TmsLocationBean tmsLocationBean;
        for (int i = 0; i <= size; i++) {
            tmsLocationBean = getFromArray(i);
            if (tmsLocationBean != null) {
                if (tmsLocationBean.uploadFlag == NOT_CHECKED) {
                    setChecked(tmsLocationBean);

                    if (!hasUnchecked) {
                        firstUnchecked = tmsLocationBean;
                        hasUnchecked = true;
                    }

                    // 标记为当前包
                    tmsLocationBean.uploadPackageId = currentPackageId;
                }
            }
        }

        if (firstUnchecked != null) {
            LogUtil.i(firstUnchecked.toString());
        }
        return firstUnchecked;
    }

    /**
     * Any exception from valueAt is swallowed and reported as null, so callers treat that position
     * like an empty one.
     */
    private TmsLocationBean getFromArray(int i) {
        TmsLocationBean tmsLocationBean = null;
        try {
            tmsLocationBean = sparseArray.valueAt(i);
        } catch (Exception e) {
        }
        return tmsLocationBean;
    }

    private void setChecked(TmsLocationBean tmsLocationBean) {
        if (tmsLocationBean != null) {
            tmsLocationBean.uploadFlag = CHECKED;
            notCheckedSize--;
            checkedSize++;
        }
    }

    private void setNotChecked(TmsLocationBean object, boolean hasValue) {
        if (object != null) {
            object.uploadFlag = NOT_CHECKED;
            if (hasValue) {
                notCheckedSize++;
            }
        }
    }

    private void setAdding(TmsLocationBean choseOne) {
        if (choseOne != null) {
            choseOne.uploadFlag = ADDING;
            checkedSize--;
            addingSize++;
        }
    }

    private void setAddFail(TmsLocationBean tmsLocationBean) {
        if (tmsLocationBean != null) {
            tmsLocationBean.uploadFlag = ADD_FAIL;
            addingSize--;
            addFailedSize++;
        }
    }

    /**
     * Success can arrive for beans still CHECKED, stamped into the package but not chosen for it,
     * so the counter lowered depends on the current flag; any flag other than CHECKED is treated
     * as ADDING.
     */
    private void setAddSucc(TmsLocationBean tmsLocationBean) {
        if (tmsLocationBean != null) {
            if (tmsLocationBean.uploadFlag == CHECKED) {
                checkedSize--;
            } else {
                addingSize--;
            }
            tmsLocationBean.uploadFlag = ADD_SUCC;

            addSuccSize++;
        }
    }

    /**
     * Empties the slots and the in-memory failed set but leaves FAILED_CACHE and the status
     * counters as they are.
     */
    public synchronized void releaseAll() {
        sparseArray.clear();
        failLocList.clear();
    }

}
