/*
 * Records a project bean with id "song" in the cut record store. The bean's last argument is the
 * path of a JSON file holding the project. Opening the project by that id must return the file's
 * name and creation time, and an unknown id must give a different project, not one named "My
 * song".
 */
package project.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.store.CutRecordStore;
import model.Project;
import project.HaeProjectBean;

/** An audio project recorded in the audio database is opened by its id; an unknown id gives a new one. */
@RunWith(RobolectricTestRunner.class)
public class ProjectRepositoryTest {
    @Test
    public void aRecordedProjectIsOpenedByItsId() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "song.json");
        // The JSON written here is what the repository reads back for the name and createdAt
        // checks.
        Files.write(file.toPath(), "{\"id\":\"song\",\"name\":\"My song\",\"createdAt\":5}".getBytes(StandardCharsets.UTF_8));
        CutRecordStore.CutRecordStoreHolder.instance.save(new HaeProjectBean("song", 5, 6, 0, 0, "My song", null, file.getPath()));

        Project project = ProjectRepository.ProjectRepositoryHolder.INSTANCE.getProjectByProjectId("song");
        assertEquals("My song", project.name);
        assertEquals(5L, project.createdAt);
        // An unknown id still returns a project, so its name is compared rather than null being
        // expected.
        assertNotEquals("My song", ProjectRepository.ProjectRepositoryHolder.INSTANCE.getProjectByProjectId("other").name);
    }
}
