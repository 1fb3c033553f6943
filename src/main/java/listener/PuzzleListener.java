package listener;

import com.huantansheng.easyphotos.models.puzzle.PuzzleView;

/**
 * Implements PuzzleView.b with a callback that always throws a NullPointerException.
 */
public final class PuzzleListener implements PuzzleView.b {
    public final void a(com.huantansheng.easyphotos.models.puzzle.a_2 piece, int i) {
        throw null;
    }
}
