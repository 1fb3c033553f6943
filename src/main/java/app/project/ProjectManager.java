/*
 * Loads and saves video-editing project records. getProject looks up a project id in the local
 * database, then reads and parses with Gson the JSON file that the matching row points to. It
 * falls back to a new record when the id is empty, the context reference is cleared, no row exists
 * or reading fails. saveProject sums the file sizes of the editor's distinct asset paths, then
 * writes the project as JSON and saves a database row pointing at that file. Both methods depend
 * on the weak context reference held by the shared storage object.
 */
package app.project;

import android.content.Context;
import android.text.TextUtils;

import app.buffer2.MediaHelper;
import cache.CacheEnv;
import app.db.DatabaseManager;
import app.model.ContentBean;
import app.log.LogUtils;
import app.mediadb.ContentBeanDao;
import app.model.CoverPicture;
import app.model.ProjectCover;
import app.model.ProjectInfo;
import app.model.ProjectDetails;
import query.QueryCondition;
import app.storage.ProjectStorage;
import util.StringUtils2;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;
import com.huawei.hms.videoeditor.sdk.lane.Lane;
import com.huawei.hms.videoeditor.sdk.util.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProjectManager {
    public final ProjectStorage storage;

    /**
     * The shared instance is built through the int constructor the first time
     * SingletonHolder.instance is read, since a nested class is initialised only on first use.
     */
    public static final class SingletonHolder {
        public static final ProjectManager instance = new ProjectManager(0);
    }

    public ProjectManager() {
        new WeakReference<>(HVEEditorLibraryApplication.getContext());
        this.storage = new ProjectStorage();
    }

    public ProjectManager(int i) {
        new WeakReference<>(HVEEditorLibraryApplication.getContext());
        this.storage = new ProjectStorage();
    }

    /**
     * Builds an in-memory record and persists nothing. The name comes from the current local time
     * in the pattern yyyyMMdd-HHmmss, so two projects created in the same second get the same
     * name. createTime and updateTime read the clock separately and can differ slightly.
     */
    public static ProjectInfo createProject(String str) {
        LogUtils.logDebug("createNewProject " + str);
        ProjectInfo hVEProjectInfo = new ProjectInfo(str);
        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        String format = new SimpleDateFormat("yyyyMMdd-HHmmss").format(date);
        hVEProjectInfo.name = format;
        LogUtils.logDebug("generateProjectName is " + format);
        hVEProjectInfo.createTime = System.currentTimeMillis();
        hVEProjectInfo.updateTime = System.currentTimeMillis();
        return hVEProjectInfo;
    }

    public final ProjectInfo getProject(String str) {
        LogUtils.logDebug("getProjectByProjectId " + str);
        ProjectInfo project = null;
        // An empty or null id skips the database and returns a new unsaved record under a random
        // id.
        if (TextUtils.isEmpty(str)) {
            String randomUuid = MediaHelper.randomUuid();
            LogUtils.logDebug("createProject projectId " + randomUuid);
            return createProject(randomUuid);
        }
        ProjectStorage projectStorage = this.storage;
        // When the context reference has been cleared, the lookup is skipped and the code falls
        // through to a new record under the given id.
        if (projectStorage.contextRef.get() != null) {
            try {
                ArrayList arrayList = new ArrayList();
                arrayList.add(new QueryCondition.PropertyCondition(ContentBeanDao.Properties.idProperty, str));
                List entities = DatabaseManager.Holder.instance.query(ContentBean.class, arrayList);
                // Only the first matching row is used, and its mProjectUrl is read as the path of
                // the project's JSON file.
                if (entities != null && entities.size() > 0) {
                    project = new Gson().fromJson(FileUtil.readFileAsString(new File(((ContentBean) entities.get(0)).mProjectUrl)), ProjectInfo.class);
                }
            } catch (IOException | JsonParseException e) {
                StringUtils2.logWithPrefix(e, StringUtils2.newBuilder("query local db failed："));
            }
        }
        // The result is never null.
        return project == null ? createProject(str) : project;
    }

    public final void saveProject(HuaweiVideoEditor huaweiVideoEditor, ProjectInfo project) {
        long j;
        project.updateTime = System.currentTimeMillis();
        project.name = project.name;
        List<Lane> p = huaweiVideoEditor.m().p();
        ArrayList arrayList = new ArrayList();
        long j2 = 0;
        for (int i = 0; i < p.size(); i++) {
            List<HVEAsset> copyOnWriteArrayList = ((HVELane) p.get(i)).assets;
            if (copyOnWriteArrayList == null) {
                break;
            }
            for (int i2 = 0; i2 < copyOnWriteArrayList.size(); i2++) {
                String str = ((HVEAsset) copyOnWriteArrayList.get(i2)).h;
                // Each distinct path is counted once. For example, two assets on a 10 MB file and
                // one on a 5 MB file add 15 MB. A null path adds 0, and File.length also gives 0
                // for a file that does not exist.
                if (!arrayList.contains(str)) {
                    if (str == null) {
                        j = 0;
                    } else {
                        j = new File(str).length();
                    }
                    j2 += j;
                    arrayList.add(str);
                }
            }
        }
        LogUtils.logDebug("total size " + j2);
        project.totalSize = j2;

        // Writes the project as JSON into the cache folder and records the file in the local database.
        ProjectStorage projectStorage = this.storage;
        project.updateTime = System.currentTimeMillis();
        ByteArrayInputStream stream = null;
        try {
            // Without a context nothing is written, though updateTime and totalSize have already
            // been set on the passed object.
            if (projectStorage.contextRef.get() == null) {
                return;
            }
            stream = new ByteArrayInputStream(projectStorage.gson.toJson(project).getBytes(Charset.defaultCharset()));
            ContentBean entity = new ContentBean();
            ProjectDetails request = project.request;
            // When request is null, neither the file nor the database row is written.
            if (request != null) {
                ProjectCover curveSamples = request.curveSamples;
                if (curveSamples != null) {
                    List<CoverPicture> samples = curveSamples.samples;
                    if (samples != null && samples.size() > 0) {
                        // The cover comes from the first sample's value. With no samples,
                        // mCoverUrl stays unset.
                        entity.mCoverUrl = samples.get(0).value;
                    }
                }
                String projectId = entity.mId = project.projectId;
                entity.mCreateTime = project.createTime;
                entity.mUpdateTime = project.updateTime;
                entity.mDuration = project.request.id;
                entity.mName = project.name;
                entity.mStorageSize = project.totalSize;
                Context context = projectStorage.contextRef.get();
                StringBuilder builder = new StringBuilder();
                CacheEnv.init();
                // The target path is the cache root, then project/<projectId>/, then
                // <projectId>.json, so every save of one project aims at the same file.
                File file = FileUtil.createFileInDir(context,
                        builder.append(CacheEnv.getRootDir()).append("project/").append(projectId).toString(),
                        new StringBuilder().append(project.projectId).append(".json").toString());
                Context currentContext = projectStorage.contextRef.get();
                FileUtil.writeStreamToFile(file, stream);
                entity.mProjectUrl = file.toString();
                // The row is saved only after the file write returns, so a write that throws
                // leaves no new row behind.
                DatabaseManager.Holder.instance.save(entity);
            }
        } catch (IOException e) {
            // IO failures are logged, not rethrown, so the caller cannot tell whether the save
            // happened.
            LogUtils.logError(e.getMessage());
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    LogUtils.logError(e.getMessage());
                }
            }
        }
    }
}
