/*
 * Checks trims and key frames on lanes built through HuaweiVideoEditor, together with their undo
 * and redo. setUp appends two image assets to one lane, the second passed 3000 where the first was
 * passed 0. Each test reads the assets' fields and the size of the editor's undoStack to see what
 * changed and whether a step was recorded.
 */
package com.huawei.hms.videoeditor.sdk.lane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.ImageAsset;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Trims on the main lane and their undo and redo through the editor's UndoManager. */
@RunWith(RobolectricTestRunner.class)
public class LaneEditTest {
    private HuaweiVideoEditor editor;
    private Lane main;
    private ImageAsset first;
    private ImageAsset second;

    @Before
    public void setUp() {
        editor = HuaweiVideoEditor.f(RuntimeEnvironment.getApplication());
        editor.o();
        main = editor.m().g();
        first = main.appendImageAsset(720, "/a.png", 3000L, 0L, 1280);
        second = main.appendImageAsset(720, "/b.png", 2000L, 3000L, 1280);
    }

    @Test
    public void aTrimOnTheMainLanePullsTheNextAssetsAlongAndUndoRedoIt() {
        int recorded = editor.b_4.undoStack.size();
        // Trimming 500 on asset 0 moves first.b_4 from 3000 to 2500 and first.c_3 from 0 to 500.
        // It pulls second along by the same 500: a_6 goes from 3000 to 2500 and b_4 to 4500, so
        // first.b_4 still equals second.a_6. Exactly one undo entry is added.
        assertTrue(main.h(0, 500L, HVELane.HVETrimType.TRIM_IN));
        assertEquals(2500L, first.b_4);
        assertEquals(500L, first.c_3);
        assertEquals(2500L, second.a_6);
        assertEquals(4500L, second.b_4);
        assertEquals(recorded + 1, editor.b_4.undoStack.size());

        // Undo restores all three values; redo brings back 2500.
        assertTrue(editor.undo());
        assertEquals(3000L, first.b_4);
        assertEquals(0L, first.c_3);
        assertEquals(3000L, second.a_6);

        assertTrue(editor.redo());
        assertEquals(2500L, first.b_4);
        assertEquals(2500L, second.a_6);
    }

    @Test
    public void offTheMainLaneATrimMayNotRunIntoTheNeighbourAndRecordsNothing() {
        // A second lane from m().g(). Its single asset is trimmed out by 500, from 1000 to 500,
        // while the lane has no other asset.
        Lane pip = editor.m().g();
        ImageAsset a = pip.appendImageAsset(720, "/c.png", 1000L, 0L, 1280);
        assertTrue(pip.h(0, 500L, HVELane.HVETrimType.TRIM_OUT));
        assertEquals(500L, a.b_4);
        pip.appendImageAsset(720, "/d.png", 800L, 700L, 1280);

        int recorded = editor.b_4.undoStack.size();
        // With a neighbour appended and passed 700, -500 would move a.b_4 from 500 to 1000, past
        // 700. So the trim returns false, a.b_4 stays at 500 and no undo entry is recorded. -200
        // reaches exactly 700 and is accepted.
        assertFalse(pip.h(0, -500L, HVELane.HVETrimType.TRIM_OUT));
        assertEquals(500L, a.b_4);
        assertEquals(recorded, editor.b_4.undoStack.size());
        assertTrue(pip.h(0, -200L, HVELane.HVETrimType.TRIM_OUT));
        assertEquals(700L, a.b_4);
    }

    @Test
    public void keyFramesInterpolateTheAssetBetweenThemAndTheLastOneIsUndone() {
        first.t.setCanvasSize(720, 1280);
        first.U(0F, 0F);
        assertTrue(first.isEnabled());
        // The two U calls are made with editor.m().c_3 at different values, which yields 2 key
        // frames, the second one at 2000.
        editor.m().c_3 = 2000L;
        first.U(200F, 400F);
        assertTrue(first.isEnabled());
        assertEquals(2, first.keyFrames.keyFrames.size());

        // v(1000) must place p0 at (100, 200), half of the second key frame's (200, 400).
        first.keyFrames.v(1000L);
        assertEquals(100F, first.p0().x, 0.01F);
        assertEquals(200F, first.p0().y, 0.01F);

        // Undo removes only the later key frame.
        assertTrue(editor.undo());
        assertEquals(1, first.keyFrames.keyFrames.size());
    }
}
