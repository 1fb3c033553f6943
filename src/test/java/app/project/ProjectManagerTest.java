/*
 * Checks that ProjectManager writes a draft of the open editor to storage and reads it back by its
 * id. Each test opens the editor on a picture, takes the draft that getProject returns for
 * editor.t, gives it a ProjectDetails and saves it. It then reads the draft back with a fresh
 * ProjectManager rather than the instance that saved it.
 */
package app.project;

import static org.junit.Assert.assertEquals;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;

import app.model.ProjectInfo;
import app.model.ProjectDetails;
import jc.EditorHolder;

/** A video editor draft (the editor's exit saves one): saved with its clips' size, and opened again by its id. */
@RunWith(RobolectricTestRunner.class)
public class ProjectManagerTest {
    @Test
    public void aDraftIsSavedAndOpenedAgain() throws Exception {
        EditorTestSupport.openOnAPicture("draft.png");
        HuaweiVideoEditor editor = EditorHolder.Holder.INSTANCE.getEditor();
        ProjectInfo draft = ProjectManager.SingletonHolder.instance.getProject(editor.t);
        draft.request = new ProjectDetails();
        draft.request.id = editor.m().endTime;
        ProjectManager.SingletonHolder.instance.saveProject(editor, draft);

        ProjectInfo opened = new ProjectManager().getProject(editor.t);
        assertEquals(draft.name, opened.name);
        assertEquals(draft.createTime, opened.createTime);
        // The saved total size must equal the length in bytes of the file at
        // editor.m().v(0).assets.get(0).h.
        assertEquals(new File(editor.m().v(0).assets.get(0).h).length(), opened.totalSize);
        assertEquals(editor.m().endTime, opened.request.id);
    }

    @Test
    public void aDraftWhoseFileIsCutShortOpensAsANewProject() throws Exception {
        EditorTestSupport.openOnAPicture("draft.png");
        HuaweiVideoEditor editor = EditorHolder.Holder.INSTANCE.getEditor();
        ProjectManager manager = new ProjectManager();
        ProjectInfo draft = manager.getProject(editor.t);
        draft.request = new ProjectDetails();
        manager.saveProject(editor, draft);
        Path saved;
        try (Stream<Path> files = Files.walk(manager.storage.contextRef.get().getFilesDir().toPath())) {
            // Path.endsWith compares whole name elements, so this finds only a file named exactly
            // editor.t plus ".json", anywhere under the files folder.
            saved = files.filter(path -> path.endsWith(editor.t + ".json")).findFirst().get();
        }
        // cut in half, as when the app is stopped while writing it
        byte[] json = Files.readAllBytes(saved);
        // Keeping only the first half of the bytes leaves an unterminated JSON text while the file
        // itself stays in place.
        Files.write(saved, Arrays.copyOf(json, json.length / 2));

        ProjectInfo opened = new ProjectManager().getProject(editor.t);
        // Only the id is checked: the unreadable draft gives way to a new project under the same
        // id rather than an error.
        assertEquals(editor.t, opened.projectId);
    }
}
