/*
 * Loads decision-tree models from a UTF-8 text file, one serialized tree per non-empty line, into
 * a shared list, and maps signal strength readings to levels 0 to 5. Loading is refused before
 * Android O or when the enable switch is off. Otherwise the read runs under a lock and sets a
 * loaded flag, so only the first successful load reads the file and later calls return true at
 * once.
 */
package decision;

import app.common.AppHelper;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class DecisionTreeManager {
    public static final int[] SAMPLE_SIZES = new int[]{2, 3, 4, 5, 6, 7, 8};

    /**
     * Filled only by loadModel under the lock; lines that fail to build are logged and skipped, so
     * it may hold fewer trees than the file has lines.
     */
    public final ArrayList<DecisionTree> trees = new ArrayList<>();

    public final Object lock = new Object();

    /**
     * Stays false after a failed read, so a later call tries the file again.
     */
    public volatile boolean loaded = false;

    public volatile long lastUpdate = 0;

    public int[] features = null;

    public final boolean sliceAvailable;

    /**
     * The JVM creates INSTANCE when this holder class is first used, giving one lazily built
     * shared manager.
     */
    public static final class InstanceHolder {
        public static final DecisionTreeManager INSTANCE = new DecisionTreeManager();
    }

    public DecisionTreeManager() {
        int sdkVersion = Build.VERSION.SDK_INT;
        sliceAvailable = sdkVersion >= Build.VERSION_CODES.O;
    }

    /**
     * Load the model according to the model path, and you can build an intelligent model
     *
     * @param modelPath model path
     * @return whether the loading is successful or not
     */
    public final boolean loadModel(String modelPath) {
        if (!sliceAvailable) {
            AppHelper.logWarning("DecisionTreeManager", "loadModel failed for isSliceAvailable:" + sliceAvailable);
            return false;
        }

        boolean isEnabled;

        // the switch's default value applies unless a configured value is present
        com.huawei.hms.network.file.core.a_2.a_3 enableSwitch = com.huawei.hms.network.file.core.a_2.c;
        if (enableSwitch == null) {
            isEnabled = false;
        } else {
            isEnabled = (Boolean) enableSwitch.b;
            String configValue = com.huawei.hms.network.file.core.a_2.b(enableSwitch.a);
            // A non-null string from the lookup replaces the switch's value; Boolean.parseBoolean
            // reads anything but "true", in any letter case, as false.
            if (configValue != null) {
                isEnabled = Boolean.parseBoolean(configValue);
            }
        }
        if (!isEnabled) {
            AppHelper.logWarning("DecisionTreeManager", "loadModel is not enabled");
            return false;
        }

        long currentTimeMillis = System.currentTimeMillis();
        AppHelper.logVerbose("DecisionTreeManager", "loadModel filePath " + modelPath);
        synchronized (lock) {
            // Checked inside the lock so concurrent callers do not add the same trees twice.
            if (loaded) {
                return true;
            }
            String line;
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(modelPath)), "UTF-8"))) {
                while ((line = bufferedReader.readLine()) != null) {
                    if (String.valueOf((line)).equals("")) {
                        continue;
                    }
                    try {
                        DecisionTree tree = new DecisionTree();
                        tree.buildTree(line);
                        trees.add(tree);
                    } catch (Exception e) {
                        AppHelper.logErrorWithThrowable("DecisionTreeManager", "buildDecisionTree exception", e);
                    }
                }
                // Set even when no line produced a tree, such as for an empty file.
                loaded = true;
                AppHelper.logInfo("DecisionTreeManager", "loadModel success, tree num is:" + trees.size());
                return true;
            } catch (IOException e) {
                AppHelper.logErrorWithThrowable("DecisionTreeManager", "loadModel IOException", e);
                return false;
            } catch (Exception e) {
                AppHelper.logErrorWithThrowable("DecisionTreeManager", "loadModel exception", e);
                return false;
            } finally {
                // Runs on success and on both failure paths, logging elapsed milliseconds.
                AppHelper.logInfo("DecisionTreeManager", "loadModel timeUsed:" + (System.currentTimeMillis() - currentTimeMillis));
            }
        }
    }

    /**
     * Convert signal strength into a number in range 0~5
     *
     * @param signal signal value
     * @return level
     */
    public static int signalLevel(final int signal) {
        if (signal > 0) {
            return 0;
        }

        // Bounds are exclusive: -70 is not above -60 but is above -75, giving 4; -110 or lower
        // gives 0.
        if (signal > -60) {
            return 5;
        } else if (signal > -75) {
            return 4;
        } else if (signal > -90) {
            return 3;
        } else if (signal > -100) {
            return 2;
        } else if (signal > -110) {
            return 1;
        }
        return 0;
    }
}
