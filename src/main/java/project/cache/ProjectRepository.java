/*
 * Looks up a saved Project by id: it queries the record store for the matching HaeProjectBean,
 * reads the JSON file at its projectUrl and parses it with Gson. An empty id, a missing context,
 * no matching record, unreadable JSON or an IO error all end in a newly created Project instead,
 * so the lookup never returns null. A single shared instance is reached through
 * ProjectRepositoryHolder.INSTANCE.
 */
package project.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;

import app.audio4.AudioUtils;
import app.media.db.HaeProjectDao;
import project.HaeProjectBean;
import app.store.CutRecordStore;
import model.Project;
import query.QueryCondition;
import app.separation.LibraryContextHolder;
import util.log.LogUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 本地数据服务类
 */
public final class ProjectRepository {
    public final LibraryContextHolder cacheStore;

    public ProjectRepository() {
        new WeakReference<>(HAEEditorLibraryApplication.getContext());
        cacheStore = new LibraryContextHolder();
    }

    /**
     * Holder class: the instance is created on first access to INSTANCE, through JVM class
     * initialization.
     */
    public static final class ProjectRepositoryHolder {
        public static final ProjectRepository INSTANCE = new ProjectRepository();
    }

    public static Project createProject(String projectId) {
        LogUtil.logWarn("createNewProject " + projectId);
        Project newProject = new Project(projectId);

        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        // The name is the creation time in yyyyMMdd-HHmmss form, so projects made in the same
        // second get the same name.
        String createTime = new SimpleDateFormat("yyyyMMdd-HHmmss").format(date);
        LogUtil.logWarn("generateProjectName is " + createTime);
        newProject.name = createTime;
        newProject.createdAt = System.currentTimeMillis();
        // createdAt and updatedAt read the clock separately, so they can differ by a few
        // milliseconds.
        newProject.updatedAt = System.currentTimeMillis();
        return newProject;
    }

    public final Project getProjectByProjectId(String projectId) {
        LogUtil.logWarn("getProjectByProjectId " + projectId);
        Project project = null;
        // An empty or null id gets a random UUID and a new project, without any lookup.
        if (TextUtils.isEmpty(projectId)) {
            projectId = AudioUtils.randomUuid();
            LogUtil.logWarn("createProject projectId " + projectId);
            return createProject(projectId);
        }

        // Without a live context the lookup is skipped and a new project is returned.
        if (cacheStore.contextRef.get() != null) {
            File file;
            String content;
            try {
                List<QueryCondition.PropertyCondition> filterList = new ArrayList<>();
                filterList.add(new QueryCondition.PropertyCondition(HaeProjectDao.Properties.idProperty, projectId));

                List<HaeProjectBean> haeProjectBeans =
                        CutRecordStore.CutRecordStoreHolder.instance.query(HaeProjectBean.class, filterList);
                // Only the first matching record is used.
                if (haeProjectBeans != null && haeProjectBeans.size() > 0) {
                    file = new File(haeProjectBeans.get(0).projectUrl);
                    content = FileUtil.m(file);
                    Gson gson = new Gson();
                    // fromJson yields null for empty file content, which also falls through to
                    // creating a new project.
                    project = gson.fromJson(content, Project.class);
                }
            } catch (JsonSyntaxException e) {
                LogUtil.logWarn("JsonSyntaxException ");
            } catch (IOException e) {
                AudioUtils.logError(e, AudioUtils.newStringBuilder("按条件查询本地数据失败："));
            }
        }

        //返回空时，创建一个新的Project
        if (project == null) {
            project = createProject(projectId);
        }

        return project;
    }

}
