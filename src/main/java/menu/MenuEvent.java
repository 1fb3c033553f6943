package menu;

/**
 * A change of the edit menu that SwitchingObserver 8 answers (it closes the open panels and leaves
 * an emptied menu); it carries nothing that line reads.
 */
public final class MenuEvent {
}
