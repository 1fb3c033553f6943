/*
 * Measures intervals between named points within one tracker. addRule files, under a marking key,
 * a rule naming a start identifier and a result tag in the shared "PoolAccessor" rule set; the int
 * constructor turns each key into a record carrying those rules. mark stores the current time
 * under an identifier and, for each of its rules, stores under the tag the time since the start
 * was marked. getElapsed reads intervals back, and counted rules also add into the static
 * sharedCounters.
 */
package app.util;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 延迟跟踪
 */
public class DelayTracker {

    public static final SharedCounters sharedCounters = new SharedCounters();
    public static final HashMap configs = new HashMap();
    /**
     * Hands out instance ids 0, 1, 2 and so on to trackers built with the int constructor; the
     * no-argument constructor uses -1.
     */
    public static final AtomicInteger instanceCounter = new AtomicInteger(0);
    public final String accessorName;          // Key，用于区分
    public final int instanceId;               // 实例唯一值
    /**
     * Maps identifiers to DelayRecord; the timestamp field holds either an absolute mark time or a
     * derived interval.
     */
    public final HashMap records;

    // 构造函数：初始化记录
    public DelayTracker() {
        this.records = new HashMap();
        this.accessorName = "NotSet";
        this.instanceId = -1;
    }

    // 构造函数：初始化记录
    public DelayTracker(int initInt) {
        this.records = new HashMap();
        this.accessorName = "PoolAccessor";
        this.instanceId = instanceCounter.getAndIncrement();
        // Only keys already present in the shared rule set get a record with rules, so addRule
        // must run for a key before the tracker is built; rules added to an existing key later
        // still apply, since the list itself is shared.
        RuleSet rules_set = (RuleSet) configs.get("PoolAccessor");

        if (rules_set == null) {
            // 未找到配置
            StringUtils2.newBuilder("no delay definition for ").append("PoolAccessor");
        } else {
            // 逐个填充记录
            Set<Map.Entry> entry_set = (Set<Map.Entry>) rules_set.rules.entrySet();
            for (Map.Entry entry : entry_set) {
                Object id = entry.getKey();
                List<DelayRule> rules = (List<DelayRule>) entry.getValue();
                DelayRecord record = new DelayRecord();
                record.timestamp = 0L;
                record.rules = rules;
                this.records.put(id, record);
            }
        }
        return;
    }

    // 添加规则
    public static void addRule(String tag, String identifier, String key) {
        // 获取规则集合
        RuleSet ruleSet = (RuleSet) configs.get("PoolAccessor");
        // Creates the shared rule set and the key's list on first use; each call appends, so
        // duplicate rules are kept, and counted is always false from this method.
        if (ruleSet == null) {
            // 未找到规则集合，创建新的
            ruleSet = new RuleSet(0);
            configs.put("PoolAccessor", ruleSet);
        }

        // 获取或创建规则列表
        List<DelayRule> rules = (List<DelayRule>) ruleSet.rules.get(key);
        if (rules == null) {
            // 创建新的规则列表
            rules = new ArrayList<>();
            ruleSet.rules.put(key, rules);
        }

        // 创建并填充新的延迟规则
        DelayRule delayRule = new DelayRule();
        delayRule.identifier = identifier;
        delayRule.tag = tag;
        delayRule.counted = false;

        rules.add(delayRule);
        return;
    }

    // 获取指定标识符的延迟
    public long getElapsed(String identifier) {
        long elapsedTime = -1L;
        DelayRecord record = (DelayRecord)records.get(identifier);
        if (record != null) {
            long timestamp = record.timestamp;
            // Only 0 to 1,800,000 ms (30 minutes) is accepted; absolute mark times lie far beyond
            // it, so only derived intervals come back and anything else gives -1.
            if (timestamp >= 0L && timestamp < 1800000) {
                // 如果记录存在且有效，返回延迟
                elapsedTime = timestamp;
            }
        }
        return elapsedTime;
    }

    // 记录延迟
    public void mark(String identifier) {
        long currentTimestamp = System.currentTimeMillis();
        DelayRecord existingRecord = (DelayRecord) records.get(identifier);

        // An identifier without a record gets one with no rules, so its mark only stores the time.
        if (existingRecord == null) {
            // 如果没有记录，则创建新的
            DelayRecord newRecord = new DelayRecord();
            newRecord.timestamp = currentTimestamp;
            newRecord.rules = null;
            records.put(identifier, newRecord);
            return;
        }

        existingRecord.timestamp = currentTimestamp;
        List<DelayRule> rules = existingRecord.rules;
        if (rules != null) {
            for (DelayRule rule : rules) {
                long elapsedTime = existingRecord.timestamp;
                String targetIdentifier = rule.identifier;

                // 更新记录
                DelayRecord targetRecord = (DelayRecord) records.get(targetIdentifier);
                // If the start was never marked, the raw mark time stays as the result; it is
                // stored under the tag but fails the range check, so it reads as -1 and is not
                // counted. Start at T and this mark at T+500 store 500.
                if (targetRecord != null) {
                    elapsedTime -= targetRecord.timestamp;
                }
                DelayRecord newRecord = new DelayRecord();
                newRecord.timestamp = elapsedTime;
                newRecord.rules = null;
                records.put(rule.tag, newRecord);

                // 如果规则表示延迟计数，更新共享计数器
                if (rule.counted && (elapsedTime >= 0L && elapsedTime < 1800000)) {
                    SharedCounters counter = sharedCounters;
                    String keyA = accessorName;
                    String keyB = rule.tag;
                    String countIdentifier = "count::" + keyB;

                    LockedStore.LockedEntry lockedEntry;
                    // This lock guards only finding or creating the per-accessor entry;
                    // accumulation then locks that entry alone.
                    synchronized (counter.lock) {
                        lockedEntry = (LockedStore.LockedEntry) counter.entries.get(keyA);
                        if (lockedEntry == null) {
                            lockedEntry = new LockedStore.LockedEntry(0);
                            counter.entries.put(keyA, lockedEntry);
                        }
                    }

                    synchronized (lockedEntry.lock) {
                        // 累加时长
                        if (keyB != null) {
                            Long longValueOne = (Long) lockedEntry.entries.get(keyB);
                            if (longValueOne != null) {
                                elapsedTime += longValueOne;
                            }
                            // Keeps a running total per tag plus a count under "count::"+tag:
                            // intervals of 200 and 300 leave 500 and 2.
                            lockedEntry.entries.put(keyB, elapsedTime);
                        }

                        // 累加次数
                        if (countIdentifier != null) {
                            Long longValueTwo = (Long) lockedEntry.entries.get(countIdentifier);
                            long countValue = 1L;
                            if (longValueTwo != null) {
                                countValue = 1L + longValueTwo;
                            }
                            lockedEntry.entries.put(countIdentifier, countValue);
                        }
                    }
                }
            }
        }
    }

    // 获取实例 ID
    public int getInstanceId() {
        return instanceId;
    }

    /**
     * 延迟记录
     */
    public final class DelayRecord {
        public List<DelayRule> rules; // 关联的规则
        public long timestamp;
    }

    /**
     * 延迟规则
     */
    public static final class DelayRule {
        public String identifier; // 目标标识
        public String tag;        // 当前标识
        public boolean counted;   // 是否更新计数
    }

    /**
     * 延迟规则集合
     */
    public static final class RuleSet {
        public final HashMap rules;

        public RuleSet() {
            rules = new HashMap();
        }

        public RuleSet(int flag) {
            rules = new HashMap();
        }
    }
}
